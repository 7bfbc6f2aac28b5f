/*
 * Loads the saved login state and the two user ids from shared preferences once, when the process
 * starts, into static fields that the rest of the app reads directly. The fields do not follow
 * later preference writes unless other code updates them too.
 */
package com.solsaza.oneforgem;

import android.app.Application;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.solsaza.oneforgem.helper.Constants;

/*************************
 * @packageName：com.solsaza.oneforgem
 * @brief: 应用入口，保存当前用户的登录状态
 ************************/
public class YYApplication extends Application {

    public static boolean loginState = false;//是否已登录
    public static String userId = "";//用户账号 与偏好 userIdId 相同
    public static String uid = "";//用户数字id 与偏好 userId 相同

    @Override
    public void onCreate() {
        super.onCreate();
        loginState = (boolean) SharedPreferenceUtils.get(this, Constants.USER_LOGIN_STATE_KEY, false);
        uid = (String) SharedPreferenceUtils.get(this, Constants.USER_ID_KEY, "");
        userId = (String) SharedPreferenceUtils.get(this, Constants.USER_ID, "");
    }
}
