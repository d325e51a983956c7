/*
 * Shows a course's lessons with cover, title and a progress label, and highlights the lesson whose
 * id equals the current lesson id. setMlessonId moves that highlight by rebinding all rows.
 */
package com.jallerex.yixiaoshu.module.palyer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.player.CourseLessonList;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class CourseLessonAdapter extends BaseQuickAdapter<CourseLessonList, BaseViewHolder> {
    private int mlessonId;

    public CourseLessonAdapter(int lessonId) {
        super(R.layout.adapter_courselesson_item);
        this.mlessonId = lessonId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLessonList item) {
        QMUIRadiusImageView img=helper.getView(R.id.img);
        ImageLoaderManager.LoadImage(mContext, item.getCover(), img);
        helper.setText(R.id.name, item.getTitle());

        if (item.getId() == mlessonId) {
            // With this BaseViewHolder setGone, true makes the marker visible and false removes it
            // from the layout.
            helper.setGone(R.id.qmui_state, true);
        } else {
            helper.setGone(R.id.qmui_state, false);
        }

        // Status 0 reads 已学完 (finished) and 2 reads 未学习 (not studied); any other value shows 已学
        // followed by the rate text as given.
        switch (item.getLearnRecordStatus()) {
            case 0:
                helper.setText(R.id.jindu, "已学完");
                break;
            case 2:
                helper.setText(R.id.jindu, "未学习");
                break;
            default:
                helper.setText(R.id.jindu, "已学" + item.getRate());
                break;

        }
    }

    public void setMlessonId(int mlessonId) {
        this.mlessonId = mlessonId;
        notifyDataSetChanged();
    }
}
