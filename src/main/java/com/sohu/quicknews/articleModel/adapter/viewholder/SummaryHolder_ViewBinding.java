/*
 * Butter Knife binding for SummaryHolder. The base binding handles the common item views. This
 * class then finds the title TextView, the expression bar and the dislike ImageView by id and
 * assigns them. unbind runs the base unbind first and then clears these three fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.QExpressionBar;

public class SummaryHolder_ViewBinding<T extends SummaryHolder> extends BaseArticleItemViewHolder_ViewBinding<T> {
  public SummaryHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.mtitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'mtitle'", TextView.class);
    target.mExpressionBar = Utils.findRequiredViewAsType(source, R.id.emotion_bar, "field 'mExpressionBar'", QExpressionBar.class);
    target.mDisLikeView = Utils.findRequiredViewAsType(source, R.id.summary_dislike, "field 'mDisLikeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, so the fields below can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mtitle = null;
    target.mExpressionBar = null;
    target.mDisLikeView = null;
  }
}
