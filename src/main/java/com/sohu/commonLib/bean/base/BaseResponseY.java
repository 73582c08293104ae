package com.sohu.commonLib.bean.base;

/**
 * 另一类接口的返回结构: code 为 1 表示成功, 提示信息在 msg 中
 */
public class BaseResponseY<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
