/*
 * Callbacks the presenter uses to hand the activity loaded order details, send results or error
 * messages.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.bases.BaseView;

public interface OrderDetailsView extends BaseView {
    void GetOrderDetailsSuc(OrderDetailsBean dataBeans);

    void GetOrderDetailsFail(String msg);


    void SendSuc(OrderDetailsBean dataBeans);

    void SendFail(String msg);
}
