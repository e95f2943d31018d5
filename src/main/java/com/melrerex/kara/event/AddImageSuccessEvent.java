/*
 * Event carrying a list of UserImageBean; the list reference is stored as passed, not copied, and
 * after the no-arg constructor it stays null until setImages runs.
 */
package com.melrerex.kara.event;

import com.melrerex.kara.model.UserImageBean;

import java.util.ArrayList;

public class AddImageSuccessEvent {
    private ArrayList<UserImageBean> images;

    public AddImageSuccessEvent(ArrayList<UserImageBean> images) {
        this.images = images;
    }

    public ArrayList<UserImageBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<UserImageBean> images) {
        this.images = images;
    }

    public AddImageSuccessEvent() {
    }
}
