/*
 * Product list entry with id, type, name, price, discount, image and status. Price and discount
 * stay strings, and every field is read-only through getters.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class ProductManagerBean {

    private int id;
    private int type;
    private String name;
    private String price;
    private String discount;
    private String image;
    private int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }
}
