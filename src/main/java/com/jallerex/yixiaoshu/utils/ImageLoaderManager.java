/*
 * Static helpers that load a URL into an ImageView through Glide, each building a RequestOptions
 * with a placeholder and error drawable and then calling
 * Glide.with(context).load(url).apply(options).into(img). The variants differ only in the fallback
 * drawable, whether a rounded-corner transform is applied and whether disk caching is kept.
 * CacheFile instead downloads the source file and waits for it.
 */
package com.jallerex.yixiaoshu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.jallerex.yixiaoshu.R;

import java.io.File;

public class ImageLoaderManager {

	/**
	 * 加载图片
	 * @param context
	 * @param url
	 * @param img
	 */
	public static void LoadImage(Context context, String url, ImageView img){
		// The same drawable shows while loading and on failure, there is no crossfade, and both
		// source and transformed results are cached on disk.
		RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.img_bg)
				.dontAnimate()
				.error(R.mipmap.img_bg)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(img);
	}

	/**
	 * 加载头像
	 * @param context
	 * @param url
	 * @param img
	 */
	public static void LoadHeadImage(Context context, String url, ImageView img){
		RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.photo)
				.dontAnimate()
				.error(R.mipmap.photo)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(img);
	}
	/**
	 * 加载图片
	 * @param context
	 * @param url
	 * @param img
	 */
	public static void LoadImage(Context context, String url, ImageView img, int image){
		// The caller supplies the drawable resource id used both while loading and on failure.
		RequestOptions options = new RequestOptions()
				.placeholder(image)
				.dontAnimate()
				.error(image)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(img);
	}
	/**
	 * 加载logo
	 * @param context
	 * @param url
	 * @param img
	 */
	public static void LoadLogoImage(Context context, String url, ImageView img){
		RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.placeholder_tenantlogo)
				.dontAnimate()
				.error(R.mipmap.placeholder_tenantlogo)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(img);
	}

	public static void LoadCirleImage(Context context, String url, ImageView img){
		// The later diskCacheStrategy call replaces the earlier one, so this load uses no disk
		// cache; no crop or rounding transform is applied.
		RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.img_bg)
				.dontAnimate()
				.error(R.mipmap.img_bg)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.diskCacheStrategy(DiskCacheStrategy.NONE);
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(img);
	}

	public static void LoadCirleImage(Context context, String url, int radius, ImageView img){
		// Rounds the decoded bitmap's corners by radius pixels; the later NONE strategy again
		// turns disk caching off.
		MultiTransformation multi = new MultiTransformation<Bitmap>(
				new RoundedCorners(radius)
		);
		RequestOptions placeholders = new RequestOptions()
				.placeholder(R.mipmap.img_bg)
				.dontAnimate()
				.error(R.mipmap.img_bg);
		RequestOptions options = placeholders.transform(multi)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.diskCacheStrategy(DiskCacheStrategy.NONE);
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(img);
	}

	public static File CacheFile(Context context, String url){
		// get() blocks the calling thread until Glide has fetched the file; any failure is printed
		// and null is returned.
		FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(500, 500);
		File file = null;
		try {
			file = target.get();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

}
