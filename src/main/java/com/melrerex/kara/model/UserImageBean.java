package com.melrerex.kara.model;

/**
 * One cell of a photo grid: type 0 is a photo at url, type 1 the "add" cell.
 */
public class UserImageBean {
    private int type;
    private String url;
    private Boolean isDelete;
    private long imageId;

    public UserImageBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public UserImageBean(int type, String url, Boolean isDelete, long imageId) {
        this(type, url);
        this.isDelete = isDelete;
        this.imageId = imageId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public long getImageId() {
        return imageId;
    }
}
