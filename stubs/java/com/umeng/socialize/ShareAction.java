// Stand-in for ShareAction of the Umeng social SDK (com.umeng.socialize, not served), a share service that is not
// rebuilt here. The share content is taken and dropped; share() (to the platform set with setPlatform) and open()
// (the share panel: its first platform is taken as the one picked) report success, on the main thread, through
// onResult of the listeners given to setCallback / setListenerList.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private final List<UMShareListener> listeners = new ArrayList<>();

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        listeners.add(listener);
        return this;
    }

    public ShareAction setListenerList(UMShareListener... list) {
        listeners.addAll(Arrays.asList(list));
        return this;
    }

    public void share() {
        result(platform);
    }

    public void open() {
        result(displayList[0]);
    }

    private void result(final SHARE_MEDIA shared) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener listener : listeners) {
                    listener.onResult(shared);
                }
            }
        });
    }
}
