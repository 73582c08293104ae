/*
 * Looks up the six view fields of CertifySubmitActivity by id under a root view and sets them to
 * null on unbind. When no root is given, the window's decor view is searched, and a binding can be
 * unbound only once.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class CertifySubmitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private CertifySubmitActivity target;

    @UiThread
    public CertifySubmitActivity_ViewBinding(CertifySubmitActivity target) {
        // Delegates with the decor view, so every id below must exist in the layout the activity
        // has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertifySubmitActivity_ViewBinding(CertifySubmitActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw with the quoted field
        // name, at bind time rather than on first use.
        target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_certify_submit_uinavigation, "field 'mUinavigation'", UINavigation.class);
        target.certifyResultTv = Utils.findRequiredViewAsType(source, R.id.certify_result_tv, "field 'certifyResultTv'", TextView.class);
        target.submitRealnameTv = Utils.findRequiredViewAsType(source, R.id.submit_realname_tv, "field 'submitRealnameTv'", TextView.class);
        target.submitIdentifyTv = Utils.findRequiredViewAsType(source, R.id.submit_identify_tv, "field 'submitIdentifyTv'", TextView.class);
        target.submitUibutton = Utils.findRequiredViewAsType(source, R.id.submit_uibutton, "field 'submitUibutton'", UIButton.class);
        target.rewriteUitbutton = Utils.findRequiredViewAsType(source, R.id.rewrite_uitbutton, "field 'rewriteUitbutton'", UIButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertifySubmitActivity target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields end up null; any later access from the activity hits null.
        target.mUinavigation = null;
        target.certifyResultTv = null;
        target.submitRealnameTv = null;
        target.submitIdentifyTv = null;
        target.submitUibutton = null;
        target.rewriteUitbutton = null;
    }
}
