/*
 * Fills one row of a discovery article list for each record: thumbnail, title, creation time, and
 * a fixed tag that shows only for promoted records.
 */
package com.jallerex.yixiaoshu.module.findout.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.model.findout.FindOutListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class FindOutSubListAdapter extends BaseQuickAdapter<FindOutListBean.RecordsBean, BaseViewHolder> {

    public FindOutSubListAdapter() {
        // Every row uses this one layout; the base adapter inflates it and calls convert once per
        // item.
        super(R.layout.app_adapter_item_find_out_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindOutListBean.RecordsBean item) {
        QMUIRadiusImageView tempView = ((QMUIRadiusImageView) helper.getView(R.id.qiv_find_item_list_pic));
        //加载缩略图
        ImageLoaderManager.LoadImage(mContext, item.getThumb(), tempView);
        //初始化标题
        helper.setText(R.id.tv_find_item_list_name, item.getTitle());
        //初始化时间
        helper.setText(R.id.tv_find_item_list_date, item.getCreateTime());
        //推荐内容显示热门标签
        helper.setText(R.id.tv_find_item_list_tag, "热门");
        // The tag shows for any non-zero promoted value. For zero, setVisible makes the tag
        // INVISIBLE, which keeps its layout space.
        helper.setVisible(R.id.tv_find_item_list_tag, item.getPromoted()!=0);
    }

}
