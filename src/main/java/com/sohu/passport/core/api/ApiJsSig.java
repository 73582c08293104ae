/*
 * Fetches data from the jfCodeUrl endpoint and exposes the reply's top-level data member as a
 * string through JsCodeData.
 */
package com.sohu.passport.core.api;

import app.passport.PassportUrls;
import passport.request.PassportRequest;
import app.passport.PassportResponse;

import com.sohu.passport.exception.ResultException;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class ApiJsSig extends PassportRequest {

    public static class JsCodeData extends PassportResponse implements Serializable {
        public String data;

        public JsCodeData(String jsonString) throws Exception {
            super(jsonString);
            // Reads the raw reply again rather than jsonData, so data comes from the outer object.
            // An object or array value is kept as its JSON text, and data stays null on failure or
            // when the key is absent.
            JSONObject json = new JSONObject(jsonString);
            if (isSuccessful() && json.has("data")) {
                data = json.opt("data").toString();
            }
        }

        @Override
        public String getData() {
            return data;
        }
    }

    /**
     * construct
     */
    public ApiJsSig() {
        super();
        this.requestUrl = PassportUrls.jfCodeUrl;
    }

    /**
     * withParams
     */
    public ApiJsSig withParams(HashMap<String, String> headers) {
        super.setHeaders(headers);
        // Each call adds the fixed var parameter alongside the headers.
        addParam("var", "var");
        return this;
    }

    public JsCodeData parse(String jsonString) throws ResultException {
        try {
            return new JsCodeData(jsonString);
        } catch (Exception e) {
            throw new ResultException(e.getMessage());
        }
    }
}
