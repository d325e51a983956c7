// Stand-in for EasyPhotos 2.x (com.huantansheng): the album settings; start(requestCode) opens
// EasyPhotosActivity for a result.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

/**
 * The image engine and FileProvider authority are dropped here; EasyPhotos draws thumbnails with
 * the engine and uses the authority for camera shots.
 */
public class AlbumBuilder {

    private final Activity activity;
    private int count = 1;
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public AlbumBuilder(Activity activity, ImageEngine imageEngine) {
        this.activity = activity;
    }

    /** The FileProvider authority for the camera; the system picker needs none. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos = new ArrayList<>(selectedPhotos);
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        intent.putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, selectedPhotos);
        activity.startActivityForResult(intent, requestCode);
    }
}
