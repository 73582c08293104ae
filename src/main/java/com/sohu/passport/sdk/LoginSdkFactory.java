/*
 * Chooses a OneKeyLoginApi implementation from the operator type that AuthnHelper reports for the
 * device, after logging and reporting that type.
 */
package com.sohu.passport.sdk;

import android.content.Context;
import android.os.Build;

import passport.onekey.core.util.log.Logger;
import com.cmic.sso.sdk.auth.AuthnHelper;

import org.json.JSONObject;

public class LoginSdkFactory {


    public static OneKeyLoginApi createLoginSdk(Context context) {


        AuthnHelper sdk = AuthnHelper.getInstance(context);
        JSONObject json = sdk.getNetworkType(context);
        // A null network reply or a missing key becomes 0, which falls to the default case and
        // returns null, so callers must handle null.
        int providerType = json == null ? 0 : json.optInt("operatortype");

        Logger.info("operator : " + providerType);
        PassportSDKUtil.getInstance().reportResult(context,"getNetworkType", "","operator : " + providerType, "", json == null ? "" : json.toString());

        switch (providerType) {
            case 1:
                return new CmccLoginSdk();
            case 2:
                // Type 2 uses UnicomLoginHelper only on API level 16 or above; older devices get
                // CtccLoginSdk.
                if(Build.VERSION.SDK_INT >= 16){
                    return new UnicomLoginHelper();
                } else {
                    return new CtccLoginSdk();
                }
            case 3:
                return new CtccLoginSdk();
            default:
                return null;
        }
    }
}
