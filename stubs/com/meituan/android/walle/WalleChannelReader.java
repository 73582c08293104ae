// Stand-in for Walle (com.meituan.android.walle): this build writes no channel into its APK, so
// none is read: the answer is null, "no channel".
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
