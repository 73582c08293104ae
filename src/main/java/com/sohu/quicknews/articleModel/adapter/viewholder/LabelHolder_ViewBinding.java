/*
 * Wires LabelHolder's grid, confirm button and tip fields to views found by id under the item
 * view, and nulls them again on unbind. Each lookup throws if the id is missing or the view has a
 * different type, so the layout must carry all three ids.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIGridView;

public class LabelHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private LabelHolder target;

  public LabelHolder_ViewBinding(LabelHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mFeedLabelGridView = Utils.findRequiredViewAsType(source, R.id.feed_label_gridView, "field 'mFeedLabelGridView'", UIGridView.class);
    target.mFeedLabelConfirm = Utils.findRequiredViewAsType(source, R.id.feed_label_confirm, "field 'mFeedLabelConfirm'", Button.class);
    target.mFeedLabelTip = Utils.findRequiredViewAsType(source, R.id.feed_label_tip, "field 'mFeedLabelTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelHolder target = this.target;
    // Clearing target first makes a second unbind throw. The subclass fields are nulled before
    // super.unbind clears the base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedLabelGridView = null;
    target.mFeedLabelConfirm = null;
    target.mFeedLabelTip = null;

    super.unbind();
  }
}
