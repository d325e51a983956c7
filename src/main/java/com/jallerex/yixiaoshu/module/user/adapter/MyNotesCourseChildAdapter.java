/*
 * Binds one note per row with collapsible content: text longer than three lines is cut to three
 * with an end ellipsis unless the note is unfolded, and such notes show the expand/collapse
 * button. The line count is only known after layout. So convert first resets the view to unlimited
 * lines, sets the text, and leaves the decision to a one-shot pre-draw listener. Taps on edit,
 * delete, the expand button and the lesson title are reported as item-child clicks to the parent
 * adapter.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.LogUtils;

public class MyNotesCourseChildAdapter extends BaseQuickAdapter<MyNotesBean, BaseViewHolder> {


    public MyNotesCourseChildAdapter() {
        super(R.layout.item_my_noters_course_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyNotesBean item) {
        final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        final TextView tvOperate = (TextView) helper.getView(R.id.tv_operate);
        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs once per bind and not on every
                // later frame.
                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);


                LogUtils.e("TextView 行数：" + tvContent.getLineCount());
                // For example, a note that lays out to 5 lines is marked beyondLines and shows 3
                // lines with an ellipsis while folded. A 2-line note is capped at 3 and keeps
                // whatever beyondLines it had.
                if (tvContent.getLineCount() > 3){
                    if (item.isUnfold()) {
                        tvContent.setMaxLines(1000);
                    } else {
                        tvContent.setMaxLines(3);
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    getData().get(helper.getAdapterPosition()).setBeyondLines(true);

                }else {
                    tvContent.setMaxLines(3);
                }

                // beyondLines is only ever set to true here, so once a note has overflowed, its
                // button stays visible.
                if (item.isBeyondLines()){
                    tvOperate.setVisibility(View.VISIBLE);
                }else {
                    tvOperate.setVisibility(View.GONE);
                }
                // Returning false cancels this drawing pass, so the text is drawn with its new
                // line limit and not first at full length.
                return false;

            }
        });
        // Resetting to 1000 lines with no ellipsis lets the listener measure the full text, even
        // in a row recycled from a collapsed note.
        tvContent.setMaxLines(1000);
        tvContent.setEllipsize(null);
        tvContent.setText(item.getTitle());

        if (item.isUnfold()){
            tvOperate.setText("收起");
        }else {
            tvOperate.setText("展开");
        }

        helper.addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_operate)
                .addOnClickListener(R.id.tv_title)
                .setText(R.id.tv_title, item.getLessonName())
                .setText(R.id.tv_time,(item.getUpdateTime() == null ? item.getCreateTime() : item.getUpdateTime()) + "编辑");
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_bottom, false);
        } else {
            helper.setVisible(R.id.view_bottom, true);
        }
    }

}
