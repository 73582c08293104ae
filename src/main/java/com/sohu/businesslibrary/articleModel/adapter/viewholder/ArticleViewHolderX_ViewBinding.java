/*
 * Wires the optional article title of ArticleViewHolderX on top of the parent binding and clears
 * it again on unbind.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.ScaleTextView;

public class ArticleViewHolderX_ViewBinding extends BaseLayoutViewHolderX_ViewBinding {
  private ArticleViewHolderX target;

  @UiThread
  public ArticleViewHolderX_ViewBinding(ArticleViewHolderX target, View source) {
    super(target, source);

    this.target = target;

    // If article_title is absent, the field is left null instead of failing.
    target.articleTitle = Utils.findOptionalViewAsType(source, R.id.article_title, "field 'articleTitle'", ScaleTextView.class);
  }

  @Override
  public void unbind() {
    ArticleViewHolderX target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;

    // The title is cleared before the parent releases its own views.
    super.unbind();
  }
}
