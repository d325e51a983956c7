/*
 * Institution details: name, logo and introduction text, all read-only strings that stay null when
 * absent.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

/**
 * 机构信息
 */
public class TenantInfoBean implements Serializable {

    private String name;
    private String logo;
    private String introduce;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntroduce() {
        return introduce;
    }
}
