/*
 * Issues the two promotion requests: one fetches the current record and one sends an update, both
 * typed as SalesBean. Each passes the response through RxHelper.handleResult, subscribes the given
 * subscriber and returns the Subscription.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.home.bean.SalesBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.Map;

import rx.Subscription;

public class SalesCardModel implements BaseModel {

    Subscription requestGetPromotion(Map<String, String> map, RxSubscriber<SalesBean> rxsubScriber) {

        return Api.getInstance().service.getByMerchantId(map)
                .compose(RxHelper.handleResult())
                .subscribe(rxsubScriber);
    }

    Subscription requestPromotionUpdate(Map<String, String> map, RxSubscriber<SalesBean> rxsubScriber) {

        return Api.getInstance().service.promotionUpdate(map)
                .compose(RxHelper.handleResult())
                .subscribe(rxsubScriber);
    }
}
