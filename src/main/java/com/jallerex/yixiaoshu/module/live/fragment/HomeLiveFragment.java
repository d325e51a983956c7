/*
 * Home tab that lists live streams under a title bar used to pick a training type. The presenter
 * returns the live list to getLiveListData or getLiveListError, and the type list to
 * getTrainTypeData or getTrainTypeError, which keeps it in trainTypeBeanList. The chosen type's
 * code and name are saved through SP2Utils under KEY_LATEL_CODE and KEY_LATEL_NAME. Choosing a
 * different type posts an EventBus Bundle, which comes back through initEvenbusData to scroll to
 * the top and refresh. While no type is saved, becoming visible opens the type dialog, fetching
 * the types first if none are cached.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import android.os.Bundle;
import android.view.View;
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
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.live.adapter.HomeLiveAdapter;
import com.jallerex.yixiaoshu.module.live.presenter.HomeLivePresenter;
import com.jallerex.yixiaoshu.module.live.view.HomeLiveView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeLiveFragment extends BaseFragment<HomeLiveView, HomeLivePresenter> implements HomeLiveView {
    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.rv_live)
    RecyclerView rvLive;
    @BindView(R.id.swrf_live)
    SmartRefreshLayout swrfLive;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Null until getTrainTypeData runs, and reset to null by an accountLogin event, so the next
     * title tap or visibility change fetches again.
     */
    private List<TrainTypeBean> trainTypeBeanList;
    private HomeTypeDialog typeDialog;
    private HomeLiveAdapter liveAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_live;
    }

    @Override
    protected HomeLivePresenter createPresenter() {
        return new HomeLivePresenter();
    }

    @Override
    public void initView(View rootView) {
        liveAdapter = new HomeLiveAdapter();
        rvLive.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLive.setAdapter(liveAdapter);
        swrfLive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh reloads the whole list; no page or type argument is passed from
                // here.
                mPresenter.getLiveList();
            }
        });
        swrfLive.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more never fetches anything; it marks that there is no more data and ends
                // at once.
                swrfLive.finishLoadMoreWithNoMoreData();
                swrfLive.finishLoadMore();
            }
        });
        liveAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which is the list last given to
            // setNewData.
            PathRouter.route2LiveDetails(liveAdapter.getData().get(position).getId());
        });
        typeDialog = new HomeTypeDialog(mActivity, new HomeTypeDialog.OnMyClickListener() {
            @Override
            public void onClick(int position) {
                // Choosing the type already shown in the title does nothing: nothing is saved and
                // no event is posted.
                if (!tvTitle.getText().equals(trainTypeBeanList.get(position).getName())) {
                    tvTitle.setText(trainTypeBeanList.get(position).getName());
                    SP2Utils.getInstance().put("KEY_LATEL_CODE", trainTypeBeanList.get(position).getCode());
                    SP2Utils.getInstance().put("KEY_LATEL_NAME", trainTypeBeanList.get(position).getName());
                    Bundle bundle  = new Bundle();
                    bundle.putString(HomeTypeDialog.DIALOG_STRING,HomeTypeDialog.DIALOG_STRING);
                    // initEvenbusData below reacts to this key by scrolling up and refreshing the
                    // live list.
                    EventBus.getDefault().post(bundle);
                }
            }
        });
    }

    @Override
    public void initData() {
        mActivity.setbar(appView);
    }

    @Override
    protected void onVisibleToUser() {
        // With a saved type, only its name is shown. Without one, the dialog is forced open,
        // either from the cache or after getTrainType(true, 0) returns, because showDialog is then
        // true in getTrainTypeData.
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
            tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
        } else {
            if (trainTypeBeanList != null && trainTypeBeanList.size() != 0) {
                typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
            } else {
                mPresenter.getTrainType(true,0);
            }
        }
    }

    @Override
    protected void onLazyLoadOnce() {
        // Runs once. The live list is always loaded, but types are fetched silently only when a
        // type is already saved, so the title can be restored. Otherwise onVisibleToUser fetches
        // the types and shows the dialog.
        showLoading();
        mPresenter.getLiveList();
        if(SP2Utils.getInstance().contains("KEY_LATEL_CODE")){
            mPresenter.getTrainType(false,0);
        }
    }

    @OnClick({R.id.cl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_title:
                // Cached types open the dialog at once; otherwise they are fetched with showDialog
                // true, so the dialog opens when they arrive.
                if (trainTypeBeanList != null && trainTypeBeanList.size() != 0) {
                    typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                } else {
                    // The loading message is dismissed in getTrainTypeData and in
                    // getTrainTypeError.
                    showMsgLoading("加载中...",false);
                    mPresenter.getTrainType(true,0);
                }
                break;
        }
    }

    @Override
    public void initEvenbusData(Bundle paramString) {
        super.initEvenbusData(paramString);
        // Each key in the Bundle is checked on its own, so one event can trigger more than one of
        // the actions below.
        String string = paramString.getString(HomeTypeDialog.DIALOG_STRING);
        if (HomeTypeDialog.DIALOG_STRING.equals(string)){
            showLoading();
            // Posting delays the scroll and autoRefresh until the view's message queue runs them.
            // autoRefresh fires the OnRefreshListener set in initView, which calls getLiveList.
            rvLive.post(new Runnable() {
                @Override
                public void run() {
                    rvLive.scrollToPosition(0);
                    swrfLive.autoRefresh();
                }
            });
        }
        // Any non-null value under "getTrainType" starts a silent refetch that updates the title
        // without opening the dialog.
        String getTrainTypeString = paramString.getString("getTrainType");
        if (getTrainTypeString != null) {
            mPresenter.getTrainType(false,0);
        }
        String accountLogin = paramString.getString("accountLogin");
        if (accountLogin != null) {
            // Dropping the cache makes the next title tap or visibility change fetch the types
            // again.
            trainTypeBeanList = null;
        }

    }

    @Override
    public void getLiveListData(List<HomeLiveListBean> listBeans) {
        dismissLoading();
        // finishRefresh runs on both the success and error paths, so the pull indicator stops
        // however the refresh began.
        swrfLive.finishRefresh();
        liveAdapter.setNewData(listBeans);
        // The hint is chosen from the adapter's data after setNewData, so an empty result shows
        // the no-live message.
        if(liveAdapter.getData().size() == 0){
            setAdapterHint(liveAdapter, true,"暂无直播");
        }
    }

    @Override
    public void getLiveListError(String msg) {
        dismissLoading();
        swrfLive.finishRefresh();
        setAdapterHint(liveAdapter, false, msg);
    }

    @Override
    public void getTrainTypeData(List<TrainTypeBean> trainTypeBeanList, boolean showDialog) {
        // The result is cached even when it is empty.
        this.trainTypeBeanList = trainTypeBeanList;
        dismissLoading();
        // A non-empty list shows the title bar. An empty one makes it INVISIBLE, which keeps its
        // space in the layout.
        if (this.trainTypeBeanList != null && this.trainTypeBeanList.size() != 0) {
            clTitle.setVisibility(View.VISIBLE);
            // A silent fetch restores the title from the saved name; a dialog fetch opens the
            // dialog with the saved code, which may be absent.
            if (!showDialog) {
                if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
                    tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
                }
            }
            if (showDialog) {
                typeDialog.show(this.trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
            }
        } else {
            clTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getTrainTypeError(String msg) {
        // A failure only closes the loading message; the title bar and the cache stay as they
        // were.
        dismissLoading();
    }
}
