/*
 * Generic response envelope with a status code, a message and a payload, filled by reflection.
 * RxHelper.handleResult treats code 200 as success and reads data; for any other code it reads
 * msg.
 */
package com.jiarui.base.baserx.bean;

public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
