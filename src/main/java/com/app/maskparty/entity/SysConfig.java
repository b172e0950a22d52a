/*
 * Key-value row for the SYS_CONFIG table, read and written by SysConfigDao.
 */
package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SysConfig {
    @Id
    private String key;
    private String value;

    public SysConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * No-argument constructor for building an empty instance and then filling it through the
     * setters.
     */
    public SysConfig() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
