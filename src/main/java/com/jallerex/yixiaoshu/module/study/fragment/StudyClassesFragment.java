/*
 * Shows the signed-in user's classes in a pull-to-refresh list and opens a tapped class's offline
 * class detail page. Every reload asks StudyPresenter.getUserClassList for the whole list, and the
 * answer comes back through getUserClassList or getUserClassListError. Both of those stop the
 * refresh animation and hide the loading indicator. The first lazy load fetches only when the list
 * is empty and the preference key KEY_LATEL_CODE exists; otherwise it shows a hint whose link
 * switches MainActivity to its home tab. Event-bus bundles for a login, a home type choice or this
 * fragment's key scroll the list to the top and reload it.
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
import com.jallerex.yixiaoshu.module.study.adapter.StudyClassesAdapter;
import com.jallerex.yixiaoshu.module.study.presenter.StudyPresenter;
import com.jallerex.yixiaoshu.module.study.view.StudyView;

import java.util.List;

/**
 * 学习-班级
 */
public class StudyClassesFragment extends BaseFragment<StudyView, StudyPresenter> implements StudyView {

    @BindView(R.id.rv_study)
    RecyclerView rvStudy;
    @BindView(R.id.srl_study)
    SmartRefreshLayout srlStudy;

    /**
     * Holds the class rows; item clicks read the title and id from this adapter's current data by
     * position.
     */
    private StudyClassesAdapter classesAdapter;
    /**
     * Empty-list hint, built once in initView and reused by onLazyLoadOnce and getUserClassList,
     * so initView must run before either of them.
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
        // The text has 14 characters, and indexes 10 to 13 are "去逛逛>", so each span below covers
        // exactly that tail, with the end index 14 excluded.
        spannableString = new SpannableString("您还未加入任何班级，去逛逛>");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.libres_green_main_theme));
        // The click casts mActivity to MainActivity to switch to the home tab, so this fragment
        // must be hosted by MainActivity.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转首页
                ((MainActivity) mActivity).setBtnHome();
            }
        };
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 10 would join the span, but text
        // added at index 14 would not.
        spannableString.setSpan(underlineSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void initData() {
        super.initData();
        // Both a manual pull and autoRefresh end up here, so every reload fetches the complete
        // class list again.
        srlStudy.setOnRefreshListener(refreshLayout -> mPresenter.getUserClassList());
        // There is no paging, so a load-more gesture is closed at once and the footer is marked as
        // having no more data.
        srlStudy.setOnLoadMoreListener(refreshLayout -> {
            // 加载完成
            srlStudy.finishLoadMoreWithNoMoreData();
            srlStudy.finishLoadMore();
        });

        classesAdapter = new StudyClassesAdapter();
        rvStudy.setLayoutManager(new LinearLayoutManager(mActivity));
        rvStudy.setAdapter(classesAdapter);

        // The position indexes the adapter's live data, so the title and id always belong to the
        // tapped row; they are passed in title-then-id order.
        classesAdapter.setOnItemClickListener((adapter, view, position)
                -> PathRouter.route2OfflineClassDetail(classesAdapter.getData().get(position).getTitle(),
                classesAdapter.getData().get(position).getId()));
    }

    /**
     * 懒加载==第一次打开数据
     */
    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // This runs only when no rows are loaded yet. The presence of KEY_LATEL_CODE in
        // preferences decides between a network refresh and the clickable empty hint.
        if (classesAdapter.getData().size() == 0) {
            if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
                srlStudy.autoRefresh();
            } else {
                setAdapterHint(classesAdapter, true, spannableString);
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
        // Any of three signals forces a reload: the dialog value equal to its own key, a
        // login-success action, or any string stored under the StudyClassesFragment key.
        String action = bundle.getString("login_action");
        String type = bundle.getString(HomeTypeDialog.DIALOG_STRING);
        if (HomeTypeDialog.DIALOG_STRING.equals(type)
                || "ACTION_LOGIN_SUCCESS".equals(action)
                || bundle.getString("StudyClassesFragment") != null) {
            showLoading();
            // Posting to the list delays the scroll and refresh until the view's message queue
            // runs them. The loading indicator shown just before stays up until a result callback
            // dismisses it.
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
    public void getUserClassList(List<UserClassListBean> classListBeans) {
        // When the list is empty, the adapter data is left untouched and the link hint is shown
        // instead.
        if (classListBeans.size() != 0) {
            classesAdapter.setNewData(classListBeans);
            classesAdapter.notifyDataSetChanged();
        } else {
            setAdapterHint(classesAdapter, true, spannableString);
        }
        // Both branches stop the refresh and hide loading, so every successful request leaves the
        // screen idle.
        srlStudy.finishRefresh();
        dismissLoading();
    }

    @Override
    public void getUserClassListError(String message) {
        // The server message becomes the hint with the flag set to false, whereas the empty case
        // passes true with the link text.
        setAdapterHint(classesAdapter, false, message);
        srlStudy.finishRefresh();
        dismissLoading();
    }

    /**
     * This callback and the other course, training-type, recent-course and title callbacks below
     * belong to StudyView but stay empty here, because this fragment only requests the class list.
     */
    @Override
    public void getUserCourseList(List<UserCourseListBean> courseListBeans) {

    }

    @Override
    public void getUserCourseListError(String message) {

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
