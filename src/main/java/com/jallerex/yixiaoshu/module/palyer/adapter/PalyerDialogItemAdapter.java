/*
 * Renders the lesson rows inside a dialog chapter. The current lesson's title and progress label
 * use the text_main color and the others use color_8A8A8E, and progress is labeled from the learn
 * record status.
 */
package com.jallerex.yixiaoshu.module.palyer.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.player.CourseLessonList;
import com.jallerex.yixiaoshu.R;

public class PalyerDialogItemAdapter extends BaseQuickAdapter<CourseLessonList, BaseViewHolder> {

    private int mlessonId;

    public PalyerDialogItemAdapter(int lessonId) {
        super(R.layout.app_item_palyer_dialog_item);
        this.mlessonId = lessonId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLessonList item) {
        helper.setText(R.id.tv_lesson_name, item.getTitle());
        if (item.getId() == mlessonId) {
            // Both branches set both colors because rows are recycled and would otherwise keep a
            // color from an earlier item.
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, R.color.text_main));
            helper.setTextColor(R.id.tv_jindu, ContextCompat.getColor(mContext, R.color.text_main));
        } else {
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, R.color.color_8A8A8E));
            helper.setTextColor(R.id.tv_jindu, ContextCompat.getColor(mContext, R.color.color_8A8A8E));
        }

        // Status 0 means finished and 2 means not studied; any other status prints 已学 followed by
        // getRate() exactly as returned.
        switch (item.getLearnRecordStatus()) {
            case 0:
                helper.setText(R.id.tv_jindu, "已学完");
                break;
            case 2:
                helper.setText(R.id.tv_jindu, "未学习");
                break;
            default:
                helper.setText(R.id.tv_jindu, "已学" + item.getRate());
                break;

        }
    }

    public void setMlessonId(int mlessonId) {
        this.mlessonId = mlessonId;
        notifyDataSetChanged();
    }
}
