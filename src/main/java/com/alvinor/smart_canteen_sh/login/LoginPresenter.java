/*
 * Runs login for a LoginView. It shows a logging-in dialog when the request starts, then closes it
 * and reports either the token or the error message.
 */
package com.alvinor.smart_canteen_sh.login;

import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {
    LoginPresenter(LoginView view) {
        setVM(view, new LoginModel());
    }

    void getLoginHome(Map<String, String> map) {
        mRxManage.add(mModel.loginHttp(map, new RxSubscriber<String>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在登录,请稍后...");
            }

            @Override
            protected void _onNext(String token) {
                // Loading stops before the view callback, so the callback can show its own dialog
                // or leave the screen.
                mView.stopLoading();
                mView.GetLoginSuc(token);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetLoginFail(message);
            }
        }));
    }
}
