/*
 * Fetches and updates a promotion record for a SalesCardView. Each request method passes the
 * caller's parameter map to the model and registers the returned subscription with mRxManage. The
 * subscriber shows a loading message when it starts. On either outcome it stops loading first,
 * then hands the SalesBean or the error text to the matching view callback. The constructor's
 * setVM call supplies the view and a new model, and both requests rely on those being in place.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.SalesBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.Map;

public class SalesCardPresenter extends BasePresenter<SalesCardView,SalesCardModel> {

    SalesCardPresenter(SalesCardView mView){
        setVM(mView,new SalesCardModel());
    }

    void getFullInfo(Map<String,String> params){
        mRxManage.add(mModel.requestGetPromotion(params, new RxSubscriber<SalesBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(SalesBean bean) {
                mView.stopLoading();
                mView.GetSalesSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetSalesFail(message);
            }
        }));
    }

    /**
     * Same flow as getFullInfo, but it calls the model's update request and reports through the
     * update callbacks.
     */
    void getUpdataInfo(Map<String,String> params){
        mRxManage.add(mModel.requestPromotionUpdate(params, new RxSubscriber<SalesBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(SalesBean bean) {
                mView.stopLoading();
                mView.promotionUpdateSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.promotionUpdateFail(message);
            }
        }));
    }



}
