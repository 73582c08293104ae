/*
 * Wires ten view fields of a VerticalVideoViewHolder to child views of an inflated layout, and
 * later releases them. The constructor looks up each view by resource id inside the source view
 * and casts it to the field's type. unbind clears those fields and may run only once per binding,
 * because the stored target is dropped after the first call.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.EllipsizeTextView;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.widget.OutSideRingImageView;

public class VerticalVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the binding as cleared.
   */
  private VerticalVideoViewHolder target;

  public VerticalVideoViewHolder_ViewBinding(VerticalVideoViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source's view hierarchy; the quoted text names the field in the
    // error ButterKnife raises when the id is missing or the view has another type.
    target.video = Utils.findRequiredViewAsType(source, R.id.sohu_vertical_video, "field 'video'", SoHuVerticalVideo.class);
    target.playCountTv = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'playCountTv'", TextView.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'headerImg'", OutSideRingImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'authorTv'", TextView.class);
    target.enterTv = Utils.findRequiredViewAsType(source, R.id.tv_enter_app, "field 'enterTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", EllipsizeTextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guide_layout, "field 'guideLayout'", RelativeLayout.class);
    target.gestureImg = Utils.findRequiredViewAsType(source, R.id.img_gesture, "field 'gestureImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoViewHolder target = this.target;
    // A second unbind finds target null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the holder no longer references these views after unbinding.
    target.video = null;
    target.playCountTv = null;
    target.headerImg = null;
    target.authorTv = null;
    target.enterTv = null;
    target.descTv = null;
    target.commentLayout = null;
    target.shareLayout = null;
    target.guideLayout = null;
    target.gestureImg = null;
  }
}
