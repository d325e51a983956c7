/*
 * Hosts a four-tab exercise screen: a pager that cannot be swiped and a bottom card that offers to
 * resume the last chapter exercise. The chosen training type is stored under "KEY_LATEL_CODE" and
 * "KEY_LATEL_NAME" through SP2Utils. The presenter loads the type list and the last chapter
 * exercise and reports back through getTrainTypeData and getLastChapterExercisesData, which update
 * the title and the card. The card depends on three things: the chapter tab (index 1) being
 * current, a last-exercise bean having arrived, and the user not having closed it. EventBus
 * bundles from elsewhere can switch tabs, reload the types or drop the cached list.
 */
package com.jallerex.yixiaoshu.module.exercise.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.meetsl.scardview.SCardView;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.exercise.LastChapterExercisesBean;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.presenter.ExercisePresenter;
import com.jallerex.yixiaoshu.module.exercise.view.ExerciseView;
import com.jallerex.yixiaoshu.module.home.dialog.HomeTypeDialog;
import com.jallerex.yixiaoshu.module.main.adapter.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 练习
 */
public class ExerciseFragment extends BaseFragment<ExerciseView, ExercisePresenter> implements ExerciseView {
    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_table)
    XTabLayout headTable;
    @BindView(R.id.vp_exercise)
    NoScrollViewPager vpExercise;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_last_title)
    TextView tvLastTitle;
    @BindView(R.id.tv_list_lesson)
    BoldTextView tvListLesson;
    @BindView(R.id.cv_bottom)
    SCardView cvBottom;
    private HomeTypeDialog typeDialog;
    private List<TrainTypeBean> trainTypeBeanList;
    /**
     * Index of the current pager page, kept up to date by onPageSelected; it starts at 0, so the
     * bottom card stays hidden until tab 1 is selected.
     */
    private int position;
    /**
     * Stored only when a response is non-null, so a later null response hides the card but keeps
     * the earlier bean, which the tv_play click still reads.
     */
    private LastChapterExercisesBean lastChapterExercisesBean;
    /**
     * Never reset in this class; once true, every getLastChapterExercises request here is skipped
     * and page changes keep the card hidden.
     */
    private boolean isCancel = false;//点击了X

    @Override
    protected ExercisePresenter createPresenter() {
        return new ExercisePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_exercise;
    }

    @Override
    public void initView(View view) {
        cvBottom.setCardShadowColor(0x0a000000, 0xffffff);
        // The callback receives i, an index into trainTypeBeanList. It stores the picked code and
        // name, posts a DIALOG_STRING bundle so subscribers can refresh, then reloads the last
        // exercise for the new type.
        typeDialog = new HomeTypeDialog(mActivity, new HomeTypeDialog.OnMyClickListener() {
            @Override
            public void onClick(int i) {
                // Choosing the type whose name is already shown does nothing, so no save, event or
                // reload happens.
                if (tvTitle.getText().equals(trainTypeBeanList.get(i).getName())) {
                } else {
                    tvTitle.setText(trainTypeBeanList.get(i).getName());
                    SP2Utils.getInstance().put("KEY_LATEL_CODE", trainTypeBeanList.get(i).getCode());
                    SP2Utils.getInstance().put("KEY_LATEL_NAME", trainTypeBeanList.get(i).getName());
                    Bundle bundle = new Bundle();
                    bundle.putString(HomeTypeDialog.DIALOG_STRING, HomeTypeDialog.DIALOG_STRING);
                    EventBus.getDefault().post(bundle);

                    if (!isCancel) {
                        mPresenter.getLastChapterExercises();
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        mActivity.setbar(appView);
        // The order of this list fixes the tab indices: index 1 is the chapter tab that the bottom
        // card and the "type" extra in initEvenbusData rely on.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SpecialPracticeFragment());
        fragmentList.add(new ChapterExerciseFragment());
        fragmentList.add(new PreviousExamPapersFragment());
        fragmentList.add(new PastPapersFragment());
        vpExercise.setNoScroll(true);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragmentList,
                new String[]{"专项练习", "章节练习", "真题精编", "模拟真题"});
        vpExercise.setAdapter(adapter);
        headTable.setupWithViewPager(vpExercise);
        // A limit equal to the page count (4) keeps all child fragments alive, so switching tabs
        // does not rebuild them.
        vpExercise.setOffscreenPageLimit(fragmentList.size());
        vpExercise.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                // Example: selecting tab 1 with isCancel false and a stored bean shows the card;
                // selecting tab 0, 2 or 3 always hides it.
                if (position != 1) {
                    cvBottom.setVisibility(View.GONE);
                } else {
                    if (isCancel) {
                        cvBottom.setVisibility(View.GONE);
                    } else {
                        if (lastChapterExercisesBean != null) {
                            cvBottom.setVisibility(View.VISIBLE);
                        } else {
                            cvBottom.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onLazyLoadOnce() {
        // Only runs when a type was chosen before. It fetches the list with the dialog flag false,
        // so a later title tap can open the dialog without waiting.
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
            mPresenter.getTrainType(false, 0);
        }
    }

    @Override
    protected void onVisibleToUser() {
        // With a stored type its name is shown. Without one the user is pushed to choose: the list
        // is fetched with the dialog flag true, or the dialog opens at once if the list is already
        // cached.
        if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
            tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
        } else {
            if (trainTypeBeanList == null || trainTypeBeanList.size() == 0) {
                mPresenter.getTrainType(true, 0);
            } else {
                typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
            }
        }

        // The last exercise is refreshed on every visibility change unless the card was closed.
        if (!isCancel) {
            mPresenter.getLastChapterExercises();
        }
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        //练习模块
        if (bundle.getString("ExerciseFragment") != null) {
            // If the sender omits "type", it defaults to 1, which is the chapter tab.
            int type = bundle.getInt("type", 1);
            vpExercise.setCurrentItem(type);
        }
        if (bundle.getString("getTrainType") != null) {
            mPresenter.getTrainType(false, 0);
        }
        if (bundle.getString("accountLogin") != null) {
            // Clearing the cache after a login makes the next visibility change or title tap fetch
            // the type list again.
            trainTypeBeanList = null;
        }
        // 获取标识
        String dialogString = bundle.getString(HomeTypeDialog.DIALOG_STRING);
        if (HomeTypeDialog.DIALOG_STRING.equals(dialogString)) {
            if (!isCancel) {
                mPresenter.getLastChapterExercises();
            }
        }
    }

    @Override
    public void getTrainTypeData(List<TrainTypeBean> data, boolean isBottomSheetDialogShow) {
        // The list is stored as given, even when null, so a null result makes the next title tap
        // fetch again.
        this.trainTypeBeanList = data;
        // This closes the spinner opened by the title click.
        dismissLoading();
        if (trainTypeBeanList != null && trainTypeBeanList.size() != 0) {
            clTitle.setVisibility(View.VISIBLE);
            if (!isBottomSheetDialogShow) {
                if (SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
                    tvTitle.setText(SP2Utils.getInstance().getString("KEY_LATEL_NAME"));
                }
            }
            if (isBottomSheetDialogShow) {
                typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
            }
        } else {
            // INVISIBLE hides the title while keeping its layout space.
            clTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getTrainTypeError(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    public void getLastChapterExercisesData(LastChapterExercisesBean data) {
        if (data != null) {
            lastChapterExercisesBean = data;
            // The card is shown only if the chapter tab is current; otherwise its texts are still
            // filled in, ready for when tab 1 is selected.
            if (position != 1) {
                cvBottom.setVisibility(View.GONE);
            } else {
                cvBottom.setVisibility(View.VISIBLE);
            }
            tvLastTitle.setText(data.getCourseName());
            tvListLesson.setText(data.getLessonName());
        } else {
            cvBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLastChapterExercisesError(String errorMsg) {
        cvBottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.cl_title, R.id.qrbtn_collect, R.id.qrbtn_error, R.id.iv_cancel, R.id.tv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_title:
                if (trainTypeBeanList != null) {
                    typeDialog.show(trainTypeBeanList, SP2Utils.getInstance().getString("KEY_LATEL_CODE"));
                } else {
                    // The spinner cannot be dismissed by the user. It is closed in
                    // getTrainTypeData or getTrainTypeError.
                    showMsgLoading("加载中...", false);
                    mPresenter.getTrainType(true, 0);
                }
                break;
            case R.id.qrbtn_collect:
                PathRouter.route2CollectionDirectory();
                break;
            case R.id.qrbtn_error:
                PathRouter.route2MyErrorDirectory();
                break;
            case R.id.iv_cancel:
                cvBottom.setVisibility(View.GONE);
                // From here on, last-exercise reloads are suppressed for this fragment instance.
                isCancel = true;
                break;
            case R.id.tv_play:
                if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                    // Drops the first seven characters of the stored token, so the stored value
                    // must be at least that long or substring throws.
                    String access_token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);

                    // The bean must be non-null here; the card holding tv_play is only made
                    // visible after a non-null bean has been stored. The ids are turned into
                    // strings by concatenating them with "".
                    String url = new ApiConst().h5ExamExercise("" + lastChapterExercisesBean.getCourseId(), access_token, "" + lastChapterExercisesBean.getLessonId(), "" + lastChapterExercisesBean.getChapterId());
                    PathRouter.route2CommonWebview(url, "练习题", "", "");
                } else {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();
                }
                break;
        }
    }
}
