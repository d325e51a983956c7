/*
 * Shows the completed video downloads from the download database as one row per course, with a
 * banner counting downloads that are still running or stopped. setData rebuilds everything on
 * every resume, on pull-to-refresh and when an event bundle carries the matching key. initView
 * must run before setData, because it opens the database and creates the adapter and downloadList
 * that setData fills. Tapping a row routes to that course's download list by course id, and
 * tapping the banner routes to the in-progress list.
 */
package com.jallerex.yixiaoshu.module.cache.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.cache.adapter.CacheListAdapter;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**@Describe 我的缓存
 */

public class CacheListActivity extends BaseActivity {

  @BindView(R.id.tv_common_title) BoldTextView tvTitle;
  @BindView(R.id.tv_download) TextView tvDownload;
  @BindView(R.id.rv_download) RecyclerView rvDownload;
  @BindView(R.id.srl_cache) SmartRefreshLayout srlCache;
  /**
   * Every completed item, sorted, is given whole to the adapter through setAllData, while
   * downloadList holds only the per-course rows shown.
   */
  List<AliyunDownloadMediaInfo> downloadMediaInfos;
  /**
   * Created once in initView and cleared at the start of each setData, so the same list instance
   * is reused as the adapter's data.
   */
  List<AliyunDownloadMediaInfo> downloadList;
  private CacheListAdapter cacheListAdapter;
  @BindView(R.id.app_qiv_image) QMUIRadiusImageView appQivImage;
  @BindView(R.id.tv_number_download) TextView tvNumberDownload;
  @BindView(R.id.app_tv_title) BoldTextView appTvTitle;
  @BindView(R.id.cl_downloading) ConstraintLayout clDownloading;
  @BindView(R.id.tv_top) TextView tvTop;

  @Override protected int provideContentViewId() {
    return R.layout.activity_cache_list;
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override public void initData() {
    setbar(tvTop);
    tvTitle.setText("我的缓存");
  }

  @Override public void initView() {
    // The database is opened here, before any setData call reads the completed, downloading and
    // stopped lists.
    DatabaseManager.getInstance().createDataBase(this);
    cacheListAdapter = new CacheListAdapter();
    rvDownload.setLayoutManager(new LinearLayoutManager(this));
    rvDownload.setAdapter(cacheListAdapter);
    // Load-more is switched off, and the onLoadMore handler below only closes the footer after
    // 2000 ms if it ever fires.
    srlCache.setEnableLoadMore(false);

    srlCache.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        srlCache.finishLoadMore(2000);
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        setData();
      }
    });
    cacheListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is downloadList, so the course id
        // comes from the item kept for that course.
        PathRouter.route2DownloadList(((AliyunDownloadMediaInfo) cacheListAdapter.getData().get(position)).getmCourseId());
      }
    });
    downloadList=new ArrayList<>();
  }

  @OnClick({ R.id.ibtn_common_left, R.id.cl_downloading }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ibtn_common_left:
        finish();
        break;
      case R.id.cl_downloading:
        PathRouter.route2DownloadingList();
        break;
    }
  }

  private void setData() {
    downloadList.clear();
    downloadMediaInfos = DatabaseManager.getInstance().selectCompletedList();
    Collections.sort(downloadMediaInfos);
    // keep one entry per course: the sorted list groups items of the same course together
    for (int i=0;i<downloadMediaInfos.size();i++){
      // Each item is compared only with the one just before it, so course ids A, A, B, B, A keep
      // items 0, 2 and 4.
      if (i==0){
        downloadList.add(downloadMediaInfos.get(i));
      }else if (!downloadMediaInfos.get(i).getmCourseId().equals(downloadMediaInfos.get(i-1).getmCourseId())){
        downloadList.add(downloadMediaInfos.get(i));
      }
    }
    cacheListAdapter.setNewData(downloadList);
    cacheListAdapter.setAllData(downloadMediaInfos);
    srlCache.finishRefresh();
    // When there are no per-course rows, the empty hint is set here; this block never clears it.
    if (cacheListAdapter.getData().size() == 0) {
      setAdapterHint(cacheListAdapter, true, "暂无缓存数据");
    }
    List<AliyunDownloadMediaInfo> downloadingList =
        DatabaseManager.getInstance().selectDownloadingList();
    List<AliyunDownloadMediaInfo> stopList = DatabaseManager.getInstance().selectStopList();
    // Running and stopped downloads both count toward the banner, so 2 downloading and 1 stopped
    // shows 3.
    if (downloadingList.size() + stopList.size() > 0) {
      clDownloading.setVisibility(View.VISIBLE);
      tvNumberDownload.setText(downloadingList.size() + stopList.size() + "个正在缓存");

      if (downloadingList.size() > 0) {
        ImageLoaderManager.LoadImage(this, downloadingList.get(0).getCoverUrl(), appQivImage);
      } else {
        ImageLoaderManager.LoadImage(this, stopList.get(0).getCoverUrl(), appQivImage);
      }
      appTvTitle.setText("点击查看正在缓存的列表");
    } else {
      clDownloading.setVisibility(View.GONE);
    }
  }

  @Override public void initEvenbusData(Bundle data) {
    super.initEvenbusData(data);
    // Reloads only when the bundle maps the key CacheListActivity to that same string; any other
    // event does nothing here once the base class has handled it.
    if ("CacheListActivity".equals(data.getString("CacheListActivity"))) {
      setData();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Reloading on every resume picks up downloads that finished or were deleted while another
    // screen was showing.
    setData();
  }
}
