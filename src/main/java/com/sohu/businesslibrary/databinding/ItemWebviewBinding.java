/*
 * Binds the web view item layout: a DetailWebView, an UnConsumeRecyclerView and a ViewStub, all
 * found under a LinearLayout root. inflate creates R.layout.item_webview and passes it to bind,
 * which checks rv_images, video_top and webview_content in that order and throws on the first one
 * absent.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.DetailWebView;
import com.sohu.businesslibrary.articleModel.widget.UnConsumeRecyclerView;

public final class ItemWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final UnConsumeRecyclerView rvImages;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so this
   * field does not point at the view the stub becomes.
   */
  @NonNull
  public final ViewStub videoTop;

  @NonNull
  public final DetailWebView webviewContent;

  private ItemWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull UnConsumeRecyclerView rvImages, @NonNull ViewStub videoTop,
      @NonNull DetailWebView webviewContent) {
    this.root = rootView;
    this.rvImages = rvImages;
    this.videoTop = videoTop;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root, not the parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_images;
      UnConsumeRecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.video_top;
      ViewStub videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      id = R.id.webview_content;
      DetailWebView webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, but only
      // after all three lookups have succeeded.
      return new ItemWebviewBinding((LinearLayout) rootView, rvImages, videoTop, webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
