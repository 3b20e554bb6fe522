/*
 * Describes an available update (download link, notes, version name and code, date and force flag)
 * on a BaseResponse, plus a local isRefuse flag with no @JsonName. save writes this object to
 * data/update under the cache directory and read loads it back. Unlike CityInfo.read, there is no
 * fallback, so read can return null.
 */
package com.melreza.model;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.basic.BasicApp;

import java.io.File;
import java.io.Serializable;

public class UpdateInfo extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1785987467707201547L;
    @JsonName("download_url")
    private String downloadUrl;
    @JsonName("content")
    private String content;
    @JsonName("version_name")
    private String versionName;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    @JsonName("version_code")
    private int versionCode;
    @JsonName("update_date")
    private String date;
    @JsonName("is_force")
    private boolean isForce;

    @JsonIgnore
    private boolean isRefuse;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public boolean isRefuse() {
        return isRefuse;
    }

    public void setIsRefuse(boolean isRefuse) {
        this.isRefuse = isRefuse;
    }

    public void save() {
        // Every exception, including one from a null BasicApp.instance or a failed write, is
        // caught and dropped, so a failed save is silent.
        try {
            File file = new File(BasicApp.instance.getCacheDir().getPath() + "/data/");
            if (!file.exists()) {
                file.mkdirs();
            }
            FileSaveHandler.saveObject(file.getAbsolutePath() + "/update", this);
        } catch (Exception e) {
        }
    }

    public static UpdateInfo read() {
        UpdateInfo info = null;
        try {
            // Any exception while loading leaves info null, and so does a load that returns null;
            // callers must check for null before use.
            info = (UpdateInfo) FileSaveHandler.loadObject(BasicApp.instance.getCacheDir().getPath() + "/data/update");
        } catch (Exception e) {
        }
        return info;
    }
}
