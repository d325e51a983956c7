/*
 * Binds messages into rows with title, send time and content, and colours each title by the
 * message's read flag.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.user.MyMessageListBean;
import com.jallerex.yixiaoshu.R;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageListBean, BaseViewHolder> {


    public MyMessageAdapter() {
        super(R.layout.app_item_my_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageListBean item) {
        // A readFlag of 0 colours the title with R.color.invert, and any other value uses
        // color_b2b2b2.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getSendTime())
                .setText(R.id.tv_content, item.getContent())
                .setTextColor(R.id.tv_title,ContextCompat.getColor(mContext,item.getReadFlag() == 0 ? R.color.invert : R.color.color_b2b2b2));

    }

}
