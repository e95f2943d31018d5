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
}
