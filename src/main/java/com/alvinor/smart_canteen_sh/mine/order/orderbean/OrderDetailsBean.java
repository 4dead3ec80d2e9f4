/*
 * Holds the full detail of one order. It carries the list fields of OrderBean plus order type,
 * payment type, promotion and coupon reductions, delivery time, and both a self-pick and a
 * receiving address. Like OrderBean it has getters only, so it is filled by reflection, and any
 * field absent from the source stays 0 or null.
 */
package com.alvinor.smart_canteen_sh.mine.order.orderbean;

import java.util.List;

public class OrderDetailsBean {

    private int type;
    private int status;
    private String statusStr;
    private String sendType;
    private int payType;
    private String identifier;
    private int totalNum;
    private String payAmount;
    /**
     * Reductions are strings like payAmount, so they need parsing before any arithmetic, and a
     * missing value is null rather than zero.
     */
    private String promotionSubtractAmount;
    private String couponSubtractAmount;
    private String createTimeStr;
    private String sendTime;
    private String selfPickAddress;
    private String receiveAddress;
    private List<OrderProductVOSBean> orderProductVOS;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getSendType() {
        return sendType;
    }

    public int getPayType() {
        return payType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPromotionSubtractAmount() {
        return promotionSubtractAmount;
    }

    public String getCouponSubtractAmount() {
        return couponSubtractAmount;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSelfPickAddress() {
        return selfPickAddress;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public List<OrderProductVOSBean> getOrderProductVOS() {
        return orderProductVOS;
    }

    /**
     * Adds nothing to the parent type. Because Java generics are invariant, a List of this type
     * and a List of OrderBean.OrderProductVOSBean cannot be assigned to each other, although their
     * elements have the same getters.
     */
    public static class OrderProductVOSBean extends OrderBean.OrderProductVOSBean {
    }
}
