// Stand-in for EasyPhotos 2.x (com.huantansheng): the album screen, here a window without a view of its own
// that lets the user pick pictures with the system picker (ACTION_GET_CONTENT, image/*), copies each pick
// into the cache folder "easyPhotos" and returns the photos passed in followed by the new ones (at most
// the count) under "keyOfEasyPhotosResult".
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * No album grid, camera or preview is shown, unlike EasyPhotos' own screen. The system picker does
 * not stop the user at the count, so picks beyond it are dropped here.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    public static final String EXTRA_SELECTED = "keyOfEasyPhotosSelected";
    private static final int REQUEST_PICK = 11;

    private ArrayList<Photo> photos;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        photos = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count - photos.size() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && photos.size() < count; i++) {
            String path = toFile(uris.get(i), i);
            if (path != null) {
                photos.add(new Photo(path));
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The file path of a picked picture; content is copied into the cache folder. Null if unreadable. */
    private String toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "easyPhotos");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
