/*
 * Shows a bottom-anchored chapter list for the player in a RecyclerView, with a cancel label that
 * dismisses it. The caller builds it with an activity and an OnItem callback, which goes straight
 * to the adapter. After that, each call to show(list, lessonId) opens the dialog first, then
 * copies the chapters into the dialog's own list and passes that list and the current lesson id to
 * the adapter. The adapter only exists after onCreate has run.
 */
package com.jallerex.yixiaoshu.module.palyer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.player.CourseChapterList;
import com.jallerex.libcore.model.player.CourseLessonList;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.palyer.adapter.PalyerDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 播放器目录弹窗
 */
public class PalyerDialog extends Dialog implements View.OnClickListener {
    private BaseActivity mActivity;
    private TextView cancle;
    private RecyclerView rvPalyerCourse;
    private PalyerDialogAdapter mAdapter;
    /**
     * The same list instance is cleared and refilled on every show call, so the adapter always
     * holds one list owned by the dialog and never the caller's list.
     */
    private List<CourseChapterList> courseChapterLists;
    /**
     * On the first show this is still 0 when onCreate passes it to the adapter constructor,
     * because show() builds the views before assigning the field. setMlessonId then supplies the
     * real id.
     */
    private int lessonId;

    public PalyerDialog(@NonNull BaseActivity context, PalyerDialog.OnItem onItem) {
        super(context, R.style.app_palyer_dialog);
        this.mActivity = context;
        courseChapterLists = new ArrayList<>();
        this.onItem = onItem;
    }

    private OnItem onItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_palyer_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        // The height leaves a 200dp gap and the status bar above the sheet. For example, 2000px
        // usable height at density 3 gives 600px, and a 75px status bar leaves 2000 - 600 - 75 =
        // 1325px.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getUsefulScreenHeight(mActivity) - QMUIDisplayHelper.dp2px(mActivity, 200) - QMUIDisplayHelper.getStatusBarHeight(mActivity));
        setCancelable(true);
        cancle = (TextView) findViewById(R.id.tv_cancel);
        rvPalyerCourse = (RecyclerView) findViewById(R.id.rv_palyer_course);
        rvPalyerCourse.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new PalyerDialogAdapter(lessonId, onItem);
        rvPalyerCourse.setAdapter(mAdapter);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void show(List<CourseChapterList> courseChapterLists, int lessonId) {
        // Must come first, because the first show() runs onCreate, which creates mAdapter.
        // Touching the adapter before this call on a fresh dialog would hit a null field.
        show();
        this.courseChapterLists.clear();
        this.courseChapterLists.addAll(courseChapterLists);
        this.lessonId=lessonId;
        // The copied list is handed over before the lesson id is updated.
        mAdapter.setNewData(this.courseChapterLists);
        mAdapter.setMlessonId(lessonId);
    }

    public interface OnItem {
        void onItem(CourseLessonList courseLessonList);
    }
}
