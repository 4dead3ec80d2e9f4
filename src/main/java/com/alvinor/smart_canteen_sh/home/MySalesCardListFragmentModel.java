/*
 * Wraps two calls on the Api service, one closing an activity and one querying a page of
 * activities, each taking the caller's map as its parameters.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.home.bean.MySalesCardListBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MySalesCardListFragmentModel implements BaseModel {
    public MySalesCardListFragmentModel() {

    }

    /**
     * Returns the Subscription so the presenter can hold it in mRxManage; RxHelper.handleResult
     * yields the String the subscriber receives.
     */
    Subscription requestClose(Map<String, String> data, RxSubscriber<String> subscriber) {
        return Api.getInstance().service.getactivityClose(data)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    Subscription requestGetCouponList(Map<String, String> data, RxSubscriber<List<MySalesCardListBean>> subscriber) {
        return Api.getInstance().service.getactivityPageQuery(data)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
