/*
 * Callbacks through which the presenter delivers a play credential or an error message.
 */
package com.jallerex.yixiaoshu.module.cache.view;

public interface DownloadingListView {

    /**
     * 获取播放凭证成功回调
     */
    void getPlayAuthData(String vPlayAuth);
    void getPlayAuthError(String msg);
}
