/*
 * Shows the learning-history list, where each row gets the record's small picture, its title and a
 * progress label built from its percent.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.user.LearnListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class MyHistoryAdapter extends BaseQuickAdapter<LearnListBean, BaseViewHolder> {
    public MyHistoryAdapter() {
        super(R.layout.app_item_my_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnListBean item) {
        QMUIRadiusImageView iv = helper.getView(R.id.qiv_study_pic);
        ImageLoaderManager.LoadImage(mContext,item.getSmallPicture(),iv);
        helper.setText(R.id.tv_title,item.getTitle());
        // Percent is read as 0–100. Anything below 1 reads "学习不足1%", so exactly 1
        // shows as "已学1%". Only exactly 100 reads "已学完".
        if (item.getPercent() < 1){
            helper.setText(R.id.tv_progressbar,"学习不足1%");
        }else if (item.getPercent() == 100){
            helper.setText(R.id.tv_progressbar,"已学完");
        }else {
            // Values from 1 up to but not including 100 are shown as they are, e.g. 42 gives
            // "已学42%". A value above 100 would also land here.
            helper.setText(R.id.tv_progressbar,"已学"+item.getPercent()+"%");
        }
    }
}
