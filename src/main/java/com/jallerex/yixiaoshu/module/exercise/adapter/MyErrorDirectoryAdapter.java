/*
 * Binds each course's wrong-answer entry as its course name and a total, e.g. 共错7道 for seven wrong
 * questions; no clicks or state are handled here.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.exercise.MyErrorVoListBean;
import com.jallerex.yixiaoshu.R;

public class MyErrorDirectoryAdapter extends BaseQuickAdapter<MyErrorVoListBean, BaseViewHolder> {
    public MyErrorDirectoryAdapter(){
        super(R.layout.app_item_my_error_directory);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyErrorVoListBean item) {
        helper.setText(R.id.tv_title,item.getCourseName())
                .setText(R.id.tv_number,"共错"+item.getAmount()+"道");
    }
}
