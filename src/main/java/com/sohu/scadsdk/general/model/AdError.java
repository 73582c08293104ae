/*
 * Describes a failed ad load as a numeric code plus a message. Each ERR_ code pairs with the MSG_
 * template of the same suffix. Some templates hold format placeholders that must be filled with
 * String.format before they are passed to the constructor.
 */
package com.sohu.scadsdk.general.model;

import com.sohu.scadsdk.utils.UnConfusion;

/**
 * 广告加载错误封装对象
 */
public class AdError implements UnConfusion{

    //请求参数错误
    public static final int ERR_INVALID_PARAM = 4096;
    //没有广告填充
    public static final int ERR_NO_AD = 4097;
    //网络异常
    public static final int ERR_NETWORK = 4098;
    //服务器响应错误
    public static final int ERR_RESPONSE = 4099;
    //内部错误，解析错误等
    public static final int ERR_INTERNAL = 4100;
    //广告资源非法
    public static final int ERR_AD_RESOURCE = 4101;
    // 请求超时
    public static final int ERR_TIME_OUT = 4102;

    /**
     * Takes two %s values, name then value; for example String.format(MSG_INVALID_PARAM,
     * "adCount", "0") gives "Invalid parameters adCount=0.".
     */
    public static final String MSG_INVALID_PARAM = "Invalid parameters %s=%s.";
    public static final String MSG_NO_AD = "No AD.";
    public static final String MSG_NETWORK = "NetWork is not enabled.";
    /**
     * %d needs an integer response code; for example 500 gives "AD Server response
     * error,responseCode = 500.".
     */
    public static final String MSG_RESPONSE = "AD Server response error,responseCode = %d.";
    public static final String MSG_INTERNAL = "Internal Error.";
    public static final String MSG_AD_RESOURCE = "Invalid AD resources.";
    public static final String MSG_TIME_OUT = "Request time out.";

    //错误描述
    private String msg;
    //错误码
    private int code;

    /**
     * Both values are stored as given, with no check that the message matches the code.
     */
    public AdError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
