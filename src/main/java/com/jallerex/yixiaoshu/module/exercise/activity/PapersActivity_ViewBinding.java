/*
 * Binds PapersActivity's header views, two tab buttons and pager from a layout, sends clicks on
 * the tabs and the back button to its onViewClicked, and undoes all of this on unbind. Each tab
 * button is looked up once and serves both as a typed activity field and as a listener target.
 * References to the clickable views are kept here so unbind can detach their listeners. unbind may
 * be called only once after construction.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;

public class PapersActivity_ViewBinding implements Unbinder {
    private PapersActivity target;

    private View qrbtnPreviousExamPapersView;
    private View qrbtnPastPapersView;
    private View ibtnCommonLeftView;

    public PapersActivity_ViewBinding(PapersActivity target) {
        // Searching from the decor view requires the activity's content view to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public PapersActivity_ViewBinding(final PapersActivity target, View source) {
        this.target = target;

        View view;
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_common_title, "field 'tvCommonTitle'", BoldTextView.class);
        target.tvCommonRight = Utils.findRequiredViewAsType(source,
                R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        // Looks the view up once, then castView checks that it is a QMUIRoundButton; a missing id
        // or a wrong type throws, with the field and method named in the message.
        view = Utils.findRequiredView(source,
                R.id.qrbtn_previous_exam_papers, "field 'qrbtnPreviousExamPapers' and method 'onViewClicked'");
        target.qrbtnPreviousExamPapers = Utils.castView(view,
                R.id.qrbtn_previous_exam_papers, "field 'qrbtnPreviousExamPapers'", QMUIRoundButton.class);
        qrbtnPreviousExamPapersView = view;
        // All three listeners call the same onViewClicked, which switches on the view id to decide
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.qrbtn_past_papers, "field 'qrbtnPastPapers' and method 'onViewClicked'");
        target.qrbtnPastPapers = Utils.castView(view,
                R.id.qrbtn_past_papers, "field 'qrbtnPastPapers'", QMUIRoundButton.class);
        qrbtnPastPapersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpExercise = Utils.findRequiredViewAsType(source,
                R.id.vp_exercise, "field 'vpExercise'", NoScrollViewPager.class);
        // The back button has only a listener and no activity field, so its reference lives only
        // here.
        view = Utils.findRequiredView(source,
                R.id.ibtn_common_left, "method 'onViewClicked'");
        ibtnCommonLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PapersActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTop = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.qrbtnPreviousExamPapers = null;
        target.qrbtnPastPapers = null;
        target.vpExercise = null;

        // Listeners are cleared through the stored references, which remain set after the activity
        // fields above are nulled.
        qrbtnPreviousExamPapersView.setOnClickListener(null);
        qrbtnPreviousExamPapersView = null;
        qrbtnPastPapersView.setOnClickListener(null);
        qrbtnPastPapersView = null;
        ibtnCommonLeftView.setOnClickListener(null);
        ibtnCommonLeftView = null;
    }
}
