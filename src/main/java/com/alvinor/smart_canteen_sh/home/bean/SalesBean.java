/*
 * Carries one promotion record between the promotion requests and their view callbacks. It holds
 * identity and owner ids, creation and update stamps kept as preformatted strings, three numbered
 * pairs of base and subtract amounts, and a discount. It is a plain holder with a getter and
 * setter per field and no logic, so any rule linking the amounts lives with whoever reads or sends
 * them.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class SalesBean {

    /**
     * A fresh instance holds 0 in every int and double field and null in the rest, so a 0 here
     * cannot be told apart from a value never set.
     */
    private int id;
    /**
     * Typed Object, like creatorStr and updaterStr, so it holds whatever value is assigned without
     * conversion; callers must check its runtime type before using it.
     */
    private Object identifier;
    private int guardId;
    /**
     * Creation and update moments are each split into a time string and a date string, already
     * formatted, and nothing here parses or compares them.
     */
    private String createTimeStr;
    private String createDateStr;
    private String updateTimeStr;
    private String updateDateStr;
    private Object creatorStr;
    private Object updaterStr;
    /**
     * Amounts come in numbered pairs, 1 to 3, each a base amount with its subtract amount. They
     * are doubles, so a sum such as 0.1 + 0.2 does not come out exactly 0.3, and display code may
     * need rounding.
     */
    private double baseAmount1;
    private double subtractAmount1;
    private double baseAmount2;
    private double subtractAmount2;
    private double baseAmount3;
    private double subtractAmount3;
    private double discount;
    private int merchantId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Object identifier) {
        this.identifier = identifier;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public Object getCreatorStr() {
        return creatorStr;
    }

    public void setCreatorStr(Object creatorStr) {
        this.creatorStr = creatorStr;
    }

    public Object getUpdaterStr() {
        return updaterStr;
    }

    public void setUpdaterStr(Object updaterStr) {
        this.updaterStr = updaterStr;
    }

    public double getBaseAmount1() {
        return baseAmount1;
    }

    public void setBaseAmount1(double baseAmount1) {
        this.baseAmount1 = baseAmount1;
    }

    public double getSubtractAmount1() {
        return subtractAmount1;
    }

    public void setSubtractAmount1(double subtractAmount1) {
        this.subtractAmount1 = subtractAmount1;
    }

    public double getBaseAmount2() {
        return baseAmount2;
    }

    public void setBaseAmount2(double baseAmount2) {
        this.baseAmount2 = baseAmount2;
    }

    public double getSubtractAmount2() {
        return subtractAmount2;
    }

    public void setSubtractAmount2(double subtractAmount2) {
        this.subtractAmount2 = subtractAmount2;
    }

    public double getBaseAmount3() {
        return baseAmount3;
    }

    public void setBaseAmount3(double baseAmount3) {
        this.baseAmount3 = baseAmount3;
    }

    public double getSubtractAmount3() {
        return subtractAmount3;
    }

    public void setSubtractAmount3(double subtractAmount3) {
        this.subtractAmount3 = subtractAmount3;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }
}
