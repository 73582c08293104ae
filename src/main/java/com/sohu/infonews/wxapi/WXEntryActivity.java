/*
 * Reuses Umeng's WXCallbackActivity unchanged, adding no members of its own.
 */
package com.sohu.infonews.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    // 微信分享跳转回来的类


}
