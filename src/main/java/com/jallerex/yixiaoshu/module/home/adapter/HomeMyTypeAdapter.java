/*
 * Binds selectable training types as labeled cells whose check icon, background and text color all
 * follow the bean's selected flag.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.yixiaoshu.R;

public class HomeMyTypeAdapter extends BaseQuickAdapter<TrainTypeBean, BaseViewHolder> {
    public HomeMyTypeAdapter() {
        super(R.layout.item_my_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTypeBean item) {

        // setGone takes a visible flag, so the check icon shows on selected cells and is removed
        // from the layout on the others. Selected cells also get the select background and the
        // main text color.
        helper.setGone(R.id.iv_isselect,item.isSelect())
                .setText(R.id.tv_label,item.getName())
                .setBackgroundRes(R.id.cl_bg,item.isSelect() ? R.drawable.dialog_my_type_select : R.drawable.dialog_my_type_unselect)
                .setTextColor(R.id.tv_label,ContextCompat.getColor(mContext,item.isSelect() ? R.color.main : R.color.invert));
    }


}
