/*
 * Concrete binding for activity_vote_publish with no variables or observed fields. Its constructor
 * has the library gather the layout's views into an eleven-slot array. Slot 0 is the root and
 * slots 1 to 10 are the ids in viewIdMap. It passes them to the base class in the base's parameter
 * order, tags the root with this binding and schedules the first rebind. dirtyFlags only records
 * whether that rebind is still pending.
 */
package com.sohu.businesslibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class ActivityVotePublishBindingImpl extends ActivityVotePublishBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Maps each view id to its slot. For example, btn_publish is slot 3, which the constructor
    // passes first, as publishButton.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.ui_navigation, 1);
    viewIdMap.put(R.id.tv_cancel, 2);
    viewIdMap.put(R.id.btn_publish, 3);
    viewIdMap.put(R.id.et_title, 4);
    viewIdMap.put(R.id.et_content, 5);
    viewIdMap.put(R.id.rv_pics, 6);
    viewIdMap.put(R.id.tv_pic_tips, 7);
    viewIdMap.put(R.id.v_blank, 8);
    viewIdMap.put(R.id.tv_community, 9);
    viewIdMap.put(R.id.tv_community_choose, 10);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Stays at -1 until invalidateAll sets 1; executeBindings sets 0.
   */
  private long dirtyFlags = -1;

  public ActivityVotePublishBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: the root plus ten mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }

  private ActivityVotePublishBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type the base expects; a view of another type fails here with
    // ClassCastException.
    super(bindingComponent, root, 0, (UIButton) bindings[3], (EditText) bindings[5], (EditText) bindings[4], (RecyclerView) bindings[6], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[7], (UINavigation) bindings[1], (View) bindings[8]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared once the views are mapped.
    this.rootLayout.setTag(null);
    // Stores this binding on the root so the library can find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is reported as set without effect.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change ever requests a rebind.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so executing only marks the bindings as current.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
