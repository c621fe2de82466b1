// Stand-in for the update library's InstallUtils (com.maning.updatelibrary, not on Maven Central): downloads an APK over HTTP and opens the package installer.
package com.maning.updatelibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InstallUtils {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl, apkName;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** 后台线程下载到 files 目录，回调都在主线程 */
    public void startDownload() {
        final File file = new File(context.getFilesDir(), apkName.endsWith(".apk") ? apkName : apkName + ".apk");
        post(new Runnable() {
            @Override public void run() { callBack.onStart(); }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    try {
                        if (conn.getResponseCode() >= 400) throw new IOException("HTTP " + conn.getResponseCode());
                        final long total = conn.getContentLength();
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            long current = 0, lastPercent = -1;
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                current += n;
                                // 已知总长度时，每变化 1% 通知一次
                                if (total > 0 && current * 100 / total != lastPercent) {
                                    lastPercent = current * 100 / total;
                                    final long done = current;
                                    post(new Runnable() {
                                        @Override public void run() { callBack.onLoading(total, done); }
                                    });
                                }
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    post(new Runnable() {
                        @Override public void run() { callBack.onComplete(file.getAbsolutePath()); }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override public void run() { callBack.onFail(e); }
                    });
                }
            }
        }).start();
    }

    private void post(Runnable r) {
        if (callBack != null) main.post(r);
    }

    /** 打开系统安装界面；无法启动时回调 onFail */
    public static void installAPK(Context context, String path, InstallCallBack callBack) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        /**
         * Nothing in this stub ever calls cancle(), and a running download cannot be stopped here,
         * unlike the library, which can cancel a download.
         */
        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }
}
