/*
 * Plays the lessons of one course in the Aliyun VOD player view and reports study progress through
 * CoursePalyerPresenter. initData reads the course, lesson, purchase and price extras and requests
 * the lesson's play data. The videoPlay callback stores that data in vedioPlayerBean, chooses a
 * local download or the VidAuth stream in changePlayLocalSource, and fills the title and lesson
 * strip. Progress goes up through finishStudy every 90 seconds, and also on back, on completion
 * and before a lesson switch once more than 10 seconds have played; with isNext its callbacks
 * reload the lesson named by lessonId, and with isBack they close the screen. Downloads go through
 * AliyunDownloadManager once the assets copy has finished, guarded by mDownloadInPrepare.
 */
package com.jallerex.yixiaoshu.module.palyer.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.private_service.PrivateService;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.listener.OnPlayerEndListener;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meetsl.scardview.SCardView;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.player.VedioPlayerBean;
import com.jallerex.libcore.model.player.CourseLessonList;
import com.jallerex.libcore.model.player.ReplayBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.MyHintDialog;
import com.jallerex.libcore.utils.RxTimerUtil;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.palyer.adapter.CourseLessonAdapter;
import com.jallerex.yixiaoshu.module.palyer.dialog.PalyerDialog;
import com.jallerex.yixiaoshu.module.palyer.presenter.CoursePalyerPresenter;
import com.jallerex.yixiaoshu.module.palyer.view.CoursePalyerView;
import com.jallerex.yixiaoshu.utils.CenterLayoutManager;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程播放：plays the lessons of one course and keeps study progress synced, like the class player
 * without the class's course strip. A finished download of the lesson plays instead of the
 * stream, and downloads start from the player controls.
 */
public class CoursePalyerActivity extends BaseActivity<CoursePalyerView, CoursePalyerPresenter> implements CoursePalyerView {
    @BindView(R.id.couview_res)
    RelativeLayout couviewRes;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_zhangjie)
    TextView textZhangjie;
    @BindView(R.id.text_kecheng2)
    TextView textKecheng2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set to null in onDestroy; the null checks in the resume, stop, key and brightness paths
     * depend on that.
     */
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.scv_bg)
    SCardView scv_bg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_top)
    TextView tv_top;

    /**
     * Holds the course's lesson list from vedioPlayerBean. onCompletion and MyOnPlayerEndListener
     * find the next lesson by its position in this list.
     */
    CourseLessonAdapter mAdapter;
    /**
     * Kept so setData can ask it for the smooth scroll to the current lesson.
     */
    private CenterLayoutManager centerLayoutManager;

    /**
     * lessonId is the lesson being played or about to be requested. It is overwritten before a
     * reload so that gitHttpData, called from the finishStudy callbacks, fetches the newly chosen
     * lesson. It may be null when the screen is opened without a lesson.
     */
    private String mCourseId, mTitle, lessonId, mPrice;
    /**
     * Time of the last accepted click, shared by the more-menu and player-view click listeners. A
     * click on either one within 1000 ms of an accepted click on the other is ignored.
     */
    private long oldTime;
    private PalyerDialog palyerDialog;
    /**
     * Play data of the current lesson. It is null until the first videoPlay callback and is
     * replaced on each lesson load.
     */
    private VedioPlayerBean vedioPlayerBean;
    /**
     * Null until the count request answers; the exercise click treats null the same as zero.
     */
    private Integer questionCount;
    /**
     * 0 means not bought; only lessons whose free flag is 1 may then be played.
     */
    private int mBuyFlag;
    /**
     * 再学一遍：the first lesson opened starts a new study log and plays from the beginning.
     */
    private boolean isAnew;

    /**
     * 是否处于后台
     */
    private boolean mIsInBackground = false;
    private AlivcShowMoreDialog showMoreDialog;

    @Override
    protected CoursePalyerPresenter createPresenter() {
        return new CoursePalyerPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        mCourseId = getIntent().getStringExtra("course_id");
        mTitle = getIntent().getStringExtra("title");
        lessonId = getIntent().getStringExtra("lesson_id");
        // buyFlag defaults to 0, so a caller that omits it gets the not-bought rules.
        mBuyFlag = getIntent().getIntExtra("buyFlag", 0);
        mPrice = getIntent().getStringExtra("price");
        isAnew = getIntent().getBooleanExtra("isAnew", false);
        // The loading shown here is dismissed by videoPlay or videoPlayError.
        showLoading();
        gitHttpData();
    }

    /**
     * Both requests go out together, and their answers arrive independently in videoPlay and
     * getQuestionCountData.
     */
    private void gitHttpData() {
        mPresenter.videoPlay(mCourseId, lessonId, null, null, "0", null);
        mPresenter.getQuestionCountByCourseId(mCourseId);
    }

    @Override
    public void initView() {
        super.initView();
        // copyAssets starts the asset copy whose callback initializes the downloader, so
        // mAliDownloader stays null until that copy reports back.
        copyAssets();
        // The download database must exist before changePlayLocalSource and the download checks
        // query it.
        DatabaseManager.getInstance().createDataBase(this);
        setbar(tv_top);
        scv_bg.setCardShadowColor(0x14000000, 0xffffffff);
        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // -1 is given to the adapter before any lesson is known; setData sets the real current
        // lesson later.
        mAdapter = new CourseLessonAdapter(-1);
        recyclerView.setLayoutManager(centerLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A locked lesson only shows the buy hint and never loads.
                if (mBuyFlag == 0 && mAdapter.getData().get(i).getFree() != 1) {
                    showToast(getBuyHint());
                } else {
                    // getVideoPosition is in milliseconds. Past 10 whole seconds (11000 ms gives
                    // 11), progress is saved first with isNext true, and finishStudy or
                    // finishStudyError then calls gitHttpData, which requests the lesson assigned
                    // on the next line. At 8000 ms (8) nothing is saved and the lesson loads at
                    // once.
                    if (mAliyunVodPlayerView.getVideoPosition() / 1000 > 10) {
                        mPresenter.finishStudy(mCourseId, getStudyUserId(), lessonId + "", mAliyunVodPlayerView.getVideoPosition() / 1000 + "", "0", vedioPlayerBean.getStudyLogId() + "", true);
                        lessonId = mAdapter.getData().get(i).getId() + "";
                        showLoading();
                    } else {
                        lessonId = mAdapter.getData().get(i).getId() + "";
                        showLoading();
                        mPresenter.videoPlay(mCourseId, lessonId + "", null, null, "0", null);
                    }
                }
            }
        });
        // The chapter dialog applies the same purchase check and the same save-then-switch rule as
        // the lesson strip, then closes itself whichever branch ran.
        palyerDialog = new PalyerDialog(this, new PalyerDialog.OnItem() {
            @Override
            public void onItem(CourseLessonList courseLessonList) {
                if (mBuyFlag == 0 && courseLessonList.getFree() != 1) {
                    showToast(getBuyHint());
                } else {
                    if (mAliyunVodPlayerView.getVideoPosition() / 1000 > 10) {
                        mPresenter.finishStudy(mCourseId, getStudyUserId(), lessonId + "", mAliyunVodPlayerView.getVideoPosition() / 1000 + "", "0", vedioPlayerBean.getStudyLogId() + "", true);
                        lessonId = courseLessonList.getId() + "";
                        showLoading();
                    } else {
                        lessonId = courseLessonList.getId() + "";
                        showLoading();
                        mPresenter.videoPlay(mCourseId, lessonId + "", null, null, "0", null);
                    }
                }
                palyerDialog.dismiss();
            }
        });
        // The logo and autoplay come from stored settings; sbPay decides whether a newly set
        // source starts on its own.
        mAliyunVodPlayerView.setIvLogo(SP2Utils.getInstance().getString("KEY_TEDANT_LOGO", ""));
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(SP2Utils.getInstance().getBoolean("sbPay"));
        // The listeners are static classes holding weak references, so the player view does not
        // keep the activity alive through them.
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener(this));
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView.setOnPlayerEndListener(new MyOnPlayerEndListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                // After a reconnect, the data is fetched again only if play data was never
                // received; a lesson that is already loaded is left to the player.
                if (isReconnect) {
                    if (vedioPlayerBean == null) {
                        showLoading();
                        mPresenter.videoPlay(mCourseId, lessonId, null, null, "0", null);
                        mPresenter.getQuestionCountByCourseId(mCourseId);
                    }
                }
            }

            @Override
            public void onNetUnConnected() {
            }
        });
        mAliyunVodPlayerView.setCurrentVolume(100);
        // isBack makes the finishStudy callbacks close the screen once the save answers, whether
        // it succeeded or failed.
        mAliyunVodPlayerView.setOnBack(() -> {
            isBack = true;
            if (mAliyunVodPlayerView.getVideoPosition() / 1000 > 10) {
                showMsgLoading("保存进度");
                mPresenter.finishStudy(mCourseId, getStudyUserId(), lessonId + "", mAliyunVodPlayerView.getVideoPosition() / 1000 + "", "1", vedioPlayerBean.getStudyLogId() + "", false);
            } else {
                finish();
            }
        });
        // Each time a source is prepared, the 90-second progress timer restarts and the start
        // point is chosen. A first replay starts at 0; otherwise the saved playDuration in seconds
        // is used, so 125 becomes 125000 ms.
        mAliyunVodPlayerView.setOnPreparedListener(() -> {
            interval();
            if (isAnew) {
                isAnew = false;
                mAliyunVodPlayerView.seekTo(0);
            } else {
                mAliyunVodPlayerView.seekTo(vedioPlayerBean.getPlayDuration() * 1000);
            }
        });
    }

    /**
     * The course player reports progress with the user id where the class player sends the
     * course id (see CoursePalyerPresenter.finishStudy).
     */
    private String getStudyUserId() {
        // With no stored user, the default -1 is sent as "-1".
        return SP2Utils.getInstance().getInt("KEY_USER_ID", -1) + "";
    }

    /**
     * 未购买时的提示，带上课程价格（extra "price"）
     */
    private String getBuyHint() {
        // A null or empty price drops the amount; with "99" the text reads 购买本课程（¥99）后才能观看.
        if (mPrice == null || mPrice.isEmpty()) {
            return "购买本课程后才能观看";
        }
        return "购买本课程（¥" + mPrice + "）后才能观看";
    }

    /**
     * The server's lesson id replaces the one requested, so a null lessonId, as when the course
     * is opened without a lesson, still ends up with a concrete lesson. This dismisses the loading
     * shown by every videoPlay request.
     */
    @Override
    public void videoPlay(VedioPlayerBean bean) {
        // A null bean keeps the previous play data and lessonId.
        if (bean != null) {
            vedioPlayerBean = bean;
            lessonId = bean.getLessonId() + "";
            // 再学一遍: a new study log for the first lesson; the prepared listener starts at 0.
            if (isAnew) {
                // replayData later puts the new study log id into vedioPlayerBean, and the next
                // finishStudy call sends it.
                mPresenter.replay(mCourseId, lessonId);
            }
            // changePlayLocalSource also clears mDownloadInPrepare, so each loaded lesson may
            // prepare a new download.
            changePlayLocalSource();
            setData();
        } else {
            showToast("数据异常");
        }
        dismissLoading();
    }

    @OnClick({R.id.text_zhangjie, R.id.cl_exercise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_zhangjie:
                // This action needs loaded play data; before the first videoPlay answer it only
                // shows a toast.
                if (vedioPlayerBean == null) {
                    showToast("网络异常");
                    return;
                }
                // lessonId can be null or non-numeric; parseInt then throws and the dialog opens
                // with -1 instead.
                try {
                    palyerDialog.show(vedioPlayerBean.getCourseChapterList(), Integer.parseInt(lessonId));
                } catch (Exception ex) {
                    palyerDialog.show(vedioPlayerBean.getCourseChapterList(), -1);
                }

                break;
            case R.id.cl_exercise:
                // Null and 0 both mean no exercises, matching getQuestionCountData.
                if (questionCount == null || questionCount == 0) {
                    showToast("暂无习题");
                    return;
                }
                // The login state is the stored string "1"; any other value, or none, sends the
                // user to login.
                if ("1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))) {
                    if (vedioPlayerBean == null) {
                        showToast("网络异常");
                        return;
                    }
                    // The course id comes as text here; the exercise route takes an int.
                    try {
                        PathRouter.route2ChapterExerciseList(Integer.parseInt(vedioPlayerBean.getCourseId()),
                                vedioPlayerBean.getLessonId(), vedioPlayerBean.getCourseTitle());
                    } catch (NumberFormatException e) {
                        showToast("数据异常");
                    }
                } else {
                    showToast("请先登录");
                    PathRouter.route2AccountLoginChoose();
                }
                break;
        }
    }

    private void setData() {
        // The bean's course id replaces the extra, so later saves and downloads use the server's
        // value.
        lessonId = vedioPlayerBean.getLessonId() + "";
        mCourseId = vedioPlayerBean.getCourseId();
        // Falls back to the title extra when the bean has no course title.
        textTitle.setText(vedioPlayerBean.getCourseTitle() != null ? vedioPlayerBean.getCourseTitle() : mTitle);//标题
        textKecheng2.setText(vedioPlayerBean.getLessonTitle());//当前课时
        textZhangjie.setText("共" + vedioPlayerBean.getCourseLessonList().size() + "节");//章节
        mAdapter.setNewData(vedioPlayerBean.getCourseLessonList());
        mAdapter.setMlessonId(vedioPlayerBean.getLessonId());
        // A linear search for the current lesson; only the first match scrolls. scrollToPosition
        // jumps there at once, and the posted smooth scroll runs after the next layout so the
        // manager can center it. If no lesson matches, the strip stays where it was.
        for (int i = 0; i < vedioPlayerBean.getCourseLessonList().size(); i++) {
            if (vedioPlayerBean.getCourseLessonList().get(i).getId() == vedioPlayerBean.getLessonId()) {
                recyclerView.scrollToPosition(i);
                final int position = i;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                    }
                });
                break;
            }
        }

    }

    @Override
    public void videoPlayError(String msg) {
        // Only dismisses the loading and shows the message; vedioPlayerBean keeps its earlier
        // value.
        dismissLoading();
        showToast(msg);
    }


    /**
     * 显示更多设置弹窗
     */
    private void showMore(BaseActivity activity) {
        // A new dialog and content view are built on each call; the speed and volume shown come
        // from the player's current state.
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue values = new AliyunShowMoreValue();
        values.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        values.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(activity, values);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
            @Override
            public void onDownloadClick() {
                //下载，将没有下载的添加到下载目录
                long currentClickTime = System.currentTimeMillis();
                // This 1000 ms guard is separate from oldTime. A second download tap within one
                // second shows a toast and closes the dialog.
                if ((currentClickTime - downloadOldTime) > 1000) {
                    downloadOldTime = currentClickTime;
                } else {
                    showToast("请勿重复点击下载");
                    showMoreDialog.dismiss();
                    return;
                }
                boolean isDownload = false;
                // The current video counts as downloaded when any completed record has its vid. A
                // match there ends the check; otherwise the in-progress list is checked the same
                // way before a new download is prepared.
                List<AliyunDownloadMediaInfo> completedList = DatabaseManager.getInstance().selectCompletedList();
                for (AliyunDownloadMediaInfo info : completedList) {
                    if (info.getVid().equals(vedioPlayerBean.getVideoId())) {
                        isDownload = true;
                        break;
                    }
                }
                if (isDownload) {
                    showToast(getResources().getString(R.string.alivc_video_download_finish_tips));
                    showMoreDialog.dismiss();
                } else {
                    isDownload = false;
                    List<AliyunDownloadMediaInfo> downloadingInfos = DatabaseManager.getInstance().selectDownloadingList();
                    for (AliyunDownloadMediaInfo info : downloadingInfos) {
                        if (info.getVid().equals(vedioPlayerBean.getVideoId())) {
                            isDownload = true;
                            break;
                        }
                    }
                    if (isDownload) {
                        showToast(getResources().getString(R.string.alivc_video_downloading_tips));
                        showMoreDialog.dismiss();
                    } else {
                        VidAuth mVidAuth = new VidAuth();
                        mVidAuth.setVid(vedioPlayerBean.getVideoId());
                        mVidAuth.setPlayAuth(vedioPlayerBean.getPlayAuth());
                        // mDownloadInPrepare allows one prepareDownload at a time. A lesson load,
                        // a download error, a denied permission or addNewInfo finding the file
                        // already complete clears it again. The results arrive in
                        // MyDownloadInfoListener.onPrepared.
                        if (!mDownloadInPrepare) {
                            mDownloadInPrepare = true;
                            mAliDownloader.prepareDownload(mVidAuth, "", mCourseId, lessonId, vedioPlayerBean.getCourseTitle(), vedioPlayerBean.getLessonTitle());
                        } else {
                            showToast(getResources().getString(R.string.alivc_video_downloading_tips));
                        }
                        showMoreDialog.dismiss();
                    }
                }
            }
        });

        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                // Finds the current video's completed download and asks through delete() whether
                // to remove it; without one it only shows a toast.
                boolean isHaveLocal = false;
                List<AliyunDownloadMediaInfo> completedList = DatabaseManager.getInstance().selectCompletedList();
                for (AliyunDownloadMediaInfo info : completedList) {
                    if (info.getVid().equals(vedioPlayerBean.getVideoId())) {
                        isHaveLocal = true;
                        delete(info);
                        break;
                    }
                }
                if (!isHaveLocal) {
                    showToast("没有本地缓存");
                }
                showMoreDialog.dismiss();
            }
        });

        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                Toast.makeText(activity, "功能正在开发中......", Toast.LENGTH_SHORT).show();
                showMoreDialog.dismiss();
            }
        });

        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Unlisted ids leave the speed unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        // The seek bars start from the player's current brightness and volume.
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar value is treated as a 0–255 brightness: setWindowBrightness scales
                // it, and the player view stores the same raw value.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Volume is a fraction, so progress 50 becomes 0.5f.
                mAliyunVodPlayerView.setCurrentVolume(progress / 100f);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * 设置亮度
     *
     * @param screenBrightness
     */
    private void setWindowBrightness(int screenBrightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window brightness runs from 0.0 to 1.0, so 255 maps to full brightness and 128 to about
        // 0.502.
        float f = screenBrightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    private void changePlayLocalSource() {
        mDownloadInPrepare = false;
        List<AliyunDownloadMediaInfo> completedList = DatabaseManager.getInstance().selectCompletedList();
        for (AliyunDownloadMediaInfo info : completedList) {
            LogUtils.e(info.toString());
            // Only the first completed record for this vid is considered. If its file still
            // exists, the local path plays and the stream is never set. If the file is gone, the
            // stale record is deleted and playback falls through to the stream.
            if (info.getVid().equals(vedioPlayerBean.getVideoId())) {
                if (fileIsExists(info.getSavePath())) {
                    //创建UrlSource来设置播放本地地址
                    UrlSource urlSource = new UrlSource();
                    //保存文件的目录及文件名
                    LogUtils.e(info.getSavePath());
                    urlSource.setUri(info.getSavePath());
                    urlSource.setTitle(vedioPlayerBean.getLessonTitle());//文件标题
                    //设置要播放的数据源
                    mAliyunVodPlayerView.setLocalSource(urlSource);
                    return;
                } else {
                    DatabaseManager.getInstance().delete(vedioPlayerBean.getVideoId());
                    LogUtils.e(vedioPlayerBean.getVideoId());
                    break;
                }
            }
        }
        //非本地play
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(vedioPlayerBean.getVideoId());
        vidAuth.setPlayAuth(vedioPlayerBean.getPlayAuth());
        vidAuth.setTitle(vedioPlayerBean.getLessonTitle());

        // Autoplay is set again from the stored setting because onResume and onStop overwrite it.
        mAliyunVodPlayerView.setAutoPlay(SP2Utils.getInstance().getBoolean("sbPay"));
        mAliyunVodPlayerView.setAuthInfo(vidAuth);
    }

    /**
     * A null path makes new File throw NullPointerException, which is caught and reported as
     * missing.
     */
    public boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        mIsInBackground = false;

        updatePlayerViewMode();
        //设置后台状态
        if (mAliyunVodPlayerView != null) {
            // Returning to the foreground forces autoplay on whatever sbPay says; onStop turns it
            // off, so a source prepared in the background does not start on its own.
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsInBackground = true;
        //设置为后台播放
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation re-runs the layout sizing; onResume and onWindowFocusChanged call it as well.
        updatePlayerViewMode();
    }

    /**
     * 更新播放器显示模式,解决横竖屏切换后,各种展示不正确问题
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //转为竖屏了。
                //显示状态栏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //设置view的布局，宽高之类
                ConstraintLayout.LayoutParams aliVcVideoViewLayoutParams = (ConstraintLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Portrait keeps a 16:9 box across the width: a 1080-pixel-wide screen gives
                // (int)(1080 * 9 / 16) = 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //转到横屏了。
                //隐藏状态栏
                if (!isStrangePhone()) {
                    // Devices listed by isStrangePhone keep the status bar and system UI flags in
                    // landscape; only the full-size layout is applied to them.
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                //设置view的布局，宽高
                ConstraintLayout.LayoutParams aliVcVideoViewLayoutParams = (ConstraintLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The study lists listen to "StudyClassesFragment"; the course detail refreshes its
        // progress on "CourseDetailActivity".
        Bundle b = new Bundle();
        b.putString("StudyClassesFragment", "update");// 参数
        EventBus.getDefault().post(b);
        Bundle detail = new Bundle();
        detail.putString("CourseDetailActivity", "CourseDetailActivity");
        EventBus.getDefault().post(detail);
        // The events go out first. Then the player is released and nulled, and the progress timer
        // is cancelled, since each of its ticks reads mAliyunVodPlayerView.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        RxTimerUtil.cancel();
        // Releases the assets-copy helper kept from copyAssets.
        if (commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // When the player view does not handle the key, false is returned without calling
            // super, so the activity ignores the key, back included.
            boolean handler = mAliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!handler) {
                return false;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back with more than 10 seconds played keeps the screen open: progress is
                    // saved, and isBack lets the finishStudy callback finish the activity.
                    // Otherwise super handles back as usual.
                    if (mAliyunVodPlayerView.getVideoPosition() / 1000 > 10) {
                        isBack = true;
                        showMsgLoading("保存进度");
                        mPresenter.finishStudy(mCourseId, getStudyUserId(), lessonId + "", mAliyunVodPlayerView.getVideoPosition() / 1000 + "", "1", vedioPlayerBean.getStudyLogId() + "", false);
                        return false;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }


    /**
     * 是否为横屏时不隐藏状态栏的特殊机型
     *
     * @return
     */
    protected boolean isStrangePhone() {
        // Matching is case-insensitive on Build.DEVICE, and two entries also require the
        // manufacturer.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));

        VcPlayerLog.e("lfj1115 ", "" + " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    @Override
    public void onNetChange(int netType) {
        super.onNetChange(netType);
        // Only the disconnected case is reported here; reconnects are handled in the player's
        // NetConnectedListener.
        if (!isNetConnect()) {
            showToast("请检查网络是否连接");
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_palyer;
    }

    @Override
    public void finishStudy(ResponseShellBean bean, boolean isNext) {
        bean.getCode();
        // Success is handled like finishStudyError: isNext reloads through gitHttpData with the
        // current lessonId, and isBack closes the screen once the save has answered.
        if (isNext) {
            gitHttpData();
        }
        if (isBack) {
            dismissLoading();
            finish();
        }

    }

    @Override
    public void finishStudyError(String string, boolean isNext) {
        // A failed save still switches lessons or closes the screen, exactly like a successful
        // one.
        if (isNext) {
            gitHttpData();
        }
        if (isBack) {
            dismissLoading();
            finish();
        }
    }

    //播放完成监听
    private void onCompletion() {
        //提交视频当前进度
        if (mAliyunVodPlayerView.getVideoPosition() / 1000 > 10) {
            mPresenter.finishStudy(mCourseId, getStudyUserId(), lessonId + "", mAliyunVodPlayerView.getVideoPosition() / 1000 + "", "1", vedioPlayerBean.getStudyLogId() + "", false);
        }
        //自动播放下一节
        boolean sbIsNext = SP2Utils.getInstance().getBoolean("sbIsNext");
        if (sbIsNext) {
            //查找当前播放课时的位置
            int index = -1;
            // The next lesson is the following entry of the adapter list. With 5 lessons and the
            // current one at index 2, index 3 plays; at index 4 the last-lesson toast shows; if
            // the current lesson is not in the list (index -1), nothing happens.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (vedioPlayerBean.getLessonId() == mAdapter.getData().get(i).getId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1 && index < mAdapter.getData().size() - 1) {
                if (mBuyFlag == 0 && mAdapter.getData().get(index + 1).getFree() != 1) {
                    showToast("未购买下一节课程，无法自动播放");
                } else {
                    mPresenter.finishStudy(mCourseId, getStudyUserId(), lessonId + "", mAliyunVodPlayerView.getVideoPosition() / 1000 + "", "1", vedioPlayerBean.getStudyLogId() + "", true);
                    lessonId = mAdapter.getData().get(index + 1).getId() + "";
                    showMsgLoading("正在跳转下一节课程");
                }
            } else if (index != -1 && index == mAdapter.getData().size() - 1) {
                showToast("已播放完最后一节");
            }
        }
    }

    /**
     * 每隔一定时间提交进度
     */
    private void interval() {
        // Cancelling first keeps a single timer. The period is 1000 * 60 * 1 + 1000 * 30 = 90000
        // ms, so progress is saved every 90 seconds until RxTimerUtil.cancel runs in onDestroy.
        RxTimerUtil.cancel();
        RxTimerUtil.interval(1000 * 60 * 1 + 1000 * 30, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                //定时提交学习进度
                mPresenter.finishStudy(mCourseId, getStudyUserId(), lessonId + "", mAliyunVodPlayerView.getVideoPosition() / 1000 + "", "1", vedioPlayerBean.getStudyLogId() + "", false);
            }
        });

    }

    /**
     * On a playback error, a local copy is tried first, with the same cleanup as
     * changePlayLocalSource. Otherwise only ERROR_SERVER_POP_UNKNOWN fetches a new play auth,
     * which arrives in getPlayAutshData and restarts the source. Other errors are left to the
     * player view.
     */
    private void onError(ErrorInfo errorInfo) {
        List<AliyunDownloadMediaInfo> completedList = DatabaseManager.getInstance().selectCompletedList();
        for (AliyunDownloadMediaInfo info : completedList) {
            LogUtils.e(info.toString());
            if (info.getVid().equals(vedioPlayerBean.getVideoId())) {
                if (fileIsExists(info.getSavePath())) {
                    //创建UrlSource来设置播放本地地址
                    UrlSource urlSource = new UrlSource();
                    //保存文件的目录及文件名
                    LogUtils.e(info.getSavePath());
                    urlSource.setUri(info.getSavePath());
                    // The local copy here is titled with the course title, whereas
                    // changePlayLocalSource uses the lesson title.
                    urlSource.setTitle(vedioPlayerBean.getCourseTitle());//文件标题
                    //设置要播放的数据源
                    mAliyunVodPlayerView.setLocalSource(urlSource);
                    return;
                } else {
                    DatabaseManager.getInstance().delete(vedioPlayerBean.getVideoId());
                    LogUtils.e(vedioPlayerBean.getVideoId());
                    break;
                }
            }
        }
        // Error codes are compared by their numeric value.
        if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
            //重新获取PlayAuth
            mPresenter.getPlayAuths(vedioPlayerBean.getVideoId());
        }
    }

    @Override
    public void getPlayAuthData(String playAuth) {
        if (playAuth == null) {
            return;
        }
        // This auth feeds a download, not playback: when no prepare is pending, it prepares the
        // current video again. The download listener's expired-auth branch clears
        // mDownloadInPrepare before calling getPlayAuth, so this prepare can run.
        VidAuth mVidAuth = new VidAuth();
        mVidAuth.setVid(vedioPlayerBean.getVideoId());
        mVidAuth.setPlayAuth(playAuth);
        if (!mDownloadInPrepare) {
            mDownloadInPrepare = true;
            mAliDownloader.prepareDownload(mVidAuth, "", mCourseId, lessonId,
                    vedioPlayerBean.getCourseTitle(), vedioPlayerBean.getLessonTitle());
        }

    }

    @Override
    public void getPlayAuthError(String string) {
        // A failed auth request only shows a toast; the download guard is left as it was.
        showToast(string);
    }

    @Override
    public void getPlayAutshData(String playAuth) {
        if (playAuth == null) {
            return;
        }
        // The new auth is stored in the bean before changePlayLocalSource builds the VidAuth from
        // it; a local copy still takes precedence if one exists.
        vedioPlayerBean.setPlayAuth(playAuth);
        changePlayLocalSource();
    }

    @Override
    public void getQuestionCountData(Integer count) {
        // Stored for the exercise click; null and 0 both show the empty text and the grey hint.
        questionCount = count;
        if (count == null || count == 0) {
            tvNumber.setText("(暂无习题)");
            tvHint.setTextColor(ContextCompat.getColor(this, R.color.color_8A8A8E));
        } else {
            tvNumber.setText("(共" + count + "题)");
            tvHint.setTextColor(ContextCompat.getColor(this, R.color.main));
        }
    }

    @Override
    public void getQuestionCountError(String string) {
        // A failed count request behaves like zero exercises.
        questionCount = 0;
        tvNumber.setText("(暂无习题)");
        tvHint.setTextColor(ContextCompat.getColor(this, R.color.color_8A8A8E));
    }

    @Override
    public void replayData(ReplayBean bean) {
        if (bean != null) {
            // The new study log id replaces the bean's, so later finishStudy calls report under
            // it; a null reply is ignored.
            vedioPlayerBean.setStudyLogId(bean.getId());
        }
    }

    @Override
    public void replayError(String string) {
        //不需要处理
    }


    /**
     * Debounces the controls' more button with the shared oldTime and opens showMore only while
     * the activity is still reachable.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<CoursePalyerActivity> weakReference;

        MyShowMoreClickLisener(CoursePalyerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            CoursePalyerActivity playerActivity = weakReference.get();
            if (playerActivity != null) {

                //处理单击事件
                long currentClickTime = System.currentTimeMillis();
                //防止短时间内按家多次
                if ((currentClickTime - playerActivity.oldTime) > 1000) {
                    playerActivity.oldTime = currentClickTime;
                } else {
                    return;
                }
                playerActivity.showMore(playerActivity);
            }
        }
    }


    /**
     * SD卡读写的权限申请
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together under REQUEST_EXTERNAL_STORAGE;
     * onRequestPermissionsResult checks only the first result.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 等待权限授予后开始下载的媒体信息
     */
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo;
    /**
     * 下载管理
     */
    private AliyunDownloadManager mAliDownloader;

    /**
     * Handles the end-of-video controls. Replay starts a new study log and rewinds. Next finds the
     * following lesson as onCompletion does, but loads it directly without saving progress first.
     */
    private static class MyOnPlayerEndListener implements OnPlayerEndListener {
        private WeakReference<CoursePalyerActivity> weakReference;

        public MyOnPlayerEndListener(CoursePalyerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReplay() {
            // replayData then stores the new study log id in vedioPlayerBean.
            weakReference.get().mPresenter.replay(weakReference.get().mCourseId, weakReference.get().lessonId);
            weakReference.get().mAliyunVodPlayerView.seekTo(0);
        }

        @Override
        public void onNext() {
            //查找当前播放课时的位置
            int index = -1;
            for (int i = 0; i < weakReference.get().mAdapter.getData().size(); i++) {
                if (weakReference.get().vedioPlayerBean.getLessonId() == weakReference.get().mAdapter.getData().get(i).getId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1 && index < weakReference.get().mAdapter.getData().size() - 1) {
                if (weakReference.get().mBuyFlag == 0 && weakReference.get().mAdapter.getData().get(index + 1).getFree() != 1) {
                    weakReference.get().showToast("未购买下一节课程，无法自动播放");
                } else {
                    int chapterId = weakReference.get().mAdapter.getData().get(index + 1).getId();
                    weakReference.get().showMsgLoading("正在跳转下一节课程");
                    // The requested id reaches lessonId only when videoPlay answers and copies the
                    // bean's lesson id; the loading message is dismissed there.
                    weakReference.get().mPresenter.videoPlay(weakReference.get().mCourseId, chapterId + "", null, null, "0", null);
                }
            } else if (index != -1 && index == weakReference.get().mAdapter.getData().size() - 1) {
                weakReference.get().showToast("已播放完最后一节");
            }
        }
    }


    private static class MyOnErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<CoursePalyerActivity> weakReference;

        public MyOnErrorListener(CoursePalyerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            CoursePalyerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onError(errorInfo);
            }
        }
    }

    private Common commenUtils;

    /**
     * 同步assets中的文件到SD卡
     */
    private void copyAssets() {
        // The same folder name serves as source and target. initDownloadStart later reads the key
        // file from yxs/encryptedApp.dat under getExternalFilesDir.
        String srcPath = "yxs";
        String desPath = "yxs";
        commenUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD(srcPath, desPath);
        // Success and failure both initialize the downloader, so downloads are set up even when
        // the copy fails.
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                initDownloadStart();
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.e(errorMsg);
                initDownloadStart();
            }
        });

    }

    private void initDownloadStart() {
        File saveDir = new File(getExternalFilesDir(null).getAbsolutePath() + "/yxs_save/");
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        //获取AliyunDownloadManager对象
        mAliDownloader = AliyunDownloadManager.getInstance(getApplicationContext());
        //设置私有加密服务生成的密钥文件路径
        mAliDownloader.setEncryptFilePath(getExternalFilesDir(null).getAbsolutePath() + "/yxs/encryptedApp.dat");
        // The downloader and PrivateService are both pointed at the same key file before any
        // download is configured.
        PrivateService.initService(getApplicationContext(), getExternalFilesDir(null).getAbsolutePath() + "/yxs/encryptedApp.dat");
        //设置下载目录及同时下载个数
        mAliDownloader.setDownloadDir(saveDir.getAbsolutePath());
        mAliDownloader.setMaxNum(3);
        mAliDownloader.setDownloadInfoListener(new MyDownloadInfoListener(this));
    }

    /**
     * Download events for this activity. Most only log; prepared, completion and error drive the
     * download flow.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {
        private WeakReference<CoursePalyerActivity> weakReference;

        public MyDownloadInfoListener(CoursePalyerActivity activity) {
            this.weakReference = new WeakReference<CoursePalyerActivity>(activity);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> info) {
            //只处理第一项
            for (AliyunDownloadMediaInfo infos : info) {
                // Only the first prepared entry is examined, and only if its vid is the current
                // video. It is kept in aliyunDownloadMediaInfo so a later permission grant can
                // start it.
                if (infos.getVidAuth().getVid().equals(weakReference.get().vedioPlayerBean.getVideoId())) {
                    weakReference.get().aliyunDownloadMediaInfo = infos;
                    // Above API 21 the write permission is checked at runtime; when it is missing,
                    // the download waits for onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT > 21) {
                        if (ContextCompat.checkSelfPermission(weakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(weakReference.get(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                        } else {
                            weakReference.get().addNewInfo(infos);
                        }
                    } else {
                        weakReference.get().addNewInfo(infos);
                    }
                    LogUtils.e("=======================onPrepared:" + infos.getStatus().toString());
                }
                break;
            }
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {
            LogUtils.e("=======================onAdd:" + info.getStatus().toString());
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
            LogUtils.e("=======================onStart:" + info.getStatus().toString());
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int progress) {
            LogUtils.e("=======================" + progress);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            LogUtils.e("=======================onStop");
            LogUtils.e("=======================onStop:" + info.getStatus().toString());
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            CoursePalyerActivity activity = weakReference.get();
            if (activity != null) {
                activity.showToast("缓存完成");
            }
            LogUtils.e("=======================aaa完成" + info.toString());
            LogUtils.e("=======================onStop:" + info.getStatus().toString());
            // Code listening on EventBus for the CacheListActivity key is told that a download
            // finished.
            Bundle b = new Bundle();
            b.putString("CacheListActivity", "CacheListActivity");// 参数
            EventBus.getDefault().post(b);
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            LogUtils.e("=======================onWait");
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
            if (weakReference.get() == null) {
                return;
            }
            // Clearing the guard lets the next prepare run. An expired auth requests a new one,
            // and any other error removes the video's database record.
            weakReference.get().mDownloadInPrepare = false;
            if (code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                //PlayAuth过期
                weakReference.get().mPresenter.getPlayAuth(weakReference.get().vedioPlayerBean.getVideoId());
            } else {
                weakReference.get().showToast("下载出错，请退出重试");
                DatabaseManager.getInstance().delete(info.getVid());
            }
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo info) {
            LogUtils.e("=======================onDelete");
        }

        @Override
        public void onDeleteAll() {
            LogUtils.e("=======================onDeleteAll");
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {
            LogUtils.e("=======================onFileProgress");
        }
    }

    /**
     * Handles the player view's own download button with the same checks as the more-dialog's
     * download button, but debounced by the shared oldTime instead of downloadOldTime.
     */
    private static class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        private WeakReference<CoursePalyerActivity> weakReference;

        public MyPlayViewClickListener(CoursePalyerActivity activity) {
            this.weakReference = new WeakReference<CoursePalyerActivity>(activity);
        }

        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            //处理单击事件
            long currentClickTime = System.currentTimeMillis();
            //防止短期间内按多次
            if ((currentClickTime - weakReference.get().oldTime) > 1000) {
                weakReference.get().oldTime = currentClickTime;
            } else {
                return;
            }
            // Other view types pass the debounce but do nothing here.
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                boolean isDownload = false;
                List<AliyunDownloadMediaInfo> completedList = DatabaseManager.getInstance().selectCompletedList();
                for (AliyunDownloadMediaInfo info : completedList) {
                    if (info.getVid().equals(weakReference.get().vedioPlayerBean.getVideoId())) {
                        isDownload = true;
                        break;
                    }
                }
                if (isDownload) {
                    weakReference.get().showToast(weakReference.get().getResources().getString(R.string.alivc_video_download_finish_tips));
                } else {
                    isDownload = false;
                    List<AliyunDownloadMediaInfo> downloadingInfos = DatabaseManager.getInstance().selectDownloadingList();
                    for (AliyunDownloadMediaInfo info : downloadingInfos) {
                        if (info.getVid().equals(weakReference.get().vedioPlayerBean.getVideoId())) {
                            isDownload = true;
                            break;
                        }
                    }
                    if (isDownload) {
                        weakReference.get().showToast(weakReference.get().getResources().getString(R.string.alivc_video_downloading_tips));
                    } else {
                        //下载，将没有下载的添加到下载目录
                        VidAuth mVidAuth = new VidAuth();
                        mVidAuth.setVid(weakReference.get().vedioPlayerBean.getVideoId());
                        mVidAuth.setPlayAuth(weakReference.get().vedioPlayerBean.getPlayAuth());
                        // The same single-prepare guard as in showMore.
                        if (!weakReference.get().mDownloadInPrepare) {
                            weakReference.get().mDownloadInPrepare = true;
                            weakReference.get().mAliDownloader.prepareDownload(mVidAuth, "", weakReference.get().mCourseId, weakReference.get().lessonId,
                                    weakReference.get().vedioPlayerBean.getCourseTitle(), weakReference.get().vedioPlayerBean.getLessonTitle());
                        } else {
                            weakReference.get().showToast(weakReference.get().getResources().getString(R.string.alivc_video_downloading_tips));
                        }
                    }
                }
            }
        }
    }

    /**
     * True from a prepareDownload call until a lesson load, a download error, a denied permission
     * or addNewInfo finding the file complete. While it is true, no further prepare starts.
     */
    private boolean mDownloadInPrepare = false;
    private long downloadOldTime = 0;//下载防重复点击
    private boolean isBack = false;//点击返回是否提交进度


    /**
     * Forwards completion to the activity's onCompletion while the activity is still reachable.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {

        private WeakReference<CoursePalyerActivity> activityWeakReference;

        public MyCompletionListener(CoursePalyerActivity aliyunPlayerSkinActivity) {
            this.activityWeakReference = new WeakReference<CoursePalyerActivity>(aliyunPlayerSkinActivity);
        }

        @Override
        public void onCompletion() {
            CoursePalyerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Applies a brightness from the player's gesture to both the window and the player view.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<CoursePalyerActivity> weakReference;

        public MyOnScreenBrightnessListener(CoursePalyerActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            CoursePalyerActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * 将当前下载项添加到下载列表中
     */
    private void addNewInfo(AliyunDownloadMediaInfo info) {
        // Runs from onPrepared or after the permission is granted; without the downloader or a
        // media info there is nothing to start.
        if (mAliDownloader == null || info == null) {
            return;
        }
        // A video already in the completed list is not downloaded again; the guard is then cleared
        // and the finished tip is shown.
        List<AliyunDownloadMediaInfo> completedList = DatabaseManager.getInstance().selectCompletedList();
        boolean inData = false;
        for (AliyunDownloadMediaInfo compinfo : completedList) {
            if (compinfo.getVid().equals(info.getVid())) {
                inData = true;
                break;
            }
        }
        //不存在的时候在添加下载
        if (!inData) {
            // The guard stays set while the download runs, so later taps for this lesson show the
            // downloading tip.
            mDownloadInPrepare = true;
            showToast(getResources().getString(R.string.alivc_video_download));
            mAliDownloader.startDownload(info);
        } else {
            mDownloadInPrepare = false;
            showToast(getResources().getString(R.string.alivc_video_download_finish_tips));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Only the first result, for the read permission, decides. A denial clears the guard
            // so a later tap can try again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addNewInfo(aliyunDownloadMediaInfo);
            } else {
                mDownloadInPrepare = false;
                FixedToastUtils.show(this, "没有sd卡读写权限, 无法下载");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //清除视频缓存
    private void delete(AliyunDownloadMediaInfo info) {
        // Confirming removes the database record and the file, then reloads the lesson so
        // changePlayLocalSource falls back to the stream; videoPlay closes the loading shown here.
        showDialog("是否清除本地缓存", "确定", "取消", new MyHintDialog.OnMyClickListener() {
            @Override
            public void onClick() {
                DatabaseManager.getInstance().delete(vedioPlayerBean.getVideoId());
                mAliDownloader.deleteFile(info);
                showMsgLoading("");
                mPresenter.videoPlay(mCourseId, lessonId + "", null, null, "0", null);
            }
        });
    }

}
