/*
 * Lets the user pick a question type and a question count for one course, then opens a web page
 * for that practice session. initView reads a ChapterExerciseBean from the intent and asks the
 * presenter for the course's options. getSubjectExercisesParamData fills two grid lists and puts
 * an all-types entry with id 0 first in the type list. Item clicks in either list move a single
 * check mark and record its index in typePosition or numberPosition. The start button builds the
 * page address from the course id, the stored login token, the chosen type id and the chosen count
 * value, routes to a web view and closes this screen.
 */
package com.jallerex.yixiaoshu.module.exercise.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.QuestionNumListBean;
import com.jallerex.libcore.model.exercise.QuestionTypeListBean;
import com.jallerex.libcore.model.exercise.SpecialPracticeBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.SpecoalPracticeSettingNumberAdapter;
import com.jallerex.yixiaoshu.module.exercise.adapter.SpecoalPracticeSettingTypeAdapter;
import com.jallerex.yixiaoshu.module.exercise.presenter.SpecialPracticePresenter;
import com.jallerex.yixiaoshu.module.exercise.view.SpecialPracticeView;

import java.util.ArrayList;
import java.util.List;

public class SpecialPracticeSettingActivity extends BaseActivity<SpecialPracticeView, SpecialPracticePresenter> implements SpecialPracticeView {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_number)
    RecyclerView rvNumber;
    private SpecoalPracticeSettingTypeAdapter typeAdapter;
    private SpecoalPracticeSettingNumberAdapter numberAdapter;
    /**
     * Index into typeAdapter's data; 0 is the all-types entry placed first, which is checked by
     * default.
     */
    private int typePosition = 0;
    /**
     * -1 means no count is chosen; the start button will not proceed while it stays -1.
     */
    private int numberPosition = -1;
    private ChapterExerciseBean chapterExerciseBean;

    @Override
    protected SpecialPracticePresenter createPresenter() {
        return new SpecialPracticePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_special_practice_setting;
    }

    /**
     * The options request runs only when the intent carried the bean; without it the lists stay
     * empty.
     */
    @Override
    public void initView() {
        chapterExerciseBean = (ChapterExerciseBean) getIntent().getSerializableExtra("chapterExerciseBean");
        if (chapterExerciseBean != null) {
            mPresenter.getSubjectExercisesParam(chapterExerciseBean.getCourseId());
        }
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("专项练习设置");
        tvCommonRight.setVisibility(View.GONE);
        typeAdapter = new SpecoalPracticeSettingTypeAdapter();
        // Question types show three per row and question counts four per row.
        rvType.setLayoutManager(new GridLayoutManager(this, 3));
        rvType.setAdapter(typeAdapter);
        numberAdapter = new SpecoalPracticeSettingNumberAdapter();
        rvNumber.setLayoutManager(new GridLayoutManager(this, 4));
        rvNumber.setAdapter(numberAdapter);
        initAdapter();
    }

    private void initAdapter() {
        // Single selection: clears every item's check, marks the tapped item and redraws the whole
        // list. The stored index is what the start button later reads.
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            typePosition = position;
            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                typeAdapter.getData().get(i).setCheck(false);
            }
            typeAdapter.getData().get(position).setCheck(true);
            typeAdapter.notifyDataSetChanged();
        });
        numberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            numberPosition = position;
            for (int i = 0; i < numberAdapter.getData().size(); i++) {
                numberAdapter.getData().get(i).setCheck(false);
            }
            numberAdapter.getData().get(position).setCheck(true);
            numberAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.ibtn_common_left, R.id.qmui_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.qmui_start:
                // Only the count is checked here; typePosition always holds a valid start value of
                // 0.
                if (numberPosition != -1) {
                    // The stored token starts with the 7-character "bearer " prefix, which is cut
                    // off by length, so the page receives the bare token.
                    String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring("bearer ".length());
                    // The course name goes both into the address and into the page title; the last
                    // two route arguments are empty strings.
                    PathRouter.route2CommonWebview(new ApiConst().h5SpecialExercises(chapterExerciseBean.getCourseId(), token, typeAdapter.getData().get(typePosition).getId(), numberAdapter.getData().get(numberPosition).getValue(),chapterExerciseBean.getCourseName()), chapterExerciseBean.getCourseName(), "", "");
                    finish();
                } else {
                    Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getChapterInfoData(ListBaseBean<List<ChapterExerciseBean>> chapterExerciseBeanListBaseBean) {

    }

    @Override
    public void getChapterInfoError(String error) {

    }

    @Override
    public void getSubjectExercisesParamData(SpecialPracticeBean specialPracticeBean) {
        // A null response leaves the current lists and selections untouched.
        if (specialPracticeBean == null) return;
        // Selections are reset on each response, so an index from an earlier list cannot point
        // past the end of the new one.
        typePosition = 0;
        numberPosition = -1;
        List<QuestionTypeListBean> questionTypeListBeans = new ArrayList<>();
        // The all-types entry has id 0 and is checked, matching typePosition 0. Starting without
        // touching the type grid therefore requests all types.
        QuestionTypeListBean questionTypeListBean = new QuestionTypeListBean();
        questionTypeListBean.setId(0);
        questionTypeListBean.setName("全部题型");
        questionTypeListBean.setCheck(true);
        questionTypeListBeans.add(questionTypeListBean);
        questionTypeListBeans.addAll(specialPracticeBean.getQuestionTypeList());
        typeAdapter.setNewData(questionTypeListBeans);
        List<QuestionNumListBean> questionNumListBeans = new ArrayList<>();
        questionNumListBeans.addAll(specialPracticeBean.getQuestionNumList());
        // When counts exist, the first one is preselected and numberPosition becomes 0, so start
        // works at once. With an empty list numberPosition stays -1 and start shows the toast.
        if (questionNumListBeans.size() > 0) {
            questionNumListBeans.get(0).setCheck(true);
            numberPosition = 0;
        }
        // The adapter gets the bean's own list rather than the copy; addAll copied the item
        // references, so the check set on the first item still shows.
        numberAdapter.setNewData(specialPracticeBean.getQuestionNumList());
    }

    @Override
    public void getSubjectExercisesParamError(String error) {
        // On failure only the message is shown; both lists keep their previous content.
        showToast(error);
    }
}
