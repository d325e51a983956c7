/*
 * Drives the live room through a presenter and its LiveDetailsView callbacks. initData reads
 * liveId and requests the details. getLiveDetailData fills the header and status views, then
 * builds the three tab fragments on the first load only. Later loads push the new bean to the
 * details page by EventBus and ask every fragment to refresh. The status button, by live status,
 * fetches the pull stream, switches to the replay tab or subscribes. setLiveData hands a UrlSource
 * to the player and hides the cover. Comments go through one lazily built bottom dialog; parentId
 * decides whether they are new comments or replies.
 */
package com.jallerex.yixiaoshu.module.live.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.libcore.model.live.LivePlaybackBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.libutils.TimeUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.live.fragment.LiveChatFragment;
import com.jallerex.yixiaoshu.module.live.fragment.LiveDetailFragment;
import com.jallerex.yixiaoshu.module.live.fragment.LiveReplayFragment;
import com.jallerex.yixiaoshu.module.live.presenter.LiveDetailsPresenter;
import com.jallerex.yixiaoshu.module.live.view.LiveDetailsView;
import com.jallerex.yixiaoshu.module.main.adapter.BaseViewPagerAdapter;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间：直播信息、预约、观看直播流、评论互动、回放。
 * The cover layer (cl_megnceng) lies over the player until something plays. Status as in
 * HomeLiveAdapter: 2 plays the pull stream, 3 and 4 (ended, with replays) send the user to the
 * replay tab, any other (not started) offers a subscription.
 */
public class LiveDetailsActivity extends BaseActivity<LiveDetailsView, LiveDetailsPresenter> implements LiveDetailsView {

    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.tv_title)
    BoldTextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_airtime)
    TextView tvAirtime;
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.cl_megnceng)
    ConstraintLayout clMegnceng;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.qmui_btn_feedback)
    QMUIRoundButton qmuiBtnFeedback;
    @BindView(R.id.iv_head_photo)
    QMUIRadiusImageView ivHeadPhoto;
    @BindView(R.id.btmView)
    ConstraintLayout btmView;
    @BindView(R.id.app_comment)
    TextView app_comment;
    @BindView(R.id.sfl_live)
    SmartRefreshLayout sflLive;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appBarlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.head_table)
    XTabLayout headTable;

    /**
     * Tab order: 0 details, 1 chat (the comment bar shows only here), 2 replays.
     */
    private static final int TAB_CHAT = 1;
    private static final int TAB_REPLAY = 2;

    /**
     * Stays -1 if the intent has no "liveId" extra; requests are still sent with -1.
     */
    private int liveId = -1;
    /**
     * Null until the first detail arrives; onStatusClicked refuses to act before then.
     */
    private HomeLiveListBean mLiveData;
    /**
     * Built once; the index of each fragment equals the tab constants, which sendCommentData
     * relies on.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"直播详情", "互动", "回放"};
    /**
     * Set once the user subscribed in this visit; the detail bean carries no subscription flag.
     */
    private boolean isSubscribe = false;
    /**
     * Set true only in setLiveData and never cleared here, so after the first playback, later
     * detail refreshes keep the cover hidden.
     */
    private boolean isPlaying = false;
    private Dialog commentDialog;
    private EditText etComment;
    /**
     * -1 = a new comment; otherwise the id of the comment being answered.
     */
    private int parentId = -1;

    @Override
    protected LiveDetailsPresenter createPresenter() {
        return new LiveDetailsPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_live_details;
    }

    @Override
    public void initData() {
        setbar(appView);
        liveId = getIntent().getIntExtra("liveId", -1);
        showLoading();
        // The result arrives in getLiveDetailData or getLiveDetailError, and both close the
        // loading view.
        mPresenter.getLiveDetail(liveId);
    }

    @Override
    public void initView() {
        sflLive.setEnableLoadMore(false);
        // Pull-to-refresh requests the same liveId again; load-more is off since the screen has no
        // paging.
        sflLive.setOnRefreshListener(refreshLayout -> mPresenter.getLiveDetail(liveId));
        // Page 0 (details) is shown first, so the comment bar starts hidden until the chat tab is
        // selected.
        btmView.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                btmView.setVisibility(position == TAB_CHAT ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(true);
        // The player's own back control closes the whole screen.
        mAliyunVodPlayerView.setOnBack(() -> finish());
    }

    @OnClick({R.id.ibtn_common_left, R.id.cl_megnceng, R.id.tv_status, R.id.app_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.cl_megnceng:
            // The cover layer and the status button share one action.
            case R.id.tv_status:
                onStatusClicked();
                break;
            case R.id.app_comment:
                // No reply target, so parentId becomes -1.
                showCommentDialog(false, null, -1);
                break;
            default:
                break;
        }
    }

    /**
     * The action offered by the status button follows the live status.
     */
    private void onStatusClicked() {
        if (mLiveData == null) {
            showToast("网络异常");
            return;
        }
        switch (mLiveData.getStatus()) {
            case 2:
                showMsgLoading("正在进入直播");
                // The pull stream comes back in getPlayFlowUrlData, which plays it with isReplay
                // false.
                mPresenter.getPlayFlowUrl(liveId);
                break;
            case 3:
            case 4:
                viewPager.setCurrentItem(TAB_REPLAY);
                break;
            default:
                // Any status other than 2, 3 or 4 is treated as not started, and subscribing needs
                // login.
                if (!isLogin()) {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();
                    return;
                }
                // Once subscribed in this visit, a tap does nothing.
                if (!isSubscribe) {
                    showLoading();
                    mPresenter.liveSubscribe(liveId);
                }
                break;
        }
    }

    private boolean isLogin() {
        return "1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"));
    }

    @Override
    public void getLiveDetailData(HomeLiveListBean data) {
        dismissLoading();
        sflLive.finishRefresh();
        // A null bean leaves the screen as it was, after stopping the refresh.
        if (data == null) {
            return;
        }
        mLiveData = data;
        tvTitle.setText(data.getTitle());
        // The same two labels as a card of the schedule (HomeLiveAdapter).
        Date date = TimeUtils.stringToDate(data.getLiveTime(), "yyyy-MM-dd HH:mm:ss");
        // An unparseable time leaves the date and time labels unchanged.
        if (date != null) {
            tvTime.setText(TimeUtils.getTime(date.getTime(), new SimpleDateFormat("MM月dd日")));
            tvAirtime.setText(TimeUtils.getTime(date.getTime(), new SimpleDateFormat("HH点mm分开播")));
        }
        tvPeopleNumber.setText(data.getAudienceNum() + "人观看");
        ImageLoaderManager.LoadImage(this, data.getLiveCoverUrl(), ivHeadPhoto);
        setStatusView(data.getStatus());
        // Fragments are created only when the list is empty, so a refresh never adds a second set
        // of tabs.
        if (mFragments.size() == 0) {
            mFragments.add(LiveDetailFragment.newInstance(data));
            mFragments.add(LiveChatFragment.newInstance(data));
            mFragments.add(LiveReplayFragment.newInstance(data));
            BaseViewPagerAdapter<BaseFragment> adapter = new BaseViewPagerAdapter<>(getSupportFragmentManager(), mFragments, mTitles);
            viewPager.setAdapter(adapter);
            // A limit of 3 keeps every page alive, so updateData and the event below reach all of
            // them.
            viewPager.setOffscreenPageLimit(mFragments.size());
            headTable.setupWithViewPager(viewPager);
        } else {
            // The pages exist already: the details page takes the new bean by event, chat and
            // replays fetch their lists again.
            Bundle bundle = new Bundle();
            // Marks the event as coming from this screen for receivers that listen for Bundles.
            bundle.putString("LiveDetailsActivity", "LiveDetailsActivity");
            bundle.putSerializable("detailsResult", data);
            EventBus.getDefault().post(bundle);
            for (BaseFragment fragment : mFragments) {
                fragment.updateData();
            }
        }
    }

    private void setStatusView(int status) {
        // While something plays, the cover layer stays hidden.
        clMegnceng.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        switch (status) {
            case 2:
                qmuiBtnFeedback.setText("直播中");
                tvStatus.setText("进入直播");
                break;
            case 3:
                qmuiBtnFeedback.setText("直播结束");
                tvStatus.setText("查看回放");
                break;
            case 4:
                qmuiBtnFeedback.setText("直播回放");
                tvStatus.setText("观看回放");
                break;
            default:
                qmuiBtnFeedback.setText("待开播");
                // The bean has no subscription flag, so the label relies on isSubscribe, which is
                // lost when the screen is rebuilt.
                tvStatus.setText(isSubscribe ? "已预约" : "立即预约");
                break;
        }
    }

    @Override
    public void getLiveDetailError(String msg) {
        dismissLoading();
        sflLive.finishRefresh();
        showToast(msg);
    }

    @Override
    public void getPlayFlowUrlData(HomeLiveListBean data) {
        dismissLoading();
        // false: the bean carries the live pull stream in playFlow.
        setLiveData(false, data);
    }

    @Override
    public void getPlayFlowUrlError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    /**
     * Plays a stream in the player. isReplay true: bean carries only the playback picked in the
     * replay tab; false: bean carries the live pull stream (playFlow). Each start is recorded as
     * a watch.
     */
    public void setLiveData(boolean isReplay, HomeLiveListBean bean) {
        if (bean == null) {
            return;
        }
        String url;
        String title;
        if (isReplay) {
            LivePlaybackBean playback = bean.getLivePlayback();
            if (playback == null || TextUtils.isEmpty(playback.getPlayUrl())) {
                showToast("暂无回放地址");
                return;
            }
            url = playback.getPlayUrl();
            title = playback.getTitle();
            // -1 stands for the unused id: replays report the playback id, and live streams report
            // liveId.
            mPresenter.liveWatch(-1, playback.getId());
        } else {
            url = bean.getPlayFlow();
            if (TextUtils.isEmpty(url)) {
                showToast("暂无直播地址");
                return;
            }
            title = bean.getTitle();
            mPresenter.liveWatch(liveId, -1);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        urlSource.setTitle(title);
        // Autoplay is set again before each source so a new stream starts without a tap.
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setLocalSource(urlSource);
        // The cover is hidden only once a source is handed to the player; a missing URL returns
        // earlier and keeps it.
        isPlaying = true;
        clMegnceng.setVisibility(View.GONE);
    }

    /**
     * Opens the comment box. isReply true answers the comment commentId of userName (from the
     * chat tab); false writes a new comment.
     */
    public void showCommentDialog(boolean isReply, String userName, int commentId) {
        if (!isLogin()) {
            showToast("请先登录");
            PathRouter.route2AccountLoginChoose();
            return;
        }
        // The dialog and etComment are created on first use and reused. sendComment is only
        // reachable through this dialog, so etComment is set by then.
        if (commentDialog == null) {
            commentDialog = new Dialog(this, R.style.CustomDialog_bottom);
            View view = getLayoutInflater().inflate(R.layout.dialog_live_comment, null);
            commentDialog.setContentView(view);
            Window window = commentDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Opens the keyboard together with the dialog.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            etComment = view.findViewById(R.id.et_comment);
            view.findViewById(R.id.tv_send).setOnClickListener(v -> sendComment());
        }
        // Reset to -1 for a new comment, so an earlier reply target does not carry over.
        parentId = isReply ? commentId : -1;
        etComment.setText("");
        etComment.setHint(isReply ? "回复 " + (userName == null ? "" : userName) + "：" : "说点什么吧...");
        etComment.requestFocus();
        commentDialog.show();
    }

    private void sendComment() {
        // Trimmed first, so input of only spaces counts as empty and is not sent.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        showLoading();
        // parentId -1 sends a new comment; any other value answers that comment.
        mPresenter.sendComment(content, liveId, parentId);
    }

    @Override
    public void sendCommentData(Boolean data) {
        dismissLoading();
        showToast("评论成功");
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        // The chat tab lists the new comment.
        if (mFragments.size() > TAB_CHAT) {
            mFragments.get(TAB_CHAT).updateData();
        }
    }

    @Override
    public void sendCommentError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void liveSubscribeData(ResponseShellBean data) {
        dismissLoading();
        // Only a successful call sets the flag, so a failed subscribe leaves 立即预约 and can be tried
        // again.
        isSubscribe = true;
        showToast("预约成功");
        if (mLiveData != null) {
            // Re-renders the status so the button reads 已预约.
            setStatusView(mLiveData.getStatus());
        }
    }

    @Override
    public void liveSubscribeError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Cleared so the null checks in onResume, onStop and onKeyDown skip the released
            // player.
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player consumes back while it is full screen.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
