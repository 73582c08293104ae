/*
 * Adapts the SDK's auth callbacks to three abstract outcomes. A completed auth with data becomes a
 * ShareUserInfo passed to onAuthSucceeded. Errors go to onAuthFailed, and cancels go to
 * onAuthCancelled with the platform and action unchanged.
 */
package com.sohu.sharelibrary.login;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.sharelibrary.bean.ShareUserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract class AuthActionListener implements UMAuthListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        // A completion with no data map is dropped silently: neither the success nor the failure
        // callback fires.
        if (map == null) {
            return;
        }
        ShareUserInfo shareUserInfo = new ShareUserInfo(map);
        onAuthSucceeded(shareUserInfo);

        LogUtil.debug("AuthActionListener", "oncomplete shareUserInfo = " + shareUserInfo);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        onAuthFailed(t);
        LogUtil.debug("AuthActionListener", t.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        onAuthCancelled(platform, action);
    }

    public abstract void onAuthSucceeded(ShareUserInfo shareUserInfo);

    public abstract void onAuthFailed(Throwable throwable);

    public abstract void onAuthCancelled(SHARE_MEDIA platform, int action);
}
