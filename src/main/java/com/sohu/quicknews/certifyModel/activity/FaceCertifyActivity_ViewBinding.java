/*
 * Looks up the FaceCertifyActivity views by resource id and stores them in the activity's fields,
 * and unbind clears them again. The one-argument constructor searches the window's decor view, and
 * the other searches a given root. All five lookups are required, and the close icon and button
 * ids must match the cases in the activity's onClick switch.
 */
package com.sohu.quicknews.certifyModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class FaceCertifyActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which marks this binding as already cleared.
     */
    private FaceCertifyActivity target;

    public FaceCertifyActivity_ViewBinding(FaceCertifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaceCertifyActivity_ViewBinding(FaceCertifyActivity target, View source) {
        this.target = target;

        target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_uinavigation, "field 'mUinavigation'", UINavigation.class);
        target.certifyRealNameEt = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_real_name_et, "field 'certifyRealNameEt'", EditText.class);
        target.certifyIdentifyEt = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_identify_et, "field 'certifyIdentifyEt'", EditText.class);
        target.certifyIdentifyCloseIv = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_identify_close_iv, "field 'certifyIdentifyCloseIv'", ImageView.class);
        target.certifyUibutton = Utils.findRequiredViewAsType(source, R.id.activity_face_certify_uibutton, "field 'certifyUibutton'", UIButton.class);
    }

    @Override
    public void unbind() {
        FaceCertifyActivity target = this.target;
        // Unbinding twice throws, so the caller must unbind each instance exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the five fields assigned in the constructor.
        target.mUinavigation = null;
        target.certifyRealNameEt = null;
        target.certifyIdentifyEt = null;
        target.certifyIdentifyCloseIv = null;
        target.certifyUibutton = null;
    }
}
