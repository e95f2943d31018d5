/*
 * Carries a text payload along with a user id and a list of person entries, which callers fill by
 * adding to the list that getPersons hands back.
 */
package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

import com.melrerex.kara.model.LocalPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Text event with a userId that stays 0 until setUserId is called.
 */
public class ListEvent extends StringHolder {

    private long userId;
    private List<LocalPersonBean.PersonsBean> persons = new ArrayList<>();

    public ListEvent(@NonNull String text) {
        super(text);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Returns the field itself, which is never null because there is no setter, so additions made
     * through it show up for every holder of this event.
     */
    public List<LocalPersonBean.PersonsBean> getPersons() { return persons; }
}
