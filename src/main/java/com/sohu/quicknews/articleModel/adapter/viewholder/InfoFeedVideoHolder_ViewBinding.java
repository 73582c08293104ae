/*
 * Wires the holder's view fields to their views in the inflated layout, after the base class
 * binding has filled the inherited fields. unbind clears those fields and the stored target, then
 * hands off to the base class.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class InfoFeedVideoHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private InfoFeedVideoHolder target;

  /**
   * Each lookup uses the layout id and throws if that view is missing; the typed variant also
   * casts it to the field's class.
   */
  public InfoFeedVideoHolder_ViewBinding(InfoFeedVideoHolder target, View source) {
    super(target, source);

    this.target = target;

    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", RelativeLayout.class);
    target.cornerCover = Utils.findRequiredViewAsType(source, R.id.round_corner_cover, "field 'cornerCover'", UIRoundImageView.class);
    target.soHuAdVideo = Utils.findRequiredViewAsType(source, R.id.sohu_ad_video, "field 'soHuAdVideo'", SoHuAdVideo.class);
    target.tvAdFlag = Utils.findRequiredViewAsType(source, R.id.tv_ad_flag, "field 'tvAdFlag'", TextView.class);
    target.tvDownLoadFlag = Utils.findRequiredViewAsType(source, R.id.tv_download_flag, "field 'tvDownLoadFlag'", TextView.class);
    target.adDivider = Utils.findRequiredViewAsType(source, R.id.ad_divider, "field 'adDivider'", UIDivider.class);
    target.adBtmLayout = Utils.findRequiredView(source, R.id.layout_ad, "field 'adBtmLayout'");
  }

  /**
   * Clearing the target first means a second call finds it null and throws IllegalStateException
   * instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    InfoFeedVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.cornerCover = null;
    target.soHuAdVideo = null;
    target.tvAdFlag = null;
    target.tvDownLoadFlag = null;
    target.adDivider = null;
    target.adBtmLayout = null;

    super.unbind();
  }
}
