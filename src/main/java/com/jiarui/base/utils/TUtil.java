/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.jiarui.base.utils;

import android.content.Context;

public class TUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
