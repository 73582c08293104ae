package com.sohu.mptv.ad.sdk.module.tool.volley;

import android.content.Intent;

import app.net.request.NetworkResponse;

/**
 * The server refused the request's credentials (HTTP 401 or 403), or a request could not build
 * its headers, parameters or body.
 */
public class AuthFailureError extends VolleyError {

    /** An activity that lets the user resolve the failure (sign in, grant access), or null. */
    public Intent resolutionIntent;

    public AuthFailureError() {
    }

    public AuthFailureError(Intent intent) {
        resolutionIntent = intent;
    }

    public Intent getResolutionIntent() {
        return resolutionIntent;
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(String message) {
        super(message);
    }

    public AuthFailureError(String message, Exception reason) {
        super(message, reason);
    }
}
