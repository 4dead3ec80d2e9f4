/*
 * Callbacks a login screen gets with the token or a failure message.
 */
package com.alvinor.smart_canteen_sh.login;

import com.jiarui.base.bases.BaseView;

public interface LoginView extends BaseView {
    void GetLoginSuc(String mData);

    void GetLoginFail(String message);
}
