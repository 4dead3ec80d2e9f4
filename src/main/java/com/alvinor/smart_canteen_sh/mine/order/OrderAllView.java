/*
 * Callbacks that the order presenter calls on its screen: one success and one failure method for
 * loading the order list, and one pair for accepting or shipping an order.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.bases.BaseView;

import java.util.List;

public interface OrderAllView extends BaseView {
    /**
     * *********************  订单列表  *****************************
     **/
    /**
     * 获取订单列表数据成功
     */
    void GetOrderSuc(List<OrderBean> lists);
    /**
     * 获取订单列表数据失败
     *
     * @param message 错误信息
     */
    void GetOrderFail(String message);

    /**
     * *********************  接单/发货  *****************************
     **/
    /**
     * 获取接单/发货数据成功
     */
    void SendSuc(OrderDetailsBean orderDetailsBeans);

    /**
     * 获取接单/发货数据失败
     *
     * @param message 错误信息
     */
    void SendFail(String message);
}
