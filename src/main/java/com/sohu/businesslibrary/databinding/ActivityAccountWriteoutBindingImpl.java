/*
 * Concrete binding for the account write-out layout. A static table gives each of twelve view ids
 * its slot in a bindings array. mapBindings fills a 13-slot array from the root view, with slot 0
 * holding the root LinearLayout, and the private constructor passes those slots to the superclass.
 * The class has no variables or observed fields, so the binding pass only clears the dirty flag.
 */
package com.sohu.businesslibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class ActivityAccountWriteoutBindingImpl extends ActivityAccountWriteoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the indexes the private constructor reads; for example
        // R.id.mTvCoin is slot 6, which becomes tvCoin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ui_navigation, 1);
        sViewsWithIds.put(R.id.mScvTips, 2);
        sViewsWithIds.put(R.id.mTvName, 3);
        sViewsWithIds.put(R.id.mTvCurrentName, 4);
        sViewsWithIds.put(R.id.mLlCoin, 5);
        sViewsWithIds.put(R.id.mTvCoin, 6);
        sViewsWithIds.put(R.id.mTvTip, 7);
        sViewsWithIds.put(R.id.mLlTip, 8);
        sViewsWithIds.put(R.id.mTvTip3, 9);
        sViewsWithIds.put(R.id.mTvTip1, 10);
        sViewsWithIds.put(R.id.mTvWriteOutCancel, 11);
        sViewsWithIds.put(R.id.mTvWriteOutConfirm, 12);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityAccountWriteoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus slots 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAccountWriteoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (ScrollView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (UIButton) bindings[11]
            , (TextView) bindings[12]
            , (UINavigation) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's own tag is cleared first, and then setRootTag stores this binding on the root
        // view.
        setRootTag(root);
        // Marks the binding dirty so that the first binding pass runs executeBindings, which sets
        // the flag back to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and value without storing anything, because this binding holds
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1, and
     * executeBindings resets it to 0, which hasPendingBindings reports as nothing pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
