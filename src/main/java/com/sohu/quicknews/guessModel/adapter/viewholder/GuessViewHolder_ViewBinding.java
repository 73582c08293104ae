/*
 * Assigns the five views of a guess item to GuessViewHolder's fields and clears them again in
 * unbind. The title is looked up as optional, so it is left null if the layout lacks
 * article_title, which is why setData checks it. The other four are required and throw when
 * absent.
 */
package com.sohu.quicknews.guessModel.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.guessModel.widget.GuessStateNewView;

public class GuessViewHolder_ViewBinding implements Unbinder {
  private GuessViewHolder target;

  public GuessViewHolder_ViewBinding(GuessViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType yields null instead of throwing when the id is not in the layout.
    target.articleTitle = Utils.findOptionalViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.betState = Utils.findRequiredViewAsType(source, R.id.bet_state, "field 'betState'", GuessStateNewView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.bet_pic, "field 'header'", ImageView.class);
    target.betResult = Utils.findRequiredViewAsType(source, R.id.iv_bet_result, "field 'betResult'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuessViewHolder target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;
    target.betState = null;
    target.imgContainer = null;
    target.header = null;
    target.betResult = null;
  }
}
