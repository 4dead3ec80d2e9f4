/*
 * Connects HomeView to HomeModel. Each method starts one request through the model and registers
 * its Subscription with mRxManage, and that request's subscriber drives the view. Every request
 * shows the same loading message when it starts. Both the success branch and the error branch stop
 * loading before calling the view's matching Suc or Fail method, so the indicator is dismissed on
 * either outcome.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.IndexDataBean;
import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.alvinor.smart_canteen_sh.home.bean.UpDataBean;
import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView, HomeModel> {

    /**
     * setVM hands over this view and a new HomeModel; the methods below use them as mView and
     * mModel.
     */
    HomePresenter(HomeView homeView) {
        setVM(homeView, new HomeModel());
    }

    void getUserInfo(Map<String, String> params) {
        // Adding the Subscription to mRxManage keeps a handle on this request together with the
        // others this presenter starts.
        mRxManage.add(mModel.requestGetUserInfo(params, new RxSubscriber<UserInfoBean>(mContext) {
            @Override
            public void onStart() {
                // super.onStart runs first, so the base subscriber's own start handling happens
                // before the loading message appears.
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }


            @Override
            protected void _onNext(UserInfoBean userInfoBean) {
                mView.stopLoading();
                mView.GetUserInfoSuc(userInfoBean);
            }

            @Override
            protected void _onError(String message) {
                // The message is whatever the base subscriber passes to _onError, and it goes
                // unchanged to GetUserInfoFail.
                mView.stopLoading();
                mView.GetUserInfoFail(message);

            }
        }));
    }


    void GetMoney(Map<String, String> params) {
        mRxManage.add(mModel.GetMoney(params, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }


            @Override
            protected void _onNext(String userInfoBean) {
                mView.stopLoading();
                mView.GetMoneySuc(userInfoBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetMoneyFail(message);

            }
        }));
    }


    void indexGetData(Map<String, String> params) {
        mRxManage.add(mModel.indexGetData(params, new RxSubscriber<IndexDataBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }


            @Override
            protected void _onNext(IndexDataBean userInfoBean) {
                mView.stopLoading();
                mView.GetIndexDataSuc(userInfoBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetIndexDataFail(message);

            }
        }));
    }

    void explainMsg(Map<String, String> params) {
        mRxManage.add(mModel.explainMsg(params,new RxSubscriber<ShowCodeMessageBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }


            @Override
            protected void _onNext(ShowCodeMessageBean userInfoBean) {
                mView.stopLoading();
                mView.GetExDataSuc(userInfoBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetExDataFail(message);

            }
        }));
    }


    /**
     * The version query follows the same flow; on success an UpDataBean goes to GetUpDataSuc.
     */
    void queryByVersionCode(Map<String, String> params) {
        mRxManage.add(mModel.queryByVersionCode(params, new RxSubscriber<UpDataBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }


            @Override
            protected void _onNext(UpDataBean userInfoBean) {
                mView.stopLoading();
                mView.GetUpDataSuc(userInfoBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetUpDataFail(message);

            }
        }));
    }
}
