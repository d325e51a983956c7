/*
 * Shows a learning report screen. On start and on each pull-to-refresh it asks the presenter for
 * statistics, and the presenter answers through statisticsData or statisticsError. A successful
 * answer is stored in statisticsBean and spread by setData into today's minutes, total minutes, a
 * seven-day line chart and a list of learned courses; tapping a course opens its detail page.
 * Load-more is off, so the whole report comes from one request. When the course list is empty, a
 * prebuilt clickable hint takes its place and leads to the main screen.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.chat.LineChartView;
import com.jallerex.libcore.model.user.StatisticsBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.MyHistoryAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.MyHistoryPresenter;
import com.jallerex.yixiaoshu.module.user.view.MyHistoryView;

import java.util.ArrayList;

public class MyHistoryActivity extends BaseActivity<MyHistoryView, MyHistoryPresenter> implements MyHistoryView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_today_study_time)
    TextView tvTodayStudyTime;
    @BindView(R.id.tv_total_study_time)
    TextView tvTotalStudyTime;
    @BindView(R.id.lineChart)
    LineChartView lineChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyHistoryAdapter myHistoryAdapter;
    private StatisticsBean statisticsBean;
    private SpannableString spannableString;

    @Override
    protected MyHistoryPresenter createPresenter() {
        return new MyHistoryPresenter();
    }

    @Override
    public void initData() {
        setbar(tvTop);
        tvCommonTitle.setText("学习报表");
        // Paging is off because each statistics request returns the whole report; only
        // pull-to-refresh stays active.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reruns the same request; statisticsData or statisticsError then closes
                // the refresh header.
                getHttp();
            }
        });
        //富文本
        String s = "今天还未学习，" + "现在就去>";
        // The hint is built once and kept in a field so setData can reuse it for every empty
        // result; it must exist before an empty answer arrives, or the hint would be null.
        spannableString = new SpannableString(s);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.libres_green_main_theme));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the link leaves this report and opens the main screen.
                PathRouter.route2Main();
            }
        };
        // The string has 12 characters, so offsets 7 to 12 cover the last five, the part after the
        // comma; only that part gets the underline, the color and the click, while the first seven
        // characters stay plain.
        spannableString.setSpan(underlineSpan, 7, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 7, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 7, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_history;
    }

    @Override
    public void initView() {
        myHistoryAdapter = new MyHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myHistoryAdapter);
        myHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // position indexes the adapter's current data, so the id and title come from the
            // tapped row; the id is passed on as a string.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //课程详情
                PathRouter.route2CourseDetail(String.valueOf(myHistoryAdapter.getData().get(position).getId()),
                        myHistoryAdapter.getData().get(position).getTitle());
            }
        });
        // The loading dialog shown here is closed by either callback.
        showLoading();
        getHttp();
    }

    private void getHttp() {
        mPresenter.statistics();
    }

    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void statisticsData(StatisticsBean statisticsBean) {
        // The bean is kept in a field because setData reads it from there rather than from a
        // parameter.
        this.statisticsBean = statisticsBean;
        setData();
        dismissLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public void statisticsError(String info) {
        // On failure the list shows the server message as a hint, while the chart and time labels
        // keep what they last showed.
        setAdapterHint(myHistoryAdapter, false, info);
        dismissLoading();
        refreshLayout.finishRefresh();
    }

    //设置数据
    private void setData() {
        // A null bean leaves every view unchanged.
        if (statisticsBean != null) {
            lineChart.setShadow(true);
            lineChart.setUnitText("分钟");
            // Minutes are shown as a number plus a unit suffix: a value of 30 gives "30分钟", and a
            // total of 120 gives "共学习120分钟".
            tvTodayStudyTime.setText(String.valueOf(statisticsBean.getTodayLearnTime() + "分钟"));
            tvTotalStudyTime.setText(String.valueOf("共学习" + statisticsBean.getLearnTime() + "分钟"));
            // The cast needs the bean to hold an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList<Integer> hasMap = (ArrayList<Integer>) statisticsBean.getLatest7DaysLearnTime();
            lineChart.setDataChart(hasMap);

            // setNewData replaces the rows instead of appending, so a refresh does not stack old
            // entries; the empty check then looks at the adapter's new data.
            myHistoryAdapter.setNewData(statisticsBean.getLearnList());
            if (myHistoryAdapter.getData().size() == 0) {
                setAdapterHint(myHistoryAdapter, true, spannableString);
            }

        }
    }
}
