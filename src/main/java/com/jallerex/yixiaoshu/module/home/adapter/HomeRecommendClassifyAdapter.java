/*
 * Binds scroll category beans to the classify menu layout, loading only each bean's icon into the
 * image view. No text or click registration is set here.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.HomeChildIndexBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class HomeRecommendClassifyAdapter extends BaseQuickAdapter<HomeChildIndexBean.ScrollCategoryBean, BaseViewHolder> {
    public HomeRecommendClassifyAdapter() {
        super(R.layout.app_adapter_item_home_list_classify_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChildIndexBean.ScrollCategoryBean item) {
        ImageView ivMenuClassifyIcon = helper.getView(R.id.libres_iv_menu_classify_icon);
        ImageLoaderManager.LoadImage(mContext,item.getIcon(), ivMenuClassifyIcon);
    }


}
