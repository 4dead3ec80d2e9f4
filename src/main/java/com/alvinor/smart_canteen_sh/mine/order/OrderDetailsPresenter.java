/*
 * Connects OrderDetailsActivity to OrderDetailsModel. Each request method gives the model a
 * subscriber and adds the returned Subscription to mRxManage. The subscriber shows the loading
 * dialog in onStart. On success or error it first hides the dialog and then passes the result or
 * message to the matching view callback.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView, OrderDetailsModel> {


    /**
     * setVM registers the view and a new model, which makes mView and mModel available to the
     * request methods.
     */
    OrderDetailsPresenter(OrderDetailsView loginActivity) {
        setVM(loginActivity, new OrderDetailsModel());
    }


    void getOrderDetails(Map<String, String> map) {
        // onStart calls super before it shows loading, so the base subscriber's start handling
        // runs first.
        mRxManage.add(mModel.requestGetOrderDetails(map, new RxSubscriber<OrderDetailsBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(OrderDetailsBean multiBean) {
                // The dialog is dismissed before GetOrderDetailsSuc runs, so it is closed even if
                // filling the screen fails.
                mView.stopLoading();
                mView.GetOrderDetailsSuc(multiBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetOrderDetailsFail(message);
            }
        }));
    }

    void getSendInfo(Map<String, String> map) {
        // Same flow as getOrderDetails, except that results go to SendSuc and SendFail; the
        // activity reloads after a success.
        mRxManage.add(mModel.requestSend(map, new RxSubscriber<OrderDetailsBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(OrderDetailsBean multiBean) {
                mView.stopLoading();
                mView.SendSuc(multiBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.SendFail(message);
            }
        }));
    }



}
