// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk), which no registry serves: the SDK's
// entry. Nothing starts the SDK in this build, so it holds no context.
package com.dordevel.ffadsdk;

import android.content.Context;

public final class FFAdSdk {
    private FFAdSdk() {
    }

    /** The context the SDK was started with: none, as nothing starts it. */
    public static Context getContext() {
        return null;
    }
}
