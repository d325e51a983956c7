/*
 * Shows a course's exercise entry: the number of questions for the course and a clickable area
 * that leads to the chapter exercise list. initData reads the bean from the "course_work_out"
 * argument and keeps its id. Each time the fragment becomes visible, the question count is
 * requested again, and the result both updates the labels and is stored in questionCount. A click
 * checks the login flag, then the stored count, then bugFlag, before routing.
 */
package com.jallerex.yixiaoshu.module.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.meetsl.scardview.SCardView;
import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;

public class CourseWorkOutFragment extends BaseFragment {
    private CourseDetailBean mCourseDetailData;
    /**
     * Stays "" when there are no arguments or no bean, and is then the id used for the count
     * request.
     */
    private String mCourseId = "";
    /**
     * Null until the first response arrives; null and 0 both block the exercise route.
     */
    private Integer questionCount;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.scv_bg)
    SCardView scv_bg;

    /**
     * No presenter; the count request goes straight to ApiServices.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static CourseWorkOutFragment newInstance(CourseDetailBean courseDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("course_work_out", courseDetailBean);
        CourseWorkOutFragment fragment = new CourseWorkOutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_course_work_out;
    }

    @Override
    public void initData() {
        scv_bg.setCardShadowColor(0x14000000, 0xFFFFFFFF);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseDetailData = new CourseDetailBean();
            mCourseDetailData = (CourseDetailBean) bundle.getSerializable("course_work_out");
            if (mCourseDetailData != null) {
                mCourseId = mCourseDetailData.getId();
            }
        }
    }

    @OnClick(R.id.cl_exercise)
    public void onViewClicked(View view) {
        if (!"1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))) {
            showToast("请先登录！");
            PathRouter.route2AccountLoginChoose();
            return;
        }
        switch (view.getId()) {
            case R.id.cl_exercise:
                route2Practice();
                break;
        }
    }

    private void route2Practice() {
        // A null or zero count stops here with a "no exercises" toast, e.g. after a failed
        // request, which sets the count to 0.
        if ( questionCount == null ||  questionCount == 0 ) {
            showToast("暂无习题");
            return;
        }
        if ("1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))) {

            try {
                Float.parseFloat(mCourseDetailData.getPrice());
            }catch (Exception e){

            }
            // bugFlag 1 is required. getId() must be a decimal integer string, because
            // Integer.parseInt is applied to it, and -1 is passed as the second route argument.
            if (mCourseDetailData.getBugFlag() == 1) {  //判断是否购买

                PathRouter.route2ChapterExerciseList(Integer.parseInt(mCourseDetailData.getId()), -1, mCourseDetailData.getTitle());

            } else {
                showToast("购买本课程后才能做练习哦");
            }

        } else {
            //未登录弹出登录页面
            showToast("请先登录");
            PathRouter.route2AccountLoginChoose();
        }
    }
    /**
     * 可见时加载习题数量
     */
    @Override
    protected void onVisibleToUser() {
        // Runs on every visible event, so the count and labels are refreshed each time.
        getQuestionCountByCourseId(mCourseId);
    }

    /**
     * 网络请求
     */
    public void getQuestionCountByCourseId(String courseIds) {
        RxObserver<Integer> observer = new RxObserver<Integer>() {
            @Override
            public void _onNext(Integer data) {
                // For example, 5 gives "(共5题)" with the main colour, while null or 0 gives
                // "(暂无习题)" with color_8A8A8E.
                questionCount = data;
                if ( questionCount == null ||  questionCount == 0 ) {
                   tvNumber.setText("(暂无习题)");
                    tvHint.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8A8A8E));
                }else {
                    tvNumber.setText("(共" + questionCount + "题)");
                    tvHint.setTextColor(ContextCompat.getColor(mActivity, R.color.main));
                }

            }

            @Override
            public void _onError(String msg) {
                // An error is treated as a count of zero, so later clicks show the "no exercises"
                // toast.
                questionCount = 0;
               tvNumber.setText("(暂无习题)");
                tvHint.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8A8A8E));
            }
        };
        ApiServices.getQuestionCountByCourseId(courseIds).compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult()).subscribe(observer);
    }
}
