/*
 * View binding for the vertical video layout, holding its root, six child views and a stub for the
 * network view. bind looks the children up one by one, assigning each id before its lookup so a
 * miss reports the right name, and stops at the first absent view with a NullPointerException.
 * contentLayout is not looked up: it is the root view cast to RelativeLayout, so it and getRoot
 * return the same object. inflate creates the layout detached, adds it to the parent when asked,
 * then relies on bind for all lookups.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;

public final class FragmentVerticalVideoBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView refreshToast;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SohuRecyclerView sohuRecyclerView;

  @NonNull
  public final UIBlankPage blankPage;

  @NonNull
  public final View statusView;

  /**
   * Holds the stub itself; once the stub is inflated it is removed from the hierarchy, and this
   * field still points at the detached stub.
   */
  @NonNull
  public final ViewStub networkStub;

  private FragmentVerticalVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView refreshToast,
      @NonNull RelativeLayout contentLayout, @NonNull SohuRecyclerView sohuRecyclerView,
      @NonNull UIBlankPage blankPage, @NonNull View statusView, @NonNull ViewStub networkStub) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.refreshToast = refreshToast;
    this.contentLayout = contentLayout;
    this.sohuRecyclerView = sohuRecyclerView;
    this.blankPage = blankPage;
    this.statusView = statusView;
    this.networkStub = networkStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerticalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout's own root; attaching here would
    // return the parent.
    View root = inflater.inflate(R.layout.fragment_vertical_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticalVideoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.refresh_toast;
      TextView refreshToast = ViewBindings.findChildViewById(rootView, id);
      if (refreshToast == null) {
        break missingId;
      }

      // No lookup happens for this field, so it cannot fail; the same root reaches the constructor
      // twice, as rootView and as contentLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.sohu_recycler_view;
      SohuRecyclerView sohuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sohuRecyclerView == null) {
        break missingId;
      }

      id = R.id.ui_blank;
      UIBlankPage blankPage = ViewBindings.findChildViewById(rootView, id);
      if (blankPage == null) {
        break missingId;
      }

      id = R.id.view_status;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.vs_network;
      // The stub is found only while it is uninflated; after inflation it leaves the hierarchy,
      // and a later bind on the same root would throw here.
      ViewStub networkStub = ViewBindings.findChildViewById(rootView, id);
      if (networkStub == null) {
        break missingId;
      }

      // Fields are assigned in the constructor's parameter order, so reordering the lookups above
      // is harmless but reordering these arguments is not.
      return new FragmentVerticalVideoBinding((RelativeLayout) rootView, backButton, refreshToast,
          contentLayout, sohuRecyclerView, blankPage, statusView, networkStub);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
