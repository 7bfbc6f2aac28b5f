// Stand-in for GalleryFinal, the photo picker of cn.finalteam.galleryfinal (not served).
// The "gallery" here is the device's public Pictures folder: the picker hands back its jpg/png files (sorted by
// name; one for openGallerySingle, at most maxSize for openGalleryMuti) as PhotoInfos holding the file paths,
// through the callback on the main thread, as a picker activity's result would arrive. With no such file the
// callback's onHanlderFailure gets a message. (The misspelt names are the library's, as the app calls them.)
package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    public static void openGalleryMuti(final int requestCode, int maxSize, final OnHanlderResultCallback callback) {
        final List<PhotoInfo> photos = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (photos.size() < maxSize && file.isFile()
                        && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPhotoPath(file.getAbsolutePath());
                    photos.add(photo);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (photos.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "没有找到图片");
                } else {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            }
        });
    }
}
