/*
 * Puts the cloud face verification SDK behind its configuration switch. init is empty, so the
 * proxy counts as initialized whenever the switch was on during initialize, and both entry points
 * return silently otherwise.
 */
package com.sohu.quicknews.commonLib.switchproxy;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;

public class TencentCloudFaceSwitchProxy extends BaseSwitchProxy<Application> {

    public void initTencentCloudFace(Context context, Bundle extras, WbCloudFaceVeirfyLoginListner loginListner) {
        if (!mInitialized) {
            return;
        }
        // The context, extras and listener are handed to the SDK unchanged.
        WbCloudFaceVerifySdk.getInstance().initSdk(context, extras, loginListner);
    }

    /**
     * The mContext parameter shadows the inherited field, so the caller's context reaches the SDK,
     * not the stored application.
     */
    public void startFaceVerify(Context mContext, WbCloudFaceVeirfyResultListener listener) {
        if (!mInitialized) {
            return;
        }
        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(mContext, listener);
    }

    @Override
    protected void init(Application application) {

    }

    @Override
    public boolean getConfigurationSwitch() {
        return ConfigurationUtil.getInstance().tencentCloudFace();
    }

    public static TencentCloudFaceSwitchProxy getInstance() {
        return TencentCloudFaceSwitchProxy.Singleton.tencentCloudFaceSwitchProxy;
    }

    private static class Singleton {
        private static volatile TencentCloudFaceSwitchProxy tencentCloudFaceSwitchProxy = new TencentCloudFaceSwitchProxy();

    }
}
