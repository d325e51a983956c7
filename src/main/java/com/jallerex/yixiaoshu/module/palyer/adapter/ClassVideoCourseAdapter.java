/*
 * Renders a list of courses with cover, title, lesson count and a progress bar, and marks the row
 * whose id matches the current course id. setCourseId changes that id and rebinds every row so the
 * marker moves.
 */
package com.jallerex.yixiaoshu.module.palyer.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.player.CourseList;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class ClassVideoCourseAdapter extends BaseQuickAdapter<CourseList, BaseViewHolder> {
    /**
     * Id of the course shown as current; each row compares its own id against it.
     */
    private int mCourseId;

    public ClassVideoCourseAdapter(int courseId) {
        super(R.layout.item_classplayer_course);
        this.mCourseId=courseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseList item) {
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.item_img);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(),qmuiRadiusImageView);
        helper.setText(R.id.item_name,item.getTitle());
        // The text reads "N lessons in total" for the item's lesson count.
        helper.setText(R.id.item_couse,"共"+item.getLessonCount()+"节");

        ProgressBar progressBar = helper.getView(R.id.progressbar);
        switch (item.getFinish()) {
            case 0:
                float rate = 0;
                try {
                    // The result is a percentage string: "45.5%" parses to 45.5 and shows progress
                    // 45. Values over 100 are capped, and an unparsable or null result leaves
                    // progress at 0.
                    rate = Float.parseFloat(item.getResult().replace("%", ""));
                    if (rate >= 100) {
                        rate = 100;
                    }
                } catch (Exception e) {
                }
                progressBar.setProgress((int) rate);
                // The label keeps the raw result text, not the capped number.
                helper.setText(R.id.tv_progressbar, item.getResult());
                break;
            case 1:
                progressBar.setProgress(100);
                helper.setText(R.id.tv_progressbar, "已学完");
                break;
            default:
                progressBar.setProgress(0);
                helper.setText(R.id.tv_progressbar, "未学习");
                break;
        }

        // The view with id view is hidden only on the first row; INVISIBLE keeps its layout space.
        if(helper.getAdapterPosition()==0){
            helper.setVisible(R.id.view,false);
        }else {
            helper.setVisible(R.id.view,true);
        }

        if(item.getId()==mCourseId){
            helper.setGone(R.id.qmui_state,true);
        }else {
            helper.setGone(R.id.qmui_state,false);
        }
    }

    public void setCourseId(int courseId) {
        mCourseId = courseId;
        notifyDataSetChanged();
    }
}
