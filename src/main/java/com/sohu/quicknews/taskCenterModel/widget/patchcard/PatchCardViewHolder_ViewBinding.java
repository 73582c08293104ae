/*
 * Connects each @BindView field of PatchCardViewHolder to its view in the inflated row, and
 * disconnects them again. The constructor looks up all eight views by id. findRequiredViewAsType
 * throws if one is missing or of another type, naming the field in its message. unbind works only
 * once: it nulls the target reference first, so a second call throws IllegalStateException, and
 * then it clears every field.
 */
package com.sohu.quicknews.taskCenterModel.widget.patchcard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.button.UIButton;

public class PatchCardViewHolder_ViewBinding implements Unbinder {
  private PatchCardViewHolder target;

  /**
   * source is the row's root view, and each id is searched for beneath it.
   */
  public PatchCardViewHolder_ViewBinding(PatchCardViewHolder target, View source) {
    this.target = target;

    target.rlHeadContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlHeadContainer'", RelativeLayout.class);
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'typeIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_expira_time, "field 'tvTime'", TextView.class);
    target.rlBtmContainer = Utils.findRequiredViewAsType(source, R.id.rl_btm_container, "field 'rlBtmContainer'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", UIButton.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cbx_click, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PatchCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeadContainer = null;
    target.typeIv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.rlBtmContainer = null;
    target.tvDesc = null;
    target.btnClick = null;
    target.checkBox = null;
  }
}
