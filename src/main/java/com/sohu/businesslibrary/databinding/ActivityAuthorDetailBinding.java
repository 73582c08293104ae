/*
 * Holds direct references to the views of the author detail screen so callers avoid repeated id
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind looks up eight
 * required views by id and wraps the empty-article include in its own nested binding. It builds
 * the object only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first missing id. All fields are final and set once in the private constructor, so one
 * binding always reflects one inflated view tree.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public final class ActivityAuthorDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it receives to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View detailBackground;

  /**
   * Found under id iv_follow_float_avatar; the field name drops the iv prefix that the id and the
   * constructor parameter carry.
   */
  @NonNull
  public final AvatarImageView followFloatAvatar;

  /**
   * A nested binding built from the included empty-article view, not the raw view itself.
   */
  @NonNull
  public final LayoutAuthorArticleEmptyViewBinding llArticleEmpty;

  @NonNull
  public final LinearLayout llFollowFloat;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final SohuRecyclerView recyclerView;

  @NonNull
  public final TextView tvFollowFloat;

  @NonNull
  public final UIBlankPage uiBlank;

  private ActivityAuthorDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View detailBackground, @NonNull AvatarImageView ivFollowFloatAvatar,
      @NonNull LayoutAuthorArticleEmptyViewBinding llArticleEmpty,
      @NonNull LinearLayout llFollowFloat, @NonNull UINavigation navigationBar,
      @NonNull SohuRecyclerView recyclerView, @NonNull TextView tvFollowFloat,
      @NonNull UIBlankPage uiBlank) {
    this.rootView = rootView;
    this.detailBackground = detailBackground;
    this.followFloatAvatar = ivFollowFloatAvatar;
    this.llArticleEmpty = llArticleEmpty;
    this.llFollowFloat = llFollowFloat;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.tvFollowFloat = tvFollowFloat;
    this.uiBlank = uiBlank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, with attach false; the
    // root is then added by hand when asked. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_author_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error below.
    int id;
    // Each lookup breaks out of this block on null, so the constructor runs only when all eight
    // views exist.
    missingId: {
      id = R.id.detail_background;
      View detailBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailBackground == null) {
        break missingId;
      }

      id = R.id.iv_follow_float_avatar;
      AvatarImageView ivFollowFloatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowFloatAvatar == null) {
        break missingId;
      }

      id = R.id.ll_article_empty;
      View llArticleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llArticleEmpty == null) {
        break missingId;
      }
      // Wraps the included layout's root right after its null check, so the nested bind never
      // receives null.
      LayoutAuthorArticleEmptyViewBinding binding_llArticleEmpty = LayoutAuthorArticleEmptyViewBinding.bind(llArticleEmpty);

      id = R.id.ll_follow_float;
      LinearLayout llFollowFloat = ViewBindings.findChildViewById(rootView, id);
      if (llFollowFloat == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SohuRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_follow_float;
      TextView tvFollowFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowFloat == null) {
        break missingId;
      }

      id = R.id.ui_blank;
      UIBlankPage uiBlank = ViewBindings.findChildViewById(rootView, id);
      if (uiBlank == null) {
        break missingId;
      }

      return new ActivityAuthorDetailBinding((RelativeLayout) rootView, detailBackground,
          ivFollowFloatAvatar, binding_llArticleEmpty, llFollowFloat, navigationBar, recyclerView,
          tvFollowFloat, uiBlank);
    }
    // getResourceName gives the full name in package:type/entry form, so the message tells which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
