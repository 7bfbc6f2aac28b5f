/*
 * Stand-in replacement for com.jijunjie.myandroidlib.download.DownloadService,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file at the start intent's "url" extra into the app's files dir and then opens it
 * with the package installer. Extras: "url", "notifyId" (id of the progress notification) and
 * "showNotifyidaction" (show that notification). Posts "download_file_exist" on EventBus when that
 * url is already being downloaded, and "download_file_error" when the download fails.
 */
public class DownloadService extends Service {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Handler main = new Handler(Looper.getMainLooper());
    // urls being downloaded (main thread only)
    private final Set<String> downloading = new HashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        int notifyId = intent.getIntExtra("notifyId", 0);
        boolean showNotify = intent.getBooleanExtra("showNotifyidaction", false);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            EventBus.getDefault().post("download_file_error");
        } else if (downloading.contains(url)) {
            EventBus.getDefault().post("download_file_exist");
        } else {
            String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
            File file = new File(getFilesDir(), TextUtils.isEmpty(name) ? "update.apk" : name);
            if (file.exists()) {
                // completed by an earlier download (a download is renamed only once it is whole)
                install(file);
            } else {
                downloading.add(url);
                download(httpUrl, url, file, showNotify ? notifyId : 0);
            }
        }
        if (downloading.isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    // notifyId 0: no notification
    private void download(HttpUrl httpUrl, final String url, final File file, final int notifyId) {
        if (notifyId != 0) {
            notifyProgress(notifyId, -1);
        }
        Request request = new Request.Builder().url(httpUrl).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(url, null, notifyId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File tmp = new File(file.getPath() + ".tmp");
                boolean ok = false;
                try {
                    if (response.isSuccessful()) {
                        save(response, tmp, notifyId);
                        ok = tmp.renameTo(file);
                    }
                } catch (IOException e) {
                    ok = false;
                } finally {
                    response.body().close();
                    if (!ok) tmp.delete();
                }
                finish(url, ok ? file : null, notifyId);
            }
        });
    }

    private void save(Response response, File tmp, int notifyId) throws IOException {
        long total = response.body().contentLength();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (notifyId != 0 && percent != lastPercent) {
                    notifyProgress(notifyId, percent);
                    lastPercent = percent;
                }
            }
        } finally {
            out.close();
        }
    }

    // on the main thread: forget the url, then install the file or report the failure
    private void finish(final String url, final File file, final int notifyId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloading.remove(url);
                if (notifyId != 0) {
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notifyId);
                }
                if (file == null) {
                    EventBus.getDefault().post("download_file_error");
                } else {
                    install(file);
                }
                if (downloading.isEmpty()) {
                    stopSelf();
                }
            }
        });
    }

    // percent -1: size unknown
    private void notifyProgress(int notifyId, int percent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载")
                .setOngoing(true)
                .setProgress(100, Math.max(percent, 0), percent < 0);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notifyId, builder.build());
    }

    private void install(File file) {
        // the installer runs as another app: let it read the file
        file.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
