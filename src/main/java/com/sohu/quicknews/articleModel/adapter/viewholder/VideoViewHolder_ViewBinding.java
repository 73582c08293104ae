/*
 * Binds VideoViewHolder's five item views after the superclass binds its shared ones, and releases
 * them on unbind before calling super.unbind. All five lookups are required, so the
 * item_article_bigpic layout must contain each id with the expected type.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class VideoViewHolder_ViewBinding extends ArticleViewHolderX_ViewBinding {
  private VideoViewHolder target;

  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    target.icPlayImg = Utils.findRequiredViewAsType(source, R.id.ic_play_img, "field 'icPlayImg'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.videoMask = Utils.findRequiredViewAsType(source, R.id.iv_video_mask, "field 'videoMask'", ImageView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.articleImg = null;
    target.icPlayImg = null;
    target.playTime = null;
    target.videoMask = null;
    target.picCount = null;

    super.unbind();
  }
}
