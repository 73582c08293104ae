/*
 * ButterKnife binding for the ad video row. The constructor lets the base holder's binding resolve
 * its views first, then looks up the title and the ad video view. unbind clears these two fields
 * before handing off to the superclass unbind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;

public class AdVideoViewHolderX_ViewBinding extends AdBottomLayoutViewHolder_ViewBinding {
  private AdVideoViewHolderX target;

  public AdVideoViewHolderX_ViewBinding(AdVideoViewHolderX target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSoHuAdVideo = Utils.findRequiredViewAsType(source, R.id.sohu_ad_video, "field 'mSoHuAdVideo'", SoHuAdVideo.class);
  }

  @Override
  public void unbind() {
    AdVideoViewHolderX target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSoHuAdVideo = null;

    super.unbind();
  }
}
