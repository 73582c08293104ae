/*
 * Requests the key set from the api host's /sapi/keys path and turns the reply into a
 * PassportAllData. Callers build the request, may attach headers with withParams, then hand the
 * server's text to parse. Parsing yields the channel id and the carrier app ids, keys and secrets
 * as a PassportAll.
 */
package com.sohu.passport.core.api;

import app.passport.PassportUrls;
import passport.request.PassportRequest;
import app.passport.PassportResponse;

import com.sohu.passport.exception.ResultException;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取接入的first数据
 */

public class ApiGetAllKey extends PassportRequest {

    /**
     * 全部first key
     */
    public static class PassportAllData extends PassportResponse implements Serializable {
        /**
         * constructor
         * @param jsonString json
         * @throws Exception json exception
         */
        public PassportAllData(String jsonString) throws Exception {
            // The superclass fills in the success state and jsonData. Java runs the field
            // initializer for data right after this super call, so data is already set by the next
            // line.
            super(jsonString, true);
            if (isSuccessful()) {
                if (jsonData != null) {
                    JSONObject json = new JSONObject(jsonData);
                    // optString turns a missing key into an empty string, so an absent key never
                    // fails parsing; an unsuccessful reply or a null jsonData leaves every field
                    // null.
                    data.channelId = json.optString("channelId");
                    data.CMCCAppId = json.optString("CMCCAppId");
                    data.CMCCAppKey = json.optString("CMCCAppKey");
                    data.CTCCAppId = json.optString("CTCCAppId");
                    data.CTCCAppSecret = json.optString("CTCCAppSecret");
                    data.CUCCPubkey = json.optString("CUCCPubkey");
                    data.CUCCPrikey = json.optString("CUCCPrikey");
                }
            }

        }

        public PassportAll data = new PassportAll();

        /**
         * return data with a set of keys
         * @return {@link PassportAll}
         */
        @Override
        public PassportAll getData() {
            return data;
        }

        public static class PassportAll implements Serializable {
            /**
             * channel id
             */
            public String channelId;
            /**
             * chinese mobile public AppId
             */
            public String CMCCAppId;
            /**
             * chinese mobile public AppKey
             */
            public String CMCCAppKey;
            /**
             * The Appid assigned by CTCC
             */
            public String CTCCAppId;
            /**
             * CTCC Assigned Appkey
             */
            public String CTCCAppSecret;
            /**
             * Public key assigned by unicom
             */
            public String CUCCPubkey;
            /**
             * private key assigned by unicom
             */
            public String CUCCPrikey;
        }
    }


    public ApiGetAllKey() {
        super();
        this.requestUrl = PassportUrls.apiHost + "/sapi/keys";
    }

    /**
     * 使用Headers
     */
    public ApiGetAllKey withParams(HashMap<String, String> headers) {
        // Despite the name, the map is stored as request headers, not as parameters; returns this
        // for chaining.
        super.setHeaders(headers);
        return this;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return super.getHeaders();
    }

    public PassportAllData parse(String jsonString) throws ResultException {
        try {
            return new PassportAllData(jsonString);
        } catch (Exception e) {
            // Any failure, including malformed JSON, is rethrown as a ResultException that carries
            // only the original message.
            throw new ResultException(e.getMessage());
        }
    }


}
