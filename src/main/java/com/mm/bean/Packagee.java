/*
 * Carries a package's data as strings. Price, coins, image and the promotion fields are public,
 * while id, androidid, name and days sit behind plain accessors. Implementing Serializable lets
 * instances be written through Java serialization.
 */
package com.mm.bean;

import java.io.Serializable;

public class Packagee implements Serializable {
    public String price;
    public String coins;
    public String image;
    public String promoPercentage;
    /**
     * The only field with an initial value, a decoded default; every other field starts as null
     * until it is assigned.
     */
    public String isPromo = MenuBean.GoogleLocation.decode("");
    String id;
    String androidid;
    String name;
    String days;

    public String getAndroidid() {
        return androidid;
    }

    public String getDays() {
        return days;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
