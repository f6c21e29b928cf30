/*
 * A flat record of one logged action in which every field is a string, set and read through plain
 * accessors. The params field carries a Params object already turned into JSON text, so the
 * details of an event travel as one string.
 */
package com.alrovan.swplus.bean;

/**
 * One user action kept for the analytics upload: when, where in the app, and on which phone and
 * version (stored as JSON until it is sent).
 */
public class EventLog {

    /**
     * A ready-made time label, kept as text rather than a parsed time, so its format is whatever
     * the writer chose.
     */
    private String createTimeLabel;
    private String module;
    private String remark;
    /**
     * App version, phone model and system version are plain strings with no format check.
     */
    private String appVersion;
    private String phoneModel;
    private String systemVersion;
    private String username;
    /**
     * Holds the JSON text of a Params object, not the object itself, so reading it back needs a
     * separate parse.
     */
    private String params;

    public String getCreateTimeLabel() {
        return createTimeLabel;
    }

    public void setCreateTimeLabel(String createTimeLabel) {
        this.createTimeLabel = createTimeLabel;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
