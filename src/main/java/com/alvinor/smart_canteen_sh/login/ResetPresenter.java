/*
 * Drives ResetView for four requests built by ResetModel. Each method registers its subscription
 * with mRxManage and shows a loading dialog in onStart. On completion it closes the dialog before
 * passing the result or error message to the matching view callback.
 */
package com.alvinor.smart_canteen_sh.login;

import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.Map;

public class ResetPresenter extends BasePresenter<ResetView, ResetModel> {
    ResetPresenter(ResetView view) {
        setVM(view, new ResetModel());
    }

    /**
     * Shows a sending prompt; success goes to GetSendCodeSuc, which starts the countdown.
     */
    void getSendCode(Map<String, String> map) {
        mRxManage.add(mModel.requestSendCode(map, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在发送,请稍后...");
            }

            @Override
            protected void _onNext(String result) {
                // stopLoading comes first in each branch, so the dialog is closed even when the
                // view callback finishes the activity.
                mView.stopLoading();
                mView.GetSendCodeSuc(result);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetSendCodeFail(message);
            }
        }));
    }

    /**
     * Mobile update results use the bind-phone callbacks, GetBindPhoneSuc and GetBindPhoneFail.
     */
    void getUpdateMobile(Map<String, String> map) {
        mRxManage.add(mModel.requestUpdateMobile(map, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(String result) {
                mView.stopLoading();
                mView.GetBindPhoneSuc(result);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetBindPhoneFail(message);
            }
        }));
    }

    /**
     * Forgot-password reset; success reaches GetForGetSuc.
     */
    void getForgetPassword(Map<String, String> map) {
        mRxManage.add(mModel.requestForgetPassword(map, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(String result) {
                mView.stopLoading();
                mView.GetForGetSuc(result);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetForGetFail(message);
            }
        }));
    }

    /**
     * Password change; results go to GetResetSuc or GetResetFail.
     */
    void getUpdatePassword(Map<String, String> map) {
        mRxManage.add(mModel.requestUpdatePassword(map, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(String result) {
                mView.stopLoading();
                mView.GetResetSuc(result);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetResetFail(message);
            }
        }));
    }
}
