/*
 * Sends the login request and holds the preference keys for saved login data.
 */
package com.alvinor.smart_canteen_sh.login;

import com.alvinor.smart_canteen_sh.api.Api;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.Map;

import rx.Subscription;

public class LoginModel implements BaseModel {
    /**
     * Api reads the token saved under this key and puts it in every request's token header.
     */
    public static final String LOGINTOKEN = "LOGINTOKEN";
    public static final String GUARDID = "GUARDID";

    Subscription loginHttp(Map<String, String> map, RxSubscriber<String> rxSubscriber) {
        return Api.getInstance().service.loginHttp(map)
                .compose(RxHelper.<String>handleResult()).subscribe(rxSubscriber);
    }
}
