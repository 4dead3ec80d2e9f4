/*
 * Connects the order view to a new OrderAllModel and turns each model call into view callbacks.
 * Both requests follow the same pattern: showLoading on start, then stopLoading followed by the
 * view's success or failure method. Each Subscription is added to mRxManage.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.List;
import java.util.Map;

public class OrderAllPresenter extends BasePresenter<OrderAllView, OrderAllModel> {

    OrderAllPresenter(OrderAllView mView) {
        super.setVM(mView, new OrderAllModel());
    }

    /**
     * 获取订单列表数据
     */
     void getOrderInfo(Map<String, String> data) {
        // Exactly one of GetOrderSuc or GetOrderFail follows each request, and the fragment relies
        // on this to reset its refresh and load-more flags.
        mRxManage.add(mModel.requestGetOrderList(data, new RxSubscriber<List<OrderBean>>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(List<OrderBean> t) {
                mView.stopLoading();
                mView.GetOrderSuc(t);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetOrderFail(message);
            }

        }));
    }

    /**
     * 接单/发货
     */
    void getSendInfo(Map<String, String> data) {
        // The result goes to SendSuc, which reloads the list, or to SendFail, which only shows the
        // message.
        mRxManage.add(mModel.requestSend(data, new RxSubscriber<OrderDetailsBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(OrderDetailsBean t) {
                mView.stopLoading();
                mView.SendSuc(t);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.SendFail(message);
            }

        }));
    }

}
