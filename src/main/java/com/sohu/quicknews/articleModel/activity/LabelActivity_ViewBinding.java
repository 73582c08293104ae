/*
 * Binds LabelActivity's grid, back button, save button and tip fields to their views by id, and
 * nulls them on unbind so the activity no longer holds the views.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  public LabelActivity_ViewBinding(LabelActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or belongs to another view type, so the layout must
    // contain all four views.
    target.mLabelGridView = Utils.findRequiredViewAsType(source, R.id.label_gridView, "field 'mLabelGridView'", GridView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.label_save, "field 'mSaveBtn'", TextView.class);
    target.mLabelTip = Utils.findRequiredViewAsType(source, R.id.label_tip, "field 'mLabelTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelActivity target = this.target;
    // Calling unbind a second time throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelGridView = null;
    target.mBack = null;
    target.mSaveBtn = null;
    target.mLabelTip = null;
  }
}
