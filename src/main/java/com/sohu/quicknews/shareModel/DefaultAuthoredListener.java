/*
 * Adapts ShareSDK's PlatformActionListener into three abstract hooks. Completion wraps the
 * platform in a ShareUserInfo for onSuccee. Errors pass the throwable to onError(Throwable).
 * Cancellation forwards the platform and action to cancel. No thread switching happens here, so
 * each hook runs on whichever thread ShareSDK calls back on.
 */
package com.sohu.quicknews.shareModel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;

import java.util.HashMap;

/**
 * 第三方分享/第三方登录/授权  根调用回调
 */
public abstract class DefaultAuthoredListener implements PlatformActionListener {

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // The user info is built from the platform, and the result map is not read.
        ShareUserInfo sui = new ShareUserInfo(platform);
        onSuccee(sui);
        LogUtil.i("sharesdk---", "oncomplete sui = " + sui);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        onError(throwable);
        LogUtil.i("sharesdk---", throwable.toString());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        cancel(platform, action);
    }

    /**
     * 授权成功返回用户信息
     */
    public abstract void onSuccee(ShareUserInfo sui);

    /**
     * 授权失败
     */
    public abstract void onError(Throwable t);

    /**
     * 用户点击取消
     */
    public abstract void cancel(Platform platform, int action);

}
