/*
 * Gives typed access to the views of the user_activity_check_verification layout: a RelativeLayout
 * root with a navigation bar, two UIButtons, a nested RelativeLayout, three TextViews, a
 * VerificationCodeEditText and a LinearLayout panel. Both inflate overloads end in bind, which
 * checks all nine ids in a fixed order before the private constructor runs. The binding holds only
 * views found under one root, and the first missing one stops construction with a
 * NullPointerException that names its id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.widget.VerificationCodeEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class UserActivityCheckVerificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final UIButton btSubmit;

    @NonNull
    public final UIButton btVerificationPromptText;

    @NonNull
    public final UINavigation navigationBar;

    /**
     * This is a nested RelativeLayout found by id, not the root; getRoot returns the root.
     */
    @NonNull
    public final RelativeLayout rlVoiceCode;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final VerificationCodeEditText verificationNumberEdit;

    /**
     * Found by its own id like the other children, so it must sit under the root for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout verificationPanel;

    private UserActivityCheckVerificationBinding(@NonNull RelativeLayout rootView,
        @NonNull UIButton btSubmit, @NonNull UIButton btVerificationPromptText,
        @NonNull UINavigation navigationBar, @NonNull RelativeLayout rlVoiceCode,
        @NonNull TextView tvHint, @NonNull TextView tvTip, @NonNull TextView tvTitle,
        @NonNull VerificationCodeEditText verificationNumberEdit,
        @NonNull LinearLayout verificationPanel) {
      this.rootView = rootView;
      this.btSubmit = btSubmit;
      this.btVerificationPromptText = btVerificationPromptText;
      this.navigationBar = navigationBar;
      this.rlVoiceCode = rlVoiceCode;
      this.tvHint = tvHint;
      this.tvTip = tvTip;
      this.tvTitle = tvTitle;
      this.verificationNumberEdit = verificationNumberEdit;
      this.verificationPanel = verificationPanel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static UserActivityCheckVerificationBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent and no attach leave the root without parent layout params and detached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityCheckVerificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches here; the next step does, so attachToParent true with a null
      // parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.user_activity_check_verification, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static UserActivityCheckVerificationBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // Nine lookups run from bt_submit to verification_panel; if every child except
      // verification_number_edit is present, the first seven succeed, id holds
      // R.id.verification_number_edit at the break, and verification_panel is never looked up.
      missingId: {
        id = R.id.bt_submit;
        UIButton btSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btSubmit == null) {
          break missingId;
        }

        id = R.id.bt_verification_prompt_text;
        UIButton btVerificationPromptText = ViewBindings.findChildViewById(rootView, id);
        if (btVerificationPromptText == null) {
          break missingId;
        }

        // The navigation_bar and tv_ ids match those in other layouts, but the search is limited
        // to this rootView, so only this layout's views are bound.
        id = R.id.navigation_bar;
        UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
        if (navigationBar == null) {
          break missingId;
        }

        id = R.id.rl_voice_code;
        RelativeLayout rlVoiceCode = ViewBindings.findChildViewById(rootView, id);
        if (rlVoiceCode == null) {
          break missingId;
        }

        id = R.id.tv_hint;
        TextView tvHint = ViewBindings.findChildViewById(rootView, id);
        if (tvHint == null) {
          break missingId;
        }

        id = R.id.tv_tip;
        TextView tvTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTip == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.verification_number_edit;
        VerificationCodeEditText verificationNumberEdit = ViewBindings.findChildViewById(rootView, id);
        if (verificationNumberEdit == null) {
          break missingId;
        }

        id = R.id.verification_panel;
        LinearLayout verificationPanel = ViewBindings.findChildViewById(rootView, id);
        if (verificationPanel == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
        // nine children are found.
        return new UserActivityCheckVerificationBinding((RelativeLayout) rootView, btSubmit,
            btVerificationPromptText, navigationBar, rlVoiceCode, tvHint, tvTip, tvTitle,
            verificationNumberEdit, verificationPanel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
