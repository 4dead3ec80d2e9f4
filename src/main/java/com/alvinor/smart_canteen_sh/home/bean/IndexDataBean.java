/*
 * Holds home-page values as plain String fields, each with a getter and setter. Nothing here
 * parses, checks or defaults them, so a field that was never set stays null.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class IndexDataBean {
    //    todayOrder	今日订单
//    todayAmount	今日收入
//    isSign	是否打开
//    info	备注
    private String indexImage2;
    private String indexImage1;
    /**
     * Counts and amounts stay as text, so a caller that needs a number must convert it and handle
     * null or a non-numeric string itself.
     */
    private String todayOrder;
    private String todayAmount;
    /**
     * isSign is a String, not a boolean, so callers compare its text rather than testing a flag.
     */
    private String isSign;
    private String info;

    public String getIndexImage2() {
        return indexImage2;
    }

    public void setIndexImage2(String indexImage2) {
        this.indexImage2 = indexImage2;
    }

    public String getIndexImage1() {
        return indexImage1;
    }

    public void setIndexImage1(String indexImage1) {
        this.indexImage1 = indexImage1;
    }

    public String getTodayOrder() {
        return todayOrder;
    }

    public void setTodayOrder(String todayOrder) {
        this.todayOrder = todayOrder;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
