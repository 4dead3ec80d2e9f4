/*
 * Stores the running Application in a static field during onCreate, so getAppContext gives an
 * application Context anywhere. Before onCreate has run, it returns null.
 */
package com.jiarui.base.bases;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
