/*
 * Home screen fragment showing a banner, a three-column menu, a news ticker, an offline class grid
 * and a course list, all tied to a training type whose code and name SP2Utils stores under
 * KEY_LATEL_CODE and KEY_LATEL_NAME. The presenter returns each section's data or error through
 * the HomeView callbacks below. With no saved type, onVisibleToUser requests the type list and
 * HomeTypeDialog opens with it. Picking a new type stores its code and name, updates the title,
 * scrolls up, triggers a refresh and posts an EventBus bundle. getCourseListHttpData sends the
 * five section requests only once a type code is saved.
 */
package com.jallerex.yixiaoshu.module.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.libcore.model.home.HomeMenuButtonListBean;
import com.jallerex.libcore.model.home.NewsBean;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libcore.utils.VerticalTextview;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.adapter.HomeClassAdapter;
import com.jallerex.yixiaoshu.module.home.adapter.HomeCourseAdapter;
import com.jallerex.yixiaoshu.module.home.adapter.HomeMenuClassifyAdapter;
import com.jallerex.yixiaoshu.module.home.adapter.ImageAdapter;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.home.presenter.HomePresenter;
import com.jallerex.yixiaoshu.module.home.view.HomeView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;
import com.jallerex.yixiaoshu.widget.MyRoundLinesIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * OnPageChangeListener is implemented only so the fragment can register itself on the banner; its
 * three callbacks do nothing.
 */
public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView, OnPageChangeListener {
    private static final String TAG = "HomeFragment";


    @BindView(R.id.iv_logo)
    ImageView logoImg;
    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner<HomeBannerListBean, ImageAdapter> banner;
    @BindView(R.id.indicator)
    MyRoundLinesIndicator indicator;
    @BindView(R.id.vtv_news)
    VerticalTextview vtvNews;
    @BindView(R.id.rcv_home_class)
    RecyclerView rcvHomeClass;
    @BindView(R.id.rcv_home_course)
    RecyclerView rcvHomeCourse;
    @BindView(R.id.swrf_more)
    SmartRefreshLayout swrfMore;
    @BindView(R.id.nsv_more)
    NestedScrollView nsvMore;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    /**
     * This same list object is passed to ImageAdapter and is refilled in place by
     * getHomeBannerList, so the click handler's index lookups match the pages on screen.
     */
    private List<HomeBannerListBean> mHomeBannerList;
    private HomeClassAdapter classAdapter;
    private HomeCourseAdapter courseAdapter;
    private HomeMenuClassifyAdapter menuAdapter;
    private HomeTypeDialog typeDialog;
    /**
     * Null until the first getTrainTypeData; the title click checks for null to decide whether
     * types must be fetched first.
     */
    private List<TrainTypeBean> trainTypeBeanList;
    private List<HomeMenuButtonListBean> homeMenuButtonListBeanList;


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    public void initView(View view) {
        mActivity.setbar(appView);

        rcvHomeClass.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        classAdapter = new HomeClassAdapter();
        rcvHomeClass.setAdapter(classAdapter);

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the offline class detail using the tapped item's title and id.
                PathRouter.route2OfflineClassDetail(classAdapter.getData().get(position).getTitle(), classAdapter.getData().get(position).getId());
            }
        });


        // Created once and refilled by getHomeMenuListData rather than replaced.
        homeMenuButtonListBeanList = new ArrayList<>();
        rvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //创建适配器
        menuAdapter = new HomeMenuClassifyAdapter();
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items without a URL show a toast and open nothing.
                if (menuAdapter.getData().get(position).getUrl() == null) {
                    showToast("未知错误");
                    return;
                }

                PathRouter.route2CommonWebview(menuAdapter.getData().get(position).getUrl(),
                        menuAdapter.getData().get(position).getName(), "", "");
            }
        });


        courseAdapter = new HomeCourseAdapter();
        rcvHomeCourse.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvHomeCourse.setAdapter(courseAdapter);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PathRouter.route2CourseDetail(courseAdapter.getData().get(position).getId(),
                        courseAdapter.getData().get(position).getTitle());
            }
        });

        swrfMore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed 1000 ms delay, not when the five
                // requests return.
                getCourseListHttpData();
                swrfMore.finishRefresh(1000);
            }
        });
        swrfMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging is not used here: a load-more gesture is closed at once and marked as
                // having no more data.
                swrfMore.finishLoadMoreWithNoMoreData();
                swrfMore.finishLoadMore();
            }
        });


        vtvNews.setText(12, 5, Color.parseColor("#666666"));//设置属性
        vtvNews.setTextStillTime(3000);//设置停留时长间隔
        vtvNews.setAnimTime(300);//设置进入和退出的时间间隔

        vtvNews.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each ticker entry opens its URL in the common web view, with its title as the
                // page name.
                PathRouter.route2CommonWebview(vtvNews.getTextList().get(position).getUrl(),
                        vtvNews.getTextList().get(position).getTitle(), "", "");
            }
        });

        //初始化banner
        initViewHomeAutoBanner();
        // Runs when the user taps a type in the dialog; only a type different from the current
        // title is stored and reloaded.
        typeDialog = new HomeTypeDialog(mActivity, new HomeTypeDialog.OnMyClickListener() {
            @Override
            public void onClick(int position) {
                // Choosing the type already shown in the title skips storing and refreshing, and
                // only closes the dialog.
                if (!tvTitle.getText().equals(trainTypeBeanList.get(position).getName())) {
                    SP2Utils.getInstance().put("KEY_LATEL_CODE", trainTypeBeanList.get(position).getCode());
                    SP2Utils.getInstance().put("KEY_LATEL_NAME", trainTypeBeanList.get(position).getName());
                    tvTitle.setText(trainTypeBeanList.get(position).getName());
                    nsvMore.smoothScrollTo(0, 0);
                    // autoRefresh fires the refresh listener above, which calls
                    // getCourseListHttpData.
                    swrfMore.autoRefresh();

                    // initEvenbusData matches this bundle by DIALOG_STRING and reloads the
                    // sections.
                    Bundle bundle = new Bundle();
                    bundle.putString(HomeTypeDialog.DIALOG_STRING, HomeTypeDialog.DIALOG_STRING);
                    EventBus.getDefault().post(bundle);
                }
                // Dismissing here makes the dialog's own isShowing() check false, so it does not
                // dismiss a second time.
                typeDialog.dismiss();
            }
        });


    }

    /**
     * Runs each time the fragment becomes visible. If a type is saved, the page refreshes only
     * when the title differs from the saved name. Otherwise the types are requested with isDisMiss
     * true, so the dialog opens when they arrive. The ticker is restarted here because onPause
     * stops it.
     */
    @Override
    protected void onVisibleToUser() {

        ImageLoaderManager.LoadLogoImage(mActivity, SP2Utils.getInstance().
                getString("KEY_TEDANT_LOGO", ""), logoImg);
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
            if (!tvTitle.getText().toString().equals(SP2Utils.getInstance().getString("KEY_LATEL_NAME"))) {
                tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
                nsvMore.smoothScrollTo(0, 0);
                swrfMore.autoRefresh();
            }
        } else {
            mPresenter.getTrainType(true, 1);
        }
        vtvNews.startAutoScroll();
    }

    /**
     * Guarded by the saved code so no section is requested before a type is chosen; the five
     * requests go out together and each one answers through its own callback.
     */
    private void getCourseListHttpData() {
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
            mPresenter.getHomeBannerList();

            mPresenter.getHomeMenuList();

            mPresenter.getCourseList();

            mPresenter.getClassList();

            mPresenter.getNewsByCode();
        }
    }

    /**
     * Reloads the sections for two events: the type-change bundle from the dialog listener, and a
     * bundle whose login_action is ACTION_LOGIN_SUCCESS.
     */
    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        String dialog_string = bundle.getString(HomeTypeDialog.DIALOG_STRING);
        if (HomeTypeDialog.DIALOG_STRING.equals(dialog_string)) {
            getCourseListHttpData();
        }
        String actionLogin = bundle.getString("login_action");
        if ("ACTION_LOGIN_SUCCESS".equals(actionLogin)) {
            getCourseListHttpData();
        }

    }

    /**
     * Besides autoRefresh, whose listener also calls getCourseListHttpData, this also calls it
     * directly, but only when the title differs from the saved name.
     */
    @Override
    protected void onLazyLoadOnce() {
        if (!tvTitle.getText().toString().equals(SP2Utils.getInstance().getString("KEY_LATEL_NAME"))) {
            tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
            nsvMore.smoothScrollTo(0, 0);
            swrfMore.autoRefresh();
            getCourseListHttpData();
        }

    }

    /**
     * The banner starts on the empty mHomeBannerList; pages arrive later through
     * getHomeBannerList.
     */
    private void initViewHomeAutoBanner() {
        mHomeBannerList = new ArrayList<>();
        ImageAdapter imageAdapter = new ImageAdapter(mActivity, mHomeBannerList);
        banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver(mActivity)//添加生命周期观察者
                .setIndicator(new CircleIndicator(mActivity))
                .addOnPageChangeListener(this)//监听
                .setIndicator(indicator, false)
                .setIndicatorHeight(QMUIDisplayHelper.dp2px(mActivity, 6))
                .setIndicatorSelectedWidth(QMUIDisplayHelper.dp2px(mActivity, 25))
                .setOnBannerListener((data, position) -> {
                    // Only non-null, non-empty URLs containing "http" are opened; taps on any
                    // other page are ignored.
                    String bu = mHomeBannerList.get(position).getUrl();
                    if (bu != null && !"".equals(bu) && (bu.contains("http") || bu.contains("https"))) {
                        PathRouter.route2CommonWebview(mHomeBannerList.get(position).getUrl(),
                                mHomeBannerList.get(position).getName(), "", "");
                    }
                });

    }


    /**
     * The search text and the round button both open search. The title opens the type dialog,
     * fetching the types first if none are cached. The more icon opens the course list for the
     * saved type name.
     */
    @OnClick({R.id.tv_search, R.id.qmui_rbutn_selected, R.id.tv_title, R.id.iv_course_more})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_search:
            case R.id.qmui_rbutn_selected:
                PathRouter.route2Search();
                break;
            case R.id.tv_title:
                if (trainTypeBeanList != null) {
                    typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                } else {
                    // The loading message stays up until getTrainTypeData, called with isDisMiss
                    // true, opens the dialog and calls dismissLoading.
                    showMsgLoading("加载中...", false);
                    mPresenter.getTrainType(true, 1);
                }
                break;
            case R.id.iv_course_more:
                PathRouter.route2CourseHomeList(null,
                        SP2Utils.getInstance().getString("KEY_LATEL_NAME"), "course");

                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        vtvNews.stopAutoScroll();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void getCourseList(CourseListBean data) {
        // A null response or null records leaves the old rows and shows an empty hint; every
        // outcome ends the loading indicator.
        if (data != null && data.getRecords() != null) {

            courseAdapter.setNewData(data.getRecords());

        } else {
            mActivity.setAdapterHint(courseAdapter, true, "暂无数据");
        }
        dismissLoading();
    }

    @Override
    public void getCourseListError(String msg) {
        mActivity.setAdapterHint(courseAdapter, false, msg);
        dismissLoading();
    }

    @Override
    public void getClassList(HomeClassListBean data) {
        if (data != null && data.getRecords() != null) {

            classAdapter.setNewData(data.getRecords());

        } else {
            mActivity.setAdapterHint(classAdapter, true, "暂无数据");
        }
        dismissLoading();
    }

    /**
     * Only the loading indicator is cleared; trainTypeBeanList stays as it was, so a later title
     * click sends the request again.
     */
    @Override
    public void getTrainTypeError(String msg) {

        dismissLoading();
    }

    @Override
    public void getTrainTypeData(List<TrainTypeBean> data, boolean isDisMiss) {
        // Cached so later title clicks reuse it instead of fetching again.
        this.trainTypeBeanList = data;
        if (isDisMiss) {
            typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        }
        dismissLoading();
    }

    @Override
    public void getNewsByCodeData(List<NewsBean> data) {
        vtvNews.setTextList(data);
    }


    @Override
    public void getNewsByCodeError(String msg) {

        dismissLoading();
    }

    @Override
    public void getHomeMenuListData(List<HomeMenuButtonListBean> data) {
        homeMenuButtonListBeanList.clear();
        homeMenuButtonListBeanList.addAll(data);
        //按位置设置类型
        for (int i = 0; i < homeMenuButtonListBeanList.size(); i++) {
            // Each item's type is its column in the three-column grid: positions 0 to 5 get types
            // 0, 1, 2, 0, 1, 2.
            int order = i % 3;
            homeMenuButtonListBeanList.get(i).setType(order);
        }
        menuAdapter.setNewData(homeMenuButtonListBeanList);

    }

    @Override
    public void getHomeMenuListError(String msg) {
        dismissLoading();
    }

    @Override
    public void getClassListError(String msg) {

        mActivity.setAdapterHint(classAdapter, false, msg);

        dismissLoading();
    }

    @Override
    public void getHomeBannerList(List<HomeBannerListBean> data) {
        // Null or empty data shows one blank HomeBannerListBean, so the banner never has zero
        // pages; mHomeBannerList is kept in step so click lookups stay in range.
        if (data != null) {
            if (data.size() > 0) {
                mHomeBannerList.clear();
                mHomeBannerList.addAll(data);
                banner.setDatas(mHomeBannerList);
            } else {
                List<HomeBannerListBean> bannerListBeans = new ArrayList<>();
                // This local variable hides the banner field, which is why the call below uses
                // this.banner.
                HomeBannerListBean banner = new HomeBannerListBean();
                bannerListBeans.add(banner);
                mHomeBannerList.clear();
                mHomeBannerList.add(banner);
                this.banner.setDatas(bannerListBeans);
            }

        } else {

            List<HomeBannerListBean> bannerListBeans = new ArrayList<>();
            HomeBannerListBean banner = new HomeBannerListBean();
            bannerListBeans.add(banner);
            mHomeBannerList.clear();
            mHomeBannerList.add(banner);

            this.banner.setDatas(bannerListBeans);
        }
        dismissLoading();
    }

    @Override
    public void getHomeBannerListError(String msg) {
        // The error is only logged; the banner keeps its previous pages.
        Log.i(TAG, "getHomeBannerListError:" + msg);
        dismissLoading();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_home;
    }
}
