/*
 * One wallet record with an integer type, an amount string, a remark and a formatted creation
 * time, exposed through getters only.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet.bean;

public class MyWalletRecordBean {

    private int type;
    private String amount;
    private String remark;
    private String createTimeStr;

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
