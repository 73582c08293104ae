/*
 * Looks up the twelve views of the vertical video ad holder in the given root view, assigns them
 * to its fields, and sets them all back to null on unbind. unbind may be called once; a second
 * call throws because target is already null.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.adModel.widget.DispachRelativeLayout;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.widget.button.UIButton;

public class AdVideoVerticalVideoViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, which marks the bindings as cleared.
     */
    private AdVideoVerticalVideoViewHolder target;

    @UiThread
    public AdVideoVerticalVideoViewHolder_ViewBinding(AdVideoVerticalVideoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class. The quoted text names the field in that message.
        target.mDispatch = Utils.findRequiredViewAsType(source, R.id.dispatch, "field 'mDispatch'", DispachRelativeLayout.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", SoHuVerticalVideo.class);
        // mJump is a plain View, so no type check is needed and the untyped lookup is used.
        target.mJump = Utils.findRequiredView(source, R.id.jump, "field 'mJump'");
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mMediaImage = Utils.findRequiredViewAsType(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
        target.mAdFlag = Utils.findRequiredViewAsType(source, R.id.ad_flag, "field 'mAdFlag'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", UIButton.class);
        target.mAction1 = Utils.findRequiredViewAsType(source, R.id.action_1, "field 'mAction1'", UIButton.class);
        target.mReplay = Utils.findRequiredViewAsType(source, R.id.replay, "field 'mReplay'", TextView.class);
        target.mComplete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'mComplete'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdVideoVerticalVideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind fail before it touches the holder's
        // fields.
        this.target = null;

        target.mDispatch = null;
        target.mVideo = null;
        target.mJump = null;
        target.mAvatar = null;
        target.mName = null;
        target.mMediaImage = null;
        target.mAdFlag = null;
        target.mDescription = null;
        target.mAction = null;
        target.mAction1 = null;
        target.mReplay = null;
        target.mComplete = null;
    }
}
