// Stand-in for Walle (com.meituan.android.walle): this build writes no channel into its APK, so
// none is read: both answers are null, "no channel".
package com.meituan.android.walle;

import java.io.File;
import java.util.Map;

public final class ChannelReader {
    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        return null;
    }

    public static Map<String, String> getMap(File apkFile) {
        return null;
    }
}
