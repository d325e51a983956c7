/*
 * The body sent to update a profile: setters only, no getters, and every field, sex and region ids
 * included, is a String. Fields never set stay null.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 个人资料修改 (提交体)
 */
public class UserCenterUpdateBean implements Serializable {

    private String realName;
    private String avatar;
    /**
     * sex is a String here but an int in UserCenterBean, so convert when copying, 1 becoming "1".
     */
    private String sex;
    private String birthday;
    private String introduction;
    private String occupation;
    /**
     * Region ids are Strings here but ints in UserCenterBean, so they need the same conversion.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
