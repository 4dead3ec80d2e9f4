/*
 * Application subclass that sets up process-wide state. It enables vector drawables from
 * resources, installs MultiDex in attachBaseContext, stores itself in a static field for
 * getInstance, and registers with the WeChat SDK in onCreate. It also sets default header and
 * footer factories for every SmartRefreshLayout. Both static blocks run in textual order at class
 * load, before either lifecycle method.
 */
package com.alvinor.smart_canteen_sh.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.bases.BaseApplication;
import com.jiarui.base.smartrefres.SmartRefreshLayout;
import com.jiarui.base.smartrefres.footer.ClassicsFooter;
import com.jiarui.base.smartrefres.header.ClassicsHeader;
import com.jiarui.base.utils.DynamicTimeFormat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApp extends BaseApplication {

    static {
        //设置矢量图兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned in onCreate, so getInstance returns null until then.
     */
    private static MyApp app;
    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();




    public static int IsTalk = 0;


    /**
     * 分享人id
     */
    public static String ShareId = "0";


    public String session;
    /**
     * 微信AppId注册
     */
    public String WeChatId = "";


    public static MyApp getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        app = this;

        // Registers under WeChatId as the field holds it when onCreate runs.
        final IWXAPI wxhi = WXAPIFactory.createWXAPI(this, WeChatId, true);
        wxhi.registerApp(WeChatId);


    }

    @Override//MultiDex 初始化
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, ahead of onCreate, so classes in secondary dex files
        // can load.
        MultiDex.install(this);

    }

    /**
     * 初始化刷新布局
     */
    static {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            //全局设置
            layout.setPrimaryColorsId(R.color.white, R.color.black);//全局设置主题颜色
            return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            //全局设置
            layout.setPrimaryColorsId(R.color.white, R.color.black);//全局设置主题颜色
            return new ClassicsFooter(context);//指定为经典Footer
        });
    }


}
