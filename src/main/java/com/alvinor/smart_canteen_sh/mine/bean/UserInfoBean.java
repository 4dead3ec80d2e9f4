/*
 * User profile data with name, image, address, description and a guard id, all read-only. It is
 * the result type of both the user info load and the save.
 */
package com.alvinor.smart_canteen_sh.mine.bean;

public class UserInfoBean {

    private String name;
    private String image;
    private String address;
    private String description;
    private int guardId;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public int getGuardId() {
        return guardId;
    }
}
