/*
 * Shows one course's detail and lets the user study, enrol or buy, collect it, and read or delete
 * notes, with all requests going through CourseDetailPresenter and results coming back through the
 * CourseDetailView callbacks below. initData reads the intent extras, clears the shared static
 * detail and asks for the detail. getCourseDetailData keeps the result in mLoadedDetail, copies it
 * to the static field only while this screen is resumed, and rebuilds the header, learn button,
 * collect state and the three tab pages. Every click action first checks that the stored login
 * flag is "1" and that the static detail is non-null. A paid course goes payFlag, then
 * payFlagData, then postCreateOrder, and the postCreateOrder callback opens the purchase page or
 * the player.
 */
package com.jallerex.yixiaoshu.module.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.CourseDetailAdapter;
import com.jallerex.yixiaoshu.module.course.dialog.NotesDialog;
import com.jallerex.yixiaoshu.module.course.fragment.CourseCatelogFragment;
import com.jallerex.yixiaoshu.module.course.fragment.CourseIntrodceFragment;
import com.jallerex.yixiaoshu.module.course.fragment.CourseWorkOutFragment;
import com.jallerex.yixiaoshu.module.course.presenter.CourseDetailPresenter;
import com.jallerex.yixiaoshu.module.course.view.CourseDetailView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情页
 */
public class NewCourseDetailActivity extends BaseActivity<CourseDetailView, CourseDetailPresenter>
        implements CourseDetailView {

    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;
    @BindView(R.id.xtabl_course_detail)
    XTabLayout xtablCourseDetail;
    @BindView(R.id.vp_course_detail)
    ViewPager vpCourseDetail;
    @BindView(R.id.srfl_course_detail)
    SmartRefreshLayout srflCourseDetail;
    @BindView(R.id.tv_btn_start_learn)
    TextView tvBtnLearnStatus;
    @BindView(R.id.iv_course_collect)
    ImageView ivCourseCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;

    /**
     * This field is static, so it is shared by every instance of this screen. It holds the detail
     * of the screen in front: it is cleared when a screen starts loading, and set from that
     * screen's own loaded detail when it resumes or when a non-null detail arrives while it is
     * resumed, so a failed refresh keeps the previous value. The click handlers treat null as not
     * yet loaded.
     */
    public static CourseDetailBean mCourseDetailBean; // 详情
    /**
     * This screen's last non-null detail; a failed or null reload leaves it unchanged, and
     * onResume copies it into the static field.
     */
    private CourseDetailBean mLoadedDetail; // 本页面自己的详情
    /**
     * True from onResume to onPause; while false, a newly loaded detail does not overwrite the
     * static field, so a screen in the background cannot replace the detail of the one in front.
     */
    private boolean mIsResumed;
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent.
     */
    private String mCourseId = "";
    private String mTitle = "";
    /**
     * Index of the selected tab, kept by onPageSelected and restored at the end of
     * setInitCourseView so that a reload stays on the same tab instead of going back to page 0.
     */
    private int positionNum=0;//Tab 跳转参数

    private CourseDetailAdapter mPagerAdapter;
    /**
     * Page fragments, cleared and refilled on every loaded detail; the adapter is built once with
     * this same list object.
     */
    private ArrayList<Fragment> mListFragment;
    /**
     * Tab titles in the order the fragments are added: introduction, catalogue, practice.
     */
    private String[] mTabTitleList = {"介绍", "课时", "练习"};
    /**
     * Created in initView; its delete callback starts the deleteNotes request, and deleteNotesData
     * updates the dialog.
     */
    private NotesDialog mNotesDialog;
    // 笔记所属的章节、课时
    private int mNotesChapterId, mNotesLessonId;

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setbar(tv_top);
        mCourseId = getIntent().getStringExtra("course_id");
        mTitle = getIntent().getStringExtra("title");
        mListFragment = new ArrayList<>();
        // Clears what an earlier detail screen left there, so until this screen's own detail
        // arrives the clicks show "网络异常" instead of acting on another course.
        mCourseDetailBean = null;
        // Closed by getCourseDetailData or getCourseDetailBeanError.
        showLoading();
        // 获取课程详情数据
        mPresenter.getCourseDetail(mCourseId);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        // Hands the static field back to this screen's own detail, for example on returning from
        // another detail screen opened on top; it becomes null here if this screen has not loaded
        // yet.
        mCourseDetailBean = mLoadedDetail;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResumed = false;
    }

    @Override
    public void initEvenbusData(Bundle data) {
        // Reacts to a Bundle carrying the "CourseDetailActivity" key, the same shape
        // postCreateOrder posts after a free enrolment, and reloads only when logged in.
        if (data.getString("CourseDetailActivity") != null){
            // 已登录时刷新课程详情
            if ("1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN")) ){
                // No loading dialog here; the result updates the page quietly through
                // getCourseDetailData.
                mPresenter.getCourseDetail(mCourseId);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvCommonTitle.setText(mTitle);
        tvCommonRight.setText("笔记");
        // 删除笔记：删除成功后在 deleteNotesData 中移除该行
        mNotesDialog = new NotesDialog(this, noteId -> {
            // Closed by deleteNotesData or deleteNotesError.
            showLoading();
            mPresenter.deleteNotes(noteId);
        });

        srflCourseDetail.setEnableLoadMore(false); // 不用加载更多
        // Pull to refresh reloads the detail; both detail callbacks call finishRefresh, so the
        // animation stops on success, on a null detail and on failure.
        srflCourseDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 重新获取课程详情
                mPresenter.getCourseDetail(mCourseId);
            }
        });
        // 记录当前选中的 Tab
        vpCourseDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                positionNum=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.ibtn_common_left, R.id.tv_common_right, R.id.tv_btn_start_learn,
            R.id.ll_btn_course_detail_share, R.id.ll_btn_course_detail_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_common_right: // 笔记
                // Only the stored string "1" counts as logged in; getString defaults to "", so a
                // missing key means logged out.
                if (!"1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN")) ){
                    showToast("请先登录！");
                    PathRouter.route2AccountLoginChoose();
                }else if (mCourseDetailBean == null){
                    // A null detail means it has not arrived yet or the load failed.
                    showToast("网络异常");
                }else {
                    getNotes();
                }
                break;
            case R.id.ll_btn_course_detail_collect: // 收藏 / 取消收藏
                if (!"1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN")) ){
                    showToast("请先登录！");
                    PathRouter.route2AccountLoginChoose();
                }else {
                    if (mCourseDetailBean == null){
                        showToast("网络异常");
                        return;
                    }
                    collectCourse(mCourseDetailBean);
                }
                break;
            case R.id.tv_btn_start_learn:
                // 开始学习，跳转到播放页
                if (!"1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))){
                    showToast("请先登录！");
                    PathRouter.route2AccountLoginChoose();
                }else {
                    if (mCourseDetailBean == null){
                        showToast("网络异常");
                        return;
                    }
                    // A flag of 0 means not purchased. The price is a string: "0" or "0.00" parses
                    // to 0 and enrols for free through buyFree, "19.9" starts the paid path, and a
                    // price that cannot be parsed (null makes parseFloat throw) is caught and
                    // treated as free.
                    if (mCourseDetailBean.getBugFlag() == 0){// 未购买
                        try {
                            if (Float.parseFloat(mCourseDetailBean.getPrice() ) == 0){
                                showLoading();
                                mPresenter.buyFree(mCourseDetailBean.getId() ,"1");
                            }else {
                                // 付费课程，先校验支付权限
                                showLoading();
                                // payFlagData then creates the order; payFlagError shows the
                                // server's message in a dialog.
                                mPresenter.payFlag();
                            }
                        }catch (Exception e){
                            // 价格无法解析时按免费处理
                            showLoading();
                            mPresenter.buyFree(mCourseDetailBean.getId() ,"1");
                        }
                    }else {
                        // 已购买
                        if (mCourseDetailBean.getLessonNum() == 0){
                            // Purchased but with no lessons, so opening the player is refused.
                            showToast("该课程没有章节，无法查看");
                            return;
                        }
                        // Passes this screen's purchase flag and price on to the player.
                        PathRouter.route2CoursePalyer(mCourseId , mCourseDetailBean.getTitle() , null , mCourseDetailBean.getBugFlag(),mCourseDetailBean.getPrice());
                    }
                }
                break;
        }
    }

    // 收藏课程
    private void collectCourse(CourseDetailBean mCourseDetailBean) {
        // Only the exact string "0" sends a collect request; "1", null or any other value sends
        // the uncollect request.
        if ("0".equals(mCourseDetailBean.getCollectionFlag()) ){ // 未收藏，调用收藏
            mPresenter.postCourseCollect(mCourseDetailBean.getId());
            // Closed by the matching collect or uncollect callback, on success or error.
            showLoading();
        }else {
            // 已收藏的 取消收藏
            mPresenter.deleteCourseCollect(mCourseDetailBean.getId());
            showLoading();
        }
    }

    /**
     * 获取课程详情
     */
    @Override
    public void getCourseDetailData(CourseDetailBean courseDetail) {
        // A null detail changes neither the stored detail nor the view, but the loading dialog and
        // refresh animation are still stopped below.
        if (courseDetail != null) {
            LogUtils.e("=================================2" );
            mLoadedDetail = courseDetail;
            if (mIsResumed) {
                // Same object as mLoadedDetail, so later changes to the collect flag through the
                // static field also reach this screen's own copy.
                mCourseDetailBean = courseDetail;
            }
            setInitCourseView(mLoadedDetail);
        }
        dismissLoading();
        srflCourseDetail.finishRefresh();// 停止刷新动画
    }

    /**
     * 获取课程详情失败
     */
    @Override
    public void getCourseDetailBeanError(String errorMsg) {
        showToast(errorMsg);
        dismissLoading();
        srflCourseDetail.finishRefresh();// 停止刷新动画
    }


    private void setInitCourseView(CourseDetailBean courseDetail) {
        LogUtils.e("==================================3");
        tvCommonTitle.setText(courseDetail.getTitle());
        // Purchased courses and free ones (price parsing to 0, or not parsable) show the study
        // state; paid unpurchased ones show "咨询购买".
        if (courseDetail.getBugFlag() == 1){// 已经购买
            setLearnStatus(courseDetail);
        }else {// 未购买
            try {
                if (Float.parseFloat(courseDetail.getPrice()) == 0){
                    setLearnStatus(courseDetail);
                }else {
                    tvBtnLearnStatus.setText("咨询购买");
                }
            }catch (Exception e){
                // 价格无法解析时按免费处理
                setLearnStatus(courseDetail);
            }
        }
        ImageLoaderManager.LoadImage(NewCourseDetailActivity.this, courseDetail.getSmallPicture(), ivHeadPhoto);
        //Fragment的添加和展示
        mListFragment.clear();
        // The pages are built from the same detail object, in the order of mTabTitleList.
        mListFragment.add(CourseIntrodceFragment.newInstance(courseDetail));
        mListFragment.add(CourseCatelogFragment.newInstance(courseDetail));
        mListFragment.add(CourseWorkOutFragment.newInstance(courseDetail));
        // On reload the existing adapter is told to swap its pages instead of creating a second
        // adapter on the pager.
        if (mPagerAdapter != null) {
            mPagerAdapter.setNewFragments();// 重新加载时换下旧页面
        } else {
            mPagerAdapter = new CourseDetailAdapter(getSupportFragmentManager(), mListFragment);
            mPagerAdapter.setTitles(mTabTitleList);
            vpCourseDetail.setAdapter(mPagerAdapter);
            // A limit of 3 is more than the two other pages, so all three fragments stay alive
            // while switching tabs.
            vpCourseDetail.setOffscreenPageLimit(3); // 缓存页面，避免切换时被销毁
            xtablCourseDetail.setupWithViewPager(vpCourseDetail);
            mPagerAdapter.notifyDataSetChanged();
        }

        // Flags other than "0" and "1" leave the collect icon and text as they were.
        setCollectImage(courseDetail.getCollectionFlag());
        vpCourseDetail.setCurrentItem(positionNum);//显示当前Page
    }

    /**
     * 收藏课程 {@link CourseDetailPresenter#postCourseCollect(String)}
     */
    @Override
    public void postCollect(ResponseShellBean responseShellBean) {
        // Updates the flag locally instead of reloading; the object is shared with mLoadedDetail,
        // so the change also survives the next onResume.
        showToast("已收藏");
        mCourseDetailBean.setCollectionFlag("1");// 收藏成功赋值
        setCollectImage(mCourseDetailBean.getCollectionFlag());
        dismissLoading();
    }

    @Override
    public void postCollectError(String errorMsg) {
        // Only closes the loading dialog; the error text is not shown.
        dismissLoading();
    }

    /**
     * 取消收藏 {@link CourseDetailPresenter#deleteCourseCollect(String)}
     */
    @Override
    public void deleteCollect(ResponseShellBean responseShellBean) {
        showToast("已取消");
        // Mirrors postCollect: the local flag becomes "0" and the icon follows it.
        mCourseDetailBean.setCollectionFlag("0");// 取消收藏成功赋值
        setCollectImage(mCourseDetailBean.getCollectionFlag());
        dismissLoading();
    }

    @Override
    public void deleteCollectError(String errorMsg) {
        dismissLoading();
    }
    @Override
    public void postCreateOrder(PurchaseCreateOrderBean responseShellBean) {
        dismissLoading();
        try {
            // A price of 0 (or one that cannot be parsed, through the catch) is taken as an
            // enrolment: a refresh Bundle is posted and the player opens with flag 1; otherwise
            // the returned order opens the purchase page.
            if (Float.parseFloat(mCourseDetailBean.getPrice()) == 0){

                Bundle data = new Bundle();
                data.putString("CourseDetailActivity","CourseDetailActivity");
                // Posts the Bundle that initEvenbusData reloads on, so the learn button picks up
                // the new purchase state.
                EventBus.getDefault().post(data);// 免费购买成功，刷新页面
                if (mCourseDetailBean.getLessonNum() == 0){
                    showToast("该课程没有章节，无法查看");
                    return;
                }
                PathRouter.route2CoursePalyer(mCourseId , mCourseDetailBean.getTitle() , null , 1,mCourseDetailBean.getPrice() );
            }else {
                // A null order only closes the loading dialog, which was already done above.
                if (responseShellBean != null){
                    PathRouter.route2PurchaseClass(responseShellBean);
                }
            }
        }catch (Exception e){
            Bundle data = new Bundle();
            data.putString("CourseDetailActivity","CourseDetailActivity");
            EventBus.getDefault().post(data);// 免费购买成功，刷新页面
            if (mCourseDetailBean.getLessonNum() == 0){
                showToast("该课程没有章节，无法查看");
                return;
            }
            PathRouter.route2CoursePalyer(mCourseId , mCourseDetailBean.getTitle() , null , 1,mCourseDetailBean.getPrice());
        }

    }

    @Override
    public void postCreateOrderError(String errorMsg) {
        dismissLoading();
    }
    @Override
    public void payFlagData(Boolean aBoolean) {// 校验通过后下单
        // Any successful answer, whatever the Boolean holds, goes on to create the order; the
        // loading dialog from the click stays open until the postCreateOrder callbacks close it.
        mPresenter.postCreateOrder(mCourseDetailBean.getId(),"1");
    }

    @Override
    public void payFlagError(String errorMsg) {
        // The dialog's confirm action is empty, so it only informs.
        showHintDialog(errorMsg, "确定", "温馨提示", true, () -> {
        });
        dismissLoading();
    }

    // 设置收藏状态
    private void setCollectImage(String collectionFlag) {
        if ("1".equals(collectionFlag)){// 已收藏
            tvCollect.setText("取消收藏");
            ivCourseCollect.setImageResource(R.mipmap.ic_course_detail_btn_collected);
        }else if ("0".equals(collectionFlag)){// 未收藏,显示未收藏
            tvCollect.setText("收藏");
            ivCourseCollect.setImageResource(R.mipmap.ic_course_detail_btn_collect);
        }
    }

    // 设置开始学习的状态
    private void setLearnStatus(CourseDetailBean courseDetail) {
        // getFinish is 0 for "继续学习" and 1 for "再学一遍"; any other value, for example -1, shows
        // "开始学习".
        int finish = courseDetail.getFinish();
        switch (finish) {
            case 0:// 继续学习
                tvBtnLearnStatus.setText("继续学习");
                break;
            case 1:// 再学一遍
                tvBtnLearnStatus.setText("再学一遍");
                break;
            default:// 开始学习
                tvBtnLearnStatus.setText("开始学习");
                break;
        }
    }



    /**
     * Playback, replay, study and question callbacks here are empty; this screen sends none of
     * those requests.
     */
    @Override
    public void getPlayAuthData(String playAuth) {

    }

    @Override
    public void getPlayAuthError(String errorMsg) {

    }

    @Override
    public void replayData(ReplayBean data) {

    }

    @Override
    public void replayError(String errorMsg) {

    }

    /**
     * 获取当前课时的笔记：上次学习的课时，未学习时为第一个课时
     */
    private void getNotes() {
        // Starts from the last studied lesson; a lesson id of 0 means none was studied, so the
        // first chapter with a non-empty lesson list is used, e.g. chapters A (no lessons) and B
        // (lessons 31, 32) give chapter B's id and lesson 31.
        mNotesChapterId = mCourseDetailBean.getLastLearnChapter();
        mNotesLessonId = mCourseDetailBean.getLastLearnLesson();
        if (mNotesLessonId == 0 && mCourseDetailBean.getChapterList() != null) {
            for (CourseDetailBean.ChapterListBean chapter : mCourseDetailBean.getChapterList()) {
                if (chapter.getCourseLessonList() != null && chapter.getCourseLessonList().size() != 0) {
                    mNotesChapterId = chapter.getId();
                    mNotesLessonId = chapter.getCourseLessonList().get(0).getId();
                    break;
                }
            }
        }
        // Still 0 when no chapter has any lesson.
        if (mNotesLessonId == 0) {
            showToast("该课程没有章节，无法查看");
            return;
        }
        // The request sends the course id and the chosen lesson id as strings.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", mCourseDetailBean.getId());
        map.put("lessonId", mNotesLessonId + "");
        showLoading();
        mPresenter.getNoteListByLesson(map);
    }

    @Override
    public void getNoteListByLessonData(List<MyNotesBean> list) {
        dismissLoading();
        // setData 需在弹窗创建（show）之后调用
        mNotesDialog.show();
        // The chapter and lesson ids are the ones getNotes saved, so the dialog belongs to the
        // lesson the list was fetched for.
        mNotesDialog.setData(mCourseDetailBean.getId(), mNotesChapterId + "", mNotesLessonId + "", list);
    }

    @Override
    public void getNoteListByLessonError(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    public void deleteNotesData(ResponseShellBean responseShellBean) {
        dismissLoading();
        // The dialog drops the deleted row only after the server confirms.
        mNotesDialog.setDetele();
    }

    @Override
    public void deleteNotesError(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    /**
     * 记录或修改笔记（RecordNotesActivity，请求码 200）成功返回后，重新获取并显示笔记
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check guards getNotes, which reads the static detail.
        if (requestCode == 200 && resultCode == RESULT_OK && mCourseDetailBean != null) {
            getNotes();
        }
    }

    @Override
    public void finishStudy(ResponseShellBean responseShellBean, boolean isZero) {

    }

    @Override
    public void finishStudyError(String errorMsg, boolean isZero) {

    }
    @Override
    public void getQuestionCountData(Integer integer) {

    }

    @Override
    public void getQuestionCountError(String errorMsg) {

    }

    @Override
    public void videoPlay(VedioPlayerBean data) {

    }

    @Override
    public void videoPlayError(String errorMsg) {

    }

    @Override
    public void videoStartPlay(VedioPlayerBean data) {

    }

    @Override
    public void videoStartPlayError(String errorMsg) {

    }
    @Override
    public void getPlayAutshData(String playAuth) {

    }

    @Override
    protected int provideContentViewId() {
        // Layout containing every view bound above.
        return R.layout.app_activity_course_detail;
    }
}
