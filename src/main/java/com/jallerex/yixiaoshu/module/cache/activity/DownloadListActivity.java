/*
 * Lists the completed downloads of one course, whose id arrives as the courseId intent extra, and
 * lets the user open a lesson or delete its cached file. initView copies bundled assets to
 * storage. Only when that copy reports success does initDownloadStart set up the download manager
 * with a save directory, an encrypted file path and a maximum of 3 tasks. setData reloads the
 * course's list from the database on start, on pull-to-refresh and after each deletion.
 */
package com.jallerex.yixiaoshu.module.cache.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.MyHintDialog;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.cache.adapter.DownLoadListAdapter;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.io.File;
import java.util.List;

public class DownloadListActivity extends BaseActivity {

  @BindView(R.id.tv_common_title) BoldTextView tvCommonTitle;
  @BindView(R.id.rv_download) RecyclerView rvDownload;
  @BindView(R.id.srl_cache) SmartRefreshLayout srlCache;
  DownLoadListAdapter downLoadListAdapter;
  /**
   * This stays null until the asset copy callback reports success; the delete handler falls back
   * to the singleton to cover that case.
   */
  AliyunDownloadManager mAliDownloader;
  /**
   * The course id is read from the intent, is null if the extra is absent, and is passed unchanged
   * to the completed-list query.
   */
  private String mCourseId;
  private Common commenUtils;
  @BindView(R.id.tv_top) TextView tvTop;

  @Override protected int provideContentViewId() {
    return R.layout.activity_download_list;
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override public void initView() {
    mCourseId = getIntent().getStringExtra("courseId");
    LogUtils.e(mCourseId + "========================");
    setbar(tvTop);
    tvCommonTitle.setText("我的缓存");

    copyAssets();
    DatabaseManager.getInstance().createDataBase(this);
    setData();
  }

  private void copyAssets() {
    // The copy's outcome arrives through the callback set next; on failure the error is only
    // logged and the downloader is not configured.
    commenUtils =
        Common.getInstance(getApplicationContext()).copyAssetsToSD("yxs", "yxs");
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

  private void initDownloadStart() {
    // Downloads are saved under yxs_save in the app's external files directory, which is created
    // if missing; mkdir creates only that one level.
    File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/yxs_save/");
    if (!file.exists()) {
      file.mkdir();
    }
    mAliDownloader = AliyunDownloadManager.getInstance(getApplicationContext());
     // The downloader and PrivateService both receive the same encryptedApp.dat path under the yxs
     // directory.
     mAliDownloader.setEncryptFilePath(getExternalFilesDir(null).getAbsolutePath() + "/yxs/encryptedApp.dat");
    PrivateService.initService(getApplicationContext(),getExternalFilesDir(null).getAbsolutePath()+"/yxs/encryptedApp.dat");
    mAliDownloader.setDownloadDir(file.getAbsolutePath());
    mAliDownloader.setMaxNum(3);
  }

  @Override public void initData() {
    downLoadListAdapter = new DownLoadListAdapter();
    rvDownload.setLayoutManager(new LinearLayoutManager(this));
    rvDownload.setAdapter(downLoadListAdapter);
    srlCache.setEnableLoadMore(false);
    srlCache.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        srlCache.finishLoadMore(2000);
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        setData();
      }
    });
    // Child clicks are dispatched by view id: the row body opens the lesson's course detail, and
    // the delete label asks for confirmation first.
    downLoadListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.cl_download:
          PathRouter.route2CourseDetail(downLoadListAdapter.getData().get(position).getmCourseId(),downLoadListAdapter.getData().get(position).getmLessonId(),downLoadListAdapter.getData().get(position).getTitle());
          break;
        case R.id.tv_delete:
          showDialog("是否删除该缓存视频？", "删除", "暂不", new MyHintDialog.OnMyClickListener() {
            @Override public void onClick() {
              // The database row is removed by vid before the file is deleted, and setData then
              // reloads so the deleted item disappears from the list.
              DatabaseManager.getInstance()
                  .delete(downLoadListAdapter.getData().get(position).getVid());
              AliyunDownloadManager downloader = mAliDownloader != null ? mAliDownloader
                  : AliyunDownloadManager.getInstance(getApplicationContext());
              downloader.deleteFile(downLoadListAdapter.getData().get(position));
              setData();
            }
          });
          break;
      }
    });
  }

  final void setData() {
    List<AliyunDownloadMediaInfo> infos =
        DatabaseManager.getInstance().selectCourseCompletedList(mCourseId);

    // setNewData replaces the adapter's list with the query result for mCourseId.
    downLoadListAdapter.setNewData(infos);
    srlCache.finishRefresh();
    if (downLoadListAdapter.getData().size() == 0) {
      setAdapterHint(downLoadListAdapter, true, "暂无缓存数据");
    }
  }

  @OnClick(R.id.ibtn_common_left) public void onViewClicked() {
    finish();
  }
}
