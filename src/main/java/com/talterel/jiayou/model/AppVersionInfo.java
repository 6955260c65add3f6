/*
 * Holds release details: an int version code, four strings for the name, description, publish time
 * and download URL, plus a flag, all stored unchanged through getters and setters.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {
    private int VersionCode;
    private String VersionName;
    private String UpgradeDesciption;
    private String PublishTime;
    private String DownloadUrl;
    /**
     * Defaults to false; its accessors isNecessary and setNecessary follow the JavaBeans boolean
     * pattern, so bean introspection sees a property named necessary rather than IsNecessary.
     */
    private boolean IsNecessary;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getUpgradeDesciption() {
        return UpgradeDesciption;
    }

    public void setUpgradeDesciption(String upgradeDesciption) {
        UpgradeDesciption = upgradeDesciption;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public boolean isNecessary() {
        return IsNecessary;
    }

    public void setNecessary(boolean necessary) {
        IsNecessary = necessary;
    }
}
