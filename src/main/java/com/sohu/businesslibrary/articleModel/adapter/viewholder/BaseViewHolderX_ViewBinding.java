/*
 * Looks up the optional bottom divider of a BaseViewHolderX and clears it on unbind; a second
 * unbind throws IllegalStateException since the target is then null.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIDivider;

public class BaseViewHolderX_ViewBinding implements Unbinder {
    private BaseViewHolderX target;

    @UiThread
    public BaseViewHolderX_ViewBinding(BaseViewHolderX target, View source) {
        this.target = target;

        // Null when the view has no btm_divider id.
        target.btmLine = Utils.findOptionalViewAsType(source, R.id.btm_divider, "field 'btmLine'", UIDivider.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseViewHolderX target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btmLine = null;
    }
}
