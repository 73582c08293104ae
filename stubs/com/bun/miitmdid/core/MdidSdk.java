// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the SDK object of its older form; it answers
// as MdidSdkHelper does.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }
}
