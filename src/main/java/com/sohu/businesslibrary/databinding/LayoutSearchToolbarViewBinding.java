/*
 * Binds the search toolbar layout: an edit field, a clear icon, a search icon and a hot-words text
 * view, with the root LinearLayout also serving as the searchBg field. inflate builds
 * layout_search_toolbar_view and passes the root to bind. bind casts the root first and then finds
 * the four children by id. If a child is missing, it throws a NullPointerException naming that id;
 * otherwise it returns an instance holding every view.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutSearchToolbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * searchBg refers to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout searchBg;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final TextView searchHotwordsHome;

  @NonNull
  public final ImageView searchIcon;

  private LayoutSearchToolbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchBg, @NonNull ImageView searchClear,
      @NonNull EditText searchEdittext, @NonNull TextView searchHotwordsHome,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.searchBg = searchBg;
    this.searchClear = searchClear;
    this.searchEdittext = searchEdittext;
    this.searchHotwordsHome = searchHotwordsHome;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a non-null parent is required for addView. The inflater itself
    // never attaches, since attachToRoot is false.
    View root = inflater.inflate(R.layout.layout_search_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchToolbarViewBinding bind(@NonNull View rootView) {
    // id is first assigned at search_clear. Every break comes after an assignment, so the error
    // path always has a defined id.
    int id;
    missingId: {
      // The root is used directly as searchBg with no lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before any id is checked.
      LinearLayout searchBg = (LinearLayout) rootView;

      // The children are checked in this order and the first absent one is reported; if
      // search_edittext and search_icon are both missing, only search_edittext appears in the
      // message.
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_hotwords_home;
      TextView searchHotwordsHome = ViewBindings.findChildViewById(rootView, id);
      if (searchHotwordsHome == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as searchBg.
      return new LayoutSearchToolbarViewBinding((LinearLayout) rootView, searchBg, searchClear,
          searchEdittext, searchHotwordsHome, searchIcon);
    }
    // The message holds the full resource name resolved from the failed id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
