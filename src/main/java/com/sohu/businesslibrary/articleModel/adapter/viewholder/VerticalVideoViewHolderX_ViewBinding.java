/*
 * Binds the views of the vertical video item. The constructor finds each view by id in source and
 * stores it in the matching VerticalVideoViewHolderX field, and unbind nulls those same fields.
 * Unlike the other bindings here, it implements Unbinder directly with no base binding to delegate
 * to, so it handles every field itself. The constructor must finish before unbind, and unbind may
 * run only once.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuView;
import com.sohu.businesslibrary.articleModel.widget.EllipsizeTextView;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.LikeView;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuVerticalVideo;

public class VerticalVideoViewHolderX_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private VerticalVideoViewHolderX target;

  @UiThread
  public VerticalVideoViewHolderX_ViewBinding(VerticalVideoViewHolderX target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type, and the quoted field name appears in that error.
    target.video = Utils.findRequiredViewAsType(source, R.id.sohu_vertical_video, "field 'video'", SoHuVerticalVideo.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LikeView.class);
    target.llAuthorInfo = Utils.findRequiredViewAsType(source, R.id.ll_author_info, "field 'llAuthorInfo'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AvatarImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'authorTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", EllipsizeTextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LottieAnimationView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    // guide is typed as VerticalVideoViewHolderX.GuideView, a type nested in the holder, so the
    // view with id guide must be an instance of it.
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", VerticalVideoViewHolderX.GuideView.class);
    // These last five lookups follow the same rule; if any of them fails, the whole binding is
    // aborted before the constructor finishes.
    target.llReward=  Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    target.tvTotalNum=  Utils.findRequiredViewAsType(source, R.id.tv_total_num,"field 'tvTotalNum'",TextView.class);
    target.ivDanmaku=  Utils.findRequiredViewAsType(source, R.id.iv_danmaku, "field 'ivDanmaku'", ImageView.class);
    target.tvFollow=  Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.mDanMuContainer=  Utils.findRequiredViewAsType(source,R.id.danmaku_container_broadcast,"field 'mDanMuContainer'", DanMuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalVideoViewHolderX target = this.target;
    // Throws on a second call, since the first call sets target to null before clearing the
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer references the
    // views after release.
    target.video = null;
    target.likeView = null;
    target.llAuthorInfo = null;
    target.ivAvatar = null;
    target.authorTv = null;
    target.descTv = null;
    target.like = null;
    target.likeCount = null;
    target.likeLayout = null;
    target.commentCount = null;
    target.commentLayout = null;
    target.shareLayout = null;
    target.guide = null;
    target.llReward = null;
    target.tvTotalNum=  null;
    target.ivDanmaku=  null;
    target.tvFollow=null;
    target.mDanMuContainer=null;
  }
}
