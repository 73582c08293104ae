package com.sohu.commonLib.bean.base;

/**
 * 接口返回的外层结构: code 为 0 时 data 有效, timestamp 为服务器时间
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private long timestamp;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
