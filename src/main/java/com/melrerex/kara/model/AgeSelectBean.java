/*
 * Pairs an age with a selected flag; the age is fixed at construction, while the flag can be
 * toggled through setSelect.
 */
package com.melrerex.kara.model;

public class AgeSelectBean {
    private boolean select;
    private int age;

    public AgeSelectBean(boolean select, int age) {
        this.select = select;
        this.age = age;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getAge() {
        return age;
    }
}
