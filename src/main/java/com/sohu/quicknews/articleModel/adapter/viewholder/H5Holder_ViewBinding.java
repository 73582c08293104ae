/*
 * Resolves H5Holder's webView from the source view by id and fails if the view is missing or of
 * another type. On unbind it clears that field, then lets the base class unbind its own views.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.CommonWebView;

public class H5Holder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private H5Holder holder;

  public H5Holder_ViewBinding(H5Holder holder, View source) {
    super(holder, source);

    this.holder = holder;

    holder.webView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'webView'", CommonWebView.class);
  }

  @Override
  public void unbind() {
    H5Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling holder first makes a second unbind throw instead of clearing the fields twice.
    this.holder = null;

    holder.webView = null;

    super.unbind();
  }
}
