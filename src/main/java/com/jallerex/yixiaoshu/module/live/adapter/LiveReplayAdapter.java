/*
 * Binds replay entries, reusing HomeLiveListBean, to rows that show the cover image, the title and
 * the audience count followed by a fixed replay-viewers label.
 */
package com.jallerex.yixiaoshu.module.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.live.HomeLiveListBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class LiveReplayAdapter extends BaseQuickAdapter<HomeLiveListBean, BaseViewHolder> {


    public LiveReplayAdapter() {
        super(R.layout.item_live_replay);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveListBean item) {
        // The view under qiv_photo gets the live cover through LoadImage, not an avatar loader.
        ImageView ivHead = (ImageView) helper.getView(R.id.qiv_photo);
        ImageLoaderManager.LoadImage(mContext, item.getLiveCoverUrl(), ivHead);
        helper.setText(R.id.tv_title, item.getTitle())
           .setText(R.id.tv_look, item.getAudienceNum() + "人查看回放");
    }
}
