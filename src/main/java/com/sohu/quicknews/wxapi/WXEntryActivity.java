/*
 * Handles ShareSDK WechatHandlerActivity callbacks: a get-message request reopens this app at its
 * launcher screen, and a show-message request toasts the extension text.
 */
package com.sohu.quicknews.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.uilib.widget.toast.UINormalToast;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg)
    {
        if (msg != null)
        {
            // Uses this package's own launch intent, so the app opens at the activity its manifest
            // marks as the entry point.
            Intent iLaunchMyself = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg)
    {
        if (msg != null		&& msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject))
        {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            // Only non-null WXAppExtendObject payloads reach here; their extInfo is shown through
            // the application context with a duration of 2*1000.0F.
            UINormalToast.makeText(MApplication.mContext,obj.extInfo, 2*1000.0F).show();
        }
    }
}
