/*
 * Singleton that builds and registers the app's push client. Every init overload ends in init(int,
 * ...), which always creates a JiGuangPushClient whatever type is passed, starts the keep-alive
 * strategy with the tag, installs the listener and registers. The alias and token methods forward
 * to the client and do nothing, or return null, until one init call has run; each later init
 * replaces the previous client.
 */
package com.sohu.quicknews.pushModel.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.pushModel.client.JiGuangPushClient;
import com.sohu.quicknews.pushModel.client.PushBaseClient;
import com.sohu.quicknews.pushModel.protocol.RegisterPushListener;

/**
 * init的上层流程，根据传入的init参数生成client并注册
 */
public class PushManager {
    private static PushManager manager;
    public int mLastPushType = 0;
    private PushBaseClient mPushClient;


    private PushManager() {

    }

    /**
     * The check and creation run under the class lock, so concurrent first calls still share one
     * instance.
     */
    public static PushManager getInstance() {
        synchronized (PushManager.class) {
            if (manager == null) {
                manager = new PushManager();
            }
        }
        return manager;
    }


    private static final String TAG = "PushManager";

    public PushBaseClient getPushClient() {
        return mPushClient;
    }

    /**
     * 两个参数为空或相同时才初始化
     *
     * @param lastChannel1   动态数据
     * @param lastChannel2   动态数据
     * @param context
     */
    public void init(String lastChannel1, String lastChannel2, Context context,
                     RegisterPushListener pRegisterPushListener) {
        // Initialises only when either channel is empty or both match: ("a","a") and ("","b")
        // register, while ("a","b") does nothing.
        if (TextUtils.isEmpty(lastChannel1) || TextUtils.isEmpty(lastChannel2)
                || lastChannel1.equals(lastChannel2)) {
            //jpush 6
            init(6, context, pRegisterPushListener, lastChannel1);
        }
    }

    /**
     * 使用配置中的push类型初始化
     *
     * @param context
     * @param lastChannel1    动态数据
     */
    public void init(Context context, String lastChannel1,  RegisterPushListener pRegisterPushListener) {
        // The configured type is only logged by the int overload, which always builds the same
        // client.
        int pushType = ConfigurationUtil.getInstance().getpushType();
        init(pushType, context, pRegisterPushListener, lastChannel1);
    }

    public void init(int pPushType, Context context,
                     RegisterPushListener pRegisterPushListener, String pushTag) {
        LogUtil.i(TAG, "init client "
                + " type : " + pPushType);
        // 不论类型，始终使用极光推送
        mPushClient = new JiGuangPushClient();

        // Runs before registration with the tag the caller passed, which the other overloads fill
        // from lastChannel1.
        BaseApplication.invokeKeepAliveStrategy(pushTag);
        //设置注册回调
        mPushClient.setRegisterPushListener(pRegisterPushListener);
        //注册推送
        mPushClient.registerPush(context);
    }

    /**
     * 设置alias
     *
     * @param lastChannel1
     * @param lastChannel2
     */
    public void setAlias(Context context, String lastChannel1, String lastChannel2) {
        // Before any init there is no client, so the call is dropped.
        if (mPushClient != null) {
            mPushClient.setAlias(context, lastChannel1, lastChannel2);
        }
    }

    /**
     * 删除alias
     *
     * @param lastChannel1
     * @param lastChannel2
     */
    public void deleteAlias(Context context, String lastChannel1, String lastChannel2) {
        if (mPushClient != null) {
            mPushClient.deleteAlias(context, lastChannel1, lastChannel2);
        }
    }


    public String getToken() {
        if (mPushClient != null) {
            return mPushClient.getToken();
        }
        return null;
    }

    private void stopPush(Context pContext) {
        JPushInterface.stopPush(pContext);
    }


}
