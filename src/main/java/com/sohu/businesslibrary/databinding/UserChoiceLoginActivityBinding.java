/*
 * Gives typed access to the views of the user_choice_login_activity layout: a RelativeLayout root
 * with two FrameLayout containers, two ImageViews and two TextViews. Callers inflate through
 * either overload or call bind on an existing view; both paths check all six ids before the
 * private constructor builds the binding. If any child is absent, no binding is made and a
 * NullPointerException names the first absent id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class UserChoiceLoginActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A FrameLayout found by id under the root; like the other container field it is exposed as a
     * typed field, and its contents are not set here.
     */
    @NonNull
    public final FrameLayout flPhoneLoginContainer;

    @NonNull
    public final FrameLayout flWeixinLoginContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView liabilityExemption;

    @NonNull
    public final TextView tvLoginTips;

    private UserChoiceLoginActivityBinding(@NonNull RelativeLayout rootView,
        @NonNull FrameLayout flPhoneLoginContainer, @NonNull FrameLayout flWeixinLoginContainer,
        @NonNull ImageView ivClose, @NonNull ImageView ivHeader, @NonNull TextView liabilityExemption,
        @NonNull TextView tvLoginTips) {
      this.rootView = rootView;
      this.flPhoneLoginContainer = flPhoneLoginContainer;
      this.flWeixinLoginContainer = flWeixinLoginContainer;
      this.ivClose = ivClose;
      this.ivHeader = ivHeader;
      this.liabilityExemption = liabilityExemption;
      this.tvLoginTips = tvLoginTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static UserChoiceLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent and no attach, the root's layout attributes get no parent layout params,
      // and the caller has to add the view.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static UserChoiceLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params; attaching is done in the next step, so a true flag
      // with a null parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.user_choice_login_activity, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static UserChoiceLoginActivityBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // The order is the phone container, the weixin container, iv_close, iv_header,
      // liability_exemption, then tv_login_tips; if both containers are missing, the error names
      // fl_phone_login_container because it is checked first.
      missingId: {
        id = R.id.fl_phone_login_container;
        FrameLayout flPhoneLoginContainer = ViewBindings.findChildViewById(rootView, id);
        if (flPhoneLoginContainer == null) {
          break missingId;
        }

        id = R.id.fl_weixin_login_container;
        FrameLayout flWeixinLoginContainer = ViewBindings.findChildViewById(rootView, id);
        if (flWeixinLoginContainer == null) {
          break missingId;
        }

        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
          break missingId;
        }

        id = R.id.iv_header;
        ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
        if (ivHeader == null) {
          break missingId;
        }

        id = R.id.liability_exemption;
        TextView liabilityExemption = ViewBindings.findChildViewById(rootView, id);
        if (liabilityExemption == null) {
          break missingId;
        }

        // The last check; only when tv_login_tips is found too does control reach the constructor
        // call instead of the error below.
        id = R.id.tv_login_tips;
        TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginTips == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
        // six children exist.
        return new UserChoiceLoginActivityBinding((RelativeLayout) rootView, flPhoneLoginContainer,
            flWeixinLoginContainer, ivClose, ivHeader, liabilityExemption, tvLoginTips);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
