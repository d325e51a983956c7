/*
 * Carries one available app version: whether the update is forced, its notes, download address,
 * version code and name, and file size. It has getters only, with no setters or constructor
 * arguments.
 */
package com.jallerex.libcore.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class AppVersionBean implements Serializable {

    private int forceUpdate; //1 = 强制更新
    private String description;
    private String downloadAddress;
    private String appVersion; //版本号 (versionCode as text)
    private String versionName;
    private String fileSize;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a missing value shows as 'null'.
        return "AppVersionBean{forceUpdate=" + forceUpdate
                + ", description='" + description + '\''
                + ", downloadAddress='" + downloadAddress + '\''
                + ", appVersion='" + appVersion + '\''
                + ", versionName='" + versionName + '\''
                + ", fileSize='" + fileSize + '\''
                + '}';
    }
}
