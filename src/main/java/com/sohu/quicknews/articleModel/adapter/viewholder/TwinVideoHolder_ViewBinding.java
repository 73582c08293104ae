/*
 * Looks up the eight views that TwinVideoHolder uses in the inflated item and assigns them to its
 * fields, after the base binding has bound the inherited fields. findRequiredViewAsType fails when
 * an id is missing or a view has a different type. unbind clears the target reference first, nulls
 * each field, and then lets the base class release its own fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIImageView;

public class TwinVideoHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private TwinVideoHolder target;

  public TwinVideoHolder_ViewBinding(TwinVideoHolder target, View source) {
    super(target, source);

    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.coverLeftImg = Utils.findRequiredViewAsType(source, R.id.img_cover_left, "field 'coverLeftImg'", UIImageView.class);
    target.titleLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'titleLeftTv'", ScaleTextView.class);
    target.leftCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_left, "field 'leftCountTv'", TextView.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guide_layout, "field 'guideLayout'", LinearLayout.class);
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_yellow_dot, "field 'imgDot'", ImageView.class);
    target.coverRightImg = Utils.findRequiredViewAsType(source, R.id.img_cover_right, "field 'coverRightImg'", UIImageView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'titleRightTv'", ScaleTextView.class);
    target.rightCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_right, "field 'rightCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TwinVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the reference is cleared before the fields, any repeat call trips the guard above.
    this.target = null;

    target.coverLeftImg = null;
    target.titleLeftTv = null;
    target.leftCountTv = null;
    target.guideLayout = null;
    target.imgDot = null;
    target.coverRightImg = null;
    target.titleRightTv = null;
    target.rightCountTv = null;

    // The base unbind runs last, after the subclass fields have been released.
    super.unbind();
  }
}
