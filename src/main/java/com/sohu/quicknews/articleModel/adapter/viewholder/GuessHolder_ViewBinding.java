/*
 * Butter Knife binding for GuessHolder, built on the base article item binding. The superclass
 * constructor binds the common item views first. Four more views are then found by id and stored
 * in GuessHolder fields. unbind runs the base unbind and then clears those four fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.guessModel.widget.GuessStateView;

public class GuessHolder_ViewBinding<T extends GuessHolder> extends BaseArticleItemViewHolder_ViewBinding<T> {
  public GuessHolder_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.guessStateView = Utils.findRequiredViewAsType(source, R.id.guess_state, "field 'guessStateView'", GuessStateView.class);
    target.betLabelHead = Utils.findRequiredViewAsType(source, R.id.label_head, "field 'betLabelHead'", ImageView.class);
    target.betLabelBottom = Utils.findRequiredViewAsType(source, R.id.label_bottom, "field 'betLabelBottom'", ImageView.class);
    target.guessPic = Utils.findRequiredViewAsType(source, R.id.bet_pic, "field 'guessPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind, so the fields below can still be reached
    // afterwards.
    T target = this.target;

    super.unbind();

    target.guessStateView = null;
    target.betLabelHead = null;
    target.betLabelBottom = null;
    target.guessPic = null;
  }
}
