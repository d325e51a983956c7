/*
 * Shows an offline class detail screen. Class detail is reloaded on every resume and on every
 * pull-to-refresh. The first successful load builds a two-tab pager (class intro, course list);
 * later loads push the new data to those tabs through an EventBus Bundle. The main button opens a
 * course for enrolled users; for everyone else it either creates a free enrollment order or first
 * runs the presenter's payFlag check. Every loading indicator shown before a presenter request is
 * dismissed in that request's success or error callback, and mClassOfflineData is the shared state
 * all click handlers read.
 */
package com.jallerex.yixiaoshu.module.classes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.classes.ClassOfflineClassesBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.classes.fragment.ClassesCourseListFragment;
import com.jallerex.yixiaoshu.module.classes.fragment.ClassesIntroduceFragment;
import com.jallerex.yixiaoshu.module.classes.presenter.ClassesOfflinePresenter;
import com.jallerex.yixiaoshu.module.classes.view.ClassesOfflineView;
import com.jallerex.yixiaoshu.module.course.adapter.CourseDetailAdapter;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下班
 */
public class ClassDetailOfflineActivity extends BaseActivity<ClassesOfflineView, ClassesOfflinePresenter> implements ClassesOfflineView {

    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.xtabl_course_detail)
    XTabLayout xtablCourseDetail;
    @BindView(R.id.vp_course_detail)
    ViewPager vpCourseDetail;
    @BindView(R.id.srfl_offline_detail)
    SmartRefreshLayout srflOfflineDetail;

    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;
    @BindView(R.id.ll_btn_offline_detail_share)
    LinearLayout llBtnOfflineDetailShare;
    @BindView(R.id.ll_btn_offline_detail_collect)
    LinearLayout llBtnOfflineDetailCollect;
    @BindView(R.id.ll_btn_offline_learn)
    ConstraintLayout llBtnOfflineLearn;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_btn_offline_start_learn)
    TextView tvBtnOffline;

    /**
     * 收藏
     */
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_offline_collect)
    ImageView ivOfflineCollect;

    /**
     * The class id comes from the intent. It is used for the detail request and for the order
     * created in payFlagData.
     */
    private String mCurrentClassId = "";

    private String mCurrentTitle = "";
    private CourseDetailAdapter mPagerAdapter;
    /**
     * The order of these titles must match the order in which setInitCourseView adds the
     * fragments.
     */
    private String[] mTabTitleList = {"班级介绍","课程介绍"};
    /**
     * The fragment list also acts as a flag: empty means the pager has not been built yet.
     */
    private ArrayList<Fragment> mListFragment = new ArrayList<>();


    /**
     * Stays null until a non-null detail arrives. Click handlers show "网络异常" while it is null.
     */
    private ClassOfflineClassesBean mClassOfflineData;
    private int positionNum = 0;


    @Override
    protected ClassesOfflinePresenter createPresenter() {
        return new ClassesOfflinePresenter();
    }

    @Override
    public void initData() {
        setbar(tv_top);
        mCurrentClassId = getIntent().getStringExtra("offline_class_id");
        vpCourseDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positionNum = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Detail is fetched on every resume, so enrollment or collection changes made on other screens
     * show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        getHttpData();
    }

    private void getHttpData() {
        //获取班级详情
        mPresenter.getOfflineClassDetail(mCurrentClassId);

    }

    @Override
    public void initView() {
        mCurrentTitle = getIntent().getStringExtra("offline_class_title");
        tvCommonTitle.setText(mCurrentTitle);
        tvCommonRight.setVisibility(View.GONE);
        //刷新
        initSmartLayout();
    }

    private void initSmartLayout() {
        // Load-more is turned off and only pull-to-refresh is used. Both detail callbacks call
        // finishRefresh, so the refresh spinner stops on success and on error alike.
        srflOfflineDetail.setEnableLoadMore(false);
        srflOfflineDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_class_detail_offline;
    }



    @OnClick({R.id.ibtn_common_left, R.id.tv_btn_offline_start_learn, R.id.ll_btn_offline_detail_share, R.id.ll_btn_offline_detail_collect, R.id.ll_btn_offline_learn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.ll_btn_offline_detail_share:
                //分享
                break;
            case R.id.ll_btn_offline_detail_collect:
                //收藏
                //首先判断用户是否已经登录
                if(!("1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN")))){
                    showToast("请先登录！");
                    PathRouter.route2AccountLoginChoose();
                    return;
                }
                if(mClassOfflineData == null) {
                    showToast("网络异常");
                    return;
                }
                collectCourse(mClassOfflineData);

                break;
            case R.id.tv_btn_offline_start_learn:

                if(mClassOfflineData == null) {
                    showToast("网络异常");
                    return;
                }

                // A sign-up status of 1 takes the enrolled path. Any other value takes the
                // join/purchase path in the else branch.
                if (mClassOfflineData.getSignUpStatus() == 1) {

                    if (mClassOfflineData.getCourseList().size() == 0) {
                        showToast("该班级没有课程，无法查看");
                        return;
                    }

                    // A last-learned id of 0 means no history, so the first course with a non-zero
                    // lesson count is opened. If every course has zero lessons, nothing is opened.
                    if (mClassOfflineData.getLastLearnCourseId() == 0) {

                        //进入第一个有课时的课程
                        for (int i = 0; i < mClassOfflineData.getCourseList().size() ; i++) {
                            if (mClassOfflineData.getCourseList().get(i).getLessonNum() !=0) {
                                PathRouter.route2CourseDetail(""+mClassOfflineData.getCourseList().get(i).getId(),mClassOfflineData.getCourseList().get(i).getTitle()
                                );
                                break;
                            }
                        }
                    } else {
                        // The class title is the fallback when the last-learned id matches no
                        // listed course. Ids are compared as strings.
                        String lastLearnTitle = mClassOfflineData.getTitle();
                        for (int i = 0; i < mClassOfflineData.getCourseList().size() ; i++) {
                            if ((""+mClassOfflineData.getCourseList().get(i).getId()).equals(""+mClassOfflineData.getLastLearnCourseId())) {
                                lastLearnTitle = mClassOfflineData.getCourseList().get(i).getTitle();
                                break;
                            }
                        }
                        PathRouter.route2CourseDetail(""+mClassOfflineData.getLastLearnCourseId(),lastLearnTitle
                    );
                    }
                }else {
                    try {
                        // A price that cannot be parsed shows "系统异常". A price of 0 creates order
                        // type "2" directly; any other price calls payFlag first, and payFlagData
                        // then creates the order. The loading dialog stays open until an order or
                        // payFlag callback dismisses it.
                        float price = Float.parseFloat(mClassOfflineData.getPrice());
                        if(price == 0) {
                            showMsgLoading("");
                            mPresenter.postCreateOrder(mClassOfflineData.getId(),"2");
                        }
                        else {
                            showMsgLoading("");
                            mPresenter.payFlag();

                        }
                    } catch (Exception e) {
                        showToast("系统异常");
                    }

                }
                break;
        }
    }

    private void collectCourse(ClassOfflineClassesBean mClass) {

        // A status of 0 adds the class to the collection; any other value removes it. The matching
        // callbacks update the local status and the icon.
        if (mClass.getCollectionStatus()==0){

            mPresenter.postClassCollect(mClass.getId());
            showLoading();
        }else {

            mPresenter.deleteClassCollect(mClass.getId());
                showLoading();
        }
    }

    /**
     * 获取线下班详情
     * @param mClassOfflineClassesBean
     */
    @Override
    public void getClassDetailOffineData(ClassOfflineClassesBean mClassOfflineClassesBean) {

        // A null result keeps the previous data. Loading and the refresh spinner are stopped in
        // either case.
        if (mClassOfflineClassesBean != null) {
            mClassOfflineData = mClassOfflineClassesBean;
            setInitCourseView(mClassOfflineData);
        }
        dismissLoading();
        srflOfflineDetail.finishRefresh();
    }

    private void setInitCourseView(ClassOfflineClassesBean mClassOfflineClassesBean) {
        tvCommonTitle.setText(mClassOfflineClassesBean.getTitle());

        ImageLoaderManager.LoadImage(this,mClassOfflineClassesBean.getSmallPicture(),ivHeadPhoto);



        // On the first load the fragments are built from the current data. Later loads post a
        // Bundle instead, tagged under the key "ClassDetailOfflineActivity" so receivers can tell
        // which screen sent it.
        if(mListFragment.size() == 0) {
            mListFragment.clear();
            //班级介绍
            mListFragment.add(ClassesIntroduceFragment.newInstance(mClassOfflineData));
            //课程列表
            mListFragment.add(ClassesCourseListFragment.newInstance(mClassOfflineData));

            //初始化
            mPagerAdapter = new CourseDetailAdapter(getSupportFragmentManager(),mListFragment);
            mPagerAdapter.setTitles(mTabTitleList);
            vpCourseDetail.setAdapter(mPagerAdapter);
            // Keeps both tab fragments retained instead of destroyed when the user swipes between
            // tabs.
            vpCourseDetail.setOffscreenPageLimit(2);
            xtablCourseDetail.setupWithViewPager(vpCourseDetail);
            mPagerAdapter.notifyDataSetChanged();
        }else {
            //已创建页面时，发送事件更新班级数据
            Bundle bundle = new Bundle();
            //通过bundle信息刷新不同的页面或view
            bundle.putString("ClassDetailOfflineActivity","ClassDetailOfflineActivity");
            // The whole class bean is sent as a Serializable, so receivers get the new sign-up and
            // collection data.
            bundle.putSerializable("mClassOfflineData", mClassOfflineData);

            EventBus.getDefault().post(bundle);
        }
        setCollectImage(mClassOfflineData.getCollectionStatus());

        // For status 0 the button label depends on the price: exactly 0 shows "免费加入", and any
        // other price or an unparseable one shows "咨询购买". The intro tab is selected. Otherwise the
        // label is "继续学习" and the course list tab is selected.
        if (mClassOfflineClassesBean.getSignUpStatus() == 0) {

            try {
                float price = Float.parseFloat(mClassOfflineData.getPrice());
                if(price == 0) {
                    tvBtnOffline.setText("免费加入");
                }
                else {
                    tvBtnOffline.setText("咨询购买");
                }
            } catch (Exception e) {
                tvBtnOffline.setText("咨询购买");
            }

            vpCourseDetail.setCurrentItem(0);

        } else {

            tvBtnOffline.setText("继续学习");
            vpCourseDetail.setCurrentItem(1);
        }
    }



    /**
     * Values other than 0 or 1 leave both the icon and the text unchanged.
     */
    private void setCollectImage(int collectionStatus) {

        if (collectionStatus == 1) {
            tvCollect.setText("取消收藏");
            ivOfflineCollect.setImageResource(R.mipmap.ic_course_detail_btn_collected);
        } else if (collectionStatus == 0) {
            ivOfflineCollect.setImageResource(R.mipmap.ic_course_detail_btn_collect);
            tvCollect.setText("收藏");
        }

    }

    @Override
    public void getClassDetailOfflineError(String msg) {
        dismissLoading();
        srflOfflineDetail.finishRefresh();
    }

    @Override
    public void getCourseList(CourseListBean courseListBean) {

        dismissLoading();
    }

    @Override
    public void getCourseListError(String msg) {

        dismissLoading();
    }

    @Override
    public void postCreateOrder(PurchaseCreateOrderBean purchaseCreateOrderBean) {
        // After a free join, detail is reloaded and the open loading dialog is dismissed by the
        // detail callback. For a paid class the order goes to the purchase screen. A null result
        // only dismisses loading.
        if (purchaseCreateOrderBean != null) {
            //加入成功
            try {
                float price = Float.parseFloat(mClassOfflineData.getPrice());
                if(price == 0) {
                    getHttpData();
                } else {
                    PathRouter.route2PurchaseClass(purchaseCreateOrderBean);
                    dismissLoading();
                }
            } catch (Exception e) {
                showToast("系统异常");
                dismissLoading();
            }

        } else{
            dismissLoading();
        }
    }

    @Override
    public void postCreateOrderError(String msg) {
        dismissLoading();
    }

    @Override
    public void postCollect(ResponseShellBean responseShellBean) {
        showToast("已收藏");
        // Only the local copy is updated; no detail request is made to refresh the state.
        mClassOfflineData.setCollectionStatus(1);
        setCollectImage(mClassOfflineData.getCollectionStatus());
        dismissLoading();
    }

    @Override
    public void postCollectError(String msg) {
        dismissLoading();
    }

    @Override
    public void deleteCollect(ResponseShellBean responseShellBean) {
        showToast("已取消");
        mClassOfflineData.setCollectionStatus(0);
        setCollectImage(mClassOfflineData.getCollectionStatus());
        dismissLoading();
    }

    @Override
    public void deleteCollectError(String msg) {
        dismissLoading();
    }

    /**
     * The flag value is not read. The order is created with the class id from the intent, and
     * postCreateOrder then routes to purchase because the price is non-zero.
     */
    @Override
    public void payFlagData(boolean flag) {
        //点击后直接加入调用接口
        mPresenter.postCreateOrder(mCurrentClassId,"2");
    }

    /**
     * The failure message is shown in a dialog with a no-op confirm action, then loading is
     * dismissed.
     */
    @Override
    public void payFlagError(String msg) {
        //弹窗提示
        showHintDialog(msg, "确定", "温馨提示", true, () -> {
            //暂不做处理
        });
        dismissLoading();
    }

    /**
     * 设置学习按钮状态
     * @param mCurrentClassDetailsBean
     */
    private void setLearnStatus(ClassOfflineClassesBean mCurrentClassDetailsBean) {
        // Maps the finish value to the button label: 0 gives "继续学习", 1 gives "再学一遍", and 2 or any
        // other value gives "开始学习".
        int learnStatus = mCurrentClassDetailsBean.getFinish();
        switch (learnStatus) {
            case 0:
                tvBtnOffline.setText("继续学习");
                break;
            case 1:
                tvBtnOffline.setText("再学一遍");
                break;
            case 2:
            default:
                tvBtnOffline.setText("开始学习");
        }
    }

}
