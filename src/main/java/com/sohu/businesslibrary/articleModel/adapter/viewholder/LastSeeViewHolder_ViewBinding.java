/*
 * Binds the message TextView by id tv_article_message after the base bindings, throwing if the
 * layout lacks it. unbind clears the field, then the base fields.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class LastSeeViewHolder_ViewBinding extends BaseViewHolderX_ViewBinding {
  private LastSeeViewHolder target8;

  @UiThread
  public LastSeeViewHolder_ViewBinding(LastSeeViewHolder target, View source) {
    super(target, source);
    this.target8 = target;

    target.tvArticleMessage = Utils.findRequiredViewAsType(source, R.id.tv_article_message, "field 'tvArticleMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LastSeeViewHolder target = this.target8;
    // Calling unbind twice throws IllegalStateException, because the first call clears the stored
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target8 = null;

    target.tvArticleMessage = null;

    super.unbind();
  }
}
