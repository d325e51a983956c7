// Stand-in for EasyPhotos 2.x (com.huantansheng): the image loader the album is given (the app's
// GlideEngine implements it). This stand-in's album is the system picker, which draws its own thumbnails.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads the picture at path into imageView. */
    void loadPhoto(Context context, String path, ImageView imageView);
}
