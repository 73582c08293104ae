/*
 * Binds the three thumbnail views and the count label by id after the base article bindings; each
 * lookup throws if its view is missing or has another type. unbind clears these four fields before
 * the base ones.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class PicGroupViewHolder_ViewBinding extends ArticleViewHolderX_ViewBinding {
  private PicGroupViewHolder target9;

  @UiThread
  public PicGroupViewHolder_ViewBinding(PicGroupViewHolder target, View source) {
    super(target, source);
    this.target9 = target;

    target.articleImg1 = Utils.findRequiredViewAsType(source, R.id.article_img1, "field 'articleImg1'", UIRoundImageView.class);
    target.articleImg2 = Utils.findRequiredViewAsType(source, R.id.article_img2, "field 'articleImg2'", UIRoundImageView.class);
    target.articleImg3 = Utils.findRequiredViewAsType(source, R.id.article_img3, "field 'articleImg3'", UIRoundImageView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PicGroupViewHolder target = this.target9;
    // A second unbind throws, because the first one clears the stored reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target9 = null;

    target.articleImg1 = null;
    target.articleImg2 = null;
    target.articleImg3 = null;
    target.picCount = null;

    super.unbind();
  }
}
