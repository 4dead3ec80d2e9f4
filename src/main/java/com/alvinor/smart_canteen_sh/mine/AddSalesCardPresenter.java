/*
 * Runs a coupon create request from the view's field map. It registers the subscription with
 * mRxManage and shows a loading dialog while the request runs. On either outcome it hides the
 * dialog, then reports success or the error message to the view.
 */
package com.alvinor.smart_canteen_sh.mine;

import com.alvinor.smart_canteen_sh.mine.bean.AddSalesCardBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.Map;

/**
 *描述:发送优惠券
 */

public class AddSalesCardPresenter extends BasePresenter<AddSalesCardView, AddSalesCardModel> {
    AddSalesCardPresenter(AddSalesCardView view) {
        setVM(view, new AddSalesCardModel());
    }

    void getCreatInfo(Map<String, String> map) {
        // The subscription goes into mRxManage, so the presenter's manager owns its lifetime.
        mRxManage.add(mModel.requestCreate(map,new RxSubscriber<AddSalesCardBean>(mContext){
            @Override
            public void onStart() {
                super.onStart();
                // Loading is shown when the subscription starts, before any response arrives.
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(AddSalesCardBean result) {
                // Hiding the loading dialog first means it is already gone when the activity
                // toasts and finishes.
                mView.stopLoading();
                mView.GetCreateSuc(result);
            }

            @Override
            protected void _onError(String message) {
                // Same order on error: stop loading, then pass the message on.
                mView.stopLoading();
                mView.GetCreateFail(message);
            }
        }));
    }

}
