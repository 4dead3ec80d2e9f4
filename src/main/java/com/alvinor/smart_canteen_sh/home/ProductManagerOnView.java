package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.ProductManagerBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.bases.BaseView;

import java.util.List;

/**
 * Callbacks the presenter uses to deliver results: each request has a success method carrying the
 * parsed data and a failure method carrying an error message.
 */
public interface ProductManagerOnView extends BaseView {

    void GetProductListSuc(List<ProductManagerBean> bean);

    void GetProductListFail(String msg);

    void SendSuc(OrderDetailsBean bean);
    void SendFail(String msg);

    void GetproductFreezeSuc(String bean);

    void GetproductFreezeFail(String msg);
}
