/*
 * Shows a toast with a short or long duration. Like any Toast, it must be called on a thread with
 * a Looper, normally the main thread.
 */
package com.jiarui.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUitl {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
