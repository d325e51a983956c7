/*
 * Single ImageEngine instance that EasyPhotos calls to draw a picture path into an ImageView
 * through Glide.
 */
package com.jallerex.yixiaoshu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos 相册的图片加载引擎，使用Glide
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String path, ImageView imageView) {
        // The request is bound to context through Glide.with. path is passed on unchanged, with no
        // placeholder or error image.
        Glide.with(context).load(path).into(imageView);
    }
}
