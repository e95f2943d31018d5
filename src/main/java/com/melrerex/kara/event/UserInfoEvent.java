package com.melrerex.kara.event;

/**
 * userId is a boxed Long. After the no-arg constructor, userId, name and headUrl are all null
 * until their setters run.
 */
public class UserInfoEvent {

    private Long userId;
    private String name;
    private String headUrl;

    public UserInfoEvent () {
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public UserInfoEvent (Long userId, String name, String headUrl) {
        this.userId = userId;
        this.name = name;
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
