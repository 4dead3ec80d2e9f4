/*
 * Connects the coupon fragments to the model. Each request shows a loading dialog when its
 * subscriber starts and dismisses it on either outcome. It then passes the result or error message
 * to the view's matching callback. Each Subscription is added to mRxManage from BasePresenter.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.MySalesCardListBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.List;
import java.util.Map;

public class MySalesCardListFragmentPresenter extends BasePresenter<MySalesCardListFragmentView, MySalesCardListFragmentModel> {
    MySalesCardListFragmentPresenter(MySalesCardListFragmentView mActivityView) {
        setVM(mActivityView, new MySalesCardListFragmentModel());
    }

    void closeCoupon(Map<String, String> map) {
        // stopLoading runs before the view callback in both paths, so the dialog is dismissed
        // before the toast appears.
        mRxManage.add(mModel.requestClose(map, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }


            @Override
            protected void _onNext(String result) {
                mView.stopLoading();
                mView.CloseCouponSuc(result);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.CloseCouponFail(message);
            }
        }));
    }

    void getCouponList(Map<String, String> map) {
        // Every page request, including refresh and load-more, shows the loading dialog until the
        // response or error arrives.
        mRxManage.add(mModel.requestGetCouponList(map, new RxSubscriber<List<MySalesCardListBean>>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }


            @Override
            protected void _onNext(List<MySalesCardListBean> result) {
                mView.stopLoading();
                mView.GetCouponListSuc(result);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetCouponListFail(message);
            }
        }));
    }
}
