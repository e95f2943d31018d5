/*
 * Holds one item with its level, image, two currency prices, worth and glamour increments and
 * limits, category, pay type and price.
 */
package com.melrerex.kara.model;

public class Goods {
    private long id;
    private String name;
    private int level;
    private String imgUrl;
    /**
     * Prices are doubles and can hold fractions, so equality checks on them are subject to
     * floating-point rounding.
     */
    private double priceCoin;
    private double priceFcoin;
    private int addWorth;
    private int addGlamour;
    private int limitWorth;
    private int limitGlamour;
    /**
     * category is the only field with a getter, so it is the only value that can be read back once
     * set.
     */
    private int category;
    private int payType;
    private double price;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPriceCoin(double priceCoin) {
        this.priceCoin = priceCoin;
    }

    public void setPriceFcoin(double priceFcoin) {
        this.priceFcoin = priceFcoin;
    }

    public void setAddWorth(int addWorth) {
        this.addWorth = addWorth;
    }

    public void setAddGlamour(int addGlamour) {
        this.addGlamour = addGlamour;
    }

    public void setLimitWorth(int limitWorth) {
        this.limitWorth = limitWorth;
    }

    public void setLimitGlamour(int limitGlamour) {
        this.limitGlamour = limitGlamour;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
