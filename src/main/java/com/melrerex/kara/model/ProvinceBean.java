package com.melrerex.kara.model;

public class ProvinceBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The picker shows each item by its text: the place's name. */
    @Override
    public String toString() {
        return name;
    }
}
