/*
 * Shows the user's study plans in a drag-to-reorder list and saves the new order. initData
 * connects the adapter to an ItemTouchHelper driven by DragItemTouchHelper, then asks the
 * presenter for the plans. The presenter answers through the StudyPlanAdjustView callbacks, which
 * fill the adapter or show an empty view. Confirming sends each course id with its 1-based row
 * position; on success an EventBus message is posted and the screen closes. Each request starts
 * with showLoading and ends with dismissLoading in its success or error callback.
 */
package com.jallerex.yixiaoshu.module.study.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.study.StudyPlanBySortBean;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.study.adapter.DragItemTouchHelper;
import com.jallerex.yixiaoshu.module.study.adapter.StudyPlanAdjustAdapter;
import com.jallerex.yixiaoshu.module.study.presenter.StudyPlanAdjustPresenter;
import com.jallerex.yixiaoshu.module.study.view.StudyPlanAdjustView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：调整计划
 */

public class StudyPlanAdjustActivity extends BaseActivity<StudyPlanAdjustView, StudyPlanAdjustPresenter> implements StudyPlanAdjustView {
    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rv_study_plan)
    RecyclerView rvStudyPlan;
    /**
     * Holds the rows and, through getList, the course ids in the same order; drags reorder both
     * together.
     */
    private StudyPlanAdjustAdapter studyPlanAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_study_plan_adjust;
    }

    @Override
    protected StudyPlanAdjustPresenter createPresenter() {
        return new StudyPlanAdjustPresenter();
    }

    @Override
    public void initView() {
        this.setbar(appView);
        tvCommonTitle.setText("调整计划");
        tvCommonRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        studyPlanAdapter = new StudyPlanAdjustAdapter();
        // The helper moves rows in this adapter during drags, so it must be the same adapter that
        // is set on the RecyclerView below.
        DragItemTouchHelper helper = new DragItemTouchHelper(studyPlanAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helper);
        itemTouchHelper.attachToRecyclerView(rvStudyPlan);
        rvStudyPlan.setLayoutManager(new LinearLayoutManager(this));
        rvStudyPlan.setHasFixedSize(true);
        rvStudyPlan.setAdapter(studyPlanAdapter);
        showLoading();
        // The loading indicator is hidden again in studyPlanListData or studyPlanListError.
        mPresenter.studyPlanList();
    }

    @OnClick({R.id.ibtn_common_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_confirm:
                // With no rows nothing is sent. This also covers the empty-view state, because
                // setHintAdapter clears the rows.
                if (studyPlanAdapter.getData().size() != 0) {
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < studyPlanAdapter.getData().size(); i++) {
                        // Key is the course id at row i from the adapter's id list, value its
                        // 1-based position: ids [7, 3] give {"7":"1", "3":"2"}. A repeated id
                        // keeps only its last position.
                        map.put("" + String.valueOf(studyPlanAdapter.getList().get(i)), String.valueOf(i + 1));
                    }
                    showLoading();
                    mPresenter.updateStudyPlanBySort(map);
                }
                break;
        }
    }

    @Override
    public void studyPlanListData(List<StudyPlanBySortBean> studyPlanBySortBeans) {
        // setNewData also rebuilds the adapter's id list from the new rows.
        studyPlanAdapter.setNewData(studyPlanBySortBeans);
        if (studyPlanAdapter.getData().size() == 0) {
            setHintAdapter();
        }
        dismissLoading();
    }

    @Override
    public void studyPlanListError(String error) {
        setHintAdapter();
        dismissLoading();
    }

    @Override
    public void updateStudyPlanBySortData(ResponseShellBean responseShellBean) {
        // Posts a Bundle tagged with this activity's name, so any EventBus subscriber for Bundle
        // can react to the new order. The screen then closes.
        showToast("调整成功");
        Bundle bundle = new Bundle();
        bundle.putString("StudyPlanAdjustActivity", "StudyPlanAdjustActivity");
        EventBus.getDefault().post(bundle);
        dismissLoading();
        finish();
    }

    @Override
    public void updateStudyPlanBySortError(String error) {
        showToast(error);
        dismissLoading();
    }

    private void setHintAdapter() {
        // Clears the rows so the empty view can show. The id list is left as is, but confirm is
        // guarded by the row count.
        studyPlanAdapter.getData().clear();
        View view = getLayoutInflater().inflate(R.layout.app_no_message_img, null);
        ConstraintLayout rlNoMessage = view.findViewById(R.id.cl_no_message);
        rlNoMessage.setVisibility(View.VISIBLE);
        // Tapping the empty view retries the load, which returns through the same callbacks.
        rlNoMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                mPresenter.studyPlanList();
            }
        });
        ((TextView) view.findViewById(R.id.app_title)).setText("当前无学习计划");
        studyPlanAdapter.setEmptyView(view);
    }
}
