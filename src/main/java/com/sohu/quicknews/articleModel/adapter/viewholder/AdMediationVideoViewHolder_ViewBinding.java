/*
 * Binding class that finds this holder's views in the inflated row and assigns them to its fields,
 * then clears them again on unbind. The superclass binding handles the base holder's fields first.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIDivider;

public class AdMediationVideoViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private AdMediationVideoViewHolder target;

  public AdMediationVideoViewHolder_ViewBinding(AdMediationVideoViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or is
    // not of the requested class, so a layout change shows up when the holder is built.
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", RelativeLayout.class);
    target.tvAdFlag = Utils.findRequiredViewAsType(source, R.id.tv_ad_flag, "field 'tvAdFlag'", TextView.class);
    target.tvDownLoadFlag = Utils.findRequiredViewAsType(source, R.id.tv_download_flag, "field 'tvDownLoadFlag'", TextView.class);
    target.adDivider = Utils.findRequiredViewAsType(source, R.id.ad_divider, "field 'adDivider'", UIDivider.class);
    // The field is typed as plain View, so no type check is needed.
    target.adBtmLayout = Utils.findRequiredView(source, R.id.layout_ad, "field 'adBtmLayout'");
  }

  @Override
  public void unbind() {
    AdMediationVideoViewHolder target = this.target;
    // A second unbind on the same binding throws rather than silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.tvAdFlag = null;
    target.tvDownLoadFlag = null;
    target.adDivider = null;
    target.adBtmLayout = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
