/*
 * Looks up the views of an immersive vertical item by id and assigns them to fields of
 * BaseImmersiveVerticalViewHolder, then nulls them again on unbind. All lookups run in the
 * constructor, so the holder's fields are ready when it returns. unbind releases the same fields
 * so the holder stops referencing the views. It implements Unbinder directly and has no parent
 * binding to call.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.danmuku.DanMuView;
import com.sohu.businesslibrary.articleModel.widget.EllipsizeTextView;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.LikeView;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuVerticalVideo;

public class BaseImmersiveVerticalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BaseImmersiveVerticalViewHolder target;

  /**
   * Every lookup uses a required finder, which throws if an id is missing or the view has another
   * type. The layout must therefore contain all 29 ids with matching view classes.
   */
  @UiThread
  public BaseImmersiveVerticalViewHolder_ViewBinding(BaseImmersiveVerticalViewHolder target, View source) {
    this.target = target;

    // Root container plus the like list, like frame, and the posted and unposted label rows.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like_label, "field 'rvLike'", RecyclerView.class);
    target.flLike = Utils.findRequiredViewAsType(source, R.id.fl_like_label, "field 'flLike'", FrameLayout.class);
    target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post_label, "field 'llPost'", LinearLayout.class);
    target.llUnPost = Utils.findRequiredViewAsType(source, R.id.ll_unPost_label, "field 'llUnPost'", LinearLayout.class);
    // Video player and like view, cast to their widget classes.
    target.video = Utils.findRequiredViewAsType(source, R.id.sohu_vertical_video, "field 'video'", SoHuVerticalVideo.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LikeView.class);
    // Author row with its avatar and name.
    target.llAuthorInfo = Utils.findRequiredViewAsType(source, R.id.ll_author_info, "field 'llAuthorInfo'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AvatarImageView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'authorTv'", TextView.class);
    // Title, article description and video description; the last must be an EllipsizeTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", EllipsizeTextView.class);
    // Like animation, counters and layouts for like, comment and share, plus the reward area and
    // its total.
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LottieAnimationView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    // Danmaku toggle, follow button, news image, header and interaction area.
    target.ivDanmaku = Utils.findRequiredViewAsType(source, R.id.iv_danmaku, "field 'ivDanmaku'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.ivNewsImage = Utils.findRequiredViewAsType(source, R.id.iv_news_image, "field 'ivNewsImage'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.llInteractionArea = Utils.findRequiredViewAsType(source, R.id.ll_interaction_area, "field 'llInteractionArea'", LinearLayout.class);
    // videoShade is bound as a plain View, so no cast is checked for it.
    target.videoShade = Utils.findRequiredView(source, R.id.video_shade, "field 'videoShade'");
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post_result, "field 'tvPost'", TextView.class);
    // The danmaku container must be a DanMuView.
    target.mDanMuContainer = Utils.findRequiredViewAsType(source, R.id.danmaku_container_broadcast, "field 'mDanMuContainer'", DanMuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseImmersiveVerticalViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 29 fields in the order the constructor set them, so the holder keeps no view
    // references after unbinding.
    target.rlRoot = null;
    target.rvLike = null;
    target.flLike = null;
    target.llPost = null;
    target.llUnPost = null;
    target.video = null;
    target.likeView = null;
    target.llAuthorInfo = null;
    target.ivAvatar = null;
    target.authorTv = null;
    target.tvTitle = null;
    target.tvArticleDesc = null;
    target.tvVideoDesc = null;
    target.like = null;
    target.likeCount = null;
    target.likeLayout = null;
    target.commentCount = null;
    target.commentLayout = null;
    target.shareLayout = null;
    target.llReward = null;
    target.tvTotalNum = null;
    target.ivDanmaku = null;
    target.tvFollow = null;
    target.ivNewsImage = null;
    target.rlHeader = null;
    target.llInteractionArea = null;
    target.videoShade = null;
    target.tvPost = null;
    target.mDanMuContainer = null;
  }
}
