/*
 * Feeds pages to a banner built on ViewPager2. The banner library holds the data list passed to
 * the constructor, and updateData swaps its contents. Each page is a full-size image view created
 * in code, with center crop scaling, that loads the bean's picture.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.jallerex.libcore.model.home.HomeBannerListBean;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.util.List;

public class ImageAdapter extends BannerAdapter<HomeBannerListBean, ImageHolder> {
    private Context context;

    public ImageAdapter(Context context,List<HomeBannerListBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    public void updateData(List<HomeBannerListBean> data) {
        // 替换数据后需调用notifyDataSetChanged
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Center crop fills the page without distortion and trims the edges of images whose aspect
        // ratio differs from the page's.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeBannerListBean data, int position, int size) {
        // The image loads with the context given to the constructor, not with the holder view's
        // context.
        ImageLoaderManager.LoadImage(context, data.getPic(), holder.imageView);
    }
}
