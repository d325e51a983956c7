/*
 * Lists the user's collected questions page by page and shows two collection counts, each with a
 * button that opens those questions. Each resume or pull-to-refresh resets paging to the first
 * page and requests both the list, through getHttpData, and the counts, through collectionAmount.
 * Load-more requests the next page. Tapping a row or a count button while a login token is stored
 * builds the web view target with ApiConst().h5Collection from the token and the stored
 * KEY_LATEL_CODE, then opens it. Without a token it shows a toast and routes to login.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.MyCollectionNumBean;
import com.jallerex.libcore.model.exercise.QuestionCollectionListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.CollectionDirectoryAdapter;
import com.jallerex.yixiaoshu.module.exercise.presenter.CollectionDirectoryPresenter;
import com.jallerex.yixiaoshu.module.exercise.view.CollectionDirectoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionDirectoryActivity extends BaseActivity<CollectionDirectoryView, CollectionDirectoryPresenter> implements CollectionDirectoryView {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rcv_my_collect)
    RecyclerView rcvMyCollect;
    @BindView(R.id.sfl_my_collect)
    SmartRefreshLayout sflMyCollect;
    @BindView(R.id.iv_calendar_year)
    ImageView ivCalendarYear;
    @BindView(R.id.tv_calendar_year_num)
    QMUIRoundButton tvCalendarYearNum;
    @BindView(R.id.iv_simulation)
    ImageView ivSimulation;
    @BindView(R.id.tv_simulation_num)
    QMUIRoundButton tvSimulationNum;
    private CollectionDirectoryAdapter directoryAdapter;
    /**
     * The page the next request will ask for. It is reset to 1 on resume and refresh and advanced
     * only after a page arrives, so an error leaves it on the same page for a retry.
     */
    private int current = 1;
    /**
     * Serves as both the requested page size and the test for the last page in
     * getQuestionCollectionListData.
     */
    private int size = 10;
    /**
     * Holds the latest counts; the count buttons read it to decide whether there is anything to
     * open.
     */
    private MyCollectionNumBean myCollectionNumBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collection_directory;
    }

    @Override
    protected CollectionDirectoryPresenter createPresenter() {
        return new CollectionDirectoryPresenter();
    }

    @Override
    public void initView() {
        setbar(tvTop);
        tvCommonTitle.setText("收藏题目");
        tvCommonRight.setVisibility(View.GONE);
        ivCalendarYear.setImageResource(R.mipmap.icon_collection_calendar_year);
        ivSimulation.setImageResource(R.mipmap.icon_collection_simulation);
        directoryAdapter = new CollectionDirectoryAdapter();
        rcvMyCollect.setLayoutManager(new LinearLayoutManager(this));
        rcvMyCollect.setAdapter(directoryAdapter);
        directoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                    // substring(7) drops the first seven characters of the stored token and needs
                    // the value to be at least that long, otherwise it throws.
                    String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                    //0 真题精编 1模拟真题 2班课收藏
                    PathRouter.route2CommonWebview(new ApiConst().h5Collection(directoryAdapter.getData().get(position).getCourseId(), token,  SP2Utils.getInstance().getString("KEY_LATEL_CODE"),2), directoryAdapter.getData().get(position).getTitle(), "", "");
                } else {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();

                }
            }
        });
        sflMyCollect.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                // Resetting current before getHttpData makes the request ask for page 1, and the
                // result then replaces the list instead of being appended.
                getHttpData();
                mPresenter.collectionAmount();
            }
        });
        sflMyCollect.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here, because current was already advanced by the last successful page.
                getHttpData();
            }
        });
    }

    private void getHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        map.put("current", String.valueOf(current));
        map.put("size", String.valueOf(size));
        mPresenter.getQuestionCollectionList(map);
    }

    @Override
    public void initData() {
        showLoading();
        // Starts with an empty bean so the count buttons have an object to check before
        // collectionAmount has answered.
        myCollectionNumBean = new MyCollectionNumBean();
    }

    @Override
    public void onResume() {

        super.onResume();
        current = 1;
        getHttpData();
        mPresenter.collectionAmount();
    }

    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getQuestionCollectionListData(ListBaseBean<List<QuestionCollectionListBean>> data) {

        if (data != null&&data.getRecords()!=null) {
            // Page 1 replaces the list and turns load-more back on, since an earlier short page
            // may have turned it off.
            if (current == 1) {
                sflMyCollect.setEnableLoadMore(true);
                directoryAdapter.setNewData(data.getRecords());
            } else {
                directoryAdapter.addData(data.getRecords());
            }
            // A short page means there are no more records. With size 10, a first page of 10 rows
            // keeps load-more on and moves current to 2. A second page of 4 rows is appended,
            // turns load-more off and moves current to 3.
            if (data.getRecords().size() != size) {
                sflMyCollect.setEnableLoadMore(false);
            }
            if (directoryAdapter.getData().size() == 0) {
                setAdapterHint(directoryAdapter, true, "暂无收藏记录");
            }
            current++;

        }else {
            // Null data or null records shows the empty hint but leaves current unchanged.
            setAdapterHint(directoryAdapter, true, "暂无收藏记录");
        }
        sflMyCollect.finishLoadMore();
        sflMyCollect.finishRefresh();
        dismissLoading();
    }

    @Override
    public void getQuestionCollectionListError(String error) {
        sflMyCollect.finishLoadMore();
        sflMyCollect.finishRefresh();
        dismissLoading();
        setAdapterHint(directoryAdapter, false, error);
    }

    @Override
    public void collectionAmountData(MyCollectionNumBean data) {
        myCollectionNumBean = data;
        // The bean is stored before the labels so the button guards use these counts; each count
        // is shown with 道 after it, for example 5 becomes 5道.
        tvCalendarYearNum.setText(String.valueOf(data.getLnzt() + "道"));
        tvSimulationNum.setText(String.valueOf(data.getMnzt() + "道"));
    }

    @Override
    public void collectionAmountError(String error) {
        // Only the labels are reset; myCollectionNumBean keeps what it held, and the button guards
        // below still read that.
        tvCalendarYearNum.setText("0道");
        tvSimulationNum.setText("0道");
    }

    @OnClick({R.id.ibtn_common_left, R.id.qrbtn_calendar_year, R.id.qrbtn_simulation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.qrbtn_calendar_year:
                // A zero count stops here with a toast, before the login check.
                if (myCollectionNumBean.getLnzt() == 0) {
                    showToast("暂无收藏题目");
                    return;
                }
                if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                    String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                    //0 真题精编 1模拟真题 2班课收藏

                    PathRouter.route2CommonWebview(new ApiConst().h5Collection(-1, token, SP2Utils.getInstance().getString("KEY_LATEL_CODE"), 0), "真题精编收藏", "", "");

                } else {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();

                }
                break;
            case R.id.qrbtn_simulation:
                // Same flow as the case above, with mnzt as the count and type 1 instead of 0;
                // both buttons pass -1 where a row tap passes the row's course id.
                if (myCollectionNumBean.getMnzt() == 0){
                    showToast("暂无收藏题目");
                    return;}
                if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                    String token2 = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                    //0 真题精编 1模拟真题 2班课收藏

                    PathRouter.route2CommonWebview(new ApiConst().h5Collection(-1, token2, SP2Utils.getInstance().getString("KEY_LATEL_CODE"), 1), "模拟真题收藏", "", "");

                } else {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();

                }break;
        }
    }
}
