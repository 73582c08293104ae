// Stand-in for the Yilan video SDK (com.yilan.sdk.ui), which no registry serves: its init keeps
// no settings, as the stand-in shows no videos.
package com.yilan.sdk.ui;

import android.app.Application;

public final class YLUIInit {
    private static final YLUIInit INSTANCE = new YLUIInit();

    private YLUIInit() {
    }

    public static YLUIInit getInstance() {
        return INSTANCE;
    }

    public YLUIInit setApplication(Application application) {
        return this;
    }

    public YLUIInit setAccessKey(String accessKey) {
        return this;
    }

    public YLUIInit setAccessToken(String accessToken) {
        return this;
    }

    public YLUIInit logEnable(boolean enable) {
        return this;
    }

    public void build() {
    }
}
