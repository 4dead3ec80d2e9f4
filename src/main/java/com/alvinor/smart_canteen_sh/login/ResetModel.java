/*
 * Wraps four account requests: verification code, forgotten password, password update and mobile
 * update. Each sends the given form map through ApiService, unwraps the reply with
 * RxHelper.handleResult and subscribes the caller's subscriber. The returned Subscription lets the
 * presenter track the call.
 */
package com.alvinor.smart_canteen_sh.login;

import com.alvinor.smart_canteen_sh.api.Api;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.Map;

import rx.Subscription;

public class ResetModel implements BaseModel {
    /**
     * Api.getInstance is fetched on each call, so a changed base URL applies to the next request.
     */
    Subscription requestSendCode(Map<String, String> map, RxSubscriber<String> rxSubscriber) {
        return Api.getInstance().service.getValidateCode(map)
                .compose(RxHelper.<String>handleResult()).subscribe(rxSubscriber);
    }

    Subscription requestForgetPassword(Map<String, String> map, RxSubscriber<String> rxSubscriber) {
        return Api.getInstance().service.getForgetPassword(map)
                .compose(RxHelper.<String>handleResult()).subscribe(rxSubscriber);
    }

    Subscription requestUpdatePassword(Map<String, String> map, RxSubscriber<String> rxSubscriber) {
        return Api.getInstance().service.getUpdatePassword(map)
                .compose(RxHelper.<String>handleResult()).subscribe(rxSubscriber);
    }

    Subscription requestUpdateMobile(Map<String, String> map, RxSubscriber<String> rxSubscriber) {
        return Api.getInstance().service.getUpdateMobile(map)
                .compose(RxHelper.<String>handleResult()).subscribe(rxSubscriber);
    }
}
