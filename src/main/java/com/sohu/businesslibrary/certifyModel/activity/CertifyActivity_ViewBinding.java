/*
 * Fills the six view fields of CertifyActivity by looking up their ids under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, and each binding can be unbound only once.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class CertifyActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and null afterwards, which is how a second unbind is detected.
     */
    private CertifyActivity target;

    @UiThread
    public CertifyActivity_ViewBinding(CertifyActivity target) {
        // Searches the whole window, so every id below must be present in the layout set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertifyActivity_ViewBinding(CertifyActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view is
        // not of the given class, so a layout change that drops or retypes one of these views
        // fails here at bind time.
        target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_certify_uinavigation, "field 'mUinavigation'", UINavigation.class);
        target.certifyResultTv = Utils.findRequiredViewAsType(source, R.id.certify_result_tv, "field 'certifyResultTv'", TextView.class);
        target.certifyRealNameEt = Utils.findRequiredViewAsType(source, R.id.certify_real_name_et, "field 'certifyRealNameEt'", EditText.class);
        target.certifyIdentifyEt = Utils.findRequiredViewAsType(source, R.id.certify_identify_et, "field 'certifyIdentifyEt'", EditText.class);
        target.certifyIdentifyCloseIv = Utils.findRequiredViewAsType(source, R.id.certify_identify_close_iv, "field 'certifyIdentifyCloseIv'", ImageView.class);
        target.certifyUibutton = Utils.findRequiredViewAsType(source, R.id.certify_uibutton, "field 'certifyUibutton'", UIButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertifyActivity target = this.target;
        // Clearing target before the fields makes any repeated unbind throw instead of touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code that runs on them later hits
        // null.
        target.mUinavigation = null;
        target.certifyResultTv = null;
        target.certifyRealNameEt = null;
        target.certifyIdentifyEt = null;
        target.certifyIdentifyCloseIv = null;
        target.certifyUibutton = null;
    }
}
