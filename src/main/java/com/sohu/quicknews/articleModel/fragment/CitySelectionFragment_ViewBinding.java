/*
 * Connects CitySelectionFragment's list and index bar fields to the views with those ids, and
 * clears them again on unbind.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.CityChannel.CityQuickIndexBar;

public class CitySelectionFragment_ViewBinding implements Unbinder {
  private CitySelectionFragment target;

  public CitySelectionFragment_ViewBinding(CitySelectionFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the view is missing or is of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'rv'", RecyclerView.class);
    target.QIBar = Utils.findRequiredViewAsType(source, R.id.qib, "field 'QIBar'", CityQuickIndexBar.class);
  }

  @Override
  public void unbind() {
    CitySelectionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.QIBar = null;
  }
}
