/*
 * Makes the two network calls behind the main screen. Each method passes the form parameters to
 * the Api service, sends the stream through RxHelper.handleResult(), subscribes the presenter's
 * subscriber, and returns the Subscription so the caller can track it. GetMoney calls
 * getDeteleCode and yields a String; explainMsg yields a ShowCodeMessageBean.
 */
package com.alvinor.smart_canteen_sh;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.Map;

import rx.Subscription;

public class MainModel implements BaseModel {
    Subscription GetMoney(Map<String, String> paramsMap, RxSubscriber<String> subscriber) {
        return Api.getInstance().service.getDeteleCode(paramsMap)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }


    Subscription explainMsg(Map<String, String> paramsMap, RxSubscriber<ShowCodeMessageBean> subscriber) {
        return Api.getInstance().service.explainMsg(paramsMap)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
