/*
 * Runs the app's main screen: five fragments sit in a pager whose page is picked by a bottom radio
 * group, and two listeners keep the checked button and the shown page in step. At start it asks
 * the presenter for the app version and the user tags, whose callbacks start the update download
 * and set push tags. The first launch also copies assets and, once that succeeds, prepares the
 * video downloader. positionNum holds a page to return to when an initEvenbusData "action" bundle
 * arrives, and intents or bundles carrying a "type" open the Exercise page.
 */
package com.jallerex.yixiaoshu.module.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.AppVersionBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.widget.NoScrollViewPager;
import com.jallerex.libutils.AppInfoUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.jpush.MyJPushMessageReceiver;
import com.jallerex.yixiaoshu.module.exercise.fragment.ExerciseFragment;
import com.jallerex.yixiaoshu.module.home.fragment.HomeFragment;
import com.jallerex.yixiaoshu.module.live.fragment.HomeLiveFragment;
import com.jallerex.yixiaoshu.module.main.adapter.BaseViewPagerAdapter;
import com.jallerex.yixiaoshu.module.main.presenter.MainPresenter;
import com.jallerex.yixiaoshu.module.main.view.MainView;
import com.jallerex.yixiaoshu.module.study.fragment.StudyFragment;
import com.jallerex.yixiaoshu.module.user.fragment.UserMineFragment;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @description : 主页面
 */
public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned by MainActivity_ViewBinding, which fails if any of these ids is missing from the
     * layout, and set back to null by its unbind.
     */
    @BindView(R.id.qviewpager)
    NoScrollViewPager qviewpager;
    @BindView(R.id.btn_home)
    RadioButton btnHome;
    @BindView(R.id.btn_course)
    RadioButton btnCourse;
    @BindView(R.id.btn_live)
    RadioButton btnLive;
    @BindView(R.id.btn_study)
    RadioButton btnStudy;
    @BindView(R.id.btn_me)
    RadioButton btnMe;
    @BindView(R.id.rg_botton_navibar)
    RadioGroup rgBottomNavibar;
    /**
     * Window in milliseconds within which a second back press counts; see onBackPressed.
     */
    private static final int TIME_EXIT = 1500;
    /**
     * Time of the last back press that showed the toast; because it starts at 0, the first press
     * always falls outside the window.
     */
    private long mBackPressed;
    /**
     * Page that an "action" bundle returns to; set in onCheckedChanged, setBtnHome, onNewIntent
     * and initEvenbusData.
     */
    private int positionNum = 1;
    /**
     * Last page reported by onPageSelected, copied into positionNum whenever a radio button
     * becomes checked.
     */
    private int newPositionNum = 1;
    public static final String ACTION_BASE_TOKEN_DONE = "ACTION_BASE_TOKEN_DONE";


    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initData() {
        // Answers arrive through getAppVersion or getAppVersionError, and through getUserTagList
        // or getUserTagListError.
        mPresenter.getApkVersionData(AppInfoUtils.getVersionCode());
        mPresenter.userTagList();
    }

    @Override
    public void initView() {
        // On first launch the assets are copied and the downloader is set up once the copy succeeds
        if (!SP2Utils.getInstance().getBoolean("isOneDataSQL", false)) {
            // The database is created before the copy starts, and the copy's success callback
            // later runs initDownloadStart.
            DatabaseManager.getInstance().createDataBase(this);
            copyAssets();
        } else {
            // On later launches the returned Common is not kept, so no callback is registered,
            // initDownloadStart does not run and onDestroy has nothing to release.
            Common.getInstance(getApplicationContext()).copyAssetsToSD("yxs", "yxs");
            DatabaseManager.getInstance().createDataBase(this);
        }
        // The list order fixes the page indices used by both switches: 0 Home, 1 Study, 2 Live, 3
        // Exercise (shown by btnCourse), 4 Mine (btnMe).
        List<BaseFragment> list = new ArrayList<>();

        list.add(new HomeFragment());
        list.add(new StudyFragment());
        list.add(new HomeLiveFragment());
        list.add(new ExerciseFragment());
        list.add(new UserMineFragment());
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), list);
        qviewpager.setNoScroll(true);
        qviewpager.setAdapter(pagerAdapter);
        // ViewPager keeps this many pages on each side of the current one, so with five pages
        // every fragment stays created.
        qviewpager.setOffscreenPageLimit(5);
        // The two listeners feed each other: a checked button moves the pager, and a selected page
        // checks its button. The loop stops because checking an already-checked button, or
        // selecting the current page, fires nothing new.
        rgBottomNavibar.setOnCheckedChangeListener(this);
        qviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before setChecked so that the onCheckedChanged it triggers copies the new
                // page into positionNum.
                newPositionNum = position;
                switch (position) {
                    case 0:
                        btnHome.setChecked(true);
                        break;

                    case 1:
                        btnStudy.setChecked(true);
                        break;

                    case 2:
                        btnLive.setChecked(true);
                        break;

                    case 3:
                        btnCourse.setChecked(true);
                        break;

                    case 4:
                        btnMe.setChecked(true);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Moving from 0 to 1 fires onPageSelected, which checks btnStudy. A cold start with a
        // "type" (MessageUtils route2Main(type)) opens the Exercise page as onNewIntent does.
        qviewpager.setCurrentItem(getIntent().getIntExtra("type", -1) != -1 ? 3 : 1);
    }

    private void copyAssets() {
        // Kept in commenUtils so the callback can be registered here and the instance released in
        // onDestroy.
        commenUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD("yxs", "yxs");
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                // The flag is set only on success, so after a failed copy the next launch again
                // takes the first branch in initView and retries.
                SP2Utils.getInstance().put("isOneDataSQL", true);
                initDownloadStart();
            }

            @Override
            public void onFailed(String error) {
                LogUtils.e(error);
            }
        });
    }

    /**
     * Runs only after the first successful asset copy. It creates the download folder, points the
     * downloader and PrivateService at the same encrypted file, allows three parallel downloads,
     * and then clears existing download files and database records.
     */
    private void initDownloadStart() {
        File sdCardDir = new File(getExternalFilesDir(null).getAbsolutePath() + "/yxs_save/");
        if (!sdCardDir.exists()) {
            sdCardDir.mkdir();
        }
        mAliDownloader = AliyunDownloadManager.getInstance(getApplicationContext());
        String path = getExternalFilesDir(null).getAbsolutePath() + "/yxs/encryptedApp.dat";
        mAliDownloader.setEncryptFilePath(path);
        PrivateService.initService(getApplicationContext(), path);
        mAliDownloader.setDownloadDir(sdCardDir.getAbsolutePath());
        //设置同时下载个数
        mAliDownloader.setMaxNum(3);
        mAliDownloader.deleteAllFile();
        DatabaseManager.getInstance().deleteAll();
    }

    /**
     * Set only in initDownloadStart, so it stays null on launches where the asset copy had already
     * been done.
     */
    private AliyunDownloadManager mAliDownloader;

    /**
     * A second press within TIME_EXIT sends the user to the home screen without finishing this
     * activity. For example, a first press at 10000 ms stores 10000; a press at 11200 ms passes
     * because 11500 > 11200, while one at 12000 ms shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        //两次才有效
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            showToast("再点击一次返回退出程序");
            mBackPressed = System.currentTimeMillis();
        }

    }

    /**
     * @Description 底部导航切换事件监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When a button is tapped, this runs before the page changes, so positionNum keeps the
        // page being left: on Study (1), tapping Me stores 1 and then moves to 4. When a page
        // change made in code checks the button, onPageSelected has already updated
        // newPositionNum, so positionNum becomes the new page.
        positionNum = newPositionNum;
        switch (checkedId) {
            case R.id.btn_home:
                qviewpager.setCurrentItem(0);
                break;

            case R.id.btn_study:
                qviewpager.setCurrentItem(1);
                break;

            case R.id.btn_live:
                qviewpager.setCurrentItem(2);
                break;

            case R.id.btn_course:
                qviewpager.setCurrentItem(3);
                break;

            case R.id.btn_me:
                qviewpager.setCurrentItem(4);
                break;

            default:
                break;
        }
    }

    /**
     * @Description 获取App versionBean 信息
     */
    @Override
    public void getAppVersion(AppVersionBean versionBean) {
        // A null bean is ignored; otherwise it is logged and the update download is configured.
        if (versionBean != null) {
            LogUtils.e(versionBean.toString());
            updateApp(versionBean);
        }
    }

    @Override
    public void getAppVersionError(String msg) {

    }

    @Override
    public void getUserTagList(Set<String> userTagLists) {
        // JPush's filterValidTags drops the tags it rejects before they reach setTags.
        MyJPushMessageReceiver.setTags(this, JPushInterface.filterValidTags(userTagLists));
    }

    @Override
    public void getUserTagListError(String msg) {

    }

    public void setBtnHome() {
        // The current page is saved so an "action" event can return to it after showing Home. It
        // is set after the page change, whose onPageSelected checks btnHome and so overwrites it.
        int leftPage = newPositionNum;
        qviewpager.setCurrentItem(0);
        positionNum = leftPage;
    }

    /**
     * With a "type" extra, the Exercise page opens and becomes the return page. Without one,
     * positionNum first takes the current page and Study opens; if the page actually moves, the
     * check cascade then overwrites positionNum with 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = intent.getIntExtra("type", -1);
        // Both branches do nothing while qviewpager is null.
        if (type != -1 && qviewpager != null) {
            positionNum = 3;
            qviewpager.setCurrentItem(3);
        }else if(qviewpager != null) {
            positionNum = newPositionNum;
            qviewpager.setCurrentItem(1);
        }
    }

    /**
     * Three independent checks on the same bundle run in order, so when several match, the last
     * one decides the page. An "action" equal to "MainActivity" returns to positionNum, a
     * "MainActivity" string equal to itself opens Study, and an int "type" opens Exercise.
     */
    @Override
    public void initEvenbusData(Bundle data) {
        super.initEvenbusData(data);
        String tag = data.getString("action");
        if ("MainActivity".equals(tag)) {
            if (qviewpager != null) {
                qviewpager.setCurrentItem(positionNum);
            }
        }
        tag = data.getString("MainActivity");
        if ("MainActivity".equals(tag)) {
            if (qviewpager != null) {
                qviewpager.setCurrentItem(1);
            }
        }

        int type = data.getInt("type", -1);
        if (type != -1 && qviewpager != null) {
            positionNum = 3;
            qviewpager.setCurrentItem(3);
        }
    }

    private void updateApp(AppVersionBean versionBean) {
        // Only a forceUpdate of exactly 1 makes the update forced; any other value gives a
        // non-forced update.
        boolean isForce = versionBean.getForceUpdate() == 1;

        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                .setJumpInstallPage(true)
                //设置对话框背景图片
                .setDialogImage(R.mipmap.icon_update)
                //设置按钮的颜色
                .setDialogButtonColor(ContextCompat.getColor(MainActivity.this,R.color.text_main))
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否强制更新
                .setForcedUpgrade(isForce)
                .setButtonClickListener(button -> {
                });
        OnDownloadListener downloadListener = new OnDownloadListener() {
            @Override
            public void start() {
                //下载开始
            }

            @Override
            public void downloading(int max, int progress) {
                //下载中
            }

            @Override
            public void done(File apk) {
                //下载完成
            }

            @Override
            public void cancel() {
                //下载取消回调
            }

            @Override
            public void error(Exception e) {
                //下载失败回调
            }
        };
        //设置下载过程的监听
        configuration.setOnDownloadListener(downloadListener);
        // Fallback text used when the bean has no description.
        String des = "医小书新版本";
        if(versionBean.getDescription() != null) {
            des = versionBean.getDescription();
        }
        // getAppVersion must hold a decimal integer: otherwise Integer.parseInt throws
        // NumberFormatException and download() is never reached.
        DownloadManager.getInstance(this)
                //设置apk名称
                .setApkName("医小书.apk")
                //设置apk的下载地址
                .setApkUrl(versionBean.getDownloadAddress())
                //设置smallIcon，用于通知栏显示
                .setSmallIcon(R.mipmap.ic_launcher)
                //设置不显示已经是最新版本提示
                .setShowNewerToast(false)
                .setConfiguration(configuration)
                //设置apk版本号
                .setApkVersionCode(Integer.parseInt(versionBean.getAppVersion()))
                //设置apk版本名称
                .setApkVersionName(versionBean.getVersionName())
                //设置文件大小
                .setApkSize(versionBean.getFileSize())
                //设置apk描述
                .setApkDescription(des)
                .download();
    }

    @Override
    protected void onDestroy() {
        // commenUtils is non-null only after the first-launch copyAssets; it is released and
        // cleared before the base class tears down.
        if (commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }
        super.onDestroy();
    }

    /**
     * Instance from copyAssets whose callback finishes the first-launch setup; released in
     * onDestroy.
     */
    private Common commenUtils;

}
