package com.sohu.commonLib.bean;

/**
 * 静态配置(config/static)的一项: value 为 JSON 字符串
 */
public class ConfigItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
