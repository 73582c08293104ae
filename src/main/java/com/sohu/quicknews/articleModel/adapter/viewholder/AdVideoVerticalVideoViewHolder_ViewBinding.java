/*
 * Butter Knife binding for the video ad holder. The constructor assigns each annotated field from
 * the inflated item, covering the player, header, both action buttons and the completion overlay.
 * unbind nulls every field once and refuses a second call.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.widget.button.UIButton;

public class AdVideoVerticalVideoViewHolder_ViewBinding implements Unbinder {
  private AdVideoVerticalVideoViewHolder target;

  public AdVideoVerticalVideoViewHolder_ViewBinding(AdVideoVerticalVideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has a different class, so
    // the layout must provide all these ids with matching types.
    target.mDispatch = Utils.findRequiredViewAsType(source, R.id.dispatch, "field 'mDispatch'", DispachRelativeLayout.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", SoHuVerticalVideo.class);
    // mJump is declared as a plain View, so findRequiredView only checks that the id exists and
    // makes no cast.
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
  public void unbind() {
    AdVideoVerticalVideoViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twelve fields assigned by the constructor.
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
