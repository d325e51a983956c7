// Stand-in for the Aliyun vodplayerview demo module
// (com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener): what AliyunDownloadManager
// reports. All calls arrive on the main thread.
package com.aliyun.vodplayerview.utils.download;

import com.aliyun.player.bean.ErrorCode;

import java.util.List;

public interface AliyunDownloadInfoListener {
    /** prepareDownload is done: the downloadable items of that vid. */
    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    /** A new download record was added. */
    void onAdd(AliyunDownloadMediaInfo info);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId);

    /** The download waits because setMaxNum downloads are already running. */
    void onWait(AliyunDownloadMediaInfo info);

    void onDelete(AliyunDownloadMediaInfo info);

    void onDeleteAll();

    void onFileProgress(AliyunDownloadMediaInfo info);
}
