/*
 * Binds mDispatch from the row's view tree on construction and clears it again on unbind, on top
 * of the parent binding's fields.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.adModel.widget.DispachRelativeLayout;

public class AdBaseViewHolderX_ViewBinding extends BaseViewHolderX_ViewBinding {
    /**
     * Each binding level keeps its target under its own name, so each level tracks its target
     * separately; this field is null after unbind.
     */
    private AdBaseViewHolderX target2;

    @UiThread
    public AdBaseViewHolderX_ViewBinding(AdBaseViewHolderX target, View source) {
        super(target, source);
        target2 = target;
        target.mDispatch = Utils.findRequiredViewAsType(source, R.id.dispatch,
                "field 'mDispatch'", DispachRelativeLayout.class);
    }

    @Override
    public void unbind() {
        AdBaseViewHolderX target = target2;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target2 = null;

        target.mDispatch = null;

        super.unbind();
    }
}
