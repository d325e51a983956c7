/*
 * A user's profile as read: names, avatar, phone, introduction, occupation, birthday, an int sex,
 * and province, city and area each given both as an int id and as a name. Nothing in the class
 * writes these fields.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 个人资料
 */
public class UserCenterBean implements Serializable {

    private String username;
    private String realName;
    private String avatar;
    private String phone;
    private String introduction;
    private String occupation;
    private String birthday;
    /**
     * The class does not say which of 0 and 1 means which, and an absent value also reads as 0.
     */
    private int sex; //0/1
    /**
     * Each region appears twice, as id and as name; the class does not keep them in step, so read
     * each pair together.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String provinceName;
    private String cityName;
    private String areaName;

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }
}
