/*
 * Concrete binding for activity_video with no variables and no observed fields. The constructor
 * has the library collect the layout's views into a seven-slot array. Slot 0 is the root and slots
 * 1 to 6 are the ids in viewIdMap. It then passes them to the base class in the base's argument
 * order and schedules a first rebind. dirtyFlags records whether a rebind is pending:
 * invalidateAll sets it, and executeBindings clears it. executeBindings also forwards to the
 * network stub's binding once that stub has been inflated.
 */
package com.sohu.businesslibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;

public class ActivityVideoBindingImpl extends ActivityVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. For example, iv_back goes to slot
        // 6, which the constructor casts to ImageView for backButton.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.sohu.businesslibrary.R.id.view_status, 1);
        viewIdMap.put(com.sohu.businesslibrary.R.id.rv, 2);
        viewIdMap.put(com.sohu.businesslibrary.R.id.refresh_toast, 3);
        viewIdMap.put(com.sohu.businesslibrary.R.id.tv_comment, 4);
        viewIdMap.put(com.sohu.businesslibrary.R.id.vs_network, 5);
        viewIdMap.put(com.sohu.businesslibrary.R.id.iv_back, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is already true before the first invalidateAll; 1 means
     * a rebind is pending and 0 means none.
     */
    private long dirtyFlags = -1;

    public ActivityVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ActivityVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[3], (SohuRecyclerView) bindings[2], (TextView) bindings[4], (View) bindings[1], new ViewStubProxy((ViewStub) bindings[5]));
        // Slot 0 holds the root; its layout tag is cleared now that the views are mapped.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the stub proxy to this binding; the stub's own binding, once it exists, is what
        // executeBindings forwards to.
        this.networkStub.setContainingBinding(this);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of dirtyFlags all take the instance lock.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store, so any id is reported as set and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever calls for a rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before forwarding, so hasPendingBindings already reports false while the
            // stub's binding executes.
            this.dirtyFlags = 0;
        }
        // The stub's binding is null until the stub has been inflated, so nothing is forwarded
        // before then.
        if (networkStub.getBinding() != null) {
            executeBindingsOn(networkStub.getBinding());
        }
    }
}
