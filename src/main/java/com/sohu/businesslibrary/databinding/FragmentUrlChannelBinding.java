/*
 * View binding for the URL channel layout, exposing its root relative layout, an inner relative
 * layout, two plain views and a refreshable web view. inflate creates the layout detached, adds it
 * to the parent when asked, then calls bind. bind looks up the four children in a fixed order and
 * throws on the first one missing. The constructor only stores references, so every field is
 * non-null once an instance exists.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.RefreshWebView;

public final class FragmentUrlChannelBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoListLayout;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  @NonNull
  public final RefreshWebView webView;

  private FragmentUrlChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoListLayout, @NonNull View leftView, @NonNull View rightView,
      @NonNull RefreshWebView webView) {
    this.rootView = rootView;
    this.infoListLayout = infoListLayout;
    this.leftView = leftView;
    this.rightView = rightView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUrlChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUrlChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent, so the root is added separately and
    // bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_url_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUrlChannelBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the first one reached is
      // reported.
      id = R.id.info_list_layout;
      RelativeLayout infoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoListLayout == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The web view is found through the wv_test id although its field is named webView, so the
      // layout must keep that id.
      id = R.id.wv_test;
      RefreshWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new FragmentUrlChannelBinding((RelativeLayout) rootView, infoListLayout, leftView,
          rightView, webView);
    }
    // getResourceName gives the package:type/name form of the id held at the break, so the message
    // names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
