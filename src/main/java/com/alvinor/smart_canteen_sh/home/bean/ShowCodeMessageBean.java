/*
 * Pairs an integer type with a message string, both read-only.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class ShowCodeMessageBean {

    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
