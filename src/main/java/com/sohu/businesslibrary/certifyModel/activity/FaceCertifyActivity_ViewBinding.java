/*
 * Binds the five view fields of FaceCertifyActivity by id from a root view and sets them back to
 * null in unbind. The single-argument constructor uses the decor view of the activity's window as
 * that root.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class FaceCertifyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private FaceCertifyActivity target;

    @UiThread
    public FaceCertifyActivity_ViewBinding(FaceCertifyActivity target) {
        // The decor view covers the whole window, so the ids must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceCertifyActivity_ViewBinding(FaceCertifyActivity target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field, if its view is absent or not of the stated class,
        // so layout changes surface when binding.
        target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_uinavigation, "field 'mUinavigation'", UINavigation.class);
        target.certifyRealNameEt = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_real_name_et, "field 'certifyRealNameEt'", EditText.class);
        target.certifyIdentifyEt = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_identify_et, "field 'certifyIdentifyEt'", EditText.class);
        target.certifyIdentifyCloseIv = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_identify_close_iv, "field 'certifyIdentifyCloseIv'", ImageView.class);
        target.certifyUibutton = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_uibutton, "field 'certifyUibutton'", UIButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceCertifyActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are null afterwards, so code that touches them later fails.
        target.mUinavigation = null;
        target.certifyRealNameEt = null;
        target.certifyIdentifyEt = null;
        target.certifyIdentifyCloseIv = null;
        target.certifyUibutton = null;
    }
}
