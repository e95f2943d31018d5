/*
 * Holds a user's full profile: identity, body and personal details, VIP and worth levels,
 * experience, social counts, both balances and equipped goods. It exposes setters only, so its
 * fields can be written through its methods but none can be read back through them.
 */
package com.melrerex.kara.model;

import java.util.concurrent.ConcurrentHashMap;

public class User {
    /**
     * vip_call_type keeps a snake_case name, while every other field here is camelCase.
     */
    private int vip_call_type;
    private long userId;
    private String name;
    private int sex;
    private int age;
    private String headUrl;
    /**
     * Two head image URLs, headUrl and headUrlSrc, are kept and set independently.
     */
    private String headUrlSrc;
    private String city;
    /**
     * coin and fcoin are doubles, so fractional balances are kept but are subject to
     * floating-point rounding.
     */
    private double coin;
    private double fcoin;
    private String birthday;
    private String signature;
    private int emotionalState;
    private int temperament;
    private int vipLevel;
    private int worthLevel;
    private int followsNo;
    private int fansNo;
    private int credit;
    /**
     * height and weight are doubles while age is an int, so only the body measures keep fractions.
     */
    private double height;
    private double weight;
    private String job;
    private String province;
    private String hobby;
    private String dateAddress;
    /**
     * The worth and experience values are longs, so they do not overflow at the int limit; for
     * example, a value above 2,147,483,647 still fits.
     */
    private long worthDefault;
    private long worthEquip;
    private long worthPackage;
    private long levelEx;
    /**
     * levelEx and levelNextEx are separate, so a progress figure such as 300 of 500 needs both of
     * them set.
     */
    private long levelNextEx;
    private int amReleaseLimit;
    private String invitationCode;
    /**
     * Maps an integer key to an equipped Goods. ConcurrentHashMap allows reads and writes from
     * several threads but rejects null keys and values.
     */
    private ConcurrentHashMap<Integer,Goods> equipment;

    public void setVip_call_type(int vip_call_type) {
        this.vip_call_type = vip_call_type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHeadUrlSrc(String headUrlSrc) {
        this.headUrlSrc = headUrlSrc;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setFcoin(double fcoin) {
        this.fcoin = fcoin;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setEmotionalState(int emotionalState) {
        this.emotionalState = emotionalState;
    }

    public void setTemperament(int temperament) {
        this.temperament = temperament;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWorthLevel(int worthLevel) {
        this.worthLevel = worthLevel;
    }

    public void setFollowsNo(int followsNo) {
        this.followsNo = followsNo;
    }

    public void setFansNo(int fansNo) {
        this.fansNo = fansNo;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setDateAddress(String dateAddress) {
        this.dateAddress = dateAddress;
    }

    public void setWorthDefault(long worthDefault) {
        this.worthDefault = worthDefault;
    }

    public void setWorthEquip(long worthEquip) {
        this.worthEquip = worthEquip;
    }

    public void setWorthPackage(long worthPackage) {
        this.worthPackage = worthPackage;
    }

    public void setLevelEx(long levelEx) {
        this.levelEx = levelEx;
    }

    public void setLevelNextEx(long levelNextEx) {
        this.levelNextEx = levelNextEx;
    }

    public void setAmReleaseLimit(int amReleaseLimit) {
        this.amReleaseLimit = amReleaseLimit;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * Stores the given map itself, not a copy, so later changes by the caller show in this user;
     * passing null leaves equipment null.
     */
    public void setEquipment(ConcurrentHashMap<Integer,Goods> equipment) {
        this.equipment = equipment;
    }
}
