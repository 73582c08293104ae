/*
 * Gives typed access to the views of the user_activity_bind_phone layout: a RelativeLayout root
 * holding a navigation bar, a SpaceEditText for the number, a UIButton and three TextViews. Both
 * inflate overloads funnel into bind, which checks all six ids one by one and passes the found
 * views to the private constructor. A missing child never yields a partial binding; it raises a
 * NullPointerException that names its id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class UserActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final UIButton btNext;

    @NonNull
    public final SpaceEditText etPhoneNumber;

    @NonNull
    public final UINavigation navigationBar;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    private UserActivityBindPhoneBinding(@NonNull RelativeLayout rootView,
        @NonNull UIButton btNext, @NonNull SpaceEditText etPhoneNumber,
        @NonNull UINavigation navigationBar, @NonNull TextView tvHint, @NonNull TextView tvTip,
        @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.btNext = btNext;
      this.etPhoneNumber = etPhoneNumber;
      this.navigationBar = navigationBar;
      this.tvHint = tvHint;
      this.tvTip = tvTip;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static UserActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent and no attach, the root has no parent layout params and stays detached
      // until the caller adds it.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout params; attaching happens in the next step, so a true
      // flag with a null parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.user_activity_bind_phone, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static UserActivityBindPhoneBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // Ids are checked in the order bt_next, et_phone_number, navigation_bar, tv_hint, tv_tip,
      // tv_title; with the first three present and tv_hint absent, id is R.id.tv_hint at the
      // break, and the later ids are never checked.
      missingId: {
        id = R.id.bt_next;
        UIButton btNext = ViewBindings.findChildViewById(rootView, id);
        if (btNext == null) {
          break missingId;
        }

        id = R.id.et_phone_number;
        SpaceEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
        if (etPhoneNumber == null) {
          break missingId;
        }

        // Other bindings use the same navigation_bar and tv_ ids, but each lookup searches only
        // under this rootView, so views from other layouts are not matched.
        id = R.id.navigation_bar;
        UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
        if (navigationBar == null) {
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

        // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
        // six children were found.
        return new UserActivityBindPhoneBinding((RelativeLayout) rootView, btNext, etPhoneNumber,
            navigationBar, tvHint, tvTip, tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
