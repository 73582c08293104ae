/*
 * Binds the user_head_widget layout: a RelativeLayout root holding background and head images, a
 * login button image, a divider, login and logout containers, a bottom list, hint and user-name
 * texts, and a nested head layout. inflate builds the tree and passes its root to bind, which
 * resolves the ten child views in a fixed order and stores them as public final fields. Lookup
 * stops at the first absent id, so the exception names only that id even when later ones are
 * missing too.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIDivider;

/**
 * Holds one reference per required view; each field is set once in the constructor and never
 * reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class UserHeadWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView rightLoginBtn;

  @NonNull
  public final UIDivider line;

  @NonNull
  public final LinearLayout bottomList;

  @NonNull
  public final LinearLayout loginType;

  @NonNull
  public final LinearLayout logoutType;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView userName;

  /**
   * userHeadLayout is a RelativeLayout found below the root and is a different view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final RelativeLayout userHeadLayout;

  private UserHeadWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull ImageView headImage, @NonNull ImageView rightLoginBtn, @NonNull UIDivider line,
      @NonNull LinearLayout bottomList, @NonNull LinearLayout loginType,
      @NonNull LinearLayout logoutType, @NonNull TextView hintText, @NonNull TextView userName,
      @NonNull RelativeLayout userHeadLayout) {
    this.rootView = rootView;
    this.background = background;
    this.headImage = headImage;
    this.rightLoginBtn = rightLoginBtn;
    this.line = line;
    this.bottomList = bottomList;
    this.loginType = loginType;
    this.logoutType = logoutType;
    this.hintText = hintText;
    this.userName = userName;
    this.userHeadLayout = userHeadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeadWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, so the
    // container the view is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeadWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches; attaching is done by
    // hand afterwards so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.user_head_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeadWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run in field order: if both iv_background and tv_userName were missing, only
    // iv_background would be reported, because the first break skips every later lookup.
    missingId: {
      id = R.id.iv_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_right_login_btn;
      ImageView rightLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightLoginBtn == null) {
        break missingId;
      }

      id = R.id.line;
      UIDivider line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom_list;
      LinearLayout bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.ll_loginType;
      LinearLayout loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.ll_logouttype;
      LinearLayout logoutType = ViewBindings.findChildViewById(rootView, id);
      if (logoutType == null) {
        break missingId;
      }

      id = R.id.tv_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_head_layout;
      RelativeLayout userHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHeadLayout == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the cast requires the layout root to be a RelativeLayout,
      // or it throws a ClassCastException.
      return new UserHeadWidgetBinding((RelativeLayout) rootView, background, headImage,
          rightLoginBtn, line, bottomList, loginType, logoutType, hintText, userName,
          userHeadLayout);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
