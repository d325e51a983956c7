/*
 * Binds class rows into the home study course layout: cover, title, course count, and a progress
 * bar. The value and label of the bar come from the class's finish flag and result. The divider
 * view is hidden on the last row.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 描述：我的班级
 */

public class StudyClassesAdapter extends BaseQuickAdapter<UserClassListBean, BaseViewHolder> {

    public StudyClassesAdapter() {
        super(R.layout.app_item_home_study_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserClassListBean item) {
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.qiv_study_pic);
        ImageLoaderManager.LoadImage(mContext,item.getSmallPicture(),qmuiRadiusImageView);
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_lesson_num,"学习进度")
                .setText(R.id.tv_list_lesson,"共"+item.getCourseNum()+"门课");
        ProgressBar bar = helper.getView(R.id.progressbar);
        // finish 0 means in progress and shows result as the percentage. 1 forces full progress
        // with 已学完. Any other value shows empty progress and 未学习.
        switch (item.getFinish()){
            case 0:
                bar.setProgress(item.getResult());
                // Results below 1, such as 0, show 不足1% instead of 0%; 45 shows 45%.
                if (item.getResult()<1) {
                    helper.setText(R.id.tv_progressbar,"不足1%");
                }else{
                    helper.setText(R.id.tv_progressbar,""+item.getResult()+"%");
                }
                break;
            case 1:
                bar.setProgress(100);
                helper.setText(R.id.tv_progressbar,"已学完");
                break;
            default:
                bar.setProgress(0);
                helper.setText(R.id.tv_progressbar,"未学习");
                break;
        }
        // The divider is set both ways because row views are recycled, and only the last item of
        // the data list hides it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
