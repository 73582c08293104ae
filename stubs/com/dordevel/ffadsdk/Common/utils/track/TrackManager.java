// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): opens the landing page of a clicked ad
// in the browser.
package com.dordevel.ffadsdk.Common.utils.track;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    protected TrackManager() {
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void openLandingPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser: the page stays closed.
        }
    }
}
