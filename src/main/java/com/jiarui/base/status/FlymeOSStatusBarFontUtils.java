/*
 * Sets or clears only the light-status-bar flag on the decor view and keeps every other system UI
 * flag. dark=true sets the flag, which draws the status bar icons dark.
 */
package com.jiarui.base.status;

import android.app.Activity;
import android.view.View;

public class FlymeOSStatusBarFontUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
