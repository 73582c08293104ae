/*
 * Connects CheckVerificationActivity's five annotated view fields to views found by id, and
 * disconnects them on unbind. The one-argument constructor searches the window's decor view, and
 * the other searches a given root. findRequiredViewAsType throws if an id is missing or the view
 * has another type, so each of these ids must exist in the layout. unbind nulls every field so the
 * activity stops holding its views, and a second call throws because target is already null.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.widge.VerificationCodeEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class CheckVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind clears it.
     */
    private CheckVerificationActivity target;

    public CheckVerificationActivity_ViewBinding(CheckVerificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckVerificationActivity_ViewBinding(CheckVerificationActivity target, View source) {
        this.target = target;

        target.mVerificationPromptButton = Utils.findRequiredViewAsType(source, R.id.bt_verification_prompt_text, "field 'mVerificationPromptButton'", UIButton.class);
        target.verificationNumberEdit = Utils.findRequiredViewAsType(source, R.id.verification_number_edit, "field 'verificationNumberEdit'", VerificationCodeEditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'submit'", Button.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation'", UINavigation.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after this.target is nulled, so its five
        // fields can still be cleared.
        CheckVerificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVerificationPromptButton = null;
        target.verificationNumberEdit = null;
        target.submit = null;
        target.tvHint = null;
        target.navigation = null;
    }
}
