/*
 * Looks up the CertifySubmitActivity views by resource id and stores them in the activity's
 * fields, and unbind later clears those fields. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor searches whatever root view it is given. Every
 * lookup is required, so the layout must contain all six ids with matching types.
 */
package com.sohu.quicknews.certifyModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class CertifySubmitActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. It is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private CertifySubmitActivity target;

    public CertifySubmitActivity_ViewBinding(CertifySubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertifySubmitActivity_ViewBinding(CertifySubmitActivity target, View source) {
        this.target = target;

        target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_certify_submit_uinavigation, "field 'mUinavigation'", UINavigation.class);
        target.certifyResultTv = Utils.findRequiredViewAsType(source, R.id.certify_result_tv, "field 'certifyResultTv'", TextView.class);
        target.submitRealnameTv = Utils.findRequiredViewAsType(source, R.id.submit_realname_tv, "field 'submitRealnameTv'", TextView.class);
        target.submitIdentifyTv = Utils.findRequiredViewAsType(source, R.id.submit_identify_tv, "field 'submitIdentifyTv'", TextView.class);
        target.submitUibutton = Utils.findRequiredViewAsType(source, R.id.submit_uibutton, "field 'submitUibutton'", UIButton.class);
        target.rewriteUitbutton = Utils.findRequiredViewAsType(source, R.id.rewrite_uitbutton, "field 'rewriteUitbutton'", UIButton.class);
    }

    @Override
    public void unbind() {
        CertifySubmitActivity target = this.target;
        // A second call throws, so each binding instance may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the six fields the constructor assigned, so the activity holds no view
        // references after unbinding.
        target.mUinavigation = null;
        target.certifyResultTv = null;
        target.submitRealnameTv = null;
        target.submitIdentifyTv = null;
        target.submitUibutton = null;
        target.rewriteUitbutton = null;
    }
}
