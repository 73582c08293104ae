package app.net.request;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

/**
 * Performs one request over HTTP.
 */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
