/*
 * Picks the one-tap login implementation that matches the operator type reported by AuthnHelper's
 * network-type query.
 */
package com.sohu.passport.sdk;

import android.content.Context;
import android.os.Build;

import app.debug.DebugLog;

import com.cmic.sso.sdk.auth.AuthnHelper;

import org.json.JSONObject;

class QuickLoginFactory {

    public QuickLoginFactory() {}

    public static QuickLoginActivity createForOperator(Context context) {
        if (context == null) {
            return null;
        }
        final JSONObject contextObject = AuthnHelper.getInstance(context).getNetworkType(context);
        // optInt gives 0 when the key is missing, and a null query result also leaves 0; 0 matches
        // no case, so the method returns null, as it does for a null context.
        int operatorType = 0;
        if (contextObject != null) {
            operatorType = contextObject.optInt("operatortype");
        }
        DebugLog.logDefault("operator : " + operatorType);
        // The raw query result goes to stats asynchronously, or an empty string when it is null.
        PassportSDKUtil.getInstance().reportStatsAsync(context, "getNetworkType", "", "operator : " + operatorType, "", contextObject == null ? "" : contextObject.toString());
        // Types 1, 2 and 3 map to the CMCC, Unicom and Telecom implementations; type 2 returns the
        // Unicom one only on Jelly Bean or later.
        switch (operatorType) {
            case 1:
                return new CMCCQuickLoginActivity();
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    return new UnicomQuickLoginActivity();
                }
            case 3:
                return new TelecomQuickLoginActivity();
        }
        return null;
    }
}
