/*
 * Butter Knife binding for the picture ad holder. The constructor finds each annotated view in the
 * inflated item and assigns it to the holder's field. unbind clears those fields and works only
 * once.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;
import com.sohu.uilib.widget.button.UIButton;

public class AdImageVerticalVideoViewHolder_ViewBinding implements Unbinder {
  private AdImageVerticalVideoViewHolder target;

  public AdImageVerticalVideoViewHolder_ViewBinding(AdImageVerticalVideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has a different class. The
    // layout must therefore contain all eight ids with exactly these types.
    target.mDispatch = Utils.findRequiredViewAsType(source, R.id.dispatch, "field 'mDispatch'", DispachRelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMediaImage = Utils.findRequiredViewAsType(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
    target.mAdFlag = Utils.findRequiredViewAsType(source, R.id.ad_flag, "field 'mAdFlag'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", UIButton.class);
  }

  @Override
  public void unbind() {
    AdImageVerticalVideoViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views after unbinding.
    target.mDispatch = null;
    target.mImage = null;
    target.mAvatar = null;
    target.mName = null;
    target.mMediaImage = null;
    target.mAdFlag = null;
    target.mDescription = null;
    target.mAction = null;
  }
}
