/*
 * Wallet totals, namely total, cash and able amounts, held as strings with getters only.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet.bean;

public class MyWalletBean {

    private String totalAmount;
    private String cashAmount;
    private String ableAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getAbleAmount() {
        return ableAmount;
    }
}
