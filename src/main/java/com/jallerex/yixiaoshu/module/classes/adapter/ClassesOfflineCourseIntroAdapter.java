/*
 * Fills each course row of an offline class with a cover, title, lesson count, last-learned lesson
 * and a progress bar with a label. Progress comes from the item's percent string only when a
 * last-learned lesson exists. Otherwise the row shows the not-studied label and hides the
 * last-lesson line. The divider view is hidden on the final data position and shown on every other
 * row.
 */
package com.jallerex.yixiaoshu.module.classes.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.classes.ClassOfflineClassesBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class ClassesOfflineCourseIntroAdapter extends BaseQuickAdapter<ClassOfflineClassesBean.CourseListBean, BaseViewHolder> {


    public ClassesOfflineCourseIntroAdapter() {
        super(R.layout.app_item_home_study_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassOfflineClassesBean.CourseListBean item) {
        //封面
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.qiv_study_pic);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), qmuiRadiusImageView);

        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_lesson_num,"共"+item.getLessonNum()+"节课")
                .setText(R.id.tv_list_lesson, StringUtils.isBlank(item.getLastLearnLesson()) ? "" : "上次学到：" +  item.getLastLearnLesson());

        ProgressBar progressBar = helper.getView(R.id.progressbar);
        // A blank last lesson means no progress is shown, so the stored percent is ignored.
        if (StringUtils.isBlank(item.getLastLearnLesson())){
            progressBar.setProgress(0);
            helper.setText(R.id.tv_progressbar, "未学习")
                    .setVisible(R.id.tv_list_lesson, false);
        }else {
            float percent = 0;
            try {
                // The percent sign is stripped before parsing, so "37.5%" gives 37.5. Text that
                // cannot be parsed, or a null percent, lands in the catch and becomes 0, and
                // values above 100 are capped at 100.
                percent = Float.parseFloat(item.getPercent().replace("%", ""));
                if (percent >= 100){
                    percent = 100;
                }
            }catch (Exception e){
                percent = 0;
            }
            progressBar.setProgress((int) percent);
            // Zero, including a failed parse, shows the under-1% label, and 100 shows the finished
            // label. Anything else shows the raw text plus a percent sign: 37.5 displays "37.5%"
            // while the bar is set to 37.
            if (percent == 0){
                progressBar.setProgress(0);
                helper.setText(R.id.tv_progressbar, "不足1%").setVisible(R.id.tv_list_lesson, true);
            }else if (percent >= 100){
                progressBar.setProgress(100);
                helper.setText(R.id.tv_progressbar, "已学完").setVisible(R.id.tv_list_lesson, true);
            }else {
                progressBar.setProgress((int) percent);
                helper.setText(R.id.tv_progressbar, item.getPercent().replace("%", "")+"%").setVisible(R.id.tv_list_lesson, true);
            }
        }

        // The divider is hidden only at the last data position. The else branch must set it
        // visible again because a recycled row may have been the last one before.
        if (helper.getAdapterPosition() == getData().size()-1){
            helper.setVisible(R.id.view,false);
        }else {
            helper.setVisible(R.id.view,true);
        }
    }
}
