/*
 * Fetches an auth token for one Android account through AccountManager and serves it through the
 * AuthTokenProvider contract. getToken asks for a token of the configured type, waits on the
 * returned future, and turns each failure path into an AuthFailureError: an exception, a needed
 * user action, or a missing token. invalidateToken lets a caller drop a rejected token from the
 * account's cache so that the next getToken fetches a new one.
 */
package app.net.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sohu.mptv.ad.sdk.module.tool.volley.AuthFailureError;

/**
 * Implementation that gets the authentication token from an Android account
 */
public class AccountAuthTokenProvider implements AuthTokenProvider {

    public final AccountManager accountManager;
    public final Account account;
    public final String authTokenType;
    public final boolean notifyAuthFailure;

    public AccountAuthTokenProvider(Context context, Account account, String authTokenType) {
        this(context, account, authTokenType, false);
    }

    public AccountAuthTokenProvider(Context context, Account account, String authTokenType, boolean notifyAuthFailure) {
        this(AccountManager.get(context), account, authTokenType, notifyAuthFailure);
    }

    public AccountAuthTokenProvider(AccountManager accountManager, Account account, String authTokenType, boolean notifyAuthFailure) {
        this.accountManager = accountManager;
        this.account = account;
        this.authTokenType = authTokenType;
        this.notifyAuthFailure = notifyAuthFailure;
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public String getToken() throws AuthFailureError {
        // Both the callback and the handler are null, so the result is read by blocking on the
        // future just below.
        final AccountManagerFuture<Bundle> future = accountManager.getAuthToken(account, authTokenType, notifyAuthFailure, null, null);
        final Bundle bundle;
        try {
            // getResult blocks until AccountManager finishes, and any exception it throws, such as
            // a cancellation or an I/O error, is wrapped as AuthFailureError.
            bundle = future.getResult();
        } catch (Exception e) {
            throw new AuthFailureError("Error while retrieving auth token", e);
        }
        String authToken = null;
        if (future.isDone() && !future.isCancelled()) {
            // An intent in the result means the account needs user action first, so it travels
            // inside the error and the caller can start it.
            if (bundle.containsKey(AccountManager.KEY_INTENT)) {
                final Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
                throw new AuthFailureError(intent);
            }
            authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
        }
        if (authToken == null) {
            throw new AuthFailureError("Got null auth token for type: " + authTokenType);
        }
        return authToken;
    }

    @Override
    public void invalidateToken(String authToken) {
        accountManager.invalidateAuthToken(account.type, authToken);
    }
}
