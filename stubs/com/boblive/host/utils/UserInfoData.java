// Stand-in for the live plugin host's UserInfoData (com.boblive, not to be had here): a user's
// profile as the plugin shows it (avatar, nickname, age).
package com.boblive.host.utils;

public class UserInfoData {
    public static class Avatar {
        private String npicUrl;

        public String getNpicUrl() {
            return npicUrl;
        }

        public void setNpicUrl(String npicUrl) {
            this.npicUrl = npicUrl;
        }
    }

    private final Avatar avatar = new Avatar();
    private String nickName;
    private int age;

    public Avatar getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
