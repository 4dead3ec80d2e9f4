/*
 * Issues the two wallet network requests through the shared Api service. Each method passes its
 * result stream through RxHelper.handleResult, typed for its payload, subscribes the caller's
 * subscriber and returns the Subscription so the caller can keep track of it.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet;

import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletBean;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletRecordBean;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BaseModel;

import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MyWalletModel implements BaseModel {

    Subscription requestGetWalletInfo(Map<String, String> params, RxSubscriber<MyWalletBean> s) {
        return Api.getInstance().service.getByMemberId(params)
                .compose(RxHelper.<MyWalletBean>handleResult())
                .subscribe(s);
    }
    Subscription requestGetRecord(Map<String, String> params, RxSubscriber<List<MyWalletRecordBean>> s) {
        return Api.getInstance().service.getPageQuery(params)
                .compose(RxHelper.<List<MyWalletRecordBean>>handleResult())
                .subscribe(s);
    }

}
