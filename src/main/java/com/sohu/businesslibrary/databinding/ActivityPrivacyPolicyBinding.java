/*
 * Binds the activity_privacy_policy layout, holding its ConstraintLayout root plus four required
 * children: a navigation bar, a UISettingList, a view of any type and a text view. Inflating
 * always goes through bind. bind resolves the children by id in the order shown and either builds
 * the instance or throws a NullPointerException naming the first id not found.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UINavigation mNavigationBar;

  @NonNull
  public final UISettingList mSettingList;

  /**
   * Typed as plain View, so whatever view carries this id satisfies the lookup.
   */
  @NonNull
  public final View mTvConverView;

  @NonNull
  public final TextView mTvServiceTerm;

  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull UINavigation mNavigationBar, @NonNull UISettingList mSettingList,
      @NonNull View mTvConverView, @NonNull TextView mTvServiceTerm) {
    this.rootView = rootView;
    this.mNavigationBar = mNavigationBar;
    this.mSettingList = mSettingList;
    this.mTvConverView = mTvConverView;
    this.mTvServiceTerm = mTvServiceTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives the root through
   * addView.
   */
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it is the id that was missing.
    int id;
    missingId: {
      id = R.id.mNavigationBar;
      UINavigation mNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (mNavigationBar == null) {
        break missingId;
      }

      id = R.id.mSettingList;
      UISettingList mSettingList = ViewBindings.findChildViewById(rootView, id);
      if (mSettingList == null) {
        break missingId;
      }

      id = R.id.mTvConverView;
      View mTvConverView = ViewBindings.findChildViewById(rootView, id);
      if (mTvConverView == null) {
        break missingId;
      }

      id = R.id.mTvServiceTerm;
      TextView mTvServiceTerm = ViewBindings.findChildViewById(rootView, id);
      if (mTvServiceTerm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, mNavigationBar,
          mSettingList, mTvConverView, mTvServiceTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
