/*
 * Attaches the vertical video item's fourteen views to VerticalVideoViewHolderX fields: the
 * player, the like, comment and share controls with their counts, the author header, the
 * description, the play count, the entry text and the guide view. It detaches them again on
 * unbind. It implements Unbinder directly, so there are no superclass fields to bind or clear.
 * Each lookup is required, so a missing id or a view of another type fails while binding.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.EllipsizeTextView;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.widget.OutSideRingImageView;

public class VerticalVideoViewHolderX_ViewBinding implements Unbinder {
  private VerticalVideoViewHolderX target;

  public VerticalVideoViewHolderX_ViewBinding(VerticalVideoViewHolderX target, View source) {
    this.target = target;

    target.video = Utils.findRequiredViewAsType(source, R.id.sohu_vertical_video, "field 'video'", SoHuVerticalVideo.class);
    // LikeView and GuideView are nested types of VerticalVideoViewHolderX, so the layout must use
    // those classes at like_view and guide.
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", VerticalVideoViewHolderX.LikeView.class);
    target.playCountTv = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'playCountTv'", TextView.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'headerImg'", OutSideRingImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'authorTv'", TextView.class);
    target.enterTv = Utils.findRequiredViewAsType(source, R.id.tv_enter_app, "field 'enterTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", EllipsizeTextView.class);
    // like is a Lottie animation view, separate from likeView and from the likeLayout
    // LinearLayout.
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LottieAnimationView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", VerticalVideoViewHolderX.GuideView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoViewHolderX target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so even a call that stops part way counts as unbound.
    this.target = null;

    target.video = null;
    target.likeView = null;
    target.playCountTv = null;
    target.headerImg = null;
    target.authorTv = null;
    target.enterTv = null;
    target.descTv = null;
    target.like = null;
    target.likeCount = null;
    target.likeLayout = null;
    target.commentCount = null;
    target.commentLayout = null;
    target.shareLayout = null;
    // There is no super.unbind call, because this binding has no parent class fields to release.
    target.guide = null;
  }
}
