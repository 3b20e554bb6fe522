/*
 * Describes one city with its province, first letter and pinyin keys, plus local flags for
 * default, success and search state. It also persists the chosen city: save writes this object to
 * data/cityInfo under the app cache directory, and read loads it back from that path or builds a
 * fixed default when nothing is loaded. Both need BasicApp.instance to be non-null.
 */
package com.melreza.model;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.basic.BasicApp;

import java.io.File;
import java.io.Serializable;

/**
 * 城市信息
 */
public class CityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonName("city_id")
    private String cityId;

    @JsonName("name")
    private String cityName;

    @JsonName("parent_name")
    private String provinceName;

    @JsonName("parentid")
    private String provinceId;

    @JsonIgnore
    private boolean isDefault;

    @JsonIgnore
    private boolean isSuccess;

    @JsonName("letter_first")
    private String letter;

    @JsonName("letter_all")
    private String pinyin;

    @JsonName("letter_simple")
    private String pinyinSimple;

    /**
     * Starts true; CityIndexResult.setCitys turns it off for cities in a group whose key contains
     * 开通.
     */
    @JsonIgnore
    private boolean isSearched = true;

    /**
     * Leaves every string null and isSearched true; CityIndexResult uses this constructor for its
     * GPS placeholder row.
     */
    public CityInfo() {

    }

    public CityInfo(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public CityInfo(String cityId, String cityName, String provinceId, String provinceName, boolean isDefault) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.isDefault = isDefault;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinSimple() {
        return pinyinSimple;
    }

    public void setPinyinSimple(String pinyinSimple) {
        this.pinyinSimple = pinyinSimple;
    }

    public boolean isSearched() {
        return isSearched;
    }

    public void setIsSearched(boolean isSearched) {
        this.isSearched = isSearched;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }


    /**
     * 将该实体保存到文件
     */
    public void save() {
        // mkdirs also creates any missing parent folders before the write; its boolean result is
        // not checked.
        File file = new File(BasicApp.instance.getCacheDir().getPath() + "/data/");
        if (!file.exists()) {
            file.mkdirs();
        }
        FileSaveHandler.saveObject(file.getAbsolutePath() + "/cityInfo", this);
    }

    /**
     * 读取，没有保存时返回默认城市
     */
    public static CityInfo read() {
        // The cast expects whatever save stored at this same path. A null result, such as when
        // nothing has been saved yet, falls through to the default.
        CityInfo cityInfo = (CityInfo) FileSaveHandler.loadObject(BasicApp.instance.getCacheDir().getPath() + "/data/cityInfo");
        if (cityInfo == null) {
            // The default city has id 52 and province id 2, is marked isDefault true, and is not
            // saved here.
            cityInfo = new CityInfo("52", "北京", "2", "北京", true);
        }
        return cityInfo;
    }
}
