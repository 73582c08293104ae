/*
 * Binds the account binding layout: a LinearLayout root with a CheckBox, a UINavigation and nine
 * TextViews, each exposed as a public final field. inflate builds the tree from
 * activity_bind_oauth_layout and delegates to bind. bind resolves all eleven children in a fixed
 * order, and the private constructor runs only after every lookup succeeds. Any absence throws a
 * NullPointerException that names the first missing id. The fields are never reassigned after
 * construction.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;

public final class ActivityBindOauthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final TextView tvBindAgree;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOneKeyBind;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvServiceTerm;

  @NonNull
  public final TextView tvSwitchPhone;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTag;

  private ActivityBindOauthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull UINavigation navigationBar,
      @NonNull TextView tvBindAgree, @NonNull TextView tvHint, @NonNull TextView tvOneKeyBind,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvServiceTerm,
      @NonNull TextView tvSwitchPhone, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeTag) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.navigationBar = navigationBar;
    this.tvBindAgree = tvBindAgree;
    this.tvHint = tvHint;
    this.tvOneKeyBind = tvOneKeyBind;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvServiceTerm = tvServiceTerm;
    this.tvSwitchPhone = tvSwitchPhone;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTypeTag = tvTypeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindOauthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the caller to place the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindOauthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. If attachToParent is
    // true, the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_oauth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindOauthLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order runs checkbox, navigation_bar, then the TextViews from tv_bind_agree to
      // tv_type_tag. For example, if tv_tip and tv_title are both absent, the loop stops at tv_tip
      // and only that id is reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The search covers only the views under this rootView, so the same navigation_bar id used
      // in another layout's tree cannot be matched here.
      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_agree;
      TextView tvBindAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAgree == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_one_key_bind;
      TextView tvOneKeyBind = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyBind == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_service_term;
      TextView tvServiceTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTerm == null) {
        break missingId;
      }

      id = R.id.tv_switch_phone;
      TextView tvSwitchPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPhone == null) {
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

      id = R.id.tv_type_tag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast, after
      // all eleven lookups have passed.
      return new ActivityBindOauthLayoutBinding((LinearLayout) rootView, checkbox, navigationBar,
          tvBindAgree, tvHint, tvOneKeyBind, tvPhoneNumber, tvServiceTerm, tvSwitchPhone, tvTip,
          tvTitle, tvTypeTag);
    }
    // The id left by the break is turned into its package:type/entry name, for example ending in
    // id/tv_type_tag when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
