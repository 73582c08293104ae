// Stand-in for the GDT ad SDK (com.qq.e): the version the callers branch on. The stand-in is no
// release of the SDK and says so with version 0.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return "0";
    }
}
