/*
 * Binds course rows into the same home layout as StudyClassesAdapter: cover, title, lesson count
 * and, when a last lesson exists, a 上次学到 line. The percent text is parsed to a number and clamped
 * at 100. It sets the progress bar and picks one of four labels. The last row hides its divider.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 描述：我的课程
 */

public class StudyCourseAdapter extends BaseQuickAdapter<UserCourseListBean, BaseViewHolder> {

    public StudyCourseAdapter() {
        super(R.layout.app_item_home_study_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCourseListBean item) {
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.qiv_study_pic);
        ImageLoaderManager.LoadImage(mContext,item.getSmallPicture(),qmuiRadiusImageView);
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_lesson_num,"共"+item.getLessonNum()+"节课")
                .setText(R.id.tv_list_lesson,StringUtils.isBlank(item.getLastLesson())?"":"上次学到："+item.getLastLesson());
        ProgressBar bar = helper.getView(R.id.progressbar);

        // A blank last lesson counts as not started, whatever percent says, and hides the
        // last-lesson line.
        if (StringUtils.isBlank(item.getLastLesson())){
            bar.setProgress(0);
            helper.setText(R.id.tv_progressbar,"未学习").setVisible(R.id.tv_list_lesson,false);
        }else{
            float percent = 0;
            try {
                 // Strips % before parsing, so "37.5%" gives 37.5. Any failure, including a null
                 // or non-numeric percent, falls back to 0.
                 percent = Float.parseFloat(item.getPercent().replace("%",""));
            }catch (Exception e){
                percent = 0;
            }
            // Clamps so that "120%" counts as finished.
            if (percent>=100){
                percent =100;
            }
            bar.setProgress((int)percent);
            // Exactly 0 shows 不足1%. A value like 0.4 reaches the last branch instead and shows
            // 0.4% with a bar of 0.
            if (percent==0) {
                bar.setProgress(0);
                helper.setText(R.id.tv_progressbar,"不足1%").setVisible(R.id.tv_list_lesson,true);
            }else if (percent>=100){
                bar.setProgress(100);
                helper.setText(R.id.tv_progressbar,"已学完").setVisible(R.id.tv_list_lesson,true);
            }else{
                bar.setProgress((int)percent);
                // The label reuses the original text, not the parsed number: "37.5%" shows as
                // 37.5% while the bar gets 37.
                helper.setText(R.id.tv_progressbar,""+item.getPercent().replace("%","")+"%").setVisible(R.id.tv_list_lesson,true);
            }
        }
        // Divider visibility is set both ways because row views are recycled.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
