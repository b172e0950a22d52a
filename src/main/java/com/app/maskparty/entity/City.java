/*
 * Plain row object for the CITY table. CityDao builds instances through the three-argument
 * constructor when it reads a cursor. It reads them back through the getters when it binds insert
 * or update statements.
 */
package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class City {
    /**
     * The city code is the primary key, and the table declares it NOT NULL, so each stored city
     * needs a distinct, non-null code.
     */
    @Id
    private String cityCode;
    private String cityName;
    private String pinyin;

    public City(String cityCode, String cityName, String pinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
