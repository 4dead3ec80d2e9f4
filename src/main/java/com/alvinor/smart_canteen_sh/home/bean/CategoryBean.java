/*
 * Category record holding an id and display name, read-only through getters.
 */
package com.alvinor.smart_canteen_sh.home.bean;

public class CategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
