package com.sohu.snssharesdk;

/**
 * 分享到狐友的结果: 1、2、3、6 由狐友回传(见 SNSBroadCastReceiver), 4 未安装狐友, 5 狐友版本过低,
 * 6 也用于缺少 appKey、appId 或包名
 */
public interface SnsShareListener {

    void onShareResult(int code);
}
