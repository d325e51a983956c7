/*
 * Holds a banner page whose root view is itself the image view, so the constructor only casts it;
 * any view that is not an ImageView fails the cast.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
