/*
 * Saves and reads string values in one app-private preferences file named by FILE_NAME. put writes
 * with apply, so the disk write happens in the background, but a get right afterwards already sees
 * the new value.
 */
package com.alvinor.smart_canteen_sh.utils;

import android.content.Context;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "smart_canteen_sh";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defValue) {
        // Returns defValue when the key has never been stored.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
