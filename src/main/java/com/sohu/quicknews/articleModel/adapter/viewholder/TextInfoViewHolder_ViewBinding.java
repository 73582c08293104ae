/*
 * Assigns TextInfoViewHolder's root LinearLayout field from the inflated view after the base
 * binding has bound the inherited fields. unbind clears the target before its field, so it works
 * only once and a second call throws IllegalStateException.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class TextInfoViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private TextInfoViewHolder target;

  public TextInfoViewHolder_ViewBinding(TextInfoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.articleTemplateRoot = Utils.findRequiredViewAsType(source, R.id.article_template_root, "field 'articleTemplateRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TextInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is released before the base unbind clears the inherited ones.
    target.articleTemplateRoot = null;

    super.unbind();
  }
}
