/*
 * Holds one order as shown in an order list: its id and identifier, a numeric status with its
 * display text, delivery type, item count, paid amount, creation time text and the list of ordered
 * products. Every field is private with only a getter and there is no setter or constructor, so
 * values can only be filled in by reflection, as a JSON library does. Unfilled fields keep Java
 * defaults: 0 for ints and null for strings and the product list.
 */
package com.alvinor.smart_canteen_sh.mine.order.orderbean;

import java.util.List;

public class OrderBean {

    private int id;
    private String identifier;
    private int status;
    private String statusStr;
    private String sendType;
    private int totalNum;
    /**
     * Amounts stay strings, so any sum or comparison needs parsing first, and a missing amount
     * comes back as null.
     */
    private String payAmount;
    private String createTimeStr;
    private List<OrderProductVOSBean> orderProductVOS;

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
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

    public int getTotalNum() {
        return totalNum;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public List<OrderProductVOSBean> getOrderProductVOS() {
        return orderProductVOS;
    }

    /**
     * One product line of an order: name, price text, quantity and image reference.
     * OrderDetailsBean reuses these getters through a subclass.
     */
    public static class OrderProductVOSBean {

        private String name;
        private String price;
        private int num;
        private String image;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public String getImage() {
            return image;
        }
    }
}
