/*
 * Stand-in replacement for com.jijunjie.myandroidlib.utils.DeviceIdHelper,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdHelper {

    // kept apart from SharedPreferenceUtils' file, which is wiped on logout
    private static final String FILE_NAME = "device_id";
    private static final String KEY = "uuid";

    /** Returns this install's id, made once and then kept. */
    public static synchronized String createUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
