// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the base of the SDK's ad views.
package com.dordevel.ffadsdk.FFCore.layout;

import android.content.Context;
import android.widget.RelativeLayout;

public class FFAdView extends RelativeLayout {
    public FFAdView(Context context) {
        super(context);
    }

    /** Called once an ad has been drawn into the view; the stand-in has no one to tell. */
    protected void onRenderFinished() {
    }

    /** The user asked not to see the ad: it is hidden. */
    protected void onFeedbackClick() {
        setVisibility(GONE);
    }
}
