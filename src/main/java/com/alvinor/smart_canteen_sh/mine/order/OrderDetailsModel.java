/*
 * Builds the two network calls behind the order details screen. Each call passes its parameter map
 * to the shared Api service, sends the stream through RxHelper.handleResult and subscribes the
 * caller's subscriber. The returned Subscription lets the presenter track it.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.Map;

import rx.Subscription;

public class OrderDetailsModel implements BaseModel {

    /**
     * Loads one order; the map carries its "id".
     */
    Subscription requestGetOrderDetails(Map<String, String> map, RxSubscriber<OrderDetailsBean> rxSubscriber) {
        return Api.getInstance().service.getOrderDetails(map)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }


    /**
     * Sends a confirm or deliver action. The map carries id, logisticsCompany and logisticsNo, and
     * the response is typed as an order bean.
     */
    Subscription requestSend(Map<String, String> map, RxSubscriber<OrderDetailsBean> rxSubscriber) {
        return Api.getInstance().service.getOrderSend(map)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }



}
