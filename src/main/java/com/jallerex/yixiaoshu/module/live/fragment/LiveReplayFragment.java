/*
 * Lists the replays of one live session. When a replay is tapped, it asks the server for a fresh
 * playback signature and passes it to the hosting LiveDetailsActivity. The session bean comes from
 * the arguments set in newInstance. initData and updateData load the list through
 * LiveReplayPresenter, which answers in getLiveListData or getLiveListError. A tap calls
 * updateSign and returns in getSignData or getSignError, and currentId blocks repeat requests for
 * the chosen replay.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libcore.model.live.LivePlaybackBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.live.activity.LiveDetailsActivity;
import com.jallerex.yixiaoshu.module.live.adapter.LiveReplayAdapter;
import com.jallerex.yixiaoshu.module.live.presenter.LiveReplayPresenter;
import com.jallerex.yixiaoshu.module.live.view.LiveReplayView;

import java.util.List;

/**
 * 直播回放
 */
public class LiveReplayFragment extends BaseFragment<LiveReplayView, LiveReplayPresenter> implements LiveReplayView {

    @BindView(R.id.rv_live)
    RecyclerView rvLive;

    private LiveReplayAdapter replayAdapter;
    HomeLiveListBean homeLiveListBean;
    /**
     * Id of the last replay requested. -1 means none, so any tapped id passes the check in the
     * click handler.
     */
    private int currentId = -1;

    public static LiveReplayFragment newInstance(HomeLiveListBean detailsResult) {
        Bundle args = new Bundle();
        // This key must match the one initData reads.
        args.putSerializable("detailsResult", detailsResult);
        LiveReplayFragment fragment = new LiveReplayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_live_replay;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        replayAdapter = new LiveReplayAdapter();
        rvLive.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLive.setAdapter(replayAdapter);
        replayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeLiveListBean liveListBean = replayAdapter.getData().get(position);
                // Example: tapping id 5 sends a request. Tapping 5 again does nothing until
                // another id is chosen or getSignError resets currentId to -1.
                if (liveListBean.getId() != currentId) {
                    currentId = liveListBean.getId();
                    showLoading();
                    mPresenter.updateSign(liveListBean.getId());
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments, homeLiveListBean stays null, so no list loads here or in updateData.
        if (arguments != null) {
            homeLiveListBean = (HomeLiveListBean) arguments.getSerializable("detailsResult");
            mPresenter.getBackPlayList(homeLiveListBean.getId());
        }
    }

    @Override
    public void updateData() {
        if (homeLiveListBean != null) {
            mPresenter.getBackPlayList(homeLiveListBean.getId());
        }
    }

    @Override
    protected LiveReplayPresenter createPresenter() {
        return new LiveReplayPresenter();
    }

    @Override
    public void getLiveListData(List<HomeLiveListBean> liveList) {
        replayAdapter.setNewData(liveList);
        // An empty result shows the hint text in the adapter instead of a blank list.
        if (replayAdapter.getData().size() == 0) {
            setAdapterHint(replayAdapter, true, "正在努力添加回放视频！");
        }
    }

    @Override
    public void getSignData(LivePlaybackBean livePlaybackBean) {
        // The cast throws unless the fragment is hosted by LiveDetailsActivity. A null activity,
        // when the fragment is not attached, skips the hand-off.
        LiveDetailsActivity liveDetailsActivity = (LiveDetailsActivity) getActivity();
        if (liveDetailsActivity != null) {
            // setLiveData takes a HomeLiveListBean, so the playback is wrapped in a new, otherwise
            // empty bean and passed with the flag true.
            HomeLiveListBean liveListBean = new HomeLiveListBean();
            liveListBean.setLivePlayback(livePlaybackBean);
            liveDetailsActivity.setLiveData(true, liveListBean);
        }
        // This runs even when there is no activity, so the loading shown by the click handler is
        // dismissed on this path too.
        dismissLoading();
    }

    @Override
    public void getSignError(String msg) {
        // Resetting the id lets the user tap the same replay again to retry.
        currentId = -1;
        dismissLoading();
        showHintDialog(msg, "确定", "温馨提示", false, null);
    }

    @Override
    public void getLiveListError(String msg) {
        setAdapterHint(replayAdapter, false, msg);
    }
}
