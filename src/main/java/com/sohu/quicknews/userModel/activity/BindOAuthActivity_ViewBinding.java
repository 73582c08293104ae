/*
 * Connects BindOAuthActivity's six annotated view fields to views found by id, and disconnects
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root. findRequiredViewAsType throws if an id is
 * missing or the view has another type, so a layout change that drops one of these ids fails at
 * binding time. unbind may be called only once, because the second call finds target already null.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;

public class BindOAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set on construction and cleared by unbind; null means the bindings are already cleared.
     */
    private BindOAuthActivity target;

    public BindOAuthActivity_ViewBinding(BindOAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindOAuthActivity_ViewBinding(BindOAuthActivity target, View source) {
        this.target = target;

        target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
        target.tvSwitchPhone = Utils.findRequiredViewAsType(source, R.id.tv_switch_phone, "field 'tvSwitchPhone'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvServiceTerm = Utils.findRequiredViewAsType(source, R.id.tv_service_term, "field 'tvServiceTerm'", TextView.class);
        target.tvOneKeyBind = Utils.findRequiredViewAsType(source, R.id.tv_one_key_bind, "field 'tvOneKeyBind'", TextView.class);
        target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_type_tag, "field 'tvTypeTag'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled first while the activity's fields are still
        // reachable to be cleared below.
        BindOAuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUINavigation = null;
        target.tvSwitchPhone = null;
        target.tvPhoneNumber = null;
        target.tvServiceTerm = null;
        target.tvOneKeyBind = null;
        target.tvTypeTag = null;
    }
}
