/*
 * Wraps a video ad item in an FFAdView: setFFAdItem attaches the item, dispatchAdEvent forwards to
 * it, and clearAdItem detaches it so later dispatches do nothing. A BoundData is created in the
 * constructor and returned by getBoundData, while the media listener and source string are only
 * stored here for other code to read.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.video.VideoMediaListener;
import com.dordevel.ffadsdk.AdViews.video.VideoAdItem;
import com.dordevel.ffadsdk.Common.model.BoundData;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

public class FFStickVideoExpress extends FFAdView {

    private Context context;
    private VideoAdItem adItem;
    private String source = "";

    public VideoMediaListener videoMediaListener;

    public FFStickVideoExpress(Context context) {
        super(context);
        this.context = context;
        // Created here so getBoundData returns an object from construction on, unless the public
        // field is later replaced.
        boundData = new BoundData();
    }

    public void setFFAdItem(VideoAdItem adItem) {
        this.adItem = adItem;
    }

    public void setVideoMediaListener(VideoMediaListener videoMediaListener) { this.videoMediaListener = videoMediaListener; }

    public void dispatchAdEvent() {
        // Skips silently when no item is attached, including after clearAdItem.
        if (this.adItem != null){
            adItem.dispatchAdEvent();
        }
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public BoundData getBoundData() {
        return this.boundData;
    }

    public void clearAdItem() {
        adItem = null;
    }

    public BoundData boundData;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
