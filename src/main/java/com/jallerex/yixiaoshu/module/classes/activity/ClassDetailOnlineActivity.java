/*
 * Shows one online class and runs its purchase through the presenter, whose results arrive as the
 * view callbacks below. initData starts the load, and getClassDetailOnlineData stores the result
 * in mClassData and fills the header, price and course list. The buy button checks login and
 * loaded data, then either creates the order directly or first calls payFlag, whose success
 * creates it; postCreateOrder then reloads the class if it is free or opens the payment page if it
 * is paid. isFree reads mClassData, so each path that reaches it has loaded data first.
 */
package com.jallerex.yixiaoshu.module.classes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.classes.ClassPurchaseInfoBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.classes.adapter.ClassPurchaseInfoListAdapter;
import com.jallerex.yixiaoshu.module.classes.presenter.ClassesDetailOnlinePresenter;
import com.jallerex.yixiaoshu.module.classes.view.ClassDetailOnlineView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

/**
 * 线上班：班级购买信息（封面、价格、包含的课程）与购买。
 * Buying follows the offline class: a free class creates its order (itemType "2") at once, a paid
 * one asks payFlag first and then goes with the order to the payment page.
 */
public class ClassDetailOnlineActivity extends BaseActivity<ClassDetailOnlineView, ClassesDetailOnlinePresenter> implements ClassDetailOnlineView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.srfl_class_online)
    SmartRefreshLayout srflClassOnline;
    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;
    @BindView(R.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(R.id.tv_class_price)
    TextView tvClassPrice;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.rcv_class_course_list)
    RecyclerView rcvClassCourseList;
    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;

    /**
     * Read from the "class_id" extra in initData; it becomes null when the extra is missing, and
     * that value is sent to the presenter as is.
     */
    private String mCurrentClassId = "";
    /**
     * Null until the first non-null load, and the buy button refuses to act while it is null.
     */
    private ClassPurchaseInfoBean mClassData;
    private ClassPurchaseInfoListAdapter mCourseAdapter;

    @Override
    protected ClassesDetailOnlinePresenter createPresenter() {
        return new ClassesDetailOnlinePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_class_detail_online;
    }

    @Override
    public void initData() {
        setbar(tvTop);
        mCurrentClassId = getIntent().getStringExtra("class_id");
        // The loading shown here is dismissed by whichever load callback arrives.
        showLoading();
        mPresenter.getCourseList(mCurrentClassId);
    }

    @Override
    public void initView() {
        // The intent title shows until the purchase info arrives.
        tvCommonTitle.setText(getIntent().getStringExtra("class_title"));
        tvCommonRight.setVisibility(View.GONE);
        mCourseAdapter = new ClassPurchaseInfoListAdapter();
        rcvClassCourseList.setLayoutManager(new LinearLayoutManager(this));
        rcvClassCourseList.setNestedScrollingEnabled(false);
        rcvClassCourseList.setAdapter(mCourseAdapter);
        // The learn button of a course opens that course's detail.
        mCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, and the numeric id is turned into a
            // String by appending an empty string.
            ClassPurchaseInfoBean.CourseListBean course = mCourseAdapter.getData().get(position);
            PathRouter.route2CourseDetail(course.getId() + "", course.getTitle());
        });
        srflClassOnline.setEnableLoadMore(false);
        // Pull-to-refresh repeats the same request without the loading dialog; both load callbacks
        // call finishRefresh to stop the spinner.
        srflClassOnline.setOnRefreshListener(refreshLayout -> mPresenter.getCourseList(mCurrentClassId));
    }

    @OnClick({R.id.ibtn_common_left, R.id.tv_btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_btn_buy:
                // Only the stored string "1" means logged in; a missing or any other value leads
                // to the login choice screen.
                if (!"1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))) {
                    showToast("请先登录！");
                    PathRouter.route2AccountLoginChoose();
                    return;
                }
                if (mClassData == null) {
                    showToast("网络异常");
                    return;
                }
                if (isFree()) {
                    showMsgLoading("");
                    mPresenter.postCreateOrder(mCurrentClassId, "2");
                } else {
                    // This loading stays up through payFlag and the order it then creates, until
                    // one of the order or pay-flag callbacks dismisses it.
                    showMsgLoading("");
                    mPresenter.payFlag();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A price that does not parse counts as paid, so it goes through payFlag.
     */
    private boolean isFree() {
        try {
            // A price of "0" or "0.00" parses to 0 and counts as free, while "9.9" is paid; a null
            // price throws NullPointerException, which the catch also turns into paid.
            return Float.parseFloat(mClassData.getPrice()) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void getClassDetailOnlineData(ClassPurchaseInfoBean data) {
        dismissLoading();
        srflClassOnline.finishRefresh();
        // A null result leaves the previous data and views untouched.
        if (data == null) {
            return;
        }
        mClassData = data;
        tvCommonTitle.setText(data.getTitle());
        tvClassTitle.setText(data.getTitle());
        ImageLoaderManager.LoadImage(this, data.getSmallPicture(), ivHeadPhoto);
        if (isFree()) {
            tvClassPrice.setText("免费");
            tvBtnBuy.setText("免费加入");
        } else {
            tvClassPrice.setText("¥" + data.getPrice());
            tvBtnBuy.setText("立即购买");
        }
        mCourseAdapter.setNewData(data.getCourseList());
        // Counted from the adapter after setNewData, so the number matches the rows shown.
        tvCourseNum.setText("共" + mCourseAdapter.getData().size() + "门课程");
        if (mCourseAdapter.getData().size() == 0) {
            setAdapterHint(mCourseAdapter, true, "该班级暂无课程");
        }
    }

    @Override
    public void getClassDetailOnlineError(String error) {
        dismissLoading();
        srflClassOnline.finishRefresh();
        showToast(error);
    }

    @Override
    public void postCreateOrder(PurchaseCreateOrderBean data) {
        dismissLoading();
        if (data == null) {
            return;
        }
        // This branch reads mClassData again, so it matches the choice made on the buy click as
        // long as the price has not been reloaded in between.
        if (isFree()) {
            // Free: the order means joined; the class then shows up in the study lists.
            showToast("加入成功");
            mPresenter.getCourseList(mCurrentClassId);
        } else {
            PathRouter.route2PurchaseClass(data);
        }
    }

    @Override
    public void postCreateOrderError(String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * The flag value is not read. Any success creates the order for this class.
     */
    @Override
    public void payFlagData(Boolean data) {
        // The loading from the buy click is still showing here; postCreateOrder or
        // postCreateOrderError dismisses it.
        mPresenter.postCreateOrder(mCurrentClassId, "2");
    }

    @Override
    public void payFlagError(String error) {
        dismissLoading();
        // An error from the pay-flag check ends the purchase: the loading is dismissed, and the
        // dialog's confirm action does nothing.
        showHintDialog(error, "确定", "温馨提示", true, () -> {
            //暂不做处理
        });
    }
}
