/*
 * Defines the callbacks HomePresenter uses to report results. Each request has a success method
 * that takes the parsed result and a failure method that takes an error message, and one of the
 * pair is called after loading has stopped.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.IndexDataBean;
import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.alvinor.smart_canteen_sh.home.bean.UpDataBean;
import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.jiarui.base.bases.BaseView;

public interface HomeView extends BaseView {
    void GetUserInfoSuc(UserInfoBean userInfoBean);
    void GetUserInfoFail(String message);

    void GetMoneySuc(String s);
    void GetMoneyFail(String message);


    void GetIndexDataSuc(IndexDataBean userInfoBean);
    void GetIndexDataFail(String message);

    void GetExDataSuc(ShowCodeMessageBean userInfoBean);
    void GetExDataFail(String message);


    void GetUpDataSuc(UpDataBean userInfoBean);
    void GetUpDataFail(String message);
}
