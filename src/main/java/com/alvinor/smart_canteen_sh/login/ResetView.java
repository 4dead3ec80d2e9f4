/*
 * Callbacks ResetPresenter uses to report send-code, mobile update, forgot-password and
 * password-change outcomes. Each outcome comes as a success with server data or as a failure
 * message.
 */
package com.alvinor.smart_canteen_sh.login;

import com.jiarui.base.bases.BaseView;

public interface ResetView extends BaseView {
    void GetSendCodeSuc(String mData);

    void GetSendCodeFail(String message);

    void GetBindPhoneSuc(String mData);

    void GetBindPhoneFail(String message);

    void GetForGetSuc(String mData);

    void GetForGetFail(String message);

    void GetResetSuc(String mData);

    void GetResetFail(String message);
}
