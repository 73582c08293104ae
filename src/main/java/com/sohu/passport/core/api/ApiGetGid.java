/*
 * Requests a gid from the gateway URL and parses the reply into a PassportGidData whose
 * PassportGid holds that single value. withParams attaches headers, and parse turns the server
 * text into the result.
 */
package com.sohu.passport.core.api;

import app.passport.PassportUrls;
import passport.request.PassportRequest;
import app.passport.PassportResponse;

import com.sohu.passport.exception.ResultException;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class ApiGetGid extends PassportRequest {

    public static class PassportGidData  extends PassportResponse implements Serializable {
        public PassportGidData(String jsonString) throws Exception {
            super(jsonString);
            if (isSuccessful()) {
                if (jsonData != null) {
                    JSONObject json = new JSONObject(jsonData);
                    // Unlike optString, getString throws when gid is missing, so a successful
                    // reply without gid makes parse fail with a ResultException instead of
                    // returning a null gid.
                    data.gid = json.getString("gid");
                }
            }
        }

        /**
         * Stays non-null, but its gid is null when the reply is unsuccessful or carries no
         * jsonData.
         */
        public PassportGid data = new PassportGid();

        @Override
        public PassportGid getData() {
            return data;
        }

        public static class PassportGid implements Serializable {
            public String gid;
        }
    }

    /**
     * construct
     */
    public ApiGetGid() {
        super();
        this.requestUrl = PassportUrls.gatewayUrl;
    }

    /**
     * 使用Headers
     */
    public ApiGetGid withParams(HashMap<String, String> headers) {
        super.setHeaders(headers);
        return this;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return super.getHeaders();
    }

    public PassportGidData parse(String jsonString) throws ResultException {
        try {
            return new PassportGidData(jsonString);
        } catch (Exception e) {
            throw new ResultException(e.getMessage());
        }
    }
}
