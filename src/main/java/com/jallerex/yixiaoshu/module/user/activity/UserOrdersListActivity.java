/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list. initView hides the right
 * title button, sets up the refresh layout and the list adapter, and autoRefresh triggers the
 * first request through the presenter. The presenter reports back through getUserOrderList or
 * getUserOrderListError. The field current carries the page to request between these calls: a
 * refresh resets it to 1, and it moves on only after a full page arrives.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.user.OrdersBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.OrdersListAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.UserOrderListPresenter;
import com.jallerex.yixiaoshu.module.user.view.UserOrderListView;

/**
 * The activity is itself the view interface, so the presenter delivers results to the two
 * callbacks at the end of this class.
 */
public class UserOrdersListActivity extends BaseActivity<UserOrderListView, UserOrderListPresenter> implements UserOrderListView {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rcv_user_all_orders)
    RecyclerView rcvUserAllOrders;
    @BindView(R.id.sfl_user_all_orders)
    SmartRefreshLayout sflUserAllOrders;
    @BindView(R.id.cl_no_message)
    ConstraintLayout clNoMessage;

    private OrdersListAdapter mAdapter;

    /**
     * Page size sent with every request; a page with exactly this many records is taken as a sign
     * that more may follow.
     */
    private int size=10;
    /**
     * One-based number of the next page to fetch; it also tells the result callback whether the
     * reply is a first page that replaces the list.
     */
    private int current=1;
    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_user_orders_list;
    }

    @Override
    protected UserOrderListPresenter createPresenter() {
        return new UserOrderListPresenter();
    }

    @Override
    public void initData() {
        current=1;
    }

    @Override
    public void initView() {
        tvCommonRight.setVisibility(View.GONE);
        tvCommonTitle.setText("我的订单");
        initViewSmartFreshLayout();
        initViewGroupOrderList();
    }
    private void initViewSmartFreshLayout(){
        sflUserAllOrders.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh always restarts at page 1, so the reply replaces the list
                // instead of appending to it.
                current=1;
                getUserOrdersListHttpData();
            }
        });
        sflUserAllOrders.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No change to current here: it has already been advanced past the last full page
                // by the result callback.
                getUserOrdersListHttpData();
            }
        });
        // Starts the refresh animation and its listener, which makes the first request, so both
        // listeners are set before this call.
        sflUserAllOrders.autoRefresh();
    }
    private void getUserOrdersListHttpData(){
         // Sends page size and page number; the result arrives asynchronously through the
         // callbacks below.
         mPresenter.getOrdersListPage(size,current);
    }
    private void initViewGroupOrderList(){
        mAdapter=new OrdersListAdapter();
        rcvUserAllOrders.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvUserAllOrders.setAdapter(mAdapter);
    }
    @OnClick({R.id.ibtn_common_left, R.id.tv_common_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            // The right title button is hidden in initView, so this case does nothing.
            case R.id.tv_common_right:
                break;
        }
    }

    @Override
    public void getUserOrderList(OrdersBean ordersBean) {
        // Both indicators are stopped because the reply does not say whether a refresh or a
        // load-more asked for it.
        sflUserAllOrders.finishLoadMore();
        sflUserAllOrders.finishRefresh();
        dismissLoading();
        if (ordersBean.getRecords()!=null){
            // Page 1 means a first load or refresh: the list is replaced and load-more is turned
            // back on in case an earlier short page had disabled it.
            if (current==1){
                sflUserAllOrders.setEnableLoadMore(true);
                mAdapter.setNewData(ordersBean.getRecords());
            }else {
                mAdapter.addData(ordersBean.getRecords());
            }

            // Example with size 10: page 1 returns 10 records, so current becomes 2 and the next
            // load-more asks for page 2; if page 2 returns 4, current stays 2 and load-more is
            // switched off with the no-more-data footer.
            if (ordersBean.getRecords().size()==size){
                current++;
            }else {
                sflUserAllOrders.setEnableLoadMore(false);
                sflUserAllOrders.finishLoadMoreWithNoMoreData();
            }
        }
        // Runs even when the reply had no records, so an empty first page still shows the empty
        // hint.
        if(mAdapter.getData().size()==0){
            setAdapterHint(mAdapter,true,"暂无数据");
        }
    }

    @Override
    public void getUserOrderListError(String s) {
        sflUserAllOrders.finishLoadMore();
        sflUserAllOrders.finishRefresh();
        dismissLoading();
        // On failure the loaded data stays as it was and only the hint shows the error text;
        // current is not changed, so a retry asks for the same page.
        setAdapterHint(mAdapter,false,s);
    }
}
