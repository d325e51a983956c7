/*
 * Lists the user's exam records for one filtered tab, chosen by the type argument passed through
 * newInstance. Every onResume resets to page 1 and reloads, so the list is fresh whenever the
 * screen comes back, for example after leaving the exam web view. Pull-to-refresh and load-more
 * call the same getHttpData, which turns type into status and markingStatus filters plus paging
 * fields for the presenter. A tapped row opens an H5 page in a web view, the exam itself when its
 * status is 0 and its result page otherwise; either route needs a stored login token, else the
 * user is sent to login.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jallerex.libcore.model.exercise.PageExamListVoBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.ExamRecordAdapter;
import com.jallerex.yixiaoshu.module.exercise.presenter.ExamRecordPresenter;
import com.jallerex.yixiaoshu.module.exercise.view.ExamRecordView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Fragment 考试记录
 */
public class ExamRecordFragment extends BaseFragment<ExamRecordView, ExamRecordPresenter> implements ExamRecordView{
    @BindView(R.id.rv_previous_exam_papers)
    RecyclerView rvPreviousExamPapers;//考试记录rv
    @BindView(R.id.sfl_list)
    SmartRefreshLayout sflList;//滑动加载

    /**
     * Read from the arguments in initView; 1, 2 and 3 select filters in getHttpData, and any other
     * value sends no status filter.
     */
    private int type;//考试类型
    private int current = 1;
    private int size = 10;

    private ExamRecordAdapter recordAdapter;
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_exam_record;
    }

    @Override
    protected ExamRecordPresenter createPresenter() {
        return new ExamRecordPresenter();
    }
    /**
     * Puts type in the argument bundle so it survives fragment recreation and is read back in
     * initView.
     */
    public static ExamRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ExamRecordFragment fragment = new ExamRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments type stays 0, which falls to the default case and requests records
        // with no status filter.
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        recordAdapter = new ExamRecordAdapter();
        rvPreviousExamPapers.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPreviousExamPapers.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Status 0 opens the exam page built from the paper id, the stored code, the paper
                // type and the title; any other status opens the result page by record id.
                if (recordAdapter.getData().get(position).getStatus()==0){
                    showLoading();
                    if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")){
                        // The stored token has its first seven characters dropped before it is
                        // placed into the page address.
                        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                        PathRouter.route2CommonWebview(new ApiConst().h5Exam(token, recordAdapter.getData().get(position).getExamPaperId(), SP2Utils.getInstance().getString("KEY_LATEL_CODE"), recordAdapter.getData().get(position).getType(),recordAdapter.getData().get(position).getExamPaperTitle()), recordAdapter.getData().get(position).getExamPaperTitle(), "", "");
                    }else {
                        showToast("请先登录");
                        PathRouter.route2AccountLoginChoose();
                    }
                    // The loading dialog is shown and dismissed within the same click, around
                    // building the address and routing.
                    dismissLoading();
                  
                }else {
                    if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")){
                        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                        PathRouter.route2CommonWebview(new ApiConst().h5ExamResult(token, recordAdapter.getData().get(position).getId()), recordAdapter.getData().get(position).getExamPaperTitle(), "", "");
                    }else {
                        showToast("请先登录");
                        PathRouter.route2AccountLoginChoose();
                    }
                }
              
            }
        });
        sflList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current = 1;
                getHttpData();
            }
        });

        sflList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onLazyLoadOnce() {

    }

    @Override
    protected void onVisibleToUser() {

    }

    /**
     * Loading from onResume, with the lazy-load hook left empty, means every return to this
     * fragment restarts at page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        showMsgLoading("正在加载", false);
        current = 1;
        getHttpData();
    }

    /**
     * 获取网络数据
     */
    private void getHttpData(){
        Map<String, String> map = new HashMap<>(16);
        // E.g. type 2 sends status 1 and markingStatus 2 along with current and size, while type 1
        // sends only status 0.
        switch (type){
            case 1:
                map.put("status", String.valueOf(0));
                break;
            case 2:
                map.put("status", String.valueOf(1));
                map.put("markingStatus", String.valueOf(2));
                break;
            case 3:
                map.put("status", String.valueOf(1));
                map.put("markingStatus", String.valueOf(3));
                break;
            default:
                break;
        }
        map.put("current", String.valueOf(current));
        map.put("size", String.valueOf(size));
        mPresenter.pageExamList(map);
    }
    /**
     * 获取考试列表数据成功
     * @param bean bean
     */
    @Override
    public void pageExamListData(@Nullable ListBaseBean<List<PageExamListVoBean>> bean) {
        if (bean!=null){
            // Enabled on every non-null response and switched off below when the page is short, so
            // the latest page alone decides load-more.
            sflList.setEnableLoadMore(true);
            if (current==1){
                recordAdapter.setNewData(bean.getRecords());
            }else {
                recordAdapter.addData(bean.getRecords());
            }
            // A page whose record count differs from size ends paging; e.g. 10 requested and 4
            // returned disables load-more.
            if (bean.getRecords().size()!=size){
                sflList.setEnableLoadMore(false);
            }
            if (recordAdapter.getData().size()==0){
                mActivity.setAdapterHint(recordAdapter, true, "暂无考试记录");
            }
            // Moves on only after a non-null response; errors leave current unchanged, so the next
            // load-more asks for the same page.
            current++;
        }else {
            mActivity.setAdapterHint(recordAdapter, true, "暂无考试记录");
        }
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
    }

    /**
     * 获取考试列表数据失败
     * @param result result
     */
    @Override
    public void pageExamListError(@Nullable String result) {
        // The hint is set with false here, where the empty-list case passes true, and carries the
        // error text from the presenter.
        mActivity.setAdapterHint(recordAdapter, false, result);
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
    }

}
