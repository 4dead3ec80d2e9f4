/*
 * Mutable start and end time pair that starts as empty strings, so the getters return "" rather
 * than null until set.
 */
package com.alvinor.smart_canteen_sh.mine.bean;

public class AddShopDayTimeBean {

    private String startTime = "";
    private String endTime = "";

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
