/*
 * Holds one event record as plain fields, with toJson turning it into a flat JSON object and a
 * shared encoder that AES-encrypts a string and Base64-encodes the result. The two parts are
 * independent: encoder takes any string, including toJson output. The model keeps no invariants of
 * its own, so any field may be null or zero.
 */
package com.sohu.passport.event;

import android.util.Base64;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.sohu.passport.utils.EncodeUtils;

import javax.crypto.Cipher;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONException;
import org.json.JSONStringer;

class PassportItemModel {

    String session_sessiontype;// 这个会话被定义的使用场景
    String event; // 事件key
    String event_original;
    long event_duration; // 事件持续时间
    long time_stamp; // 时间戳
    String appid; // 应用ID
    String uid_sid; // sid (sohupassport)
    String uid_uid; // 用户uid
    String device_os;
    String device_phone_number; // 设备电话号
    String network_signal; // 运营商类型
    String network_mnc;
    String appmeta_appname;
    String appmeta_appver;
    String busi_type; // 业务类型
    String sdk_version;
    String sohupass; // passport
    String ua; // ua信息

    /**
     * Writes every field in declaration order; null strings become "" so every key is always
     * present, and the two longs go out as numbers (0 when unset). With only event = "x" set, the
     * output begins
     * {"session_sessiontype":"","event":"x","event_original":"","event_duration":0,...}.
     */
    String toJson() {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer
                    .object()
                    .key("session_sessiontype").value(session_sessiontype == null ? "" : session_sessiontype)
                    .key("event").value(event == null ? "" : event)
                    .key("event_original").value(event_original == null ? "" : event_original)
                    .key("event_duration").value(event_duration)
                    .key("time_stamp").value(time_stamp)
                    .key("appid").value(appid == null ? "" : appid)
                    .key("uid_sid").value(uid_sid == null ? "" : uid_sid)
                    .key("uid_uid").value(uid_uid == null ? "" : uid_uid)
                    .key("device_os").value(device_os == null ? "" : device_os)
                    .key("device_phone_number").value(device_phone_number == null ? "" : device_phone_number)
                    .key("network_signal").value(network_signal == null ? "" : network_signal)
                    .key("network_mnc").value(network_mnc == null ? "" : network_mnc)
                    .key("appmeta_appname").value(appmeta_appname == null ? "" : appmeta_appname)
                    .key("appmeta_appver").value(appmeta_appver == null ? "" : appmeta_appver)
                    .key("busi_type").value(busi_type == null ? "" : busi_type)
                    .key("sdk_version").value(sdk_version == null ? "" : sdk_version)
                    .key("sohupass").value(sohupass == null ? "" : sohupass)
                    .key("ua").value(ua == null ? "" : ua)
                    .endObject();
        } catch (JSONException e) {
            // Any stringer error drops the partial output, and an empty object is returned
            // instead.
            e.printStackTrace();
            return "{}";
        }
        return stringer.toString();
    }

    public static final Function<String, String> encoder = new Function<String, String>() {

        // Built once when the class loads; if EncodeUtils.cipher returns null, every apply ends in
        // the catch below and returns null.
        Cipher cipher = EncodeUtils.cipher("AES/ECB/PKCS7Padding", "YOUR_AES_KEY_16B", Cipher.ENCRYPT_MODE);

        @Override
        public
        @NullableDecl
        String apply(@NullableDecl String input) {
            // A null input, a null cipher and an encryption error all throw inside this try, so
            // apply returns null rather than an exception.
            try {
                byte[] data = input.getBytes(Charsets.UTF_8);
                // With 16-byte padded blocks, 20 input bytes give 32 cipher bytes, which become 44
                // Base64 characters; NO_WRAP keeps them on one line.
                return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        }
    };

}
