package com.yd.config.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 日志参数加密：AES 加密后转成可放在 URL 中的 Base64
 */
public class AdAESUtils {
    /**
     * Placeholder key of the log protocol; the real one is the ad service's.
     */
    private static final String KEY = "YOUR_YD_AES_KEY_";
    private static volatile AdAESUtils instance;

    public static AdAESUtils getInstance() {
        if (instance == null) {
            synchronized (AdAESUtils.class) {
                if (instance == null) {
                    instance = new AdAESUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" when the data can't be encrypted.
     */
    public String encryptSafeUrlData(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            LogcatUtil.e("encrypt failed: " + e.getMessage());
            return "";
        }
    }
}
