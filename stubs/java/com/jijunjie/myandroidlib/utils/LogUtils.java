/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.LogUtils,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
