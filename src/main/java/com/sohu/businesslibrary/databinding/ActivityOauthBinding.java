/*
 * Wraps the views of the activity_oauth layout in one object that has a typed, non-null field for
 * each view, so an activity can reach them without doing its own lookups. Both inflate methods
 * build the view tree and pass its root to bind. bind resolves each id in turn and builds the
 * binding only when every view is found. The root must be a LinearLayout: it is kept as rootView
 * and is also exposed as oauthContent, so those two fields refer to the same view.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

/**
 * The constructor is private, so instances come only from bind, and every field holds a view that
 * was found in the tree.
 */
public final class ActivityOauthBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as oauthContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView authorizeApp;

  @NonNull
  public final TextView brand;

  @NonNull
  public final CheckBox isAgree;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final TextView loginBeforeText;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final TextView navigationBarLine;

  @NonNull
  public final Button oauthBack;

  /**
   * This view is not looked up by id: bind casts the root to this type, so it is the same view as
   * rootView.
   */
  @NonNull
  public final LinearLayout oauthContent;

  @NonNull
  public final Button oauthLogin;

  @NonNull
  public final ImageView oauthLogo;

  @NonNull
  public final EditText oauthMobileEt;

  @NonNull
  public final TextView oauthTitle;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayout protocol;

  @NonNull
  public final TextView serviceAndPrivacy;

  @NonNull
  public final TextView userService;

  /**
   * Stores the views unchanged; the root and oauthContent must be the same LinearLayout, as bind
   * arranges.
   */
  private ActivityOauthBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView authorizeApp, @NonNull TextView brand, @NonNull CheckBox isAgree,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull TextView loginBeforeText,
      @NonNull LinearLayout navigationBar, @NonNull TextView navigationBarLine,
      @NonNull Button oauthBack, @NonNull LinearLayout oauthContent, @NonNull Button oauthLogin,
      @NonNull ImageView oauthLogo, @NonNull EditText oauthMobileEt, @NonNull TextView oauthTitle,
      @NonNull TextView otherLogin, @NonNull TextView privacyPolicy, @NonNull LinearLayout protocol,
      @NonNull TextView serviceAndPrivacy, @NonNull TextView userService) {
    this.rootView = rootView;
    this.appName = appName;
    this.authorizeApp = authorizeApp;
    this.brand = brand;
    this.isAgree = isAgree;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.loginBeforeText = loginBeforeText;
    this.navigationBar = navigationBar;
    this.navigationBarLine = navigationBarLine;
    this.oauthBack = oauthBack;
    this.oauthContent = oauthContent;
    this.oauthLogin = oauthLogin;
    this.oauthLogo = oauthLogo;
    this.oauthMobileEt = oauthMobileEt;
    this.oauthTitle = oauthTitle;
    this.otherLogin = otherLogin;
    this.privacyPolicy = privacyPolicy;
    this.protocol = protocol;
    this.serviceAndPrivacy = serviceAndPrivacy;
    this.userService = userService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is left to addView below.
    // As a result the returned view is always the layout's root rather than the parent, and bind
    // searches the right tree. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOauthBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A missing view breaks out of this block with id
    // still naming that view, and only a full pass reaches the return.
    missingId: {
      id = R.id.app_name;
      // Searches rootView's descendants for the id and gives null when none matches; the order of
      // these checks decides which id is reported when several are absent.
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.authorize_app;
      TextView authorizeApp = ViewBindings.findChildViewById(rootView, id);
      if (authorizeApp == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.is_agree;
      CheckBox isAgree = ViewBindings.findChildViewById(rootView, id);
      if (isAgree == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.login_before_text;
      TextView loginBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (loginBeforeText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar_line;
      TextView navigationBarLine = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLine == null) {
        break missingId;
      }

      id = R.id.oauth_back;
      Button oauthBack = ViewBindings.findChildViewById(rootView, id);
      if (oauthBack == null) {
        break missingId;
      }

      // The root itself is used as oauthContent, so a root that is not a LinearLayout fails here
      // with a ClassCastException rather than with the missing-view message.
      LinearLayout oauthContent = (LinearLayout) rootView;

      id = R.id.oauth_login;
      Button oauthLogin = ViewBindings.findChildViewById(rootView, id);
      if (oauthLogin == null) {
        break missingId;
      }

      id = R.id.oauth_logo;
      ImageView oauthLogo = ViewBindings.findChildViewById(rootView, id);
      if (oauthLogo == null) {
        break missingId;
      }

      id = R.id.oauth_mobile_et;
      EditText oauthMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (oauthMobileEt == null) {
        break missingId;
      }

      id = R.id.oauth_title;
      TextView oauthTitle = ViewBindings.findChildViewById(rootView, id);
      if (oauthTitle == null) {
        break missingId;
      }

      id = R.id.other_login;
      TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.protocol;
      LinearLayout protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.service_and_privacy;
      TextView serviceAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (serviceAndPrivacy == null) {
        break missingId;
      }

      id = R.id.user_service;
      TextView userService = ViewBindings.findChildViewById(rootView, id);
      if (userService == null) {
        break missingId;
      }

      return new ActivityOauthBinding((LinearLayout) rootView, appName, authorizeApp, brand, isAgree,
          llPrivacyPolicy, loginBeforeText, navigationBar, navigationBarLine, oauthBack,
          oauthContent, oauthLogin, oauthLogo, oauthMobileEt, oauthTitle, otherLogin, privacyPolicy,
          protocol, serviceAndPrivacy, userService);
    }
    // Turns the numeric id into its resource name, for example one ending in id/brand, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding can exist with a null field, which is what the @NonNull fields
    // promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
