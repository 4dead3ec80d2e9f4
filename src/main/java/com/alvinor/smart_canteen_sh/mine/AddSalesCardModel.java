/*
 * Sends the create-coupon request through the shared Api service. It returns the Subscription so
 * the caller can track or cancel it.
 */
package com.alvinor.smart_canteen_sh.mine;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.mine.bean.AddSalesCardBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.Map;

import rx.Subscription;

/**
 *描述:发送优惠券
 */

public class AddSalesCardModel implements BaseModel {
    Subscription requestCreate(Map<String, String> map, RxSubscriber<AddSalesCardBean> mRxSubscriber) {
        // The response passes through RxHelper.handleResult before reaching mRxSubscriber, which
        // receives the result or error.
        return Api.getInstance()
                .service
                .getactivitycreate(map)
                .compose(RxHelper.handleResult())
                .subscribe(mRxSubscriber);
    }
}
