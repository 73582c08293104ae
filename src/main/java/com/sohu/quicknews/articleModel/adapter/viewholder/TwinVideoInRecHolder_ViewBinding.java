/*
 * Looks up the eight views that TwinVideoInRecHolder uses, including its two rounded cover images,
 * and assigns them to the holder's fields after the base binding has run. findRequiredViewAsType
 * fails when an id is missing or a view has a different type. unbind drops the target reference
 * first, so a second call throws IllegalStateException, then nulls each field and calls the base
 * unbind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIRoundImageView;

public class TwinVideoInRecHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private TwinVideoInRecHolder target;

  public TwinVideoInRecHolder_ViewBinding(TwinVideoInRecHolder target, View source) {
    super(target, source);

    // The target is stored so that unbind can null the same fields later.
    this.target = target;

    target.coverLeftImg = Utils.findRequiredViewAsType(source, R.id.img_cover_left, "field 'coverLeftImg'", UIRoundImageView.class);
    target.titleLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'titleLeftTv'", ScaleTextView.class);
    target.leftCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_left, "field 'leftCountTv'", TextView.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guide_layout, "field 'guideLayout'", LinearLayout.class);
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_yellow_dot, "field 'imgDot'", ImageView.class);
    target.coverRightImg = Utils.findRequiredViewAsType(source, R.id.img_cover_right, "field 'coverRightImg'", UIRoundImageView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'titleRightTv'", ScaleTextView.class);
    target.rightCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_right, "field 'rightCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TwinVideoInRecHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes the guard above stop any repeat unbind.
    this.target = null;

    target.coverLeftImg = null;
    target.titleLeftTv = null;
    target.leftCountTv = null;
    target.guideLayout = null;
    target.imgDot = null;
    target.coverRightImg = null;
    target.titleRightTv = null;
    target.rightCountTv = null;

    // The base class releases its inherited fields only after this class has released its own.
    super.unbind();
  }
}
