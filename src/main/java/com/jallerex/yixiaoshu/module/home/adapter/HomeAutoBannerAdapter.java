/*
 * Supplies pages to an AutoBannerView from its own list of banner beans, building one
 * rounded-corner image view per page. Callers fill the list through changeItems. The view then
 * reads getCount and asks getView for each position, passing back an earlier view to reuse when it
 * has one. Each image is fetched with Glide from the URL that UrlUtil builds from the bean's
 * picture field.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.libuiwidgets.widget.AutoBannerView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAutoBannerAdapter implements AutoBannerView.AutoBannerAdapter {
    /**
     * 轮播数据集合
     */
    private List<HomeBannerListBean> mHomeBannerList;
    /**
     * 当前环境
     */
    private Context mContext;
    private LayoutInflater inflater;
    public HomeAutoBannerAdapter(Context context){
        this.mContext = context;
        // The list starts empty and is only ever cleared and refilled, so getCount returns 0 until
        // changeItems runs.
        this.mHomeBannerList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 更新数据
     * @param items 数据
     */
    public void changeItems(List<HomeBannerListBean> items, Context mContext){
        // Clearing first makes a refresh replace the pages instead of appending to them. addAll
        // copies the beans into this adapter's own list, so later changes to the caller's list do
        // not reach it.
        mHomeBannerList.clear();
        mHomeBannerList.addAll(items);
    }
    @Override
    public int getCount() {
        return mHomeBannerList.size();
    }

    @Override
    public View getView(View convertView, int position) {
        ViewHolder holder = null;
        // A null convertView means there is nothing to reuse, so the layout is inflated and the
        // holder is stored as the view's tag; later calls skip findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.app_item_adapter_autobanner,null);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_banner_pic);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Corners are rounded by 8 dp converted to pixels for the current screen, and disk caching
        // is turned off for these images.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 8))))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Loading through the application context ties the request to the app's lifetime rather
        // than to one screen's.
        Glide.with(mContext.getApplicationContext())
                .load(UrlUtil.ToUrl(mHomeBannerList.get(position).getPic()))
                .apply(options)
                .into(holder.img);
        return convertView;
    }

    /**
     * Keeps the banner image view on the item view's tag so reuse needs no lookup.
     */
    class ViewHolder{
        ImageView img;
    }
}
