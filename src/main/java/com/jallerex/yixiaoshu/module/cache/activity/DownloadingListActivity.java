/*
 * Shows the unfinished video downloads stored in the local database and lets the user start, pause
 * or delete each one. Startup copies assets first, and only that copy's success callback creates
 * the shared download manager, so mAliDownloader stays null until then and taps are refused.
 * Tapping an item either prepares a download at once or, when the item has no VidAuth yet, asks
 * the presenter for a play auth and prepares it in getPlayAuthData. The manager then reports
 * through MyDownloadInfoListener: onPrepared checks storage permission before addNewInfo starts
 * the download, and the progress events refresh the adapter row.
 */
package com.jallerex.yixiaoshu.module.cache.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.utils.MyHintDialog;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.libutils.ToastUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.cache.adapter.DownLoadingListAdapter;
import com.jallerex.yixiaoshu.module.cache.presenter.DownloadingListPresenter;
import com.jallerex.yixiaoshu.module.cache.view.DownloadingListView;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadingListActivity extends BaseActivity<DownloadingListView, DownloadingListPresenter> implements DownloadingListView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.srl_cache)
    SmartRefreshLayout srlCache;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;

    private AliyunDownloadManager mAliDownloader;
    private Common commenUtils;
    /**
     * The item the user last tapped, or the one that last failed with an expired auth. A second
     * tap before the pending auth or prepare callbacks arrive points those callbacks at the new
     * item.
     */
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo;
    private DownLoadingListAdapter downLoadingListAdapter;

    /**
     * Time in ms of the last accepted item tap. It starts at 0, so the first tap always passes the
     * 1000 ms guard.
     */
    long oldTime;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Order matters: onRequestPermissionsResult reads only grantResults[0], which is the result
     * for the first entry, the read permission.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected DownloadingListPresenter createPresenter() {
        return new DownloadingListPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_downloading_list;
    }

    @Override
    public void initView() {
        setbar(tvTop);
        tvCommonTitle.setText("正在缓存");
        // The download manager is created only in this copy's success callback, so until that
        // fires every tap sees a null downloader.
        copyAssets();
        // Opens the database that setData reads from, so it has to come before setData.
        DatabaseManager.getInstance().createDataBase(this);
        setData();
    }

    @Override
    public void initData() {
        downLoadingListAdapter = new DownLoadingListAdapter();
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        rvDownload.setAdapter(downLoadingListAdapter);
        // Only pull-to-refresh is used; if load-more is ever triggered, its callback just closes
        // the indicator after 2000 ms.
        srlCache.setEnableLoadMore(false);
        srlCache.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                srlCache.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the database, and setData also ends the refresh
                // animation.
                setData();
            }
        });
        downLoadingListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The downloader exists only after the asset copy has succeeded; until then every
                // item action is refused.
                if (mAliDownloader == null) {
                    showToast("请刷新重试");
                    return;
                }
                switch (view.getId()) {
                    case R.id.cl_downloading:
                        LogUtils.e("============================");
                        long cuTime = System.currentTimeMillis();
                        // Drops taps within 1000 ms of the last accepted one. For example, a tap
                        // at t=5300 after one at t=4500 returns early, and oldTime stays 4500.
                        if (cuTime - oldTime <= 1000) {
                            return;
                        }
                        oldTime = cuTime;
                        // Kept in a field because getPlayAuthData, onPrepared and
                        // onRequestPermissionsResult all act on this current item.
                        aliyunDownloadMediaInfo = (AliyunDownloadMediaInfo) downLoadingListAdapter.getData().get(position);
                        String status = aliyunDownloadMediaInfo.getStatus().toString().toLowerCase();
                        Log.i("TAG", "点击打印~！：：："+aliyunDownloadMediaInfo.getProgress()+";状态："+status);
                        // Without a VidAuth the item cannot be prepared. The else branch fetches a
                        // play auth first, and the download continues in getPlayAuthData.
                        if (aliyunDownloadMediaInfo.getVidAuth() != null) {
                            // Statuses are compared by their lower-cased name. A running item is
                            // stopped and a completed one only gets a toast. Stop, wait or any
                            // other status is prepared again, which later leads to onPrepared and
                            // addNewInfo.
                            switch (aliyunDownloadMediaInfo.getStatus().toString().toLowerCase()) {
                                case "stop":
                                    mAliDownloader.prepareDownload(aliyunDownloadMediaInfo.getVidAuth(),aliyunDownloadMediaInfo.getmClassId(),aliyunDownloadMediaInfo.getmCourseId(),aliyunDownloadMediaInfo.getmLessonId(),aliyunDownloadMediaInfo.getCourseName(),aliyunDownloadMediaInfo.getLessonIdName());
                                    break;
                                case "start":
                                    mAliDownloader.stopDownload(aliyunDownloadMediaInfo);
                                    break;
                                case "wait":
                                    mAliDownloader.prepareDownload(aliyunDownloadMediaInfo.getVidAuth(),aliyunDownloadMediaInfo.getmClassId(),aliyunDownloadMediaInfo.getmCourseId(),aliyunDownloadMediaInfo.getmLessonId(),aliyunDownloadMediaInfo.getCourseName(),aliyunDownloadMediaInfo.getLessonIdName());
                                    break;
                                case "complete":
                                    ToastUtils.show(DownloadingListActivity.this,"该视频已缓存完成");
                                    break;
                                default:
                                    mAliDownloader.prepareDownload(aliyunDownloadMediaInfo.getVidAuth(),aliyunDownloadMediaInfo.getmClassId(),aliyunDownloadMediaInfo.getmCourseId(),aliyunDownloadMediaInfo.getmLessonId(),aliyunDownloadMediaInfo.getCourseName(),aliyunDownloadMediaInfo.getLessonIdName());
                                    break;
                            }
                        } else {
                            // The loader is dismissed in getPlayAuthData on success, or by setData
                            // after getPlayAuthError.
                            showLoading();
                            LogUtils.e(aliyunDownloadMediaInfo.getVid());
                            mPresenter.getPlayAuth(aliyunDownloadMediaInfo.getVid());
                        }
                        break;
                    case R.id.tv_delete:
                        // Guards against a missing row or one without a vid, since the vid is the
                        // key the database delete uses.
                        if (downLoadingListAdapter.getData().get(position) == null || downLoadingListAdapter.getData().get(position).getVid() == null) {
                            showToast("请刷新重试");
                            return;
                        }
                        // Captured here so the confirm action acts on this item object rather than
                        // on whatever sits at the position later.
                        AliyunDownloadMediaInfo tapped = downLoadingListAdapter.getData().get(position);
                        showDialog("该视频已缓存" + tapped.getProgress() + "%,是否删除该缓存？",
                                "删除", "暂不", new MyHintDialog.OnMyClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Stops the transfer first, then removes the database row
                                        // and the files, and reloads so the row disappears.
                                        mAliDownloader.stopDownload(tapped);
                                        DatabaseManager.getInstance().delete(tapped.getVid());
                                        mAliDownloader.deleteFile(tapped);
                                        setData();
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the list from the database, with downloading rows first and stopped rows appended
     * after them. An empty result shows the empty-list hint. It also ends the refresh animation
     * and the loading indicator, which is why the error and completion paths call it.
     */
    private void setData() {
        List<AliyunDownloadMediaInfo> list = DatabaseManager.getInstance().selectDownloadingList();
        List<AliyunDownloadMediaInfo> list1 = DatabaseManager.getInstance().selectStopList();
        list.addAll(list1);
        downLoadingListAdapter.setNewData(list);
        srlCache.finishRefresh();
        LogUtils.e(list.toString());
        if (downLoadingListAdapter.getData().size() == 0) {
            setAdapterHint(downLoadingListAdapter, true, "暂无缓存数据");
        }
        dismissLoading();
    }

    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Copies the bundled assets under the name "yxs". initDownloadStart runs only on success; a
     * failure is just logged and leaves mAliDownloader null.
     */
    private void copyAssets() {
        String cachePath = "yxs";
        //初始化commonUtils
        commenUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD(cachePath, cachePath);
        //设置复制文件回调
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                initDownloadStart();
            }

            @Override
            public void onFailed(String error) {
                LogUtils.e(error);
            }
        });
    }

    /**
     * Configures the shared download manager. Files are saved to a yxs_save folder in app-specific
     * external storage. The encrypted file path under the yxs folder goes to both the manager and
     * PrivateService. At most 3 downloads run at once, and events go to MyDownloadInfoListener.
     */
    private void initDownloadStart() {
        String saveDir = getExternalFilesDir(null).getAbsolutePath() + File.separator + "yxs_save" + File.separator;
        File file = new File(saveDir);
        if (!file.exists()) {
            // mkdir creates only the last folder; its parent is the app's external files directory
            // returned above.
            file.mkdir();
        }
        mAliDownloader = AliyunDownloadManager.getInstance(getApplicationContext());
        String downloadPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "yxs" + File.separator + "encryptedApp.dat";
        mAliDownloader.setEncryptFilePath(downloadPath);
        PrivateService.initService(getApplicationContext(), downloadPath);
        //保存到外部存储
        mAliDownloader.setDownloadDir(file.getAbsolutePath());
        //设置同时下载个数
        mAliDownloader.setMaxNum(3);
        //下载监听
        mAliDownloader.setDownloadInfoListener(new MyDownloadInfoListener(this));
    }

    /**
     * Presenter success callback. It wraps the returned play auth and the current item's vid into
     * a VidAuth and stores it on the item, so later taps skip the fetch, then prepares the
     * download. A null auth only hides the loader.
     */
    @Override
    public void getPlayAuthData(String playAuth) {
        dismissLoading();
        if (playAuth == null) {
            return;
        }
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(aliyunDownloadMediaInfo.getVid());
        vidAuth.setPlayAuth(playAuth);
        aliyunDownloadMediaInfo.setVidAuth(vidAuth);
        mAliDownloader.prepareDownload(vidAuth,aliyunDownloadMediaInfo.getmClassId(),aliyunDownloadMediaInfo.getmCourseId(),aliyunDownloadMediaInfo.getmLessonId(),aliyunDownloadMediaInfo.getCourseName(),aliyunDownloadMediaInfo.getLessonIdName());
    }

    @Override
    public void getPlayAuthError(String s) {
        showToast("缓存出错，点击重试");
        // Guarded because the downloader is created only after the asset copy succeeds.
        if (mAliDownloader != null) mAliDownloader.stopDownload(aliyunDownloadMediaInfo);
        // The reload also dismisses the loading indicator shown before the auth request.
        setData();
    }

    /**
     * 添加新下载
     */
    private void addNewInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // 根据当前下载状态开始或停止下载
        switch (aliyunDownloadMediaInfo.getStatus().toString().toLowerCase()) {
            // A stopped item is started and a running one is stopped. A waiting item is started
            // and then stopped at once. A completed one only gets a toast, and any other status is
            // started.
            case "stop":
                mAliDownloader.startDownload(aliyunDownloadMediaInfo);
                break;
            case "start":
                mAliDownloader.stopDownload(aliyunDownloadMediaInfo);
                break;
            case "wait":
                mAliDownloader.startDownload(aliyunDownloadMediaInfo);
                mAliDownloader.stopDownload(aliyunDownloadMediaInfo);
                break;
            case "complete":
                ToastUtils.show(DownloadingListActivity.this,"该视频已缓存完成");
                break;
            default:
                mAliDownloader.startDownload(aliyunDownloadMediaInfo);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Handles only the storage request made in onPrepared. On grant, the current item, already
        // replaced by the prepared info, is started through addNewInfo.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // 判断是否有sd卡读写权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addNewInfo(aliyunDownloadMediaInfo);
            } else {
                FixedToastUtils.show(this, "没有sd卡读写权限, 无法缓存");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * An inner, non-static listener, so its callbacks reach the activity's adapter, current item
     * and presenter directly.
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {
        private WeakReference<DownloadingListActivity> weakReference;

        public MyDownloadInfoListener(DownloadingListActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            // Only the first prepared entry is looked at. If its vid differs from the current
            // item's vid, the event is ignored.
            Iterator<AliyunDownloadMediaInfo> it = list.iterator();
            if (it.hasNext()) {
                AliyunDownloadMediaInfo mediaInfo = it.next();
                LogUtils.e("============================1");
                if (mediaInfo.getVidAuth().getVid().equals(aliyunDownloadMediaInfo.getVid())) {
                    LogUtils.e("============================2");
                    // Replaces the current item with the prepared info, so a later permission
                    // grant starts this instance.
                    aliyunDownloadMediaInfo = mediaInfo;
                    // Asks at runtime only above API 21, and checks only the write permission. API
                    // 21 and below start directly.
                    if (Build.VERSION.SDK_INT > 21) {
                        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(DownloadingListActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(DownloadingListActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                        } else {
                            addNewInfo(mediaInfo);
                        }
                    } else {
                        addNewInfo(mediaInfo);
                    }
                    LogUtils.e("=======================onPrepared:" + mediaInfo.getStatus().toString());
                }
            }
        }

        /**
         * 添加下载资源。
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Each progress-type event hands the changed info to the adapter's setNewProgress to
            // redraw its row; null infos are skipped.
            if (aliyunDownloadMediaInfo != null)
                downLoadingListAdapter.setNewProgress(aliyunDownloadMediaInfo);
        }

        /**
         * 开始下载。
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            if (aliyunDownloadMediaInfo != null)
                downLoadingListAdapter.setNewProgress(aliyunDownloadMediaInfo);
        }

        /**
         * 下载进度。
         *
         * @param aliyunDownloadMediaInfo
         * @param i
         */
        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            // Only the info is passed on; the int argument is not used.
            if (aliyunDownloadMediaInfo != null)
                downLoadingListAdapter.setNewProgress(aliyunDownloadMediaInfo);
        }

        /**
         * 停止下载。
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            if (aliyunDownloadMediaInfo != null)
                downLoadingListAdapter.setNewProgress(aliyunDownloadMediaInfo);
        }

        /**
         * 下载完成。
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtils.e(aliyunDownloadMediaInfo.toString());
            // Posts a Bundle holding the key and value "CacheListActivity" on the default EventBus
            // for any Bundle subscriber, then reloads the list from the database.
            Bundle bundle = new Bundle();
            String classId = "CacheListActivity";
            bundle.putString("CacheListActivity",classId);
            EventBus.getDefault().post(bundle);
            setData();
        }

        /**
         * 下载错误。
         *
         * @param aliyunDownloadMediaInfo
         * @param code                    错误码
         * @param msg                     错误消息。
         * @param requestId               错误比描述。
         */
        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode code, String msg, String requestId) {
            //播放凭证过期，重新获取
            if (code.getValue() == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue()) {
                // The failed item becomes the current item, so getPlayAuthData applies the
                // refetched auth to it.
                DownloadingListActivity.this.aliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
                // The loader is hidden again by getPlayAuthData or by getPlayAuthError, and the
                // latter also stops the item.
                showLoading();
                mPresenter.getPlayAuth(aliyunDownloadMediaInfo.getVid());
            } else {
                // Any other error shows a network or retry toast, depending on connectivity, then
                // stops the item and reloads.
                if (!isNetConnect()) {
                    showToast("缓存出错，请检查网络");
                } else {
                    showToast("缓存出错，请刷新重试");
                }
                mAliDownloader.stopDownload(aliyunDownloadMediaInfo);
                setData();
            }
        }

        /**
         * 等待下载。
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            if (aliyunDownloadMediaInfo != null)
                downLoadingListAdapter.setNewProgress(aliyunDownloadMediaInfo);
        }

        /**
         * 删除下载。
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            if (aliyunDownloadMediaInfo != null)
                downLoadingListAdapter.setNewProgress(aliyunDownloadMediaInfo);
        }

        /**
         * 删除全部下载。
         */
        @Override
        public void onDeleteAll() {
        }

        /**
         * 长度经过变化。
         *
         * @param aliyunDownloadMediaInfo
         */
        @Override
        public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // File-length changes are forwarded like the other progress events.
            if (aliyunDownloadMediaInfo != null)
                downLoadingListAdapter.setNewProgress(aliyunDownloadMediaInfo);
        }
    }
}
