/*
 * Shows a paged list of past exam papers, either for one course or for the code stored in SP2Utils
 * when no course id was passed, and starts an exam from a tapped row. Refresh and load-more
 * gestures, the first lazy load and event-bus messages all call getHttpData. getHttpData sends the
 * page number in current to PapersPresenter.pageList. The presenter answers through pageListData
 * or pageListError, which replace or append rows and advance current. Tapping an open paper calls
 * startExam; startExamData keeps the returned paper in examVoListBean and shows the notice dialog,
 * whose confirm button opens the exam web page for a logged-in user.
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

/**
 * Acts as both the fragment and the PapersView that receives the presenter's results, so the
 * callbacks below run in reply to the calls made in getHttpData and in the click handlers.
 */
public class PreviousExamPapersFragment extends BaseFragment<PapersView, PapersPresenter>
        implements PapersView {

    @BindView(R.id.rv_previous_exam_papers)
    RecyclerView rvPreviousExamPapers;
    @BindView(R.id.sfl_list)
    SmartRefreshLayout sflList;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;

    private PreviousExamPapersAdapter papersAdapter;
    /**
     * Page number of the next request, starting at 1. It is reset to 1 before a fresh load and
     * increased only after a successful page, so a failed load asks for the same page again.
     */
    private int current = 1;
    /**
     * Page size sent with each request, and also the last-page test: a reply shorter than this
     * turns load-more off.
     */
    private int size = 10;
    /**
     * -1 means no course id was passed in, and requests then send the stored code instead of
     * courseId.
     */
    private int courseId = -1;
    /**
     * Created once in initView and reused for every exam start.
     */
    private ConvocationNoticeDialog noticeDialog;
    /**
     * Paper last returned by startExamData. The dialog's confirm handler reads it, and it is
     * always set before the dialog is shown.
     */
    private ExamVoListBean examVoListBean;

    /**
     * Puts courseId into the argument bundle so initData can read it back, including after the
     * fragment is recreated.
     */
    public static PreviousExamPapersFragment newInstance(int courseId) {
        PreviousExamPapersFragment fragment = new PreviousExamPapersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PapersPresenter createPresenter() {
        return new PapersPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_previous_exam_papers;
    }

    @Override
    public void initData() {
        // With no arguments, or no courseId entry, courseId stays -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("courseId", -1);
        }
    }

    @Override
    public void initView(View view) {
        papersAdapter = new PreviousExamPapersAdapter();
        rvPreviousExamPapers.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPreviousExamPapers.setAdapter(papersAdapter);
        // Child-view taps and whole-row taps below run the same switch on getOverTimeStatus.
        // Status 0 starts the exam, 1 and 2 show a toast with the end or start time, and any other
        // value does nothing.
        papersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (papersAdapter.getData().get(position).getOverTimeStatus()) {
                    case 0:
                        // The code entry is added only in the no-course case, matching
                        // getHttpData; the paper id is always sent.
                        Map<String, String> params = new HashMap<>(16);
                        if (courseId == -1) {
                            params.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                        }
                        params.put("id", String.valueOf(papersAdapter.getData().get(position).getId()));
                        mPresenter.startExam(params);
                        break;
                    case 1:
                        // Reads the end time in the yyyy-MM-dd HH:mm:ss pattern and formats it
                        // with TimeUtils before appending it to the toast.
                        showToast("考试时间已过，考试截止时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateEnd(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                    case 2:
                        showToast("考试时间未到，考试开始时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateStart(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                }

            }
        });

        papersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (papersAdapter.getData().get(position).getOverTimeStatus()) {
                    case 0:
                        Map<String, String> params = new HashMap<>(16);
                        if (courseId == -1) {
                            params.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                        }
                        params.put("id", String.valueOf(papersAdapter.getData().get(position).getId()));
                        mPresenter.startExam(params);
                        break;
                    case 1:
                        showToast("考试时间已过，考试截止时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateEnd(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                    case 2:
                        showToast("考试时间未到，考试开始时间为：" + TimeUtils.getTime(papersAdapter.getData().get(position).getExamDateStart(), "yyyy-MM-dd HH:mm:ss", TimeUtils.DATE_FORMAT_DATE));
                        break;
                }
            }
        });
        //考试弹窗
        noticeDialog = new ConvocationNoticeDialog(mActivity, new ConvocationNoticeDialog.OnMyClickListener() {
            @Override
            public void onClick() {

                // Blocks the exam when no attempts remain and examNum is not negative. Example:
                // examNum 3 with examNumLast 0 shows the toast, while examNum -1 with examNumLast
                // 0 goes on to the login check.
                if (examVoListBean.getExamNumLast() <= 0 && examVoListBean.getExamNum() >= 0) {
                    showToast("没有考试次数");
                } else {
                    if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {//在登录状态下
                        // Drops the first seven characters of the stored token before putting it
                        // into the exam URL, so the stored value must be at least seven characters
                        // long.
                        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                        // Builds the exam URL from the token, paper id, stored code, 0 and the
                        // title, then opens it through PathRouter's common web view route, passing
                        // the title as well.
                        PathRouter.route2CommonWebview(new ApiConst().h5Exam(token, examVoListBean.getId(),
                                SP2Utils.getInstance().getString("KEY_LATEL_CODE"), 0, examVoListBean.getTitle()), examVoListBean.getTitle(), "", "");
                    } else {
                        showToast("请先登录");
                        // Sends the user to the login choice screen instead of opening the exam.
                        PathRouter.route2AccountLoginChoose();
                    }
                }
            }
        });
        // Pull-to-refresh restarts from page 1. Load-more leaves current as it is, because it
        // already points at the next page.
        sflList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                getHttpData();
            }
        });
        sflList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
    }

    @Override
    protected void onLazyLoadOnce() {
        // The first load fetches page 1 directly under the loading indicator instead of going
        // through autoRefresh.
        showLoading();
        current = 1;
        getHttpData();
    }

    @Override
    public void initEvenbusData(Bundle data) {
        super.initEvenbusData(data);
        // Both messages scroll to the top and call autoRefresh, which fires the refresh listener
        // and so resets current to 1. Only the HomeTypeDialog message also shows the loading
        // indicator; the bundle is expected to be non-null.
        if (HomeTypeDialog.DIALOG_STRING.equals(data.getString(HomeTypeDialog.DIALOG_STRING))) {
            showLoading();
            nsvBg.scrollTo(0, 0);
            sflList.autoRefresh();
        }
        if (data.getString("PastPapersFragment") != null) {
            nsvBg.scrollTo(0, 0);
            sflList.autoRefresh();
        }
    }

    @Override
    protected void onVisibleToUser() {

    }

    /**
     * Sends courseId when one was given, otherwise the stored code, plus type 0 and the current
     * page and size.
     */
    private void getHttpData() {
        Map<String, String> params = new HashMap<>();
        if (courseId == -1) {
            params.put("code", SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
        } else {
            params.put("courseId", String.valueOf(courseId));
        }
        params.put("type", String.valueOf(0));
        params.put("current", String.valueOf(current));
        params.put("size", String.valueOf(size));
        mPresenter.pageList(params);
    }

    @Override
    public void pageListError(String message) {
        // Leaves current and the list unchanged. Finishing both load-more and refresh stops
        // whichever gesture was running.
        mActivity.setAdapterHint(papersAdapter, false, message);
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
    }

    @Override
    public void pageListData(ListBaseBean<List<ExamVoListBean>> data) {
        // Paging example with size 10: page 1 returns 10 rows, so setNewData replaces the list,
        // load-more stays on and current becomes 2. Page 2 then returns 4 rows, so addData appends
        // them, load-more turns off and current becomes 3.
        if (data != null) {
            // Load-more is switched back on for every non-null page, so a refresh can reopen it
            // after the last page closed it.
            sflList.setEnableLoadMore(true);
            if (current == 1) {
                papersAdapter.setNewData(data.getRecords());
            } else {
                papersAdapter.addData(data.getRecords());
            }
            if (data.getRecords().size() != size) {
                sflList.setEnableLoadMore(false);
            }
            // The empty hint appears only when the whole list is empty, not merely this page.
            if (papersAdapter.getData().size() == 0) {
                mActivity.setAdapterHint(papersAdapter, true, "暂无真题精编");
            }
            current++;
        } else {
            // A null reply shows the empty hint without changing current.
            mActivity.setAdapterHint(papersAdapter, true, "暂无真题精编");
        }
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();

    }

    @Override
    public void startExamData(ExamVoListBean data) {
        // A null paper shows a data-error toast and leaves examVoListBean as it was.
        if (data != null) {
            examVoListBean = data;
            // Same attempt test as in the dialog's confirm handler, checked here before the dialog
            // opens.
            if (examVoListBean.getExamNumLast() <= 0 && examVoListBean.getExamNum() >= 0) {
                showToast("考试次数已用完");
            } else {
                noticeDialog.show(data);
            }
        } else {
            showToast("数据异常");
        }
    }

    @Override
    public void startExamError(String message) {
        // Only shows the presenter's message; no fields change.
        showToast(message);
    }
}
