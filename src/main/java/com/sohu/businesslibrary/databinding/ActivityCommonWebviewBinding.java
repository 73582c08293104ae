/*
 * Binds the common web-view screen: a blank page, a web view, a navigation bar, a progress bar and
 * the frame around the web view, all below a RelativeLayout root. inflate creates the layout and
 * hands its root to bind. bind resolves the five ids one after another, stopping at the first that
 * is absent and throwing with its resource name. On success the holder exposes each view as a
 * final field and returns the root from getRoot, so the screen can be set as content with getRoot
 * and driven through the fields.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public final class ActivityCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UIBlankPage blankPage;

  @NonNull
  public final CommonWebView commonWebview;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final ProgressBar webprogressBar;

  @NonNull
  public final FrameLayout webviewFrame;

  /**
   * Takes the root plus the five children in the same order bind finds them; instances come only
   * from bind.
   */
  private ActivityCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull UIBlankPage blankPage, @NonNull CommonWebView commonWebview,
      @NonNull UINavigation navigationBar, @NonNull ProgressBar webprogressBar,
      @NonNull FrameLayout webviewFrame) {
    this.rootView = rootView;
    this.blankPage = blankPage;
    this.commonWebview = commonWebview;
    this.navigationBar = navigationBar;
    this.webprogressBar = webprogressBar;
    this.webviewFrame = webviewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached in every case; when attachToParent is true it is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The five lookups run in field order, so the first missing one decides the reported id: a
      // layout lacking both blank_page and webview_frame reports blank_page.
      id = R.id.blank_page;
      UIBlankPage blankPage = ViewBindings.findChildViewById(rootView, id);
      if (blankPage == null) {
        break missingId;
      }

      id = R.id.common_webview;
      CommonWebView commonWebview = ViewBindings.findChildViewById(rootView, id);
      if (commonWebview == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, so the field name matches it as
      // written.
      id = R.id.webprogressBar;
      ProgressBar webprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (webprogressBar == null) {
        break missingId;
      }

      id = R.id.webview_frame;
      FrameLayout webviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrame == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCommonWebviewBinding((RelativeLayout) rootView, blankPage, commonWebview,
          navigationBar, webprogressBar, webviewFrame);
    }
    // getResourceName turns the numeric id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
