/*
 * Resolves the three views of HotTopicStickViewHolder from the source view by id, and each must
 * exist with the expected type. On unbind it drops its holder reference, clears the three fields,
 * and then lets the base class unbind its own views.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class HotTopicStickViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private HotTopicStickViewHolder holder;

  public HotTopicStickViewHolder_ViewBinding(HotTopicStickViewHolder holder, View source) {
    super(holder, source);

    this.holder = holder;

    holder.hotTopicStickIv = Utils.findRequiredViewAsType(source, R.id.hot_topic_stick_iv, "field 'hotTopicStickIv'", ImageView.class);
    holder.hotTopicStickVf = Utils.findRequiredViewAsType(source, R.id.hot_topic_stick_vf, "field 'hotTopicStickVf'", ViewFlipper.class);
    holder.stickLl = Utils.findRequiredViewAsType(source, R.id.stick_ll, "field 'stickLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicStickViewHolder holder = this.holder;
    if (holder == null) {
      // A second unbind finds holder already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Clearing the fields means the holder no longer refers to these views once it is unbound.
    holder.hotTopicStickIv = null;
    holder.hotTopicStickVf = null;
    holder.stickLl = null;

    super.unbind();
  }
}
