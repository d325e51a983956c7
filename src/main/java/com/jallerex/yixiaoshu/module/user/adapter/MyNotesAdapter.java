/*
 * Lists courses that have notes, showing each course name and its note total, so a sum of 5 gives
 * "共5条笔记".
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.yixiaoshu.R;

/**
 * 学课笔记adapter
 */
public class MyNotesAdapter extends BaseQuickAdapter<MyNotesBean, BaseViewHolder> {


    public MyNotesAdapter() {
        super(R.layout.item_my_noters);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNotesBean item) {
        helper.setText(R.id.tv_title, item.getCourseName())
                .setText(R.id.tv_noters_num, "共" + item.getSum() + "条笔记");
    }

}
