/*
 * Parses a JSON response envelope with status, message and data fields, and checks the status
 * against fixed codes. The constructor throws on malformed JSON or on a missing or non-integer
 * status, because it uses getInt. message falls back to an empty string through optString. data is
 * passed to the overridable decodeData, which keeps it only when it is a JSON object. The
 * constructor never fills the typed data field.
 */
package com.sohu.passport.common;

import org.json.JSONObject;

/**
 * API返回基类
 */
public abstract class ApiBaseBean<T> {

    /**
     * 状态码: 成功
     */
    public static final int STATUS_SUCCESS = 200;
    /**
     * 状态码: 服务器异常
     */
    public static final int STATUS_ERROR_SERVER = 40500;
    /**
     * 状态码: 需要图形验证码
     */
    public static final int STATUS_NEED_IMAGE_CODE = 40108;
    /**
     * 状态码: 图形验证码错误
     */
    public static final int STATUS_IMAGE_CODE_ERROR = 40105;

    /**
     * 状态码
     */
    protected int status;

    /**
     * 信息
     */
    protected String message;

    protected JSONObject jsonObj;

    public T getData() {
        return data;
    }

    public T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getJsonObj() {
        return jsonObj;
    }

    /**
     * @throws Exception JSON 解析失败时抛出，需要手动 catch
     */
    public ApiBaseBean(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        status = jsonObject.getInt("status");
        message = jsonObject.optString("message");
        // decodeData runs inside the base constructor. A subclass override therefore runs before
        // the subclass's own fields are initialized.
        jsonObj = decodeData(jsonObject.opt("data"));
    }

    protected JSONObject decodeData(Object datum) {
        // A JSON array, a plain value or missing data all give null.
        return datum instanceof JSONObject ? (JSONObject) datum : null;
    }

    /**
     * 接口返回成功
     */
    public boolean isSuccessful() {
        return status == STATUS_SUCCESS;
    }

    /**
     * 服务器异常
     */
    public boolean isServerError() {
        return status == STATUS_ERROR_SERVER;
    }

    /**
     * 需要图形验证码
     */
    public boolean isNeedImageCode() {
        return status == STATUS_NEED_IMAGE_CODE;
    }

    /**
     * 图形验证码错误
     */
    public boolean isImageCodeError() {
        return status == STATUS_IMAGE_CODE_ERROR;
    }
}
