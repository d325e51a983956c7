/*
 * Renders notes with the same collapsible-text row as the nested notes list. After layout, a
 * one-shot pre-draw listener checks the line count and folds text beyond three lines to three with
 * an end ellipsis, unless the note is unfolded. It shows the expand button for notes marked
 * beyondLines. Edit, delete and expand taps go out as item-child clicks, and the lesson title is
 * not made clickable here.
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

public class NotesCourseAdapter extends BaseQuickAdapter<MyNotesBean, BaseViewHolder> {


    public NotesCourseAdapter() {
        super(R.layout.item_my_noters_course_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyNotesBean item) {
        final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        final TextView tvOperate = (TextView) helper.getView(R.id.tv_operate);
        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is dropped before doing anything else, so later frames do not run
                // the check again.
                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);


                LogUtils.e("TextView 行数：" + tvContent.getLineCount());
                if (tvContent.getLineCount() > 3){
                    if (item.isUnfold()) {
                        tvContent.setMaxLines(1000);
                    } else {
                        tvContent.setMaxLines(3);
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    // Marks the bound note as overflowing. Nothing here clears the flag, so it
                    // stays true for that note's data.
                    getData().get(helper.getAdapterPosition()).setBeyondLines(true);

                }else {
                    tvContent.setMaxLines(3);
                }

                if (item.isBeyondLines()){
                    tvOperate.setVisibility(View.VISIBLE);
                }else {
                    tvOperate.setVisibility(View.GONE);
                }
                // Returning false cancels the current draw, so the line limit applies before the
                // text is first shown.
                return false;

            }
        });
        // Only maxLines is reset before measuring. An ellipsize set earlier for a collapsed note
        // stays on the view.
        tvContent.setMaxLines(1000);
        tvContent.setText(item.getTitle());

        if (item.isUnfold()){
            tvOperate.setText("收起");
        }else {
            tvOperate.setText("展开");
        }

        // The time label uses updateTime when it is present and createTime otherwise, followed by
        // 编辑.
        helper.addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_operate)

                .setText(R.id.tv_title, item.getLessonName())
                .setText(R.id.tv_time,(item.getUpdateTime() == null ? item.getCreateTime() : item.getUpdateTime()) + "编辑");
        // The bottom divider is hidden only on the last note.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_bottom, false);
        } else {
            helper.setVisible(R.id.view_bottom, true);
        }
    }

}
