/*
 * Activity with no members of its own; all its behaviour comes from the WeChat callback activity
 * it extends.
 */
package com.sohu.businesslibrary.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
