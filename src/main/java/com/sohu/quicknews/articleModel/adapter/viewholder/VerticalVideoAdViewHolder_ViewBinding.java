/*
 * ButterKnife binding for the ad row. The constructor finds the four views by id in source and
 * assigns them to the holder's fields. unbind drops the holder and clears those fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.ScaleTextView;

public class VerticalVideoAdViewHolder_ViewBinding implements Unbinder {
  private VerticalVideoAdViewHolder target;

  public VerticalVideoAdViewHolder_ViewBinding(VerticalVideoAdViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.rl_ad_container, "field 'adLayout'", FrameLayout.class);
    target.tvAdFlag = Utils.findRequiredViewAsType(source, R.id.tv_ad_flag, "field 'tvAdFlag'", TextView.class);
    target.btnDtl = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnDtl'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", ScaleTextView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoAdViewHolder target = this.target;
    // The first call clears target, so any later call throws here instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adLayout = null;
    target.tvAdFlag = null;
    target.btnDtl = null;
    target.textView = null;
  }
}
