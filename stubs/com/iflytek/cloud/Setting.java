// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): its settings; the stand-in keeps none.
package com.iflytek.cloud;

public final class Setting {
    private Setting() {
    }

    public static void setLocationEnable(boolean enable) {
    }
}
