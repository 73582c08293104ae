/*
 * Supplies auth tokens for one Android account through AccountManager, and lets callers drop a
 * token that a server rejected. The constructors chain down to the one that takes an
 * AccountManager, and only that one sets the four fields. getToken blocks on the AccountManager
 * future. It turns a failed lookup, a re-authentication intent in the result, or a missing token
 * into an AuthFailureError. invalidateToken removes a token from the AccountManager cache.
 */
package app.net.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;

public class AccountTokenSource implements AuthTokenSource {
    public final AccountManager accountManager;
    public final Account account;
    public final String authTokenType;
    /**
     * Passed to getAuthToken as its notifyAuthFailure flag. True asks AccountManager to prompt the
     * user with a notification when needed; false leaves that to the caller, who then finds an
     * intent in the result.
     */
    public final boolean notifyAuthFailure;

    public AccountTokenSource(Context context, Account account, String authTokenType) {
        // Defaults to no notification on auth failure.
        this(context, account, authTokenType, false);
    }

    public AccountTokenSource(Context context, Account account, String authTokenType, boolean notifyAuthFailure) {
        this(AccountManager.get(context), account, authTokenType, notifyAuthFailure);
    }

    public AccountTokenSource(AccountManager accountManager, Account account, String authTokenType, boolean notifyAuthFailure) {
        this.accountManager = accountManager;
        this.account = account;
        this.authTokenType = authTokenType;
        this.notifyAuthFailure = notifyAuthFailure;
    }

    @Override
    public String getToken() throws AuthFailureError {
        // The callback and handler are null, so the result is read by blocking on the future
        // below; this must not run on the main thread.
        AccountManagerFuture<Bundle> future = accountManager.getAuthToken(account, authTokenType, notifyAuthFailure, null, null);
        Bundle result = null;
        try {
            result = future.getResult();
        } catch (Exception e) {
            throw new AuthFailureError("Error while retrieving auth token", e);
        }

        String token = null;
        if (future.isDone() && !future.isCancelled()) {
            // The "intent" key holds an Intent the user must complete, for example to re-enter
            // credentials. It is passed up inside the error and not started here.
            if (result.containsKey("intent")) {
                Intent intent = (Intent) result.getParcelable("intent");
                throw new AuthFailureError(intent);
            } else {
                token = result.getString("authtoken");
            }
        }

        // Token is still null here if the future was not done, was cancelled, or returned no
        // "authtoken" entry.
        if (token == null) {
            throw new AuthFailureError("Got null auth token for type: " + this.authTokenType);
        } else {
            return token;
        }
    }

    public Account getAccount() {
        return this.account;
    }

    @Override
    public void invalidateToken(String token) {
        // Removes the token from the AccountManager cache for this account type, so the next
        // getToken asks the authenticator again.
        this.accountManager.invalidateAuthToken(this.account.type, token);
    }
}
