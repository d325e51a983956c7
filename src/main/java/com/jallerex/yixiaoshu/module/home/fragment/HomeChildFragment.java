/*
 * Home screen fragment built from a banner, a four-column menu grid, an exam calendar line, a
 * horizontal strip of recommended categories and a vertical grouped list. The first lazy load and
 * every pull-to-refresh send the same four presenter requests, and each answer arrives through a
 * HomeView callback that fills its own section and calls dismissLoading, including on error. The
 * child-index callback rebuilds the grouped list and then asks for one course list or class list
 * per category, passing the category's index. The matching reply uses that index to store its
 * records in that category. Click handlers route through PathRouter using the data kept in fields.
 */
package com.jallerex.yixiaoshu.module.home.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.libcore.model.home.HomeChildIndexBean;
import com.jallerex.libcore.model.home.HomeExamCalanderBean;
import com.jallerex.libcore.model.home.HomeMenuButtonListBean;
import com.jallerex.libcore.model.home.HomeParentIndexBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.widget.AutoBannerView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.adapter.HomeAutoBannerAdapter;
import com.jallerex.yixiaoshu.module.home.adapter.HomeBriefListAdapter;
import com.jallerex.yixiaoshu.module.home.adapter.HomeMenuClassifyAdapter;
import com.jallerex.yixiaoshu.module.home.adapter.HomeRecommendClassifyAdapter;
import com.jallerex.yixiaoshu.module.home.presenter.HomePresenter;
import com.jallerex.yixiaoshu.module.home.view.HomeView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeChildFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView{

    private static final String TAG = "HomeChildFragment";
    //声明变量
    HomeChildIndexBean homeChildIndexBean;

    @BindView(R.id.sfl_home)
    SmartRefreshLayout sflHome;
    @BindView(R.id.app_abv_home)
    AutoBannerView appAbvHome;
    @BindView(R.id.rcv_home_menu)
    RecyclerView rcvHomeMenu;
    @BindView(R.id.tv_home_exam_calander_content)
    TextView tvHomeExamCalanderContent;
    @BindView(R.id.rcv_home_menu_classify_list)
    RecyclerView rcvRecommengClassifyList;
    @BindView(R.id.rcv_parent_list)
    RecyclerView rcvBriefList;
    /**
     * Created in initBriefList, not in initView, so it stays null until the first non-null child
     * index arrives.
     */
    private HomeBriefListAdapter mBriefListAdapter;
    private HomeAutoBannerAdapter mHomeAutoBannerAdapter;
    private HomeMenuClassifyAdapter mHomeMenuClassifyAdapter;
    private HomeRecommendClassifyAdapter mHomeRecommendClassifyAdapter;
    /**
     * Copy of the latest non-empty banner response; the banner click listener indexes it by the
     * position the banner view reports.
     */
    private List<HomeBannerListBean> mHomeBannerList = new ArrayList<>();
    /**
     * Copy of the latest non-null menu response, indexed by position in the menu click listener.
     */
    private List<HomeMenuButtonListBean> mHomeMenuButtonList = new ArrayList<>();
    /**
     * Stays null until a calendar with a non-null title arrives, and until then the calendar click
     * does nothing.
     */
    private HomeExamCalanderBean mExamCalanderData;

    @BindView(R.id.iv_logo)
    ImageView logoImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_view)
    TextView app_view;
    @BindView(R.id.app_linearlayout)
    LinearLayout app_linearlayout;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initData() {
        super.initData();
        mActivity.setbar(app_view);
    }

    /**
     * Runs each time the page becomes visible, so the logo-or-title choice follows the current
     * stored login flag: "1" shows the logo image and hides the title, and any other value does
     * the reverse.
     */
    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        ImageLoaderManager.LoadLogoImage(mActivity, SP2Utils.getInstance().getString("KEY_TEDANT_LOGO",""), logoImg);
        if (SP2Utils.getInstance().getString("KEY_IS_LOGIN").equals("1")) {
            logoImg.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else {
            logoImg.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_home_child;
    }
    /**
     * Shows the loading indicator once, then sends all four requests; every success and error
     * callback below calls dismissLoading.
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        showLoading();
        getCourseListHttpData();
    }

    /**
     * The four requests go out one after another with no waiting between them, and each result
     * comes back only through its matching HomeView callback.
     */
    private void getCourseListHttpData() {
        mPresenter.getHomeBannerList();
       mPresenter.getHomeMenuButtonList();
        mPresenter.getHomeCalander();
        mPresenter.getHomeChildIndexList();
    }

    @Override
    public void initView(View root) {
        initViewSmartFreshLayout();
        initViewHomeAutoBanner();
        initViewHomeMenuList();
        initViewRecomendClassifyList();
    }

    @OnClick({R.id.iv_search, R.id.ll_home_calendar})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_search: //点击搜索框
                PathRouter.route2Search();
                break;
            case R.id.ll_home_calendar:
                if (mExamCalanderData != null) {
                    PathRouter.route2CommonWebview(mExamCalanderData.getUrl(), mExamCalanderData.getTitle(), "", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Load-more is turned off, so refresh is the only gesture. Refresh sends the same four
     * requests and ends the refresh animation after 1000 ms, whether or not any reply has arrived.
     */
    private void initViewSmartFreshLayout() {
        sflHome.setEnableLoadMore(false);
        sflHome.setOnRefreshListener(new OnRefreshListener() {//刷新时
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseListHttpData();
                sflHome.finishRefresh(1000);

            }
        });
    }

    /**
     * Jump type "1" opens the category with the "course" type, "2" opens it with "online", and any
     * other value, including null, ignores the tap.
     */
    private void initViewRecomendClassifyList() {
        mHomeRecommendClassifyAdapter = new HomeRecommendClassifyAdapter();

        rcvRecommengClassifyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvRecommengClassifyList.setAdapter(mHomeRecommendClassifyAdapter);
        mHomeRecommendClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("1".equals(mHomeRecommendClassifyAdapter.getData().get(position).getJumpType())) {
                    PathRouter.route2CourseHomeList(mHomeRecommendClassifyAdapter.getData().get(position).getId(), mHomeRecommendClassifyAdapter.getData().get(position).getName(),"course");
                }else if ("2".equals(mHomeRecommendClassifyAdapter.getData().get(position).getJumpType())) {
                    PathRouter.route2CourseHomeList(mHomeRecommendClassifyAdapter.getData().get(position).getId(), mHomeRecommendClassifyAdapter.getData().get(position).getName(),"online");
                }
            }
        });
    }
    /**
     * This screen draws nothing from the parent index, so the callback is left empty to satisfy
     * HomeView.
     */
    @Override
    public void getHomeParentIndex(List<HomeParentIndexBean> list) {
    }
    /**
     * A null bean leaves every section as it was but still dismisses loading. A null or empty
     * scroll category hides the whole app_linearlayout container instead of showing an empty
     * strip.
     */
    @Override
    public void getHomeChildIndex(HomeChildIndexBean mHomeChildIndexBean) {
        if (mHomeChildIndexBean != null) {
             homeChildIndexBean = mHomeChildIndexBean;
            // 若无推荐分类的数据，则不显示推荐分类列表那块
            if (homeChildIndexBean.getScrollCategory() == null || homeChildIndexBean.getScrollCategory().isEmpty()) {
                app_linearlayout.setVisibility(View.GONE);
            } else{
            	// 适配显示推荐的分类列表
                mHomeRecommendClassifyAdapter.setNewData(homeChildIndexBean.getScrollCategory());
                app_linearlayout.setVisibility(View.VISIBLE);
            }

            // 准备初始化简易分组列表。
            initBriefList();
        }
        dismissLoading();
    }
    /**
     * A new adapter replaces any earlier one, which drops categories from a previous load; it
     * stays empty until the first course or class reply calls setNewData.
     */
    private void initBriefList() {
        mBriefListAdapter = new HomeBriefListAdapter();
        rcvBriefList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvBriefList.setAdapter(mBriefListAdapter);
        // 处理简易分组列表事件。
        initViewBriefListGroup();
        // 准备请求简易分组下的课程列表的数据
        getNextBriefGroupList();
    }
    private void initViewBriefListGroup() {
        mBriefListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               // Brief items with jump type "2" (filled from the class list) route with the "online"
               // type; all others route with the "course" type.
               PathRouter.route2CourseHomeList(mBriefListAdapter.getData().get(position).getId(), mBriefListAdapter.getData().get(position).getName(),
                       "2".equals(mBriefListAdapter.getData().get(position).getJumpType()) ? "online" : "course");
            }
        });
    }
    /**
     * Walks the category list by index. Jump type "1" requests a course list, "2" requests a class
     * list, and null or any other value sends nothing. For example, with categories A("1"),
     * B(null) and C("2"), it sends a course request for A with index 0, nothing for B, and a class
     * request for C with index 2. A null category list returns at once, so the grouped list stays
     * empty.
     */
    private void getNextBriefGroupList() {
        if (homeChildIndexBean.getCategoryList() == null) {
            return;
        }
        int position = 0;
        while (position < homeChildIndexBean.getCategoryList().size()) {
            if (homeChildIndexBean.getCategoryList().get(position).getJumpType() != null) {
                switch (homeChildIndexBean.getCategoryList().get(position).getJumpType()) {
                    case "1":
                        //课程列表
                        mPresenter.getCourseList(
                                homeChildIndexBean.getCategoryList().get(position).getId(),
                                null,
                                null ,
                                "1",
                                position );
                        break;
                    case "2":
                        //班级列表
                        mPresenter.getClassList(
                                homeChildIndexBean.getCategoryList().get(position).getId(),
                                null,
                                null,
                                null,
                                "1",
                                position);
                        break;
                }
            }
            position++;
        }
    }
    /**
     * Stores the records in the category at the echoed position. It then hands the adapter a
     * subList covering the whole category list, so categories whose records have not arrived yet
     * are listed too. Every reply resets the full list, which means each one redraws all groups.
     */
    @Override
    public void getCourseList(CourseListBean mCourseListBean, int position) {
        if (mCourseListBean != null) {
            homeChildIndexBean.getCategoryList().get(position).setCourseList(mCourseListBean.getRecords());
            mBriefListAdapter.setNewData(homeChildIndexBean.getCategoryList().subList(0, homeChildIndexBean.getCategoryList().size()));
            mBriefListAdapter.notifyDataSetChanged();
        }
        dismissLoading();
    }

    /**
     * Same flow as getCourseList, except the class records are stored through the same
     * setCourseList call.
     */
    @Override
    public void getClassList(HomeClassListBean mClassListBean, int position) {
        if (mClassListBean != null) {
            homeChildIndexBean.getCategoryList().get(position).setCourseList(mClassListBean.getRecords());
            mBriefListAdapter.setNewData(homeChildIndexBean.getCategoryList().subList(0, homeChildIndexBean.getCategoryList().size()));
            mBriefListAdapter.notifyDataSetChanged();
        }
        dismissLoading();

    }

    /**
     * Dots sit on the right, slides change every 3000 ms, and dots are spaced by 6. The adapter is
     * created here but attached only when banner data arrives.
     */
    private void initViewHomeAutoBanner() {
        appAbvHome.setDotGravity(AutoBannerView.DotGravity.RIGHT);//究竟是居中、左，还是右
        appAbvHome.setWaitMilliSceond(3000);    //设置动画的间隔时间
        appAbvHome.setDotMargin(6);    //点点点的距离

        mHomeAutoBannerAdapter = new HomeAutoBannerAdapter(getActivity());
        appAbvHome.setOnClickImgViewListener(new AutoBannerView.OnClickImgViewListener() {
            @Override
            public void onClickImgViewListener(int position) {
                PathRouter.route2CommonWebview(mHomeBannerList.get(position).getUrl(), mHomeBannerList.get(position).getName(), "", "");
            }
        });
    }

    /**
     * A tap opens the item's URL in a web view when the URL is not an empty string; otherwise, or
     * when the menu list is empty, it shows a "no details yet" toast.
     */
    private void initViewHomeMenuList() {
        mHomeMenuClassifyAdapter = new HomeMenuClassifyAdapter();
        rcvHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcvHomeMenu.setAdapter(mHomeMenuClassifyAdapter);
        mHomeMenuClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mHomeMenuButtonList.size() > 0) {
                    if (!mHomeMenuButtonList.get(position).getUrl().equals("")) {
                        PathRouter.route2CommonWebview(mHomeMenuButtonList.get(position).getUrl(), mHomeMenuButtonList.get(position).getName(), "", "");
                    } else {
                        mActivity.showToast("暂无详情");
                    }
                } else {
                    mActivity.showToast("暂无详情");
                }

            }
        });
    }
    /**
     * Only a non-empty list replaces the banners, so a null or empty reply keeps the previous ones
     * on screen. The copy is written to mCache under a fixed key; the cast holds because the field
     * is an ArrayList, which is Serializable.
     */
    @Override
    public void getHomeBannerList(List<HomeBannerListBean> homeBannerListBeans) {
        if (homeBannerListBeans != null && homeBannerListBeans.size() > 0) {
            mHomeBannerList.clear();
            mHomeBannerList.addAll(homeBannerListBeans);
            mHomeAutoBannerAdapter.changeItems(mHomeBannerList, getContext());
            appAbvHome.setAdapter(mHomeAutoBannerAdapter);

            mCache.put("List<HomeBannerListBean>", (Serializable) mHomeBannerList);
        }
        dismissLoading();
    }

    @Override
    public void getHomeBannerListError(String message) {
        Log.i(TAG, "getHomeBannerListError:" + message);
        mActivity.showToast(message);
        dismissLoading();
    }

    /**
     * Unlike the banner, an empty list here does clear the menu; only null keeps the old items.
     * The adapter is set again on the RecyclerView after its data changes.
     */
    @Override
    public void getHomeMenuButtonList(List<HomeMenuButtonListBean> homeMenuButtonListBeans) {
        if (homeMenuButtonListBeans != null) {
            mHomeMenuButtonList.clear();
            mHomeMenuButtonList.addAll(homeMenuButtonListBeans);
            mHomeMenuClassifyAdapter.setNewData(mHomeMenuButtonList);
            rcvHomeMenu.setAdapter(mHomeMenuClassifyAdapter);
        }
        dismissLoading();
    }

    @Override
    public void getHomeMenuButtonListError(String message) {
        Log.i(TAG, "getHomeMenuButtonListError:" + message);
        mActivity.showToast(message);
        dismissLoading();
    }

    /**
     * A calendar without a title is ignored, so both the text and the click target keep their
     * earlier values. The title is shown with a leading "·".
     */
    @Override
    public void getHomeExamCalander(HomeExamCalanderBean homeExamCalanderBean) {
        if (homeExamCalanderBean != null && homeExamCalanderBean.getTitle() != null) {
            LogUtils.e(homeExamCalanderBean.toString());
            mExamCalanderData = new HomeExamCalanderBean();
            mExamCalanderData = homeExamCalanderBean;
            tvHomeExamCalanderContent.setText("·" + homeExamCalanderBean.getTitle());
        }
        dismissLoading();
    }

    /**
     * Error callbacks here and below log the message, show it as a toast and dismiss loading, but
     * they leave already loaded data in place.
     */
    @Override
    public void getHomeExamCalanderError(String message) {
        Log.i(TAG, "getHomeExamCalanderError:" + message);
        mActivity.showToast(message);
        dismissLoading();
    }

    @Override
    public void getHomeParentIndexError(String message) {
    }
    @Override
    public void getHomeChildIndexError(String message) {
        Log.i(TAG, "getHomeChildIndexError:" + message);
        mActivity.showToast(message);
        dismissLoading();
    }

    @Override
    public void getCourseListError(String message) {
        Log.i(TAG, "getCourseListError:" + message);
        mActivity.showToast(message);
        dismissLoading();
    }

    @Override
    public void getClassListError(String message) {
        Log.i(TAG, "getClassListError:" + message);
        mActivity.showToast(message);
        dismissLoading();
    }
}
