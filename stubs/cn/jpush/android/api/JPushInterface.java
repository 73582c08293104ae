// Stand-in for JPush (cn.jpush.android), which no registry serves: the push service is not part
// of this build, so there is nothing to stop and nothing to report to.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void stopPush(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
