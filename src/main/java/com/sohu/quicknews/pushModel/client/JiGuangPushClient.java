/*
 * Push client backed by the JiGuang SDK: registration initialises the SDK, sets its tag and then
 * calls MessageNetManager.reportDidAndCid. The alias calls do nothing, and unregistering only
 * clears the base listener.
 */
package com.sohu.quicknews.pushModel.client;

import android.content.Context;

import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.init.SensitiveInitUtil;
import com.sohu.quicknews.reportModel.net.MessageNetManager;

public class JiGuangPushClient extends PushBaseClient {

    @Override
    public void registerPush(Context context) {
        SensitiveInitUtil.initJiGuangSdk();
        SensitiveInitUtil.jiGuangSetTag();
        MessageNetManager.reportDidAndCid();
    }

    @Override
    public void unRegisterPush(Context context) {
        super.unRegisterPush(context);
    }

    @Override
    public void setAlias(Context context, String alias, String sequence) {

    }

    @Override
    public void deleteAlias(Context context, String alias, String sequence) {

    }

    @Override
    public String getToken() {
        // Reads the registration id from MApplication instead of the base field, so setToken has
        // no effect on what this client returns.
        return MApplication.getRegisterId();
    }
}
