/*
 * Wraps the fragment_home_article layout. The RelativeLayout root is also exposed as
 * channelFragmentRoot, alongside an inner list container, a recycler list, a refresh message view
 * and two plain side views. inflate inflates the layout and hands the result to bind. bind
 * resolves five children by id and returns a binding only when all five are present; otherwise it
 * throws, naming the first missing id.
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
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public final class FragmentHomeArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout channelFragmentRoot;

  @NonNull
  public final RelativeLayout infoListLayout;

  @NonNull
  public final View leftView;

  @NonNull
  public final SohuRecyclerView mRecyclerView;

  @NonNull
  public final TextView refreshToast;

  @NonNull
  public final View rightView;

  private FragmentHomeArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout channelFragmentRoot, @NonNull RelativeLayout infoListLayout,
      @NonNull View leftView, @NonNull SohuRecyclerView mRecyclerView,
      @NonNull TextView refreshToast, @NonNull View rightView) {
    this.rootView = rootView;
    this.channelFragmentRoot = channelFragmentRoot;
    this.infoListLayout = infoListLayout;
    this.leftView = leftView;
    this.mRecyclerView = mRecyclerView;
    this.refreshToast = refreshToast;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused rather than looked up, so this field can never cause the missing-id
      // exception. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout channelFragmentRoot = (RelativeLayout) rootView;

      id = R.id.info_list_layout;
      RelativeLayout infoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoListLayout == null) {
        break missingId;
      }

      id = R.id.left_view;
      // leftView and rightView are typed as View, so any view class under these ids passes the
      // lookup.
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      SohuRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_toast;
      TextView refreshToast = ViewBindings.findChildViewById(rootView, id);
      if (refreshToast == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. rootView and channelFragmentRoot are the same
      // object.
      return new FragmentHomeArticleBinding((RelativeLayout) rootView, channelFragmentRoot,
          infoListLayout, leftView, mRecyclerView, refreshToast, rightView);
    }
    // For example, if refresh_toast is missing, the three lookups before it pass and the message
    // names refresh_toast in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
