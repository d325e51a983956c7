/*
 * Binds each purchased course to one study-course row with a cover image, title, lesson count and
 * a progress bar plus label. The label comes from the last lesson and the percent text. A row with
 * no last lesson shows as not started. Otherwise the parsed percent picks one of three labels:
 * finished, under one percent, or the exact value.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 描述：我的课程（已购课程列表），与学习页“我的课程”相同的条目
 */
public class UserCourseListAdapter extends BaseQuickAdapter<UserCourseListBean, BaseViewHolder> {

    public UserCourseListAdapter() {
        // Every row inflates the same study-course layout, so each view id that convert uses must
        // exist in it.
        super(R.layout.app_item_home_study_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCourseListBean item) {
        QMUIRadiusImageView qivPic = helper.getView(R.id.qiv_study_pic);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), qivPic);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_lesson_num, "共" + item.getLessonNum() + "节课");
        ProgressBar bar = helper.getView(R.id.progressbar);
        // A blank last lesson means the course was never opened.
        if (TextUtils.isEmpty(item.getLastLesson())) {
            bar.setProgress(0);
            // Rows are recycled, so the last-lesson line is hidden here and made visible again in
            // the other branch rather than left as the previous row had it.
            helper.setText(R.id.tv_progressbar, "未学习").setVisible(R.id.tv_list_lesson, false);
        } else {
            helper.setText(R.id.tv_list_lesson, "上次学到：" + item.getLastLesson()).setVisible(R.id.tv_list_lesson, true);
            // The percent arrives as text such as "45%"; unparsable text counts as 0.
            float percent;
            try {
                // Example: "45%" becomes 45f. Text such as "abc", or a null percent, throws and
                // lands in the catch, so the row shows 不足1%.
                percent = Float.parseFloat(item.getPercent().replace("%", ""));
            } catch (Exception e) {
                percent = 0;
            }
            // Anything from 100 up, such as 120, fills the bar and reads as finished.
            if (percent >= 100) {
                bar.setProgress(100);
                helper.setText(R.id.tv_progressbar, "已学完");
            } else if (percent == 0) {
                bar.setProgress(0);
                helper.setText(R.id.tv_progressbar, "不足1%");
            } else {
                // The cast truncates, so 45.8 fills 45 of the bar while the label keeps the text.
                // A percent sent without the sign gets one appended.
                bar.setProgress((int) percent);
                helper.setText(R.id.tv_progressbar, item.getPercent().endsWith("%") ? item.getPercent() : item.getPercent() + "%");
            }
        }
        // No divider under the last row.
        helper.setVisible(R.id.view, helper.getAdapterPosition() != getData().size() - 1);
    }
}
