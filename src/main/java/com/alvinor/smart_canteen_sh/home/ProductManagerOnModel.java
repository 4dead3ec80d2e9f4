/*
 * Data layer for the product-management screen: each method calls one endpoint of the shared Api
 * service with the caller's query map, passes the response through RxHelper.handleResult and
 * subscribes the given subscriber. The returned Subscription goes back to the presenter, which
 * adds it to its manager; results reach the view only through the subscriber.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.home.bean.ProductManagerBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.List;
import java.util.Map;

import rx.Subscription;

public class ProductManagerOnModel implements BaseModel {

    Subscription requestGetProductList(Map<String, String> map, RxSubscriber<List<ProductManagerBean>> rxsubScriber) {

        return Api.getInstance().service.getPageQueryByMerchantId(map)
                .compose(RxHelper.handleResult())
                .subscribe(rxsubScriber);
    }

    Subscription requestSend(Map<String, String> map, RxSubscriber<OrderDetailsBean> rxsubScriber) {

        return Api.getInstance().service.getOrderSend(map)
                .compose(RxHelper.handleResult())
                .subscribe(rxsubScriber);
    }



    Subscription requestGetUpOn(Map<String, String> map, RxSubscriber<String> rxsubScriber) {

        return Api.getInstance().service.getproductFreeze(map)
                .compose(RxHelper.handleResult())
                .subscribe(rxsubScriber);
    }


}
