/*
 * Contract for fetching an auth token and discarding a rejected one.
 */
package app.net.auth;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;

public interface AuthTokenSource {

    String getToken() throws AuthFailureError;

    void invalidateToken(String token);

}
