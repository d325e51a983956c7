/*
 * Binds home menu buttons, each with a circular icon and a name, and picks one of three item
 * layouts from the bean's type. The type delegate maps types 0, 1 and 2 to separate layouts.
 * convert looks up the same icon and text views whatever the type, so each of these layouts is
 * read through those two ids.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jallerex.libcore.model.home.HomeMenuButtonListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 首页按钮分类适配器
 */
public class HomeMenuClassifyAdapter extends BaseQuickAdapter<HomeMenuButtonListBean, BaseViewHolder> {
    public HomeMenuClassifyAdapter() {
        super(R.layout.app_adapter_hometype_item);
        // The delegate is set first because the registration just below goes through
        // getMultiTypeDelegate, which returns the delegate set here.
        setMultiTypeDelegate(new MultiTypeDelegate<HomeMenuButtonListBean>() {
            @Override
            protected int getItemType(HomeMenuButtonListBean entity) {
                // The bean's type is used directly as the view type, so only 0, 1 and 2 have
                // registered layouts.
                return entity.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.app_adapter_hometype_item)
                .registerItemType(1, R.layout.app_adapter_hometype_item2)
                .registerItemType(2, R.layout.app_adapter_hometype_item3);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuButtonListBean item) {
        ImageView ivMenuClassifyIcon = helper.getView(R.id.v_operate);

        ImageLoaderManager.LoadCirleImage(mContext,item.getPic(), ivMenuClassifyIcon);

        helper.setText(R.id.tv_operate, item.getName());
    }
}
