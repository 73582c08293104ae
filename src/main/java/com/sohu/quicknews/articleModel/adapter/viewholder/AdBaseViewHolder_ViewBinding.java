/*
 * Looks up AdBaseViewHolder's ad tag, download flag and divider after the parent bindings are
 * made. In unbind it clears them before the parent clears its own fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIDivider;

public class AdBaseViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private AdBaseViewHolder target;

  public AdBaseViewHolder_ViewBinding(AdBaseViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave these fields null when the layout has no such id, which is why
    // AdBaseViewHolder checks them before use.
    target.tvAdFlag = Utils.findOptionalViewAsType(source, R.id.tv_ad_flag, "field 'tvAdFlag'", TextView.class);
    target.tvDownLoadFlag = Utils.findOptionalViewAsType(source, R.id.tv_download_flag, "field 'tvDownLoadFlag'", TextView.class);
    target.adDivider = Utils.findRequiredViewAsType(source, R.id.ad_divider, "field 'adDivider'", UIDivider.class);
  }

  @Override
  public void unbind() {
    AdBaseViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdFlag = null;
    target.tvDownLoadFlag = null;
    target.adDivider = null;

    super.unbind();
  }
}
