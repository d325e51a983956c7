// Stand-in for Luban 1.1.x (top.zibin.luban): compresses each picture larger than ignoreBy KB into a JPEG
// in the cache folder "luban_disk_cache" (scaled down by a power of two so its long side stays near 1280
// px, quality 60); smaller files pass through as they are. The work runs on a background thread, the
// callbacks on the main thread: onStart once, then onSuccess or onError for each file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * launch takes a copy of the loaded paths, so later load calls do not touch a running batch, and
 * compresses them one by one on a single thread. A failing file gets its own onError and the loop
 * goes on to the next.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreSizeKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    /** Files up to this many KB are not compressed. */
    public Luban ignoreBy(int size) {
        ignoreSizeKb = size;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<String> work = new ArrayList<>(paths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                });
                for (final String path : work) {
                    File result = null;
                    Throwable error = null;
                    try {
                        result = compress(new File(path));
                    } catch (Throwable e) {
                        error = e;
                    }
                    final File file = result;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            if (failure == null) {
                                listener.onSuccess(file);
                            } else {
                                listener.onError(failure);
                            }
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress(File source) throws IOException {
        if (!source.isFile()) {
            throw new IOException("no such file: " + source);
        }
        if (source.length() <= (long) ignoreSizeKb * 1024) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            // not a picture: handed back as it is
            return source;
        }
        int sample = 1;
        // The sample doubles while halving once more would still leave the long side at 1280 px or
        // more, so a large picture ends with a long side between 1280 and 2559 px: 4000 px gets
        // sample 2 (2000 px), and 2500 px stays at sample 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
