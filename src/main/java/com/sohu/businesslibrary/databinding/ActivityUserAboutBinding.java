/*
 * Binds the about screen's layout (activity_user_about). inflate builds it, and bind resolves ten
 * child views by ID plus one field that is the root itself. Each lookup that returns null stops
 * bind and throws NullPointerException with that view's resource name. When all succeed, the views
 * go into an instance whose final fields and getRoot give callers typed access. Because
 * userSettingParentLayout and rootView are the same object, changes made through either reach the
 * same RelativeLayout.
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
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

/**
 * 关于
 */
public final class ActivityUserAboutBinding implements ViewBinding {
  /**
   * Same RelativeLayout as userSettingParentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UISettingList aboutList;

  @NonNull
  public final LinearLayout aboutPanel;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout copyRightLayout;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final TextView openRecord;

  @NonNull
  public final TextView openRecordTxt;

  /**
   * Not found by lookup: bind assigns the root view here, so this is the outermost container, not
   * a child of it.
   */
  @NonNull
  public final RelativeLayout userSettingParentLayout;

  @NonNull
  public final TextView versionNumber;

  private ActivityUserAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull UISettingList aboutList, @NonNull LinearLayout aboutPanel, @NonNull TextView appName,
      @NonNull LinearLayout copyRightLayout, @NonNull TextView copyright,
      @NonNull ImageView headIcon, @NonNull UINavigation navigationBar,
      @NonNull TextView openRecord, @NonNull TextView openRecordTxt,
      @NonNull RelativeLayout userSettingParentLayout, @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.aboutList = aboutList;
    this.aboutPanel = aboutPanel;
    this.appName = appName;
    this.copyRightLayout = copyRightLayout;
    this.copyright = copyright;
    this.headIcon = headIcon;
    this.navigationBar = navigationBar;
    this.openRecord = openRecord;
    this.openRecordTxt = openRecordTxt;
    this.userSettingParentLayout = userSettingParentLayout;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the returned view is the layout root bind expects; parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_user_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every caller-facing path to a binding goes through bind, so the same checks apply whether
    // the view was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityUserAboutBinding bind(@NonNull View rootView) {
    int id;
    // Failures from any of the ten lookups break here. For example, if open_record_txt is absent,
    // eight lookups succeed and the ninth breaks with id set to R.id.open_record_txt.
    missingId: {
      id = R.id.about_list;
      UISettingList aboutList = ViewBindings.findChildViewById(rootView, id);
      if (aboutList == null) {
        break missingId;
      }

      id = R.id.about_panel;
      LinearLayout aboutPanel = ViewBindings.findChildViewById(rootView, id);
      if (aboutPanel == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.copy_right_layout;
      LinearLayout copyRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyRightLayout == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.open_record;
      TextView openRecord = ViewBindings.findChildViewById(rootView, id);
      if (openRecord == null) {
        break missingId;
      }

      id = R.id.open_record_txt;
      TextView openRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (openRecordTxt == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so this step cannot break out and id keeps
      // the last looked-up value.
      RelativeLayout userSettingParentLayout = (RelativeLayout) rootView;

      // Still checked after the root assignment, so a missing version_number is reported even
      // though every earlier view was found.
      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      return new ActivityUserAboutBinding((RelativeLayout) rootView, aboutList, aboutPanel, appName,
          copyRightLayout, copyright, headIcon, navigationBar, openRecord, openRecordTxt,
          userSettingParentLayout, versionNumber);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
