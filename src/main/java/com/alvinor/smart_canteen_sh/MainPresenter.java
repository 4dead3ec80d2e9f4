/*
 * Connects MainView to MainModel. Each method starts a model call with an RxSubscriber and adds
 * the returned Subscription to mRxManage. The subscriber shows loading in onStart. On success or
 * error it stops loading first, then passes the result to the matching Suc or Fail callback.
 */
package com.alvinor.smart_canteen_sh;

import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.Map;

public class MainPresenter extends BasePresenter<MainView, MainModel> {
    MainPresenter(MainView mView) {
        // setVM binds the given view and a new MainModel, which the request methods then reach
        // through mView and mModel.
        setVM(mView, new MainModel());
    }

    void GetMoney(Map<String, String> paramsMap) {
        mRxManage.add(mModel.GetMoney(paramsMap, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(String data) {
                mView.stopLoading();
                mView.GetMoneySuc(data);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetMoneyFail(message);
            }
        }));
    }


    void explainMsg(Map<String, String> paramsMap) {
        mRxManage.add(mModel.explainMsg(paramsMap, new RxSubscriber<ShowCodeMessageBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(ShowCodeMessageBean data) {
                mView.stopLoading();
                mView.GetExDataSuc(data);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetExDataFail(message);
            }
        }));
    }


}
