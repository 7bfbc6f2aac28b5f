/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.AppUtils,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The app's versionName from its PackageInfo. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
