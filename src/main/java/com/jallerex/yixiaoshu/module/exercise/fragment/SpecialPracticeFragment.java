/*
 * Shows a paged list of special practice chapters and opens SpecialPracticeSettingActivity for a
 * tapped chapter. Loading starts only when a code is stored in SP2Utils. Refresh, load-more and
 * event-bus messages call getHttpData, which passes current and size to
 * SpecialPracticePresenter.getChapterInfo. getChapterInfoData and getChapterInfoError handle the
 * reply, replacing or appending rows and moving current on to the next page.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.content.Intent;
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
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.SpecialPracticeBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.activity.SpecialPracticeSettingActivity;
import com.jallerex.yixiaoshu.module.exercise.adapter.SpecoalPracticeAdapter;
import com.jallerex.yixiaoshu.module.exercise.presenter.SpecialPracticePresenter;
import com.jallerex.yixiaoshu.module.exercise.view.SpecialPracticeView;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;

import java.util.List;

public class SpecialPracticeFragment extends BaseFragment<SpecialPracticeView, SpecialPracticePresenter>
        implements SpecialPracticeView {

    @BindView(R.id.rv_chapter_exercise)
    RecyclerView rvChapterExercise;
    @BindView(R.id.sfl_list)
    SmartRefreshLayout sflList;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;

    private SpecoalPracticeAdapter specoalPracticeAdapter;
    /**
     * Next page to request: 1 after a refresh, increased after each successful page, and unchanged
     * after an error.
     */
    private int current = 1;
    /**
     * Page size; a reply shorter than this turns load-more off.
     */
    private int size = 10;
    /**
     * Holds the last tapped chapter, which is then put into the Intent.
     */
    private ChapterExerciseBean chapterExerciseBean;

    @Override
    protected SpecialPracticePresenter createPresenter() {
        return new SpecialPracticePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_special_practice;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        specoalPracticeAdapter = new SpecoalPracticeAdapter();
        rvChapterExercise.setLayoutManager(new LinearLayoutManager(mActivity));
        rvChapterExercise.setAdapter(specoalPracticeAdapter);
        // Refresh restarts at page 1, while load-more reuses current, which already names the next
        // page.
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
        specoalPracticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a stored login token, the tap leads to the login choice screen instead
                // of the settings screen.
                if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                    chapterExerciseBean = specoalPracticeAdapter.getData().get(position);
                    Intent intent = new Intent(mActivity, SpecialPracticeSettingActivity.class);
                    // The whole chapter object is passed as the chapterExerciseBean extra, so
                    // ChapterExerciseBean must be a type an Intent can carry, such as Parcelable
                    // or Serializable.
                    intent.putExtra("chapterExerciseBean", chapterExerciseBean);
                    mActivity.startActivity(intent);
                } else {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();
                }
            }
        });
    }

    @Override
    protected void onLazyLoadOnce() {
        // Without a stored code, no request is made and the empty hint is shown. With a code,
        // autoRefresh fires the refresh listener, which resets current and fetches.
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")){
            showLoading();
            nsvBg.scrollTo(0, 0);
            sflList.autoRefresh();
        }else{
            mActivity.setAdapterHint(specoalPracticeAdapter, true, "暂无专项练习");
        }
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    public void initEvenbusData(Bundle data) {
        super.initEvenbusData(data);
        // Both messages scroll to the top and call autoRefresh, which resets current through the
        // refresh listener. Only the HomeTypeDialog message also shows the loading indicator.
        if (HomeTypeDialog.DIALOG_STRING.equals(data.getString(HomeTypeDialog.DIALOG_STRING))) {
            showLoading();
            nsvBg.scrollTo(0, 0);
            sflList.autoRefresh();
        }
        if (data.getString("SpecialPracticeFragment") != null) {
            nsvBg.scrollTo(0, 0);
            sflList.autoRefresh();
        }
    }

    private void getHttpData() {
        // Unlike the past-paper list, no code or course id is passed here, only the page number
        // and size.
        mPresenter.getChapterInfo(current, size);
    }

    @Override
    public void getChapterInfoData(ListBaseBean<List<ChapterExerciseBean>> data) {
        // A null reply or a null record list both show the empty hint and keep current.
        if (data != null && data.getRecords() != null) {
            // Load-more is turned back on only when page 1 loads; later pages can only turn it
            // off. Example with size 10: page 1 with 10 rows keeps it on and sets current to 2,
            // then page 2 with 7 rows is appended, load-more turns off and current becomes 3.
            if (current == 1) {
                sflList.setEnableLoadMore(true);
                specoalPracticeAdapter.setNewData(data.getRecords());
            } else {
                specoalPracticeAdapter.addData(data.getRecords());
            }
            if (data.getRecords().size() != size) {
                sflList.setEnableLoadMore(false);
            }
            // Checks the whole list, so an empty later page does not show the hint over earlier
            // rows.
            if (specoalPracticeAdapter.getData().size() == 0) {
                mActivity.setAdapterHint(specoalPracticeAdapter, true, "暂无专项练习");
            }
            current++;
        } else {
            mActivity.setAdapterHint(specoalPracticeAdapter, true, "暂无专项练习");
        }
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
    }

    @Override
    public void getChapterInfoError(String message) {
        // Stops both gestures and the loader, then passes the message to setAdapterHint with
        // false, keeping current and the loaded rows.
        sflList.finishLoadMore();
        sflList.finishRefresh();
        dismissLoading();
        mActivity.setAdapterHint(specoalPracticeAdapter, false, message);
    }

    @Override
    public void getSubjectExercisesParamData(SpecialPracticeBean data) {

    }

    @Override
    public void getSubjectExercisesParamError(String message) {

    }
}
