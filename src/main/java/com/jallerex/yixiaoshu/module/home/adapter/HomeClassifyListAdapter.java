/*
 * Declares a raw-typed quick adapter for the classify menu layout whose two bind hooks have empty
 * bodies, so nothing is written into its rows.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.yixiaoshu.R;

public class HomeClassifyListAdapter extends BaseQuickAdapter {
    public HomeClassifyListAdapter(int layoutId) {
        super(R.layout.app_adapter_item_home_list_classify_menu);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
