/*
 * Shows the user's wrong questions grouped by course in a paged list with pull-to-refresh. Two
 * buttons show the counts getLnzt and getMnzt. Tapping a course row or a count button opens an
 * error-review web page with the stored login token, or sends the user to login when no token is
 * stored. The presenter's countPageList and examWrongAmount calls are answered through the
 * countPageList and examWrongAmount callbacks. The page counter current is shared by the fetch,
 * refresh, load-more and result code: it resets to 1 on resume and on refresh and advances after
 * each non-null page.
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
import com.jallerex.libcore.model.exercise.MyErrorVoListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.MyErrorDirectoryAdapter;
import com.jallerex.yixiaoshu.module.exercise.presenter.MyErrorDirectoryPresenter;
import com.jallerex.yixiaoshu.module.exercise.view.MyErrorDirectoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyErrorDirectoryActivity extends BaseActivity<MyErrorDirectoryView, MyErrorDirectoryPresenter> implements MyErrorDirectoryView {

  @BindView(R.id.tv_top)
  TextView tvTop;
  @BindView(R.id.tv_common_title)
  BoldTextView tvCommonTitle;
  @BindView(R.id.tv_common_right)
  TextView tvCommonRight;
  @BindView(R.id.rcv_my_error)
  RecyclerView rcvMyError;
  @BindView(R.id.sfl_my_error)
  SmartRefreshLayout sflMyError;
  @BindView(R.id.tv_calendar_year_num)
  QMUIRoundButton tvCalendarYearNum;
  @BindView(R.id.iv_calendar_year)
  ImageView ivCalendarYear;
  @BindView(R.id.tv_simulation_num)
  QMUIRoundButton tvSimulationNum;
  @BindView(R.id.iv_simulation)
  ImageView ivSimulation;

  private MyErrorDirectoryAdapter directoryAdapter;
  /**
   * current is the next page to request, starting at 1.
   */
  private int current = 1;
  /**
   * size is both the page size sent to the server and the threshold for deciding that no more
   * pages exist.
   */
  private int size = 10;
  /**
   * myerrorNumBean holds the latest counts and gates the two count buttons.
   */
  private MyCollectionNumBean myerrorNumBean;

  @Override
  protected MyErrorDirectoryPresenter createPresenter() {
    return new MyErrorDirectoryPresenter();
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_my_error_directory;
  }

  @Override
  public void initView() {
    setbar(tvTop);
    tvCommonTitle.setText("我的错题");
    tvCommonRight.setVisibility(View.GONE);
    directoryAdapter = new MyErrorDirectoryAdapter();
    rcvMyError.setLayoutManager(new LinearLayoutManager(this));
    rcvMyError.setAdapter(directoryAdapter);
    ivCalendarYear.setImageResource(R.mipmap.icon_error_calendar_year);
    ivSimulation.setImageResource(R.mipmap.icon_error_simulation);
    // An empty bean is installed up front, so a button click before the counts arrive reads from a
    // bean rather than null.
    myerrorNumBean = new MyCollectionNumBean();
    sflMyError.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // current is reset before fetching, so countPageListData replaces the list instead of
        // appending to it.
        current = 1;
        getHttpData();
        mPresenter.examWrongAmount();
      }
    });
    sflMyError.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more reuses current, which was already advanced by the previous successful page.
        getHttpData();
      }
    });
    directoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 获取token 跳转错题h5 课程错题
        if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
          // The first seven characters of the stored token are dropped before it goes into the
          // URL. A stored value shorter than seven characters makes substring throw.
          String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
          // Course rows pass their course id with type 2. The count buttons below pass -1 with
          // type 0 or 1.
          PathRouter.route2CommonWebview(new ApiConst().h5Error(directoryAdapter.getData().get(position).getCourseId(), token, SP2Utils.getInstance().getString("KEY_LATEL_CODE"), 2),
                  directoryAdapter.getData().get(position).getCourseName(), "", "");
        } else {
          showToast("请先登录");
          PathRouter.route2AccountLoginChoose();
        }
      }
    });
  }

  /**
   * Builds the paging query from the stored KEY_LATEL_CODE value and the current page and size,
   * all as strings, and hands it to the presenter.
   */
  private void getHttpData() {
    Map<String, String> map = new HashMap<>();
    map.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
    map.put("current", String.valueOf(current));
    map.put("size", String.valueOf(size));
    mPresenter.countPageList(map);
  }

  @Override
  public void initData() {
    // Only the loading indicator is shown here. The fetch itself happens in onResume, and the list
    // callbacks call dismissLoading.
    showLoading();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every return to this screen restarts at page 1 and reloads both counts.
    current = 1;
    getHttpData();
    mPresenter.examWrongAmount();
  }

  @OnClick(R.id.ibtn_common_left)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void countPageListData(ListBaseBean<List<MyErrorVoListBean>> listBaseBean) {
    if (listBaseBean != null && listBaseBean.getRecords() != null) {
      // Page 1 replaces the data and re-enables load-more, while later pages append.
      if (current == 1) {
        sflMyError.setEnableLoadMore(true);
        directoryAdapter.setNewData(listBaseBean.getRecords());
      } else {
        directoryAdapter.addData(listBaseBean.getRecords());
      }
      // A page shorter than size ends paging: with size 10, a page of 7 records disables
      // load-more. A full page of 10 keeps it enabled, and if the next page is empty, 0 ≠ 10
      // disables it.
      if (listBaseBean.getRecords().size() != size) {
        sflMyError.setEnableLoadMore(false);
      }
      // The empty hint is shown only when the adapter holds no rows after this page.
      if (directoryAdapter.getData().size() == 0) {
        setAdapterHint(directoryAdapter, true, "暂无错题记录");
      }
      // The counter advances after any non-null page, even an empty one.
      current++;
    } else {
      // A null response or null records shows the empty hint and leaves current unchanged.
      setAdapterHint(directoryAdapter, true, "暂无错题记录");
    }
    // Both finish calls run whichever gesture started the request, so neither indicator is left
    // spinning.
    sflMyError.finishLoadMore();
    sflMyError.finishRefresh();
    dismissLoading();
  }

  @Override
  public void countPageListError(String msg) {
    sflMyError.finishLoadMore();
    sflMyError.finishRefresh();
    dismissLoading();
    // On failure the list's existing rows stay, and the error message is passed to setAdapterHint
    // as the hint.
    setAdapterHint(directoryAdapter, false, msg);
  }

  @Override
  public void examWrongAmountData(MyCollectionNumBean myerrorNumBean) {
    // The stored bean is replaced, so the button checks below use these counts. For example, a
    // getLnzt of 12 is shown as 12道.
    this.myerrorNumBean = myerrorNumBean;
    tvCalendarYearNum.setText(String.valueOf(myerrorNumBean.getLnzt() + "道"));
    tvSimulationNum.setText(String.valueOf(myerrorNumBean.getMnzt() + "道"));
  }

  @Override
  public void examWrongAmountError(String msg) {
    // On failure both labels read 0道, but myerrorNumBean keeps its previous value, so the buttons
    // still act on the last successful counts or on the initial empty bean.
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
        // 获取token 跳转错题h5 历年真题
        if (myerrorNumBean.getLnzt() == 0) {
          showToast("暂无错题");
          return;
        }
        if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
          String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
          // Past exam errors use course id -1 with type 0.
          PathRouter.route2CommonWebview(new ApiConst().h5Error(-1, token, SP2Utils.getInstance().getString("KEY_LATEL_CODE"), 0),
                  "真题精编错题", "", "");
        } else {
          showToast("请先登录");
          PathRouter.route2AccountLoginChoose();
        }
        break;
      case R.id.qrbtn_simulation:
        // 获取token 跳转错题h5 模拟真题
        if (myerrorNumBean.getMnzt() == 0) {
          showToast("暂无错题");
          return;
        }
        if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
          String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
          // Mock exam errors use course id -1 with type 1.
          PathRouter.route2CommonWebview(new ApiConst().h5Error(-1, token, SP2Utils.getInstance().getString("KEY_LATEL_CODE"), 1),
                  "模拟真题错题", "", "");
        } else {
          showToast("请先登录");
          PathRouter.route2AccountLoginChoose();
        }
        break;
    }
  }
}
