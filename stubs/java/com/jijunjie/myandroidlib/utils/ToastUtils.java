/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.ToastUtils,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** Shows a short toast; a null context (fragment already detached) is ignored. */
    public static void showToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
