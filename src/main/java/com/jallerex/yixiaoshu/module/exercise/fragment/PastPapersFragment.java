/*
 * Shows a paged list of past exam papers and starts an exam when the user picks one. The list
 * loads through the presenter's pageList: the first page on lazy load, page 1 again on
 * pull-to-refresh or a matching event-bus message, and the next page on load-more. pageListData
 * and pageListError return the results and move the page counter forward. A tapped paper that is
 * open is checked through startExam, and startExamData then stores the exam and shows the notice
 * dialog. The dialog's confirm button opens the exam web page using that stored exam.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ExamVoListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libutils.TimeUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.PreviousExamPapersAdapter;
import com.jallerex.yixiaoshu.module.exercise.dialog.ConvocationNoticeDialog;
import com.jallerex.yixiaoshu.module.exercise.presenter.PapersPresenter;
import com.jallerex.yixiaoshu.module.exercise.view.PapersView;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PastPapersFragment extends BaseFragment<PapersView, PapersPresenter> implements PapersView {


    @BindView(R.id.rv_previous_exam_papers)
    RecyclerView rvPreviousExamPapers;
    @BindView(R.id.sfl_list)
    SmartRefreshLayout sflList;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;

    private PreviousExamPapersAdapter papersAdapter;


    private ConvocationNoticeDialog noticeDialog;


    /**
     * Next page number to request, starting at 1; refresh resets it and each successful page adds
     * one.
     */
    private int current = 1;

    /**
     * Page size sent to the server; a page with any other count marks the end of the list.
     */
    private int size = 10;

    /**
     * Stays -1 when no course was passed; requests then send the stored "KEY_LATEL_CODE" value
     * instead of a courseId.
     */
    private int courseId = -1;


    /**
     * Puts the course id in the arguments, where initData reads it back.
     */
    public static PastPapersFragment newInstance(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        PastPapersFragment fragment = new PastPapersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected PapersPresenter createPresenter() {
        return new PapersPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_past_papers;
    }

    @Override
    public void initView(View view) {
        papersAdapter = new PreviousExamPapersAdapter();
        rvPreviousExamPapers.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPreviousExamPapers.setAdapter(papersAdapter);
        // Taps on a child view of a row; the handling matches the whole-row click below.
        papersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 0 starts the exam, 1 shows the end time, 2 shows the start time, and any
                // other value does nothing.
                switch (papersAdapter.getData().get(position).getOverTimeStatus()) {
                    case 0:
                        Map<String, String> map = new HashMap<>(16);
                        if (courseId == -1) {
                            map.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                        }
                        map.put("id", String.valueOf(papersAdapter.getData().get(position).getId()));
                        // The answer comes back in startExamData or startExamError.
                        mPresenter.startExam(map);
                        break;
                    case 1:
                        showToast("考试时间已过，考试截止时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateEnd(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                    case 2:
                        showToast("考试时间未到，考试开始时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateStart(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                    default:
                        break;
                }
            }
        });

        // A whole-row tap gets the same status handling as a child-view tap.
        papersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (papersAdapter.getData().get(position).getOverTimeStatus()) {
                    case 0:
                        Map<String, String> map = new HashMap<>(16);
                        if (courseId == -1) {
                            map.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                        }
                        map.put("id", String.valueOf(papersAdapter.getData().get(position).getId()));
                        mPresenter.startExam(map);
                        break;
                    case 1:
                        showToast("考试时间已过，考试截止时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateEnd(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                    case 2:
                        showToast("考试时间未到，考试开始时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateStart(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                    default:
                        break;
                }
            }
        });

        // examVoListBean is set in startExamData before the dialog is shown, so the confirm button
        // acts on the exam last returned by the server.
        noticeDialog = new ConvocationNoticeDialog(mActivity, new ConvocationNoticeDialog.OnMyClickListener() {
            @Override
            public void onClick() {
                // With examNumLast 0 and examNum 3 this shows the toast; a negative examNum lets
                // the exam open whatever examNumLast is.
                if (examVoListBean.getExamNumLast() <= 0 && examVoListBean.getExamNum() >= 0) {
                    showToast("没有考试次数");
                } else {
                    if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                        // Drops the first seven characters of the stored token before it goes into
                        // the exam URL.
                        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                        PathRouter.route2CommonWebview(new ApiConst().h5Exam(token, examVoListBean.getId(), SP2Utils.getInstance().getString("KEY_LATEL_CODE"), 1, examVoListBean.getTitle()), examVoListBean.getTitle(), "", "");
                    } else {
                        showToast("请先登录");
                        // Without a stored token, the user is sent to login and no exam page
                        // opens.
                        PathRouter.route2AccountLoginChoose();
                    }
                }
            }
        });
        sflList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from page 1, so pageListData replaces the list and
                // does not append to it.
                current = 1;
                getHttpData();
            }
        });
        sflList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current counter, which pageListData already moved to the
                // next page.
                getHttpData();
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments, courseId stays -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("courseId", -1);
        }
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onLazyLoadOnce() {
        // Loads page 1 once, when the fragment is first lazily loaded; dismissLoading runs in both
        // result callbacks.
        showLoading();
        current = 1;
        getHttpData();
    }

    @Override
    public void initEvenbusData(Bundle result) {
        super.initEvenbusData(result);
        // A bundle whose DIALOG_STRING entry equals the constant scrolls to the top and refreshes
        // with the loading indicator.
        String str = result.getString(HomeTypeDialog.DIALOG_STRING);
        if (HomeTypeDialog.DIALOG_STRING.equals(str)) {
            showLoading();
            nsvBg.scrollTo(0, 0);
            // autoRefresh fires the refresh listener, which resets current to 1.
            sflList.autoRefresh();
        }

        // Any non-null "PastPapersFragment" entry also scrolls up and refreshes, but shows no
        // loading indicator.
        if (result.getString("PastPapersFragment") != null) {
            nsvBg.scrollTo(0, 0);
            sflList.autoRefresh();
        }
    }

    /**
     * 获取试题数据
     */
    private void getHttpData() {
        Map<String, String> map = new HashMap<>();
        // The code and courseId are mutually exclusive; which one is sent depends on whether a
        // course was given.
        if (courseId == -1) {
            map.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        } else {
            map.put("courseId", String.valueOf(courseId));
        }

        map.put("type", String.valueOf(1));
        map.put("current", String.valueOf(current));
        map.put("size", String.valueOf(size));
        // The result arrives in pageListData or pageListError.
        mPresenter.pageList(map);
    }


    @Override
    public void pageListError(String message) {
        // Shows the message as the list hint and stops both refresh and load-more indicators, so
        // the counter is not moved.
        mActivity.setAdapterHint(papersAdapter, false, message);
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
    }

    @Override
    public void pageListData(ListBaseBean<List<ExamVoListBean>> result) {
        // A null result keeps the counter and shows the empty hint.
        if (result != null) {
            sflList.setEnableLoadMore(true);
            // Page 1 replaces the data and later pages append to it.
            if (current == 1) {
                papersAdapter.setNewData(result.getRecords());
            } else {
                papersAdapter.addData(result.getRecords());
            }
            // With size 10, a page of 7 records turns load-more off; a full page of 10 leaves it
            // on.
            if (result.getRecords().size() != size) {
                sflList.setEnableLoadMore(false);
            }
            if (papersAdapter.getData().size() == 0) {
                mActivity.setAdapterHint(papersAdapter, true, "暂无模拟真题");
            }
            // Moves to the next page only after a non-null result; for example 1 becomes 2 after
            // the first page.
            current++;
        } else {
            mActivity.setAdapterHint(papersAdapter, true, "暂无模拟真题");
        }
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
    }

    /**
     * Last exam returned by startExam and read by the notice dialog's confirm handler.
     */
    private ExamVoListBean examVoListBean;

    @Override
    public void startExamData(ExamVoListBean result) {
        if (result != null) {
            examVoListBean = result;
            // Same attempts rule as the dialog: no attempts left and examNum at or above zero
            // blocks the dialog.
            if (examVoListBean.getExamNumLast() <= 0 && examVoListBean.getExamNum() >= 0) {
                showToast("考试次数已用完");
            } else {
                noticeDialog.show(result);
            }
        } else {
            showToast("数据异常");
        }
    }

    @Override
    public void startExamError(String message) {
        showToast(message);
    }
}
