/*
 * Holds one url string and exposes it read-only through getUrl.
 */
package com.alvinor.smart_canteen_sh.mine.order.orderbean;

public class NextImageSendBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
