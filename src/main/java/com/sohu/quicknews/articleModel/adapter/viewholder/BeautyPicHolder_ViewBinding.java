/*
 * Wires BeautyPicHolder's view fields to the views in an inflated item. The base binding runs
 * first for inherited fields, and each field here is then looked up by id and cast to its declared
 * type. unbind clears those fields before the base class clears its own.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class BeautyPicHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private BeautyPicHolder target;

  public BeautyPicHolder_ViewBinding(BeautyPicHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, so the
    // layout must contain all six ids.
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'picContainer'", RelativeLayout.class);
    target.picFeed = Utils.findRequiredViewAsType(source, R.id.pic_feed, "field 'picFeed'", UIRoundImageView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", RelativeLayout.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.beautypic_commentNum, "field 'commentNum'", TextView.class);
    target.articleShare = Utils.findRequiredViewAsType(source, R.id.article_share, "field 'articleShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    BeautyPicHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picContainer = null;
    target.picFeed = null;
    target.commentBar = null;
    target.picCount = null;
    target.commentNum = null;
    target.articleShare = null;

    super.unbind();
  }
}
