/*
 * Wraps the two order endpoints: the paged order list and accept or ship. Each request passes
 * through RxHelper.handleResult before the caller's subscriber is attached, and the Subscription
 * is returned so the caller can keep track of it.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.List;
import java.util.Map;

import rx.Subscription;

public class OrderAllModel implements BaseModel {
    /**
     * *********************  订单  *****************************
     **/

    /**
     * 获取订单列表数据
     */
    Subscription requestGetOrderList(Map<String, String> data, RxSubscriber<List<OrderBean>> subscriber) {
        return Api.getInstance().service.getOrderpageQuery(data)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 接单/发货
     */
    Subscription requestSend(Map<String, String> data, RxSubscriber<OrderDetailsBean> subscriber) {
        // The same endpoint handles both accepting and shipping; the caller decides which by
        // whether the logistics fields are filled.
        return Api.getInstance().service.getOrderSend(data)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

}
