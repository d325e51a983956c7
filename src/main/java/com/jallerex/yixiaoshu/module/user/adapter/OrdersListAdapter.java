/*
 * Binds each order into a bill row showing the item image, pay time, amount, course title and a
 * status label.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.user.OrdersListItemBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 我的账单列表adapter
 */
public class OrdersListAdapter extends BaseQuickAdapter<OrdersListItemBean, BaseViewHolder> {
    public OrdersListAdapter() {
        super(R.layout.app_item_adapter_user_orders_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersListItemBean item) {
        ImageView iv = helper.getView(R.id.app_qiv_user_orders_pic);
        ImageLoaderManager.LoadImage(mContext,item.getItemImg(),iv);
        // getAmount fills both the paid-amount text and the price text, each prefixed with ¥, so
        // an amount of "99.00" shows ¥99.00 in both places.
        helper.setText(R.id.app_tv_user_order_date,"支付时间："+item.getPayTime())//支付时间
        .setText(R.id.app_tv_user_ordre_cost_infact,"¥"+item.getAmount())//实付款
        .setText(R.id.app_tv_purchase_class_title,item.getTitle())//购买课程标题
        .setText(R.id.app_tv_purchase_class_price_origin,"¥"+item.getAmount());//原价

        //订单状态 1未支付  2支付成功  3退款中  4已退款  5已取消
        switch (item.getStatus()){
            // Status is compared as a string from "1" to "5". Any other value leaves the status
            // text as the recycled row last had it.
            case "1":
                helper.setText(R.id.app_tv_user_order_status,"未支付");
                break;
            case "2":
                helper.setText(R.id.app_tv_user_order_status,"支付成功");
                break;
            case "3":
                helper.setText(R.id.app_tv_user_order_status,"退款中");
                break;
            case "4":
                helper.setText(R.id.app_tv_user_order_status,"已退款");
                break;
            case "5":
                helper.setText(R.id.app_tv_user_order_status,"已取消");
                break;
        }
    }
}
