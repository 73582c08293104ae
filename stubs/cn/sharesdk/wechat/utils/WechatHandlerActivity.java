// Stand-in for ShareSDK (cn.sharesdk): the activity WeChat calls back into. WeChat cannot reach
// the app in this build, so no message ever arrives.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
