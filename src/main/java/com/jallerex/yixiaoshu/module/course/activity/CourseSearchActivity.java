/*
 * Runs a search screen for courses and offline classes. The text field, past-search tags and
 * hot-search tags each start a query through the presenter. Its callbacks fill three lists and
 * switch which panel is visible. Past searches live in shared preferences as one string joined
 * with "|" and are rebuilt into tags after each change. A query resets the course page counter and
 * requests the class list. Pull-to-refresh then pages either the course list or the full class
 * list, picked by isAllContent, while contentString, current and allCurrent carry the query and
 * the next page between requests and callbacks.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.classes.HomeClassListBean;
import com.jallerex.libcore.model.course.CourseListBean;
import com.jallerex.libcore.model.course.HotTableBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.flowlayout.FlowLayout;
import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.libutils.listener.OnClickListener2;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.AllClassesSearchListAdapter;
import com.jallerex.yixiaoshu.module.course.adapter.ClassesSearchListAdapter;
import com.jallerex.yixiaoshu.module.course.adapter.CouresSearchListAdapter;
import com.jallerex.yixiaoshu.module.course.presenter.CourseSearchPresenter;
import com.jallerex.yixiaoshu.module.course.view.CourseSearchView;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the presenter's view and as both refresh listeners of srlSearch, so pull-down and
 * load-more events arrive here.
 */
public class CourseSearchActivity extends BaseActivity<CourseSearchView, CourseSearchPresenter> implements CourseSearchView, OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.app_search)
    ClearEditText appSearch;
    @BindView(R.id.app_cl_flow)
    ConstraintLayout appClFlow;
    @BindView(R.id.app_fl_history)
    FlowLayout appFlHistory;
    @BindView(R.id.app_fl_search_hot)
    FlowLayout appFlSearchHot;
    @BindView(R.id.srl_search)
    SmartRefreshLayout srlSearch;
    @BindView(R.id.ll_serch)
    LinearLayout llSerch;
    @BindView(R.id.app_cl_search_result)
    ConstraintLayout appClSearchResult;
    @BindView(R.id.app_tv_search_train_num)
    TextView appTvSearchTrainNum;
    @BindView(R.id.app_rv_search_train)
    RecyclerView appRvSearchTrain;
    @BindView(R.id.app_cl_search_train_result)
    ConstraintLayout clSearchTrainResult;
    @BindView(R.id.app_tv_search_course_num)
    TextView appTvSearchCourseNum;
    @BindView(R.id.app_rv_course_train)
    RecyclerView appRvCourseTrain;
    @BindView(R.id.app_cl_search_course_result)
    ConstraintLayout clSearchCourseResult;
    /**
     * Vertical list of matching courses, filled and paged by getSearchCourseList.
     */
    private CouresSearchListAdapter couresSearchListAdapter;
    @BindView(R.id.app_cl_all)
    ConstraintLayout appClAll;
    @BindView(R.id.app_rv_search_all_train)
    RecyclerView appRvSearchAllTrain;
    /**
     * Full class list shown inside appClAll, paged with allCurrent and allSize.
     */
    private AllClassesSearchListAdapter allClassesAdapter;
    /**
     * In-memory copy of the stored history, newest first, rebuilt from storage by setHistory.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Texts of the hot-search tags, replaced by each getHotTable result.
     */
    private List<String> hotList = new ArrayList<>();
    /**
     * The active query, reused by refresh, load more and the full class view.
     */
    private String contentString;
    /**
     * Next course page to request: set to 1 for a new query, raised after every course result, so
     * it holds 2 once page 1 has arrived.
     */
    private int current = 1;
    private int size = 10;
    /**
     * Next page of the full class list, handled like current.
     */
    private int allCurrent = 1;
    private int allSize = 10;
    /**
     * True while appClAll is showing, and it decides which list refresh and load more will page.
     */
    private boolean isAllContent = false;
    /**
     * Horizontal preview of matching classes, replaced on every class result and never paged.
     */
    private ClassesSearchListAdapter classesSearchListAdapter;
    @BindView(R.id.app_ll_no_serch)
    LinearLayout appLlNoSerch;

    @Override
    protected CourseSearchPresenter createPresenter() {
        return new CourseSearchPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        srlSearch.setOnRefreshListener(this);
        srlSearch.setOnLoadMoreListener(this);
        // History tags draw at once from storage; hot tags draw empty here and are redrawn when
        // getHotTable fills hotList.
        setHistory();
        setHot();
        showLoading();
        // The loading indicator opened above is closed in getHotTable or getHotTableError.
        mPresenter.getHotTableList();
        setSearchEditText();
        classesSearchListAdapter = new ClassesSearchListAdapter();
        appRvSearchTrain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appRvSearchTrain.setAdapter(classesSearchListAdapter);
        classesSearchListAdapter.setOnItemClickListener((adapter, view, position) -> PathRouter.route2OfflineClassDetail((classesSearchListAdapter.getData().get(position)).getTitle(),(classesSearchListAdapter.getData().get(position)).getId()));
        couresSearchListAdapter = new CouresSearchListAdapter();
        appRvCourseTrain.setLayoutManager(new LinearLayoutManager(this));
        appRvCourseTrain.setAdapter(couresSearchListAdapter);
        couresSearchListAdapter.setOnItemClickListener((adapter, view, position) -> PathRouter.route2CourseDetail(couresSearchListAdapter.getData().get(position).getId(),couresSearchListAdapter.getData().get(position).getTitle()));
        allClassesAdapter = new AllClassesSearchListAdapter();
        appRvSearchAllTrain.setLayoutManager(new LinearLayoutManager(this));
        appRvSearchAllTrain.setAdapter(allClassesAdapter);
        allClassesAdapter.setOnItemClickListener((adapter, view, position) -> PathRouter.route2OfflineClassDetail((allClassesAdapter.getData().get(position)).getTitle(),(allClassesAdapter.getData().get(position)).getId()));
        // Focus plus an always-visible soft input mode opens the keyboard as soon as the screen
        // appears.
        appSearch.setFocusable(true);
        appSearch.setFocusableInTouchMode(true);
        appSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 搜索框监听
     */
    private void setSearchEditText() {
        // A search runs only for a key event that is Enter pressed down on a non-empty field; an
        // action with a null event returns false and the default handling continues.
        appSearch.setOnEditorActionListener((v, keyCode, event) -> {
            if (event != null) {
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction()) {
                    if (!TextUtils.isEmpty(appSearch.getText())) {
                        contentString = appSearch.getText().toString();
                        // History is saved before searching so the new tag shows at once.
                        setHistoryTeble();
                        search();
                        return true;
                    }
                }
            }
            return false;
        });

        appSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Emptying the field goes back to the history and hot panel and hides both the
                // result and the no-result panels.
                if (TextUtils.isEmpty(appSearch.getText())) {
                    appClFlow.setVisibility(View.VISIBLE);
                    llSerch.setVisibility(View.GONE);
                    appLlNoSerch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 保存搜索记录
     */
    private void setHistoryTeble() {
        // A query already present is neither moved nor duplicated, and a new one goes to the
        // front; example: nine entries plus a new "a" make ten, and index 9, the oldest, is
        // dropped, leaving nine.
        if (!historyList.contains(contentString)) {
            historyList.add(0, contentString);
        }
        if (historyList.size() > 9) {
            historyList.remove(9);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < historyList.size(); i++) {
            stringBuilder.append(historyList.get(i));
            stringBuilder.append("|");
        }
        // Each entry is followed by "|" and the last separator is cut off, so ["java","ui"] is
        // stored as "java|ui"; the list is not empty here because contentString was just placed in
        // it.
        SP2Utils.getInstance().put("historyList", stringBuilder.substring(0, stringBuilder.length() - 1));
        setHistory();
    }

    /**
     * 执行搜索
     */
    private void search() {
        // With current at 1, the first course page received replaces the old results. Only the
        // class list is requested here, and course data arrives later through getSearchCourseList.
        showLoading();
        current = 1;
        mPresenter.getSearchClassList(contentString);

    }

    /**
     * 搜索历史
     */
    private void setHistory() {
        // Rebuilds historyList from the stored string, then redraws one tag per entry.
        String content = SP2Utils.getInstance().getString("historyList");
        historyList.clear();
        if (!content.isEmpty()) {
            // The bar is escaped because split takes a regular expression; "java|ui" yields two
            // entries.
            String[] split = content.split("\\|");
            historyList.addAll(Arrays.asList(split));
        }
        // One params object with 10-pixel margins is shared by every tag.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        if (appFlHistory != null) {
            appFlHistory.removeAllViews();
        }
        for (int i = 0; i < historyList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(28, 10, 28, 10);
            textView.setText(historyList.get(i));
            textView.setMaxEms(10);
            textView.setTextColor(ContextCompat.getColor(this, R.color.libres_green_main_theme));
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.app_search_history_bg);
            textView.setLayoutParams(layoutParams);

            // The index is copied because the listener can only capture an effectively final
            // variable; the entry is read from historyList at click time.
            int finalI = i;
            textView.setOnClickListener(new OnClickListener2() {
                @Override
                public void onClick2(View v) {
                    // A history tag searches without saving again, so the history order does not
                    // change.
                    contentString = historyList.get(finalI);
                    appSearch.setText(contentString);
                    search();
                }
            });
            appFlHistory.addView(textView, layoutParams);
        }
    }

    /**
     * 热搜
     */
    private void setHot() {
        // Draws the hot tags with the same style as history tags; it runs again whenever hotList
        // changes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        if (appFlSearchHot != null) {
            appFlSearchHot.removeAllViews();
        }
        for (int i = 0; i < hotList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(28, 10, 28, 10);
            textView.setText(hotList.get(i));
            textView.setMaxEms(10);
            textView.setTextColor(ContextCompat.getColor(this, R.color.libres_green_main_theme));
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.app_search_history_bg);
            textView.setLayoutParams(layoutParams);

            int finalI = i;
            textView.setOnClickListener(new OnClickListener2() {
                @Override
                public void onClick2(View v) {
                    contentString = hotList.get(finalI);
                    // Unlike a history tag, a hot tag is first saved to history.
                    setHistoryTeble();
                    appSearch.setText(contentString);
                    search();
                }
            });
            appFlSearchHot.addView(textView, layoutParams);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_course_search;
    }

    @OnClick({R.id.app_cancel, R.id.app_tv_search_clear, R.id.app_tv_search_train_all, R.id.app_tv_back_search_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_cancel:
                finish();
                break;
            case R.id.app_tv_search_clear:
                // Clearing removes the stored key, and setHistory then rebuilds the tags from
                // storage.
                SP2Utils.getInstance().remove("historyList");
                setHistory();
                break;
            case R.id.app_tv_search_train_all:
                // Switches to the full class view, whose page-1 result replaces earlier data, and
                // routes refresh and load more to it.
                appClAll.setVisibility(View.VISIBLE);
                appClSearchResult.setVisibility(View.GONE);
                isAllContent = true;
                showLoading();
                allCurrent = 1;
                mPresenter.getSearchAllClassList(1, 10, contentString);
                break;
            case R.id.app_tv_back_search_result:
                // Going back keeps the full-list adapter's data; only visibility and the paging
                // mode change.
                appClAll.setVisibility(View.GONE);
                appClSearchResult.setVisibility(View.VISIBLE);
                isAllContent = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void getHotTable(List<HotTableBean> hotTableBeans) {
        // Replaces the hot texts with each bean's content in server order, then redraws the tags.
        hotList.clear();
        for (int i = 0; i < hotTableBeans.size(); i++) {
            hotList.add(hotTableBeans.get(i).getContent());
        }
        setHot();
        dismissLoading();
    }

    @Override
    public void getHotTableError(String message) {
        dismissLoading();
    }

    @Override
    public void getSearchCourseList(CourseListBean beans) {
        // Both finish calls run because either a refresh or a load more may have started this
        // request.
        dismissLoading();
        srlSearch.finishRefresh();
        srlSearch.finishLoadMore();
        // The count comes from the server total, not from how many records this page holds.
        appTvSearchCourseNum.setText(String.valueOf("为你找到" + beans.getTotal() + "条相关课程"));
        // Page 1 replaces the data and hides the section when the total is 0; later pages are
        // appended.
        if (current == 1) {
            couresSearchListAdapter.setNewData(beans.getRecords());
            if (beans.getTotal() == 0) {
                clSearchCourseResult.setVisibility(View.GONE);
            } else {
                clSearchCourseResult.setVisibility(View.VISIBLE);
            }
        } else {
            couresSearchListAdapter.addData(beans.getRecords());
            couresSearchListAdapter.notifyDataSetChanged();
        }
        // After the counter goes up, the result panel is forced back into view, so a course
        // response also leaves the full class view.
        current++;
        appClAll.setVisibility(View.GONE);
        appClSearchResult.setVisibility(View.VISIBLE);
        isAllContent = false;
    }

    @Override
    public void getSearchCourseListError(String message) {
        dismissLoading();
        srlSearch.finishRefresh();
        srlSearch.finishLoadMore();
    }

    @Override
    public void getSearchClassList(HomeClassListBean beans) {
        // Class results always replace the preview, and a total of 0 hides that section.
        appTvSearchTrainNum.setText(String.valueOf("为你找到" + beans.getTotal() + "条相关培训"));
        LogUtils.e(beans.toString());
        classesSearchListAdapter.setNewData(beans.getRecords());
        if (beans.getTotal() == 0) {
            clSearchTrainResult.setVisibility(View.GONE);
        } else {
            clSearchTrainResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSearchClassListError(String message) {
        // A failed class query only hides the class section; the course section stays unchanged.
        clSearchTrainResult.setVisibility(View.GONE);
    }

    @Override
    public void getSearchAllClassList(HomeClassListBean beans) {
        srlSearch.finishRefresh();
        srlSearch.finishLoadMore();
        dismissLoading();
        // Same paging as the course list: page 1 replaces the data, and later pages append.
        if (allCurrent == 1) {
            allClassesAdapter.setNewData(beans.getRecords());
        } else {
            allClassesAdapter.addData(beans.getRecords());
            allClassesAdapter.notifyDataSetChanged();
        }
        allCurrent++;
    }

    @Override
    public void getSearchAllClassListError(String message) {
        dismissLoading();
        srlSearch.finishRefresh();
        srlSearch.finishLoadMore();
    }

    @Override
    public void getIsData(boolean isData) {
        // Hides the history and hot panel, then shows the results when isData is true or the
        // no-result panel when it is false.
        appClFlow.setVisibility(View.GONE);
        if (isData) {
            appLlNoSerch.setVisibility(View.GONE);
            llSerch.setVisibility(View.VISIBLE);
        } else {
            appLlNoSerch.setVisibility(View.VISIBLE);
            llSerch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh re-requests page 1 of the current mode; in result mode it reruns the class query
        // like search, but without the loading indicator.
        if (isAllContent) {
            allCurrent = 1;
            mPresenter.getSearchAllClassList(1, 10, contentString);
        } else {
            current = 1;
            mPresenter.getSearchClassList(contentString);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page held by the counter, which only a successful result raises, so after
        // an error the same page is asked for again.
        if (isAllContent) {
            mPresenter.getSearchAllClassList(allCurrent, allSize, contentString);
        } else {
            mPresenter.getSearchCourseList(current, size, contentString);
        }
    }
}
