/*
 * Callbacks the presenter uses to report a coupon create result; loading hooks come from BaseView.
 */
package com.alvinor.smart_canteen_sh.mine;

import com.alvinor.smart_canteen_sh.mine.bean.AddSalesCardBean;
import com.jiarui.base.bases.BaseView;

public interface AddSalesCardView extends BaseView {
    void GetCreateSuc(AddSalesCardBean result);
    void GetCreateFail(String msg);
}
