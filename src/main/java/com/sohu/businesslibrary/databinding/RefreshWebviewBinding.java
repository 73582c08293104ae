/*
 * Exposes the NestedScrollWebView and the RefreshHeader inside the refresh_webview layout, whose
 * root is a LinearLayout. inflate builds the tree and passes its root to bind. bind finds both
 * children by id and either returns the binding or throws with the name of the absent id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.NestedScrollWebView;
import com.sohu.quicknews.commonLib.widget.refresh.RefreshHeader;

public final class RefreshWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollWebView nestedScrollWebview;

  @NonNull
  public final RefreshHeader refreshHeader;

  private RefreshWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollWebView nestedScrollWebview, @NonNull RefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.nestedScrollWebview = nestedScrollWebview;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_webview, parent, false);
    // Attaching needs a non-null parent. addView with a single argument places the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshWebviewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // nested_scroll_webview is checked before refresh_header. When both are missing, only the web
    // view's id appears in the message.
    missingId: {
      id = R.id.nested_scroll_webview;
      NestedScrollWebView nestedScrollWebview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollWebview == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      RefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      return new RefreshWebviewBinding((LinearLayout) rootView, nestedScrollWebview, refreshHeader);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
