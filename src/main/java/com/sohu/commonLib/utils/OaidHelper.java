/*
 * Caches the device OAID in SpUtil under OAID_KEY. getOaid returns the stored value. When that
 * value is empty, it also starts the SDK, whose callback stores any non-empty id for later calls.
 * A call that finds nothing stored still returns the empty string.
 */
package com.sohu.commonLib.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.sohu.commonLib.router.strings.CharSequenceUtils;

public class OaidHelper {

    private static final String OAID_KEY = "KEY_OAID";

    public static void init(Context context) {
        initSdk(context);
    }

    public static String getOaid(Context context) {
        String oaid = SpUtil.getInstance().getStringWithDefault(OAID_KEY, "");
        if (CharSequenceUtils.isEmpty(oaid)) {
            initSdk(context);
        }
        return oaid;
    }

    private static void initSdk(Context context) {
        MdidSdkHelper.InitSdk(context, true, (boolean b, IdSupplier idSupplier) -> {
            onOaidResult(b, idSupplier);
        });
    }

    private static void onOaidResult(boolean b, IdSupplier idSupplier) {
        // A null supplier or an empty id leaves the stored value as it was.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        if (oaid == null) {
            oaid = "";
        }
        if (!CharSequenceUtils.isEmpty(oaid)) {
            SpUtil.getInstance().putString(OAID_KEY, oaid);
        }
    }

}
