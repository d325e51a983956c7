// Stand-in for azhon AppUpdate 2.x/3.x: download() shows the update dialog when the given version code is
// newer than the installed one (version name, size, description; no cancel button on a forced update).
// Confirming downloads the APK URL with HttpURLConnection on a background thread into the app's external
// cache folder (its cache folder if there is none), reports start / downloading / done / error to the
// configuration's OnDownloadListener, and on done opens the install page through the app's FileProvider
// (authority <package>.fileprovider) when setJumpInstallPage is on.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A shared manager that keeps the chained settings until download() runs. The library downloads in
 * its own Android service and shows a progress notification; this stub downloads on a plain
 * background thread instead. It reports progress only to the OnDownloadListener and, for a forced
 * update, as a percentage on the dialog's update button.
 */
public class DownloadManager {

    private static DownloadManager manager;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName = "";
    private String apkUrl = "";
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String apkSize = "";
    private String apkDescription = "";
    private boolean downloading;
    /** The update button of a forced dialog, which stays open and shows the progress. */
    private Button forcedButton;

    private DownloadManager() {
    }

    /** The shared manager; the dialog opens on the context of the latest call. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager();
        }
        manager.context = context;
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** The notification icon; this stand-in shows no notification. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    /** Whether a toast says so when the installed version is already the newest. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** The size shown in the dialog, in MB. */
    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (apkUrl == null || apkUrl.isEmpty() || apkName == null || !apkName.endsWith(".apk")) {
            throw new IllegalArgumentException("apkUrl and an apkName ending in .apk are required");
        }
        if (apkVersionCode == Integer.MIN_VALUE) {
            startDownload();
        } else if (apkVersionCode > installedVersionCode()) {
            showDialog();
        } else if (showNewerToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private int installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    private void showDialog() {
        forcedButton = null;
        final boolean forced = configuration.isForcedUpgrade();
        // The library shows its own dialog layout; this stub builds a platform AlertDialog with
        // fixed Chinese texts, and it places the configured dialog image as a custom title.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage((apkSize == null || apkSize.isEmpty() ? "" : "新版本大小：" + apkSize + "M\n\n")
                        + apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (configuration.getDialogImage() != -1) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageResource(configuration.getDialogImage());
            builder.setCustomTitle(image);
        }
        if (!forced) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OnButtonClickListener l = configuration.getOnButtonClickListener();
                    if (l != null) {
                        l.onButtonClick(OnButtonClickListener.CANCEL);
                    }
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!forced);
        dialog.show();
        final Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (configuration.getDialogButtonColor() != null) {
            update.setBackgroundColor(configuration.getDialogButtonColor());
        }
        if (configuration.getDialogButtonTextColor() != null) {
            update.setTextColor(configuration.getDialogButtonTextColor());
        }
        // set after show() so that a forced dialog stays open and shows the progress on its button
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnButtonClickListener l = configuration.getOnButtonClickListener();
                if (l != null) {
                    l.onButtonClick(OnButtonClickListener.UPDATE);
                }
                if (forced) {
                    forcedButton = update;
                    update.setEnabled(false);
                    update.setText("正在下载");
                } else {
                    dialog.dismiss();
                }
                startDownload();
            }
        });
    }

    private void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        final Context app = context.getApplicationContext();
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final String url = apkUrl;
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(dir, apkName);
        if (listener != null) {
            listener.start();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk, listener);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            if (listener != null) {
                                listener.done(apk);
                            }
                            if (forcedButton != null) {
                                forcedButton.setEnabled(true);
                                forcedButton.setText("安装");
                                forcedButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        install(app, apk);
                                    }
                                });
                            }
                            if (configuration.isJumpInstallPage()) {
                                install(app, apk);
                            }
                        }
                    });
                } catch (final Exception e) {
                    apk.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            if (listener != null) {
                                listener.error(e);
                            }
                            if (forcedButton != null) {
                                forcedButton.setEnabled(true);
                                forcedButton.setText("升级");
                            }
                        }
                    });
                }
            }
        }, "appupdate").start();
    }

    private void fetch(String url, File apk, final OnDownloadListener listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            final int max = conn.getContentLength();
            apk.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                    int percent = max > 0 ? (int) (total * 100L / max) : total >> 16;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final int progress = total;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.downloading(max, progress);
                                }
                                if (forcedButton != null && max > 0) {
                                    forcedButton.setText("正在下载 " + (int) (progress * 100L / max) + "%");
                                }
                            }
                        });
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
