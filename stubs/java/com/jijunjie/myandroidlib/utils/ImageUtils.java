/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.ImageUtils,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class ImageUtils {

    private static final int MAX_LOCAL_SIZE = 1024;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // the url each view waits for (main thread only); views are recycled, so a late image
    // is only shown if its view still waits for that url
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    /** Loads a network image into the view; an empty, bad or unreachable url leaves the view as is. */
    public static void displayNormalImgOnNet(ImageView imageView, String url) {
        loadOnNet(imageView, url, false);
    }

    /** Loads a network avatar into the view, shown round. */
    public static void displayIconOnNet(ImageView imageView, String url) {
        loadOnNet(imageView, url, true);
    }

    public static void disPlayLocRoundImg(ImageView imageView, int resId) {
        PENDING.remove(imageView);
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), resId);
        if (bitmap == null) {
            imageView.setImageResource(resId);
        } else {
            show(imageView, bitmap, true);
        }
    }

    public static void disPlayLocRoundImg(ImageView imageView, String path) {
        PENDING.remove(imageView);
        Bitmap bitmap = decodeSampled(path);
        if (bitmap != null) show(imageView, bitmap, true);
    }

    public static void displayLocImg(ImageView imageView, String path) {
        PENDING.remove(imageView);
        Bitmap bitmap = decodeSampled(path);
        if (bitmap != null) show(imageView, bitmap, false);
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Scales the bitmap down, keeping its aspect, so that it fits inside width x height. */
    public static Bitmap ratio(Bitmap bitmap, float width, float height) {
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        if (scale >= 1) return bitmap;
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** JPEG-compresses the bitmap and returns its Base64 text (one line) as bytes. */
    public static byte[] Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encode(out.toByteArray(), Base64.NO_WRAP);
    }

    private static void loadOnNet(final ImageView imageView, final String url, final boolean round) {
        PENDING.remove(imageView);
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) return;
        PENDING.put(imageView, url);
        Request request = new Request.Builder().url(httpUrl).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                try {
                    bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                } finally {
                    response.body().close();
                }
                if (bitmap == null) return;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(PENDING.get(imageView))) {
                            PENDING.remove(imageView);
                            show(imageView, bitmap, round);
                        }
                    }
                });
            }
        });
    }

    private static void show(ImageView imageView, Bitmap bitmap, boolean round) {
        if (round) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    // decodes a local picture at a size that stays within MAX_LOCAL_SIZE (gallery photos are large)
    private static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_LOCAL_SIZE || options.outHeight / sample > MAX_LOCAL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
