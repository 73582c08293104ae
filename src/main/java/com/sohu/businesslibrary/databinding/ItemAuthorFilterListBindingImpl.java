/*
 * Concrete binding for item_author_filter_list that maps the inflated views into the parent's
 * fields and has no variables or observed fields to bind. The constructor runs mapBindings, clears
 * the root tag, stores itself on the root and calls invalidateAll. The rebind that follows runs
 * executeBindings, which only resets mDirtyFlags, so hasPendingBindings then returns false.
 */
package com.sohu.businesslibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.uilib.widget.button.UIButton;

public class ItemAuthorFilterListBindingImpl extends ItemAuthorFilterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the id's slot in the bindings array; slot 0 is left for the root. That is
        // why mapBindings is asked for 6 entries and why the ConstraintLayout cast reads
        // bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_fl_avatar, 1);
        sViewsWithIds.put(R.id.item_iv_avatar, 2);
        sViewsWithIds.put(R.id.item_tv_author_name, 3);
        sViewsWithIds.put(R.id.item_tv_level_info, 4);
        sViewsWithIds.put(R.id.item_uibtn_action, 5);
    }

    public ItemAuthorFilterListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAuthorFilterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (AvatarImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (UIButton) bindings[5]
            );
        // contentLayout is the root, so this clears the tag the layout carried for mapBindings
        // before setRootTag links this binding to the view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough, because the only rebind this class has is a full one.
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
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after super returns; invalidateAll then replaces the value with 0x1
     * during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
