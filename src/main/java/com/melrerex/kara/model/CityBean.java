package com.melrerex.kara.model;

public class CityBean {
    private String id;
    private String name;
    private String province;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    /** The picker shows each item by its text: the place's name. */
    @Override
    public String toString() {
        return name;
    }
}
