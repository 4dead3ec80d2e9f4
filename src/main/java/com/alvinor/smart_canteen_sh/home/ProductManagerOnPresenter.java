/*
 * Connects ProductManagerOnView to ProductManagerOnModel: each call forwards a query map to one
 * model request and adds the resulting Subscription to mRxManage. Every subscriber shows the
 * loading prompt on start, then calls stopLoading before passing either the data or the error
 * message to the matching view callback, so the view always gets stopLoading first.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.ProductManagerBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.List;
import java.util.Map;

public class ProductManagerOnPresenter extends BasePresenter<ProductManagerOnView, ProductManagerOnModel> {
    ProductManagerOnPresenter(ProductManagerOnView ProductManagerOnView) {
        // Hands the view and a fresh model to setVM, which the methods below rely on for mView and
        // mModel.
        setVM(ProductManagerOnView, new ProductManagerOnModel());
    }
    void getProductList(Map<String, String> map) {

        // The map is sent as given; paging and filter values come from the caller, e.g. pageNo and
        // pageSize from ProductManagerOnFragment.
        mRxManage.add(mModel.requestGetProductList(map, new RxSubscriber<List<ProductManagerBean>>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(List<ProductManagerBean> bean) {
                mView.stopLoading();
                mView.GetProductListSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetProductListFail(message);
            }
        }));
    }

    void getSendInfo(Map<String, String> map) {

        mRxManage.add(mModel.requestSend(map, new RxSubscriber<OrderDetailsBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(OrderDetailsBean bean) {
                mView.stopLoading();
                mView.SendSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.SendFail(message);
            }
        }));
    }



    /**
     * Sends the map holding the product id; success and failure go to the GetproductFreeze
     * callbacks, which the fragment uses to reload or to show the message.
     */
    void getUpOn(Map<String, String> map) {

        mRxManage.add(mModel.requestGetUpOn(map, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(String bean) {
                mView.stopLoading();
                mView.GetproductFreezeSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetproductFreezeFail(message);
            }
        }));
    }
}
