// Stand-in for the Baidu map SDK's HTTP client and licence (key) check: only the members this app calls.
package com.baidu.mapapi.http;

import android.os.Build;

import com.baidu.platform.comjni.util.AppMD5;

public class HttpClient {
    public enum HttpStateError {
        NETWORK_ERROR,
        SERVER_ERROR
    }

    public abstract static class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    /**
     * The token from Baidu's licence (key) server. That server is out of reach and this app
     * holds no key, so the check always refuses: no token.
     */
    public static String getAuthToken() {
        return null;
    }

    public static String getPhoneInfo() {
        return "&os=android&sv=" + AppMD5.encodeUrlParamsValue(Build.VERSION.RELEASE)
                + "&mb=" + AppMD5.encodeUrlParamsValue(Build.MODEL);
    }
}
