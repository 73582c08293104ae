/*
 * Initialises the Baidu SDK by setting its app sid from the given bundle id, then marks the Baidu
 * type as initialised in MediationSDK so that the Baidu adapters accept requests. If setAppSid
 * throws, the error is logged and setAdInit is not reached.
 */
package com.sohu.scadsdk.madapter;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.core.utils.MConst;

/**
 * 自定义调用第三方SDK保证到初始化
 */
public class CustomThirdSDKInit extends IInitAdapter {
    private Context context;

    public CustomThirdSDKInit(Context context) {
        this.context = context;
    }

    @Override
    public void initBaidu(String bundleId) {
        try {
            AdView.setAppSid(context, bundleId);
            MediationSDK.setAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU);
            MLog.i("MAdapterSDK", "init quick_news baidu sdk");
        } catch (Exception e) {
            MLog.ex(e);
            MLog.e("MAdapterSDK", "init quick_news baidu sdk error");
        }
    }
}
