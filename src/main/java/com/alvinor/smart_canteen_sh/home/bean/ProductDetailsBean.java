/*
 * Full product record with type, category id and name, name, current and old price, discount,
 * store value, description and image. Prices and discount are kept as strings, so any number
 * parsing is left to the caller. There are no setters.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class ProductDetailsBean {

    private int type;
    private int categoryId;
    private String categoryName;
    private String name;
    private String price;
    private String oldPrice;
    private String discount;
    private int store;
    private String description;
    private String image;

    public int getType() {
        return type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public int getStore() {
        return store;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
