package app.net.auth;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;

/**
 * Provides an authentication token for requests
 */
public interface AuthTokenProvider {
    /**
     * The account-based implementation throws instead of returning null.
     */
    String getToken() throws AuthFailureError;

    void invalidateToken(String authToken);
}
