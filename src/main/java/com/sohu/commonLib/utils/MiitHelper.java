/*
 * Caches the device OAID in shared preferences. getOaid returns the cached value and, when it is
 * empty, starts the MSA SDK, whose callback stores any non-empty OAID for later calls. Both entry
 * points do nothing with the SDK until BasicPrefs reports the privacy policy as accepted.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.sohu.commonLib.utils.prefs.BasicPrefs;

/**
 * 获取并缓存设备OAID标识符
 */
public class MiitHelper {
    private static final String oaidKey = "KEY_OAID";

    /**
     * 返回oaid值
     */
    public static String getOaid(Context cxt){
        // ret is read before initSdk runs, so this call returns the empty value. An OAID saved by
        // the SDK callback is seen only by later calls.
        String ret = SPUtil.INSTANCE.getString(oaidKey, "");
        if(TextUtils.isEmpty(ret))
            initSdk(cxt);
        return ret;
    }

    /**
     * 主动初始化，需已同意隐私协议
     */
    public static void initOaid(Context cxt){
        initSdk(cxt);
    }

    /**
     * 初始化MSA SDK获取oaid
     */
    private static void initSdk(Context cxt){
        boolean isAgreePrivacy = BasicPrefs.isAgreePrivatePolicy();
        if (!isAgreePrivacy) {
            return;
        }
        // The callback receives a support flag and an IdSupplier and passes both to saveOaid.
        MdidSdkHelper.InitSdk(cxt,true,(support, idSupplier)->{
            saveOaid(support, idSupplier);
        });
    }

    /**
     * 保存oaid到sp中
     */
    private static void saveOaid(boolean support, IdSupplier idSupplier){
        if(idSupplier == null)
            return;
        String oaid = idSupplier.getOAID();
        if(oaid == null)
            oaid = "";
        // A null or empty OAID is not written, so any earlier cached value stays in place.
        if(!TextUtils.isEmpty(oaid))
            SPUtil.INSTANCE.putString(oaidKey,oaid);
    }
}
