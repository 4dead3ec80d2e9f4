/*
 * Serves as the data layer for the home screen. Each method sends its parameter map to the
 * matching call on the shared Api service, passes the result through RxHelper.handleResult, and
 * subscribes the given subscriber. The returned Subscription lets the caller cancel the request,
 * and the map is forwarded unchanged.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.home.bean.IndexDataBean;
import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.alvinor.smart_canteen_sh.home.bean.UpDataBean;
import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.Map;

import rx.Subscription;

public class HomeModel implements BaseModel {
    Subscription requestGetUserInfo(Map<String, String> params, RxSubscriber<UserInfoBean> rxSubscriber) {
        return Api.getInstance().service.getMemberInfo(params)
                .compose(RxHelper.<UserInfoBean>handleResult()).subscribe(rxSubscriber);
    }


    /**
     * This has the same shape as the other calls, but the subscriber receives a plain String
     * instead of a bean.
     */
    Subscription GetMoney(Map<String, String> params, RxSubscriber<String> rxSubscriber) {
        return Api.getInstance().service.getMoney(params)
                .compose(RxHelper.<String>handleResult()).subscribe(rxSubscriber);
    }

    Subscription indexGetData(Map<String, String> params, RxSubscriber<IndexDataBean> rxSubscriber) {
        return Api.getInstance().service.indexGetData(params)
                .compose(RxHelper.<IndexDataBean>handleResult()).subscribe(rxSubscriber);
    }

    Subscription explainMsg(Map<String, String> params, RxSubscriber<ShowCodeMessageBean> rxSubscriber) {
        return Api.getInstance().service.explainMsg(params)
                .compose(RxHelper.<ShowCodeMessageBean>handleResult()).subscribe(rxSubscriber);
    }

    /**
     * The version query follows the same path, and the subscriber receives an UpDataBean.
     */
    Subscription queryByVersionCode(Map<String, String> params, RxSubscriber<UpDataBean> rxSubscriber) {
        return Api.getInstance().service.queryByVersionCode(params)
                .compose(RxHelper.<UpDataBean>handleResult()).subscribe(rxSubscriber);
    }


}
