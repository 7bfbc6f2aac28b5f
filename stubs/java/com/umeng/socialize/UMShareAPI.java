// Stand-in for UMShareAPI of the Umeng social SDK (com.umeng.socialize, not served), a third-party sign-in service
// that is not rebuilt here. Every platform counts as installed; doOauthVerify and getPlatformInfo answer at once,
// on the main thread, with onComplete and values made from the platform name (openid "weixin_openid", ...),
// standing for no real account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no sign-in activity is started, so no result comes back
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        putAccount(data, platform);
        complete(platform, listener, data);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        putAccount(data, platform);
        data.put("nickname", name(platform) + "_nickname");
        data.put("headimgurl", "");
        complete(platform, listener, data);
    }

    private static String name(SHARE_MEDIA platform) {
        return platform.name().toLowerCase(Locale.US);
    }

    private static void putAccount(Map<String, String> data, SHARE_MEDIA platform) {
        data.put("access_token", name(platform) + "_access_token");
        data.put("openid", name(platform) + "_openid");
    }

    private void complete(final SHARE_MEDIA platform, final UMAuthListener listener, final Map<String, String> data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }
}
