/*
 * Base for API responses: the constructor parses the JSON text into a status code, a message and
 * an unparsed tokener over the data value, optionally decrypted first. The is-methods compare
 * status with the constants, and subclasses expose their parsed data through getData.
 */
package app.passport;

import app.crypto.CryptoHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Description： 用于解析API返回的JSON数据。
 */
public abstract class PassportResponse {
    public int status;
    public String message;
    /** 需要对之自行解析的JSON格式数据 */
    public JSONTokener jsonData;

    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_ERROR_SERVER = 40500;
    /** 验证码错误 */
    public static final int STATUS_IMAGE_CODE_ERROR = 40105;
    /** 需要图形验证码 */
    public static final int STATUS_NEED_IMAGE_CODE = 40108;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 便捷方法：判断是否需要输入验证码
     *
     * @return true：需要验证码，false：不需要
     */
    public boolean isNeedImageCode() {
        return (status == STATUS_NEED_IMAGE_CODE);
    }

    /**
     * 便捷方法：判断上一次图片验证码是否输入错误
     *
     * @return true：错误，false：正确
     */
    public boolean isImageCodeError() {
        return (status == STATUS_IMAGE_CODE_ERROR);
    }

    /**
     * 便捷方法：判断登录成功与否
     *
     * @return true：成功，false：失败
     */
    public boolean isSuccessful() {
        return (status == STATUS_SUCCESS);
    }

    /**
     * 便捷方法：判断因服务器未知原因异常
     *
     * @return true：服务器异常，false：返回异常
     */
    public boolean isServerError() {
        return (status == STATUS_ERROR_SERVER);
    }

    /**
     * 获取各子类型特有信息
     */
    public abstract Object getData();

    public PassportResponse(String data) throws Exception {
        this(data, false);
    }

    /**
     * Throws if the text is not a JSON object or status is missing or not an integer; a missing
     * message does not throw. When data is absent jsonData stays null, so subclasses must check it
     * before reading.
     */
    public PassportResponse(String data, boolean secret) throws Exception {
        JSONObject json = new JSONObject(data);
        this.status = json.getInt("status");
        this.message = json.optString("message");
        if (json.has("data")) {
            if (secret) {
                // With secret set, the data value's string form is decrypted and the plain text is
                // tokenized.
                String jsondata = CryptoHelper.decrypt(json.opt("data").toString());
                jsonData = new JSONTokener(jsondata);
            } else {
                jsonData = new JSONTokener(json.opt("data").toString());
            }
        }
    }

}
