/*
 * Concrete binding for the my-points tab layout: a single hierarchy walk fills an array with the
 * root and the two views with ids, and the private constructor casts them into the parent's
 * fields. Because the layout declares no variables or observable fields, binding reduces to a
 * dirty flag. The constructor's invalidateAll sets that flag and schedules a rebind, and
 * executeBindings only clears it. Every access to the flag is synchronized on the instance.
 */
package com.sohu.businesslibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;

public class FragmentMypointsTabBindingImpl extends FragmentMypointsTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its array slot; slot 0 is left for the root, so these take 1 and 2.
    sViewsWithIds.put(R.id.shrv_mypoints, 1);
    sViewsWithIds.put(R.id.ui_blank, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentMypointsTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns an array of length 3, filled by walking root once and matching ids
    // against sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentMypointsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView) bindings[1]
        , (com.sohu.uilib.widget.UIBlankPage) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it, which lets a later
    // bind call reuse the binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough since nothing else can be dirty; hasPendingBindings then reports true
        // until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observable fields nothing ever registers, so every id falls through to false.
    switch (localFieldId) {
        default:
          return false;
    }
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
