/*
 * Parses a response whose payload is encrypted: decodeData decrypts it with the static decoder and
 * parses it as JSON, then the constructor copies seven credential strings from the result. The
 * static decoder must be assigned before decodeData runs, because that method reads the field.
 */
package com.sohu.passport.core.beans;

import android.util.Base64;

import androidx.annotation.Nullable;

import app.crypto.CryptoUtils;

import com.google.common.base.Charsets;
import com.google.common.base.Function;

import java.io.Serializable;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.sohu.passport.common.ApiBaseBean;

public class GetAllKeyData extends ApiBaseBean<GetAllKeyData.PassportAll> implements Serializable {
    /**
     * Shared by every instance; while it is unset, decodeData throws a NullPointerException.
     */
    public static Function<String, String> decoder;

    /**
     * Builds a decrypter keyed by the first 16 characters of keyio, so a keyio shorter than 16
     * characters throws StringIndexOutOfBoundsException. The cipher is created once per returned
     * Function and reused for every call.
     */
    public static Function<String, String> decoder(final String keyio) {
        return new Function<String, String>() {
            private Cipher cipher = CryptoUtils.createCipher(
                    "AES/ECB/PKCS5Padding",
                    keyio.substring(0, 16),
                    Cipher.DECRYPT_MODE
            );

            @Override public String apply(String ciphertextBase64) {
                try {
                    // The input is taken as UTF-8 bytes, Base64-decoded, decrypted and read back
                    // as UTF-8. Any failure, whether bad Base64, bad padding or the wrong key,
                    // makes apply return null.
                    return new String(
                            cipher.doFinal(Base64.decode(ciphertextBase64.getBytes(Charsets.UTF_8), Base64.DEFAULT)),
                            Charsets.UTF_8
                    );
                } catch (Exception cce) {
                    // decryption failure yields null
                }
                return null;
            }
        };
    }

    public GetAllKeyData(String dataString) throws Exception {
        super(dataString);
        data = new PassportAll();
        if (isSuccessful()) {
            if (null != jsonObj) {
                // optString yields "" for an absent key, so a missing credential never fails
                // parsing.
                data.channelId = jsonObj.optString("channelId");
                data.CMCCAppId = jsonObj.optString("CMCCAppId");
                data.CMCCAppKey = jsonObj.optString("CMCCAppKey");
                data.CTCCAppId = jsonObj.optString("CTCCAppId");
                data.CTCCAppSecret = jsonObj.optString("CTCCAppSecret");
                data.CUCCPubkey = jsonObj.optString("CUCCPubkey");
                data.CUCCPrikey = jsonObj.optString("CUCCPrikey");
            }
        }
    }

    /**
     * Returns null when the payload is not a string, when the decrypted text is not a JSON object,
     * or when it is malformed JSON.
     */
    @Nullable @Override public JSONObject decodeData(Object dataStrObj) {
        if (dataStrObj instanceof String) {
            String dataStr = (String) dataStrObj;
            try {
                Object obj = new JSONTokener(decoder.apply(dataStr)).nextValue();
                if (obj instanceof JSONObject) {
                    return (JSONObject) obj;
                }
            } catch (JSONException je) {
                // malformed payload yields null
            }
        }
        return null;
    }

    public static class PassportAll implements Serializable {
        public String channelId;
        public String CMCCAppId;
        public String CMCCAppKey;
        public String CTCCAppId;
        public String CTCCAppSecret;
        public String CUCCPubkey;
        public String CUCCPrikey;
    }

}
