/*
 * Generated view binding for AdVideoViewHolderX: the constructor lets the parent binding bind its
 * views first, then looks up the title and the ad video view in source by id; unbind clears these
 * two fields and then calls the parent unbind.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuAdVideo;

public class AdVideoViewHolderX_ViewBinding extends AdBottomLayoutViewHolder_ViewBinding {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws.
   */
  private AdVideoViewHolderX target5;

  @UiThread
  public AdVideoViewHolderX_ViewBinding(AdVideoViewHolderX target, View source) {
    super(target, source);

    target5 = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSoHuAdVideo = Utils.findRequiredViewAsType(source, R.id.sohu_ad_video, "field 'mSoHuAdVideo'", SoHuAdVideo.class);
  }

  @Override
  public void unbind() {
    AdVideoViewHolderX target = target5;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target5 = null;

    target.mTitle = null;
    target.mSoHuAdVideo = null;

    super.unbind();
  }
}
