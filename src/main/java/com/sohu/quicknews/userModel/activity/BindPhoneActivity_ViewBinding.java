/*
 * Connects BindPhoneActivity's four annotated view fields to views found by id in the window's
 * decor view or in a given root. findRequiredViewAsType throws if an id is missing or the view has
 * another type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.widge.SpaceEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private BindPhoneActivity target;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mUINavigation'", UINavigation.class);
        target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumberEdit'", SpaceEditText.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'nextButton'", UIButton.class);
        target.titleHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'titleHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared first while the activity's fields are
        // still nulled below.
        BindPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUINavigation = null;
        target.phoneNumberEdit = null;
        target.nextButton = null;
        target.titleHint = null;
    }
}
