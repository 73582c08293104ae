// Stand-in for ShareSDK (cn.sharesdk): a message WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    /** What the message carries, such as a WXAppExtendObject. */
    public Object mediaObject;
}
