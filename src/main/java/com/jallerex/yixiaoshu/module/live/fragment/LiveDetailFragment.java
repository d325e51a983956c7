/*
 * Fills a live session's detail page: an HTML introduction in a WebView, plus the lecturer's name,
 * intro text and avatar. The first bean and any later refreshes both go through setLiveView, and
 * each call replaces everything the previous one showed.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 直播详情：直播介绍（HTML）和讲师介绍。 The bean comes from the arguments; later refreshes of the
 * live room arrive as a Bundle tagged "LiveDetailsActivity" on EventBus.
 */
public class LiveDetailFragment extends BaseFragment {

    @BindView(R.id.app_wv_introduces)
    WebView appWvIntroduces;
    @BindView(R.id.tv_lecturer_introduction)
    TextView tvLecturerIntroduction;
    @BindView(R.id.civ_lecturer_avatar)
    QMUIRadiusImageView civLecturerAvatar;

    private HomeLiveListBean homeLiveListBean;

    public static LiveDetailFragment newInstance(HomeLiveListBean detailsResult) {
        Bundle args = new Bundle();
        // "detailsResult" is also the key that initData and refresh events read, so a sender must
        // use it.
        args.putSerializable("detailsResult", detailsResult);
        LiveDetailFragment fragment = new LiveDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because all data arrives through arguments or events.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_live_detail;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            homeLiveListBean = (HomeLiveListBean) arguments.getSerializable("detailsResult");
            setLiveView();
        }
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        // Bundles posted on the same bus without a "LiveDetailsActivity" string are ignored.
        if (bundle.getString("LiveDetailsActivity") != null) {
            // A tagged bundle without "detailsResult" sets the bean to null, so setLiveView
            // returns early and the previous content stays on screen.
            homeLiveListBean = (HomeLiveListBean) bundle.getSerializable("detailsResult");
            setLiveView();
        }
    }

    private void setLiveView() {
        // The view may already be gone when a refresh event arrives.
        if (homeLiveListBean == null || appWvIntroduces == null) {
            return;
        }
        // A null intro becomes an empty page, so earlier HTML is still replaced.
        String intro = homeLiveListBean.getLiveIntro() == null ? "" : homeLiveListBean.getLiveIntro();
        appWvIntroduces.loadDataWithBaseURL(null, mActivity.setWebVIewImage(intro), "text/html", "utf-8", null);
        // getLecturer is used only when getLecturerName is null; an empty name is kept and then
        // skipped below.
        String lecturer = homeLiveListBean.getLecturerName() != null ? homeLiveListBean.getLecturerName() : homeLiveListBean.getLecturer();
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(lecturer)) {
            text.append(lecturer).append("\n");
        }
        if (!TextUtils.isEmpty(homeLiveListBean.getLecturerIntro())) {
            text.append(homeLiveListBean.getLecturerIntro());
        }
        // For example, name "A" with no intro gives "A\n"; with neither present, the placeholder
        // text shows.
        tvLecturerIntroduction.setText(text.length() == 0 ? "暂无讲师介绍" : text.toString());
        ImageLoaderManager.LoadImage(mActivity, homeLiveListBean.getLecturerAvatar(), civLecturerAvatar, R.mipmap.photo);
    }
}
