/*
 * Holds a url and remark pair, exposed only through getters.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class UpDataBean {

    private String url;
    private String remark;

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
