/*
 * Binding class that assigns the picture, play time box and play time text of the single-picture
 * ad row and clears them on unbind. The superclass binding covers the base ad holder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdPicInfoViewHolder_ViewBinding extends AdBaseViewHolder_ViewBinding {
  private AdPicInfoViewHolder target;

  public AdPicInfoViewHolder_ViewBinding(AdPicInfoViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    // The play time box is bound as a LinearLayout; a layout that uses another container type for
    // this id would fail here.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_icon_container, "field 'llContainer'", LinearLayout.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'tvPlayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdPicInfoViewHolder target = this.target;
    // Unbinding twice throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;
    target.llContainer = null;
    target.tvPlayTime = null;

    super.unbind();
  }
}
