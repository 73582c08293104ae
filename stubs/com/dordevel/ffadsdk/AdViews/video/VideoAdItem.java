// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): a video ad held by its view. The
// stand-in loads no ads, so none is ever handed out.
package com.dordevel.ffadsdk.AdViews.video;

public interface VideoAdItem {
    void dispatchAdEvent();
}
