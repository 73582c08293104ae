/*
 * Base type for push clients: subclasses do registration and alias work against the push service,
 * while this class keeps the shared state, a registration listener and a token. PushManager sets
 * the listener before calling registerPush, and unRegisterPush clears it, so
 * getRegisterPushListener returns null before setup and after unregistering.
 */
package com.sohu.quicknews.pushModel.client;

import android.content.Context;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.pushModel.protocol.RegisterPushListener;

public abstract class  PushBaseClient {
    /**
     * Never null right after setRegisterPushListener, which substitutes a logging listener for
     * null.
     */
    private RegisterPushListener mRegisterPushListener;
    private static final String TAG = "PushBaseClient";

    /**
     * 向push服务方注册push
     *
     * @param context
     */
    public abstract void registerPush(Context context);

    /**
     * 反注册push
     *
     * @param context
     */
    public void unRegisterPush(Context context) {
        mRegisterPushListener = null;
    }

    /**
     * 设置Alias
     *
     * @param alias
     * @param bid
     */
    public abstract void setAlias(Context context, String alias, String bid);

    /**
     * 删除Alias
     *
     * @param alias
     * @param bid
     */
    public abstract void deleteAlias(Context context, String alias, String bid);

    /**
     * Plain holder filled by setToken; subclasses may override getToken and ignore it.
     */
    private String mTonken;

    public String getToken() {
        return mTonken;
    }

    public void setToken(String mTonken) {
        this.mTonken = mTonken;
    }

    /**
     * 给push服务方填入注册push方回调，为null时使用只打日志的默认回调
     *
     * @param pRegisterPushLister
     */
    public void setRegisterPushListener(RegisterPushListener pRegisterPushLister) {
        // A null argument yields a listener that only logs, so callers of getRegisterPushListener
        // after setup need no null check.
        if (pRegisterPushLister == null) {
            this.mRegisterPushListener = new RegisterPushListener() {

                @Override
                public void onGetPushId(int type, String clientid) {
                    LogUtil.d(TAG, "PushManager onGetPushID : type" + type
                            + ":clientid" + clientid);
                }

                @Override
                public void onFailed(int errorCode, String errorMeassage) {
                    LogUtil.d(TAG,
                            "PushManager: "
                                    + "onFailed]errorCode:" + errorCode
                                    + "||errorMeassage:" + errorMeassage);
                }
            };
        } else {
            this.mRegisterPushListener = pRegisterPushLister;
        }
    }

    public RegisterPushListener getRegisterPushListener() {
        return mRegisterPushListener;
    }
}
