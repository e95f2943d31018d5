package com.melrerex.kara.event;

/**
 * key is a boxed Long. After the no-arg constructor, key, title and subtitle are all null until
 * their setters run.
 */
public class UserInfoEvent {

    private Long key;
    private String title;
    private String subtitle;

    public UserInfoEvent () {
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Long getKey() {
        return key;
    }

    public UserInfoEvent (Long key, String title, String subtitle) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
