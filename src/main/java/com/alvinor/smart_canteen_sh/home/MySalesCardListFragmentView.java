/*
 * Callbacks the presenter makes for closing an activity and for loading a page, each failure
 * receiving the error message.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.MySalesCardListBean;
import com.jiarui.base.bases.BaseView;

import java.util.List;

public interface MySalesCardListFragmentView extends BaseView{

    void CloseCouponSuc(String s);

    void CloseCouponFail(String fail);

    void GetCouponListSuc(List<MySalesCardListBean> salesCardListBean);

    void GetCouponListFail(String fail);

}
