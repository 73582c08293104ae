/*
 * Turns ShareSDK's three listener callbacks into three abstract handlers for subclasses. On
 * success the platform is wrapped in a ShareUserInfo and the result map is dropped. On error the
 * throwable is passed on, and on cancel the platform and action code are passed through. Success
 * and error are logged after their handler returns.
 */
package com.sohu.quicknews.shareModel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;

import java.util.HashMap;

public abstract class ShareCallback implements PlatformActionListener {

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ShareUserInfo sui = new ShareUserInfo(platform);
        handleSuccess(sui);
        LogUtil.info("sharesdk---", "oncomplete sui = " + sui);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        handleError(t);
        LogUtil.info("sharesdk---", t.toString());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handleCancel(platform, action);
    }

    public abstract void handleCancel(Platform platform, int action);

    public abstract void handleSuccess(ShareUserInfo sui);

    public abstract void handleError(Throwable t);

}
