/*
 * Sets a new password through setPasswordUrl. Callers add passport, appSessionToken and newpwd
 * with withParam and may attach headers; checkParams verifies those keys, and parse reads the
 * reply.
 */
package com.sohu.passport.core.api;

import app.passport.PassportUrls;
import passport.request.PassportRequest;
import app.passport.PassportResponse;

import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * set password
 */

public class ApiSetPwd extends PassportRequest {

    /**
     * data
     */
    public static class PassportPwdData  extends PassportResponse implements Serializable {

        /**
         * Nothing in this class assigns it, so getData returns an empty string; success has to be
         * read from the superclass state.
         */
        public String data="";

        public PassportPwdData(String jsonString) throws Exception {
            super(jsonString);
        }

        @Override
        public String getData() {
            return data;
        }

    }

    /**
     * non-parameter constructor
     */
    public ApiSetPwd() {
        super();
        this.requestUrl = PassportUrls.setPasswordUrl;
    }

    /**
     * use headers
     */
    public ApiSetPwd withParams(HashMap<String, String> headers) {
        super.setHeaders(headers);
        return this;
    }

    public void checkParams() throws ParamsException {
        // Only key presence is checked, so a key mapped to null or to an empty value passes; the
        // exception message carries the request URL.
        if (!params.containsKey("passport") ||
                !params.containsKey("appSessionToken") ||
                !params.containsKey("newpwd")) {
            throw new ParamsException(" url:" + this.getUrl());
        }
    }

    public ApiSetPwd withParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    public PassportPwdData parse(String jsonString) throws ResultException {
        try {
            return new PassportPwdData(jsonString);
        } catch (Exception e) {
            // Parsing failures surface as a ResultException with only the original message.
            throw new ResultException(e.getMessage());
        }
    }

}
