/*
 * Holds the details of one installed package as filled in by AppLoadAction, and acts as the unit
 * Gson turns into JSON when a scan result is stored. Each @SerializedName fixes the JSON key,
 * which differs from the field name for systemApp ("isSystemApp"), appLink ("app_link") and
 * selected ("isSelected"). The fields are boxed, so any field that is never set stays null. Gson
 * omits null fields by default, and a plain new Gson() writes fields whether or not they carry
 * @Expose.
 */
package com.example.apkshare.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppInfo {
    @SerializedName("packageName")
    @Expose
    private String packageName;
    @SerializedName("sourceDir")
    @Expose
    private String sourceDir;
    /**
     * Size in bytes of the APK at sourceDir.
     */
    @SerializedName("size")
    @Expose
    private Long size;
    /**
     * A display string such as "5.0 MB", built from size.
     */
    @SerializedName("sizeReadable")
    @Expose
    private String sizeReadable;
    @SerializedName("isSystemApp")
    @Expose
    private Boolean systemApp;
    @SerializedName("versionName")
    @Expose
    private String versionName;
    /**
     * The numeric version code, kept as its decimal string.
     */
    @SerializedName("versionCode")
    @Expose
    private String versionCode;
    @SerializedName("applicationLabel")
    @Expose
    private String applicationLabel;
    /**
     * Holds either a file URI string pointing at a cached PNG or Base64 PNG text, depending on
     * AppScanner.isInitialized() during the scan.
     */
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Install and update times are milliseconds since the epoch, stored as decimal strings.
     */
    @SerializedName("firstInstallTime")
    @Expose
    private String firstInstallTime;
    @SerializedName("lastUpdateTime")
    @Expose
    private String lastUpdateTime;
    @SerializedName("dataDir")
    @Expose
    private String dataDir;
    @SerializedName("app_link")
    @Expose
    private String appLink;
    /**
     * The scan never sets this field.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean selected;


    public final String getPackageName() {
        return packageName;
    }

    public final void setSystemApp(Boolean systemApp) {
        this.systemApp = systemApp;
    }

    public final void setSize(Long size) {
        this.size = size;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public final void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public final void setSizeReadable(String sizeReadable) {
        this.sizeReadable = sizeReadable;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public final void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public final String getSourceDir() {
        return this.sourceDir;
    }


    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public final String getSizeReadable() {
        return this.sizeReadable;
    }


    public final void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public final void setAppLink(String appLink) {
        this.appLink = appLink;
    }


    public final String getVersionName() {
        return this.versionName;
    }

    public final String getApplicationLabel() {
        return this.applicationLabel;
    }

    public final String getIcon() {
        return this.icon;
    }


    public final String getAppLink() {
        return this.appLink;
    }

    /**
     * Returns the boxed value, which is null unless setSelected was called, so unboxing it in a
     * condition can throw.
     */
    public final Boolean isSelected() {
        return this.selected;
    }


    public final Long getSize() {
        return this.size;
    }


}
