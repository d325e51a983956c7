/*
 * Shows the signed-in user's courses in a pull-to-refresh list and opens a tapped course's detail
 * page. Each reload calls StudyPresenter.getUserCourseList, and the result arrives in
 * getUserCourseList or getUserCourseListError. Both of these stop the refresh and hide the loading
 * indicator. On the first lazy load an empty list is fetched only if the preference key
 * KEY_LATEL_CODE exists; otherwise a hint appears whose link sends MainActivity to its home tab.
 * Certain event-bus bundles scroll the list to the top and trigger a fresh refresh.
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.model.study.CourseRecentlyBean;
import com.jallerex.libcore.model.study.TitleInfoBean;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.main.activity.MainActivity;
import com.jallerex.yixiaoshu.module.study.adapter.StudyCourseAdapter;
import com.jallerex.yixiaoshu.module.study.presenter.StudyPresenter;
import com.jallerex.yixiaoshu.module.study.view.StudyView;

import java.util.List;

/**
 * 学习-课程
 */
public class StudyCourseFragment extends BaseFragment<StudyView, StudyPresenter> implements StudyView {

    @BindView(R.id.rv_study)
    RecyclerView rvStudy;
    @BindView(R.id.srl_study)
    SmartRefreshLayout srlStudy;

    /**
     * Holds the course rows; clicks look up the id and title by position in its current data.
     */
    private StudyCourseAdapter courseAdapter;
    /**
     * Empty-course hint, created in initView and later shown by onLazyLoadOnce and
     * getUserCourseList, which therefore depend on initView running first.
     */
    private SpannableString spannableString;

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_study_classes_and_course;
    }

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // In this 14-character text, indexes 10 to 13 spell "去逛逛>", the range that each of the
        // three spans below marks.
        spannableString = new SpannableString("您还未加入任何课程，去逛逛>");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.libres_green_main_theme));
        // onClick casts the host activity to MainActivity to jump to the home tab, so this
        // fragment has to live inside MainActivity.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // 跳转首页
                ((MainActivity) mActivity).setBtnHome();
            }
        };
        // SPAN_INCLUSIVE_EXCLUSIVE pulls text inserted at index 10 into the span but leaves text
        // added at index 14 outside it.
        spannableString.setSpan(underlineSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void initData() {
        super.initData();
        // A manual pull and autoRefresh both trigger this listener, which requests the whole
        // course list.
        srlStudy.setOnRefreshListener(refreshLayout -> mPresenter.getUserCourseList());
        // The list is not paged, so load-more finishes immediately and the footer shows that no
        // more data exists.
        srlStudy.setOnLoadMoreListener(refreshLayout -> {
            // 加载完成
            srlStudy.finishLoadMoreWithNoMoreData();
            srlStudy.finishLoadMore();
        });
        courseAdapter = new StudyCourseAdapter();
        rvStudy.setLayoutManager(new LinearLayoutManager(mActivity));
        rvStudy.setAdapter(courseAdapter);

        // The id is passed before the title, which is the reverse of the argument order used by
        // the class detail route.
        courseAdapter.setOnItemClickListener((adapter, view, position)
                -> PathRouter.route2CourseDetail(courseAdapter.getData().get(position).getId(),
                courseAdapter.getData().get(position).getTitle()));
    }

    /**
     * 懒加载==第一次打开数据
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // Rows that are already loaded are kept; when the list is empty, KEY_LATEL_CODE in
        // preferences chooses between a network refresh and the link hint.
        if (courseAdapter.getData().size() == 0) {
            if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
                srlStudy.autoRefresh();
            } else {
                setAdapterHint(courseAdapter, true, spannableString);
            }
        }
    }

    /**
     * 来自EventBus的数据
     *
     * @param bundle 传过来的参数
     */
    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        String action = bundle.getString("login_action");
        String type = bundle.getString(HomeTypeDialog.DIALOG_STRING);
        // Reloads on the same three signals as the class tab, including any string stored under
        // the StudyClassesFragment key.
        if (HomeTypeDialog.DIALOG_STRING.equals(type)
                || "ACTION_LOGIN_SUCCESS".equals(action)
                || bundle.getString("StudyClassesFragment") != null) {
            showLoading();
            // The scroll-to-top and refresh run later from the list's message queue, while the
            // loading indicator shown just before waits for a result callback to hide it.
            rvStudy.post(new Runnable() {
                @Override
                public void run() {
                    rvStudy.scrollToPosition(0);
                    srlStudy.autoRefresh();
                }
            });
        }
    }

    @Override
    public void getUserCourseList(List<UserCourseListBean> courseListBeans) {
        // A non-empty result replaces all adapter rows; an empty one keeps the old data and shows
        // the link hint.
        if (courseListBeans.size() != 0) {
            courseAdapter.setNewData(courseListBeans);
        } else {
            setAdapterHint(courseAdapter, true, spannableString);
        }
        // Refresh and loading are settled in both branches, so the screen never stays stuck in a
        // loading state after a successful answer.
        srlStudy.finishRefresh();
        dismissLoading();
    }

    @Override
    public void getUserCourseListError(String message) {
        // The error message fills the hint with the flag set to false, unlike the empty case,
        // which passes true with the link text.
        setAdapterHint(courseAdapter, false, message);
        srlStudy.finishRefresh();
        dismissLoading();
    }

    /**
     * The class, training-type, recent-course and title callbacks from StudyView do nothing here,
     * because this fragment only requests courses.
     */
    @Override
    public void getUserClassList(List<UserClassListBean> classListBeans) {

    }

    @Override
    public void getUserClassListError(String message) {

    }

    @Override
    public void getTrainTypeData(List<TrainTypeBean> trainTypeBeans, boolean isUseCache) {

    }

    @Override
    public void getTrainTypeError(String message) {

    }

    @Override
    public void getCourseRecentlyData(CourseRecentlyBean courseRecentlyBeans) {
    }

    @Override
    public void getCourseRecentlyError(String message) {
    }

    @Override
    public void getTitleInfoData(TitleInfoBean infoBean) {

    }

    @Override
    public void getTitleInfoError(String message) {

    }

}
