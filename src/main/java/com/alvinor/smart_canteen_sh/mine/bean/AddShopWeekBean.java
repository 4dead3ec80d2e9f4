/*
 * Plain holder for one weekday label and its selected flag; the label starts empty and the flag
 * false.
 */
package com.alvinor.smart_canteen_sh.mine.bean;

public class AddShopWeekBean {

    private String WeekDay="";
    private boolean isSelect=false;

    public String getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(String weekDay) {
        WeekDay = weekDay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
