/*
 * Lists the user's messages in pages of ten, with pull-to-refresh and load-more, and marks a
 * message as read when it is opened. A refresh sets current back to page 1 and getData asks the
 * presenter for that page; getMsgListData replaces or appends rows and moves current forward. A
 * row tap parses the message's data payload into map. A read message opens its detailUrl at once,
 * while an unread one is first sent to readMessage, whose callbacks use the stored map and
 * positions to update the row and then open the URL. map and positions always hold the most recent
 * tap.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.user.MyMessageListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.MyMessageAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.MyMessagePresenter;
import com.jallerex.yixiaoshu.module.user.view.MyMessageView;
import com.jallerex.yixiaoshu.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMessageActivity extends BaseActivity<MyMessageView, MyMessagePresenter> implements MyMessageView {

    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.rcv_my_message)
    RecyclerView rcvMyMessage;
    @BindView(R.id.sfl_my_message)
    SmartRefreshLayout sflMyMessage;
    MyMessageAdapter messageAdapter;
    /**
     * Payload of the last tapped message, read again by readMessageData and readMessageError.
     */
    private Map<String, String> map;


    //阅读消息记录Position
    private int positions = 0;

    //一页多少条
    private int size = 10;
    //第一页
    private int current = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initData() {
    }

    @Override
    protected MyMessagePresenter createPresenter() {
        return new MyMessagePresenter();
    }


    @Override
    public void initView() {
        setbar(tvTop);
        tvCommonTitle.setText("我的消息");
        tvCommonRight.setVisibility(View.GONE);
        initViewSmartFreshLayout();
        messageAdapter = new MyMessageAdapter();
        rcvMyMessage.setLayoutManager(new LinearLayoutManager(this));
        rcvMyMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击
                map = MessageUtils.jsonToMap(messageAdapter.getData().get(position).getData());
                // A payload without msgId is ignored: nothing opens and no read request is sent.
                String msgId = map.get("msgId");
                if (msgId == null) {
                    return;
                }
                //已读直接进消息详情，未读先标为阅读
                if (messageAdapter.getData().get(position).getReadFlag() == 1) {
                    // A read message without detailUrl does nothing more.
                    if (map.containsKey("detailUrl")){
                        MessageUtils.putUrl(map.get("detailUrl"));
                    }
                } else {
                    positions = position;
                    showLoading();
                    List<Integer> list_Id = new ArrayList<>();
                    // Integer.valueOf throws NumberFormatException if msgId is not numeric; the
                    // list holds only this one id.
                    list_Id.add(Integer.valueOf(msgId));
                    mPresenter.readMessage(list_Id);
                }
            }
        });
    }

    private void initViewSmartFreshLayout() {
        sflMyMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always starts again at page 1, so getMsgListData replaces the list
                // rather than appending to it.
                current = 1;
                getData();
            }
        });
        sflMyMessage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
        // autoRefresh fires the refresh listener above, so the first page loads as soon as the
        // screen is set up.
        sflMyMessage.autoRefresh();
    }

    //点击事件
    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMsgListData(ListBaseBean<List<MyMessageListBean>> bean) {
        //我的信息列表
        dismissLoading();
        if (bean.getRecords() != null) {
            // Page 1 turns load-more back on, undoing an earlier no-more-data state, and replaces
            // the rows.
            if (current == 1) {
                sflMyMessage.setEnableLoadMore(true);
                messageAdapter.setNewData(bean.getRecords());
            } else {
                messageAdapter.addData(bean.getRecords());
            }
            // current now points to the next page to request.
            current++;
            //没有更多 关闭加载更多
            if (bean.getRecords().size() != size) {
                sflMyMessage.setEnableLoadMore(false);
                sflMyMessage.finishLoadMoreWithNoMoreData();
            }
        }
        // The check counts all rows in the adapter, so the hint appears only when nothing at all
        // is listed.
        if (messageAdapter.getData().size() == 0) {
            setAdapterHint(messageAdapter, true, "暂无数据");
        }
        sflMyMessage.finishRefresh();
        sflMyMessage.finishLoadMore();

    }

    @Override
    public void getMsgListError(String info) {
        //错误
        setAdapterHint(messageAdapter, false, info);
        sflMyMessage.finishRefresh();
        sflMyMessage.finishLoadMore();
        dismissLoading();
    }

    @Override
    public void readMessageData(Object object) {
        //标为阅读
        dismissLoading();
        // positions is the row saved at tap time; that row is updated in place without reloading
        // the page.
        messageAdapter.getData().get(positions).setReadFlag(1);
        messageAdapter.notifyItemChanged(positions);
        if (map.containsKey("detailUrl")){
            MessageUtils.putUrl(map.get("detailUrl"));
        }
    }

    @Override
    public void readMessageError(String info) {
        //错误
        dismissLoading();
        // The detail page still opens even when marking the message as read fails.
        if (map.containsKey("detailUrl")){
            MessageUtils.putUrl(map.get("detailUrl"));
        }
    }


    private void getData() {
        mPresenter.getMsgList(current, size);
    }
}
