/*
 * Discovery screen that loads the category index through FindOutPresenter and builds one tab and
 * pager page per category when the list is not empty. Loading starts on the first lazy load, or
 * when an event bundle reports that the token is ready, and tapping the empty-state view retries.
 * Each of these paths calls showLoading before the request, and both index callbacks dismiss it.
 * An empty index or a failed request shows the retry view with a message instead of tabs.
 */
package com.jallerex.yixiaoshu.module.findout.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.findout.FindOutIndexBean;
import com.jallerex.libcore.model.findout.FindOutListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.findout.adapter.FindOutTabLayoutAdapter;
import com.jallerex.yixiaoshu.module.findout.presenter.FindOutPresenter;
import com.jallerex.yixiaoshu.module.findout.view.FindOutView;

import java.util.List;

/**
 * 发现页面
 */
public class FindOutFragment extends BaseFragment<FindOutView, FindOutPresenter> implements FindOutView {
    private static final String TAG = "FindOutFragment";

    @BindView(R.id.libres_ll_main_search)
    LinearLayout libresLlMainSearch;
    @BindView(R.id.libres_imbtn_msg)
    ImageButton libresImbtnMsg;
    @BindView(R.id.xtl_frg_home_findout)
    XTabLayout xtlFrgHomeFindout;
    @BindView(R.id.vp_findout_content)
    ViewPager vpFindoutContent;
    @BindView(R.id.cl_no_message)
    ConstraintLayout clNoMessage;
    @BindView(R.id.app_title)
    TextView appTitle;


    //适配器
    private FindOutTabLayoutAdapter mFindTabAdapter;


    @Override
    protected int provideContentViewId() {

        return R.layout.app_fragment_find_out;
    }

    @Override
    protected FindOutPresenter createPresenter() {
        return new FindOutPresenter();
    }

    @Override
    public void initData() {

    }

    /**
     * Only the ACTION_BASE_TOKEN_DONE action triggers a load; any other action, or none, is
     * ignored.
     */
    @Override
    public void initEvenbusData(Bundle bundle) {
        //令牌获取完成后加载数据
        String action = bundle.getString("action");
        // Bundle.getString returns null when the key is absent, so the null check has to come
        // before equals.
        if(action!=null){
            if(action.equals("ACTION_BASE_TOKEN_DONE")){
                //启用查询
                showLoading();
                mPresenter.getHomeFindOutIndex();
            }
        }
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        showLoading();
        mPresenter.getHomeFindOutIndex();
    }

    @Override
    public void initView(View view) {
        // This screen does not use the message button from the shared header.
        libresImbtnMsg.setVisibility(View.GONE);
    }


    /**
     * Both bound views go to this one handler, which tells them apart by view id.
     */
    @OnClick({R.id.libres_ll_main_search, R.id.cl_no_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.libres_ll_main_search: //首页主动搜索
                PathRouter.route2Search();
                break;
            case R.id.cl_no_message:  //重新获取数据,触发数据更新
                showLoading();
                mPresenter.getHomeFindOutIndex();
                break;
        }
    }

    @Override
    public void getHomeFindOutIndex(List<FindOutIndexBean> data) {
        // An empty list counts as a data error: no tabs are built, and the retry view appears with
        // its message.
        if(data.size()>0){
            //按分类加载tab
            clNoMessage.setVisibility(View.GONE);
            // A new adapter is built on every successful load, using the child fragment manager so
            // the page fragments belong to this fragment.
            mFindTabAdapter = new FindOutTabLayoutAdapter(getChildFragmentManager(),data,getContext());
            mFindTabAdapter.notifyDataSetChanged();
            vpFindoutContent.setAdapter(mFindTabAdapter);
            // Links the tabs to the pager so the tab titles come from the adapter's getPageTitle.
            xtlFrgHomeFindout.setupWithViewPager(vpFindoutContent);
            dismissLoading();
        }else {
            clNoMessage.setVisibility(View.VISIBLE);
            appTitle.setText("数据异常，请点击重试");
            dismissLoading();
        }
    }

    @Override
    public void getHomeFindOutIndexError(String msg) {
        // Every failed request shows the same retry view, with a message asking the user to log in
        // again.
        clNoMessage.setVisibility(View.VISIBLE);
        appTitle.setText("登录异常，请重新登录后刷新");
        dismissLoading();
    }

    /**
     * Left empty, because this screen only requests the index; article lists are loaded by
     * FindSubpageFragment, which shares FindOutView.
     */
    @Override
    public void getHomeFindOutList(FindOutListBean data) {

    }

    @Override
    public void getHomeFindOutListError(String msg) {

    }
}
