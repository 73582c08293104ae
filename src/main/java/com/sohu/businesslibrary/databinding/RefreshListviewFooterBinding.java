/*
 * Binds the refresh_listview_footer layout: a RelativeLayout root holding a loading ImageView, a
 * LinearLayout container and a TextView. The inflate overloads create the tree and hand it to
 * bind. bind resolves the three children in order and returns a holder with final fields, or
 * throws at the first absent id.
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

public final class RefreshListviewFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLoadingImg;

  @NonNull
  public final LinearLayout footLoadingLayout;

  @NonNull
  public final TextView listviewFootTxt;

  private RefreshListviewFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomLoadingImg, @NonNull LinearLayout footLoadingLayout,
      @NonNull TextView listviewFootTxt) {
    this.rootView = rootView;
    this.bottomLoadingImg = bottomLoadingImg;
    this.footLoadingLayout = footLoadingLayout;
    this.listviewFootTxt = listviewFootTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_listview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListviewFooterBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The three lookups run in fixed order: bottom_loading_img, foot_loading_layout,
    // listview_foot_txt. If the first two resolve and the text view is absent, id is
    // R.id.listview_foot_txt when the break reaches the throw.
    missingId: {
      id = R.id.bottom_loading_img;
      ImageView bottomLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomLoadingImg == null) {
        break missingId;
      }

      id = R.id.foot_loading_layout;
      LinearLayout footLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLoadingLayout == null) {
        break missingId;
      }

      id = R.id.listview_foot_txt;
      TextView listviewFootTxt = ViewBindings.findChildViewById(rootView, id);
      if (listviewFootTxt == null) {
        break missingId;
      }

      return new RefreshListviewFooterBinding((RelativeLayout) rootView, bottomLoadingImg,
          footLoadingLayout, listviewFootTxt);
    }
    // The message is built from the resource name of the failed id. It is raised as a
    // NullPointerException even though no null reference is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
