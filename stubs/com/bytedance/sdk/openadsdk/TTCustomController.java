// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the privacy switches the app
// hands to init.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean alist();
}
