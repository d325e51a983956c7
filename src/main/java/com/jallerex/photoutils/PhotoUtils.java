/*
 * Runs the capture or pick flow as a single shared object whose fields carry state across the
 * round trip to another app. init sets the Activity, crop choice and listener, and takePhoto and
 * handleImage record the target file in takeFile or cropFile before starting the other screen.
 * bindForResult sorts results by request code: camera and gallery results go to handleImage, which
 * either hands the file on or starts the crop, and a crop result goes straight to finish. The
 * listener hears only successful results.
 */
package com.jallerex.photoutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 相册选图（可裁剪）
 * init(activity, isCrop, listener) once per screen, then takePhoto() or selectPhoto(); the
 * screen forwards onActivityResult to bindForResult. The result is a file in the app's own
 * storage and its content uri (FileProvider authority "<package>.fileprovider"), handed to
 * OnSelectListener.onFinish. With isCrop the image first goes through the system crop screen
 * (square); where no crop screen exists the uncropped image is handed back.
 */
public class PhotoUtils {
    private static final String TAG = "PhotoUtils";
    /**
     * Results carry these codes back, so bindForResult must get the same requestCode the Activity
     * received; any other code is ignored.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x1101;
    private static final int REQUEST_SELECT_PHOTO = 0x1102;
    private static final int REQUEST_CROP_PHOTO = 0x1103;
    /**
     * Created lazily without locking, one per process; a later init replaces the Activity, crop
     * flag and listener of the previous screen.
     */
    private static PhotoUtils instance;

    private Activity mActivity;
    private boolean isCrop;
    private OnSelectListener onSelectListener;
    /**
     * 拍照输出文件 / 裁剪输出文件
     */
    private File takeFile;
    private File cropFile;

    private PhotoUtils() {
    }

    public static PhotoUtils getInstance() {
        if (instance == null) {
            instance = new PhotoUtils();
        }
        return instance;
    }

    /**
     * @param isCrop 是否裁剪
     */
    public void init(Activity activity, boolean isCrop, OnSelectListener onSelectListener) {
        this.mActivity = activity;
        this.isCrop = isCrop;
        this.onSelectListener = onSelectListener;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        takeFile = newFile("take_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(takeFile));
        // The grant flags let the camera app write into the FileProvider uri of takeFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册选择
     */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // When no app handles ACTION_PICK for images, the openable GET_CONTENT picker is used
        // instead.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        mActivity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    /**
     * 在 Activity.onActivityResult 中调用
     */
    public void bindForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results arriving before any init, return without calling the
        // listener.
        if (resultCode != Activity.RESULT_OK || mActivity == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // An empty take file means the camera wrote nothing, so nothing is reported.
                if (takeFile != null && takeFile.length() > 0) {
                    handleImage(takeFile);
                }
                break;
            case REQUEST_SELECT_PHOTO:
                if (data != null && data.getData() != null) {
                    // The picked uri is copied into a file the app owns, so it can be cropped and
                    // exposed through the app's FileProvider just like a camera photo.
                    File file = copyToFile(data.getData());
                    if (file != null) {
                        handleImage(file);
                    }
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (cropFile != null && cropFile.length() > 0) {
                    finish(cropFile);
                }
                break;
            default:
                break;
        }
    }

    private void handleImage(File file) {
        if (!isCrop) {
            finish(file);
            return;
        }
        cropFile = newFile("crop_");
        Uri source = toUri(file);
        Uri output = toUri(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1 to 1 with an output of 300 by 300 requests a square 300-pixel image, scaled if
        // needed.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the crop app writes the image to the EXTRA_OUTPUT uri instead of
        // returning a bitmap in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            finish(file);
            return;
        }
        mActivity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    private void finish(File file) {
        if (onSelectListener != null) {
            onSelectListener.onFinish(file, toUri(file));
        }
    }

    /**
     * 把相册返回的uri内容复制到应用自己的文件中
     */
    private File copyToFile(Uri uri) {
        // Returns null when the resolver gives no stream or when reading or writing fails;
        // otherwise the bytes are copied 8 KB at a time until read returns -1.
        File file = newFile("select_");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            Log.w(TAG, "copy " + uri + " failed", e);
            return null;
        }
    }

    private File newFile(String prefix) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // cache folder is used then; names are the prefix plus the current millis plus ".jpg",
        // such as take_<millis>.jpg.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri toUri(File file) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths, so both folders that newFile may use must be listed there.
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
    }

    public interface OnSelectListener {
        void onFinish(File file, Uri uri);
    }
}
