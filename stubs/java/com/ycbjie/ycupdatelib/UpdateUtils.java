// Stand-in for the YCUpdateLib app-update library's helpers: only the members this app calls.
package com.ycbjie.ycupdatelib;

import android.os.Environment;

import java.io.File;

public final class UpdateUtils {
    public static String APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
    public static String mApkName = "update.apk";

    private UpdateUtils() {
    }

    static File downloadDir() {
        return new File(Environment.getExternalStorageDirectory(), APP_UPDATE_DOWN_APK_PATH);
    }

    public static void clearDownload() {
        new File(downloadDir(), mApkName).delete();
    }
}
