/*
 * Binds each joined-class bean to the shared study-course row by loading its thumbnail, filling
 * the title and course count, and setting the progress bar and label from the finish state. The
 * row separator is hidden on the last row.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 描述：我的班级（已加入班级列表），与学习页“我的班级”相同的条目
 */
public class UserClassListAdapter extends BaseQuickAdapter<UserClassListBean, BaseViewHolder> {

    public UserClassListAdapter() {
        // Reuses the study page's row layout, so every view id used in convert must exist there.
        super(R.layout.app_item_home_study_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserClassListBean item) {
        QMUIRadiusImageView qivPic = helper.getView(R.id.qiv_study_pic);
        ImageLoaderManager.LoadImage(mContext, item.getSmallPicture(), qivPic);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_lesson_num, "学习进度")
                .setText(R.id.tv_list_lesson, "共" + item.getCourseNum() + "门课");
        ProgressBar bar = helper.getView(R.id.progressbar);
        // finish 0 = in progress (result is the percent), 1 = done, anything else = not started.
        switch (item.getFinish()) {
            case 0:
                bar.setProgress((int) item.getResult());
                // Fractions truncate, so 57.8 shows "57%", while any result below 1, such as 0.4,
                // shows "不足1%" and leaves the bar at 0.
                helper.setText(R.id.tv_progressbar, item.getResult() < 1 ? "不足1%" : (int) item.getResult() + "%");
                break;
            case 1:
                bar.setProgress(100);
                helper.setText(R.id.tv_progressbar, "已学完");
                break;
            default:
                bar.setProgress(0);
                helper.setText(R.id.tv_progressbar, "未学习");
                break;
        }
        // With five items, only position 4 hides the separator.
        helper.setVisible(R.id.view, helper.getAdapterPosition() != getData().size() - 1);
    }
}
