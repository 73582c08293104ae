package app.net.auth;

import app.net.request.NetworkResponse;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;
import com.sohu.mptv.ad.sdk.module.tool.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one request over some HTTP client and returns the reply as it came (any status code).
 */
public interface HttpStack {
    NetworkResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
