/*
 * Comment tab of the live details screen. newInstance stores the live entry in the arguments.
 * initData reads it back and asks the presenter for that live's comments, and updateData fetches
 * them again for the same id. Results arrive in getLiveListData and are shown through
 * LiveChatAdapter. A tap on reply calls the host LiveDetailsActivity to open its comment dialog
 * for that comment.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libcore.model.live.LiveCommentBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.live.activity.LiveDetailsActivity;
import com.jallerex.yixiaoshu.module.live.adapter.LiveChatAdapter;
import com.jallerex.yixiaoshu.module.live.presenter.LiveChatPresenter;
import com.jallerex.yixiaoshu.module.live.view.LiveChatView;

import java.util.List;

public class LiveChatFragment extends BaseFragment<LiveChatView, LiveChatPresenter> implements LiveChatView {
    @BindView(R.id.rv_live)
    RecyclerView rvLive;

    private LiveChatAdapter chatAdapter;
    /**
     * Null until initData reads the arguments; updateData skips the fetch while it is null.
     */
    HomeLiveListBean homeLiveListBean;

    public static LiveChatFragment newInstance(HomeLiveListBean detailsResult) {
        Bundle args = new Bundle();
        args.putSerializable("detailsResult", detailsResult);
        LiveChatFragment fragment = new LiveChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        // Reuses the replay layout, which must contain the rv_live view bound above.
        return R.layout.fragment_live_replay;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        chatAdapter = new LiveChatAdapter(getContext());
        rvLive.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLive.setAdapter(chatAdapter);
        chatAdapter.setOnReplyClickListener(new LiveChatAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                // position comes from the adapter's layout position and indexes its current data.
                LiveCommentBean liveCommentBean = chatAdapter.getData().get(position);
                // The cast requires the host to be LiveDetailsActivity. getActivity returns null
                // once the fragment is detached, hence the check.
                LiveDetailsActivity activity = (LiveDetailsActivity) getActivity();
                if (activity != null) {
                    activity.showCommentDialog(true, liveCommentBean.getUserName(), liveCommentBean.getId());
                }
            }
        });
    }

    @Override
    public void updateData() {
        super.updateData();
        // Refetches comments for the same live id.
        if (homeLiveListBean != null)
        mPresenter.getCommentList(homeLiveListBean.getId());
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Arguments are set only when the fragment is created through newInstance.
        if (arguments != null) {
            homeLiveListBean = (HomeLiveListBean) arguments.getSerializable("detailsResult");
            mPresenter.getCommentList(homeLiveListBean.getId());
        }
    }

    @Override
    protected LiveChatPresenter createPresenter() {
        return new LiveChatPresenter();
    }

    @Override
    public void getLiveListData(List<LiveCommentBean> listBeans) {
        chatAdapter.setNewData(listBeans);
        // An empty comment list shows an invitation to start chatting in place of rows.
        if (chatAdapter.getData().size() == 0) {
            setAdapterHint(chatAdapter, true,  "还没人发言，快互动起来吧！");
        }

    }

    @Override
    public void getLiveListError(String msg) {
        // The error message is shown as the adapter's hint, replacing any rows.
        setAdapterHint(chatAdapter, false, msg);
    }
}
