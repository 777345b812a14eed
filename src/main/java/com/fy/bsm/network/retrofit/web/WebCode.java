/*
 * Fixed error codes with messages to pass to failure callbacks.
 */
package com.fy.bsm.network.retrofit.web;

/**
 * 请求失败时交给回调的错误码和说明
 */
public enum WebCode {

    HTTP_EXCEPTION("1001", "网络请求失败"),
    TIMEOUT_EXCEPTION("1002", "网络连接超时"),
    ERROR("1000", "未知错误");

    /**
     * A numeric code stored as a String, such as "1001".
     */
    private final String value;
    private final String desc;

    WebCode(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
