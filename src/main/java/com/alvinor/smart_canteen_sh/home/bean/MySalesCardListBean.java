/*
 * Sales card record with its amounts kept as strings, integer counts, a status and a formatted
 * creation date. Every field is read-only except status.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class MySalesCardListBean {

    private int id;
    private String baseAmount;
    private String subtractAmount;
    private int total;
    private int store;
    private int day;
    private int status;
    private String createDateStr;

    public int getId() {
        return id;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getSubtractAmount() {
        return subtractAmount;
    }

    public int getTotal() {
        return total;
    }

    public int getStore() {
        return store;
    }

    public int getDay() {
        return day;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status is the one field that can change after the object is filled, so a row can be updated
     * in place.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }
}
