/*
 * Holds typed references into the fragment_home_article_base layout: a RelativeLayout root plus
 * seventeen public view fields, one of which is the root itself under a second name. Instances
 * come only from bind. Either inflate calls it right after inflating the layout, or a caller calls
 * it on a view it inflated itself. bind looks up sixteen children by id in a fixed order and stops
 * at the first one that is missing, throwing with that view's resource name. Once built, every
 * field is final and non-null for the life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sohu.businesslibrary.R;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.uilib.widget.OutSideRingImageView;

public final class FragmentHomeArticleBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout articleSearchCl;

  @NonNull
  public final ImageView articleSearchIvAction;

  @NonNull
  public final ImageView articleSearchIvSearch;

  @NonNull
  public final TextView articleSearchTvHot;

  @NonNull
  public final LinearLayout articleSearchVInput;

  @NonNull
  public final ArticleChannelTabLayout articleTabs;

  @NonNull
  public final ViewPagerSlide articleViewpager;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView dynamicBackground;

  /**
   * Not a child view: bind stores the root here, so this field and getRoot() return the same
   * instance.
   */
  @NonNull
  public final RelativeLayout fragmentHomeArticleBaseBg;

  @NonNull
  public final OutSideRingImageView imgUserHead;

  @NonNull
  public final ImageView imgUserHeadDecorate;

  @NonNull
  public final ImageView keepDog;

  @NonNull
  public final ImageView newsRedHint;

  @NonNull
  public final SearchToolbar searchToolbar;

  /**
   * Typed as plain View, so any view class under status_bar is accepted without a narrower cast.
   */
  @NonNull
  public final View statusBar;

  private FragmentHomeArticleBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout articleSearchCl,
      @NonNull ImageView articleSearchIvAction, @NonNull ImageView articleSearchIvSearch,
      @NonNull TextView articleSearchTvHot, @NonNull LinearLayout articleSearchVInput,
      @NonNull ArticleChannelTabLayout articleTabs, @NonNull ViewPagerSlide articleViewpager,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView dynamicBackground,
      @NonNull RelativeLayout fragmentHomeArticleBaseBg, @NonNull OutSideRingImageView imgUserHead,
      @NonNull ImageView imgUserHeadDecorate, @NonNull ImageView keepDog,
      @NonNull ImageView newsRedHint, @NonNull SearchToolbar searchToolbar,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.articleSearchCl = articleSearchCl;
    this.articleSearchIvAction = articleSearchIvAction;
    this.articleSearchIvSearch = articleSearchIvSearch;
    this.articleSearchTvHot = articleSearchTvHot;
    this.articleSearchVInput = articleSearchVInput;
    this.articleTabs = articleTabs;
    this.articleViewpager = articleViewpager;
    this.coordinatorLayout = coordinatorLayout;
    this.dynamicBackground = dynamicBackground;
    this.fragmentHomeArticleBaseBg = fragmentHomeArticleBaseBg;
    this.imgUserHead = imgUserHead;
    this.imgUserHeadDecorate = imgUserHeadDecorate;
    this.keepDog = keepDog;
    this.newsRedHint = newsRedHint;
    this.searchToolbar = searchToolbar;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeArticleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeArticleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and attaching happens separately
    // below. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_home_article_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeArticleBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-parameter order, and the first null result decides which id the
    // exception reports. If several views are missing, only the earliest in this sequence is
    // named.
    missingId: {
      id = R.id.appbar;
      // The generic lookup is cast to AppBarLayout on assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.article_search_cl;
      ConstraintLayout articleSearchCl = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchCl == null) {
        break missingId;
      }

      id = R.id.article_search_iv_action;
      ImageView articleSearchIvAction = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchIvAction == null) {
        break missingId;
      }

      id = R.id.article_search_iv_search;
      ImageView articleSearchIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchIvSearch == null) {
        break missingId;
      }

      id = R.id.article_search_tv_hot;
      TextView articleSearchTvHot = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchTvHot == null) {
        break missingId;
      }

      id = R.id.article_search_v_input;
      LinearLayout articleSearchVInput = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchVInput == null) {
        break missingId;
      }

      id = R.id.article_tabs;
      ArticleChannelTabLayout articleTabs = ViewBindings.findChildViewById(rootView, id);
      if (articleTabs == null) {
        break missingId;
      }

      id = R.id.article_viewpager;
      ViewPagerSlide articleViewpager = ViewBindings.findChildViewById(rootView, id);
      if (articleViewpager == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_background;
      ImageView dynamicBackground = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBackground == null) {
        break missingId;
      }

      // No lookup and no null check, because the root is reused under this name, so this step
      // never takes the missing-id path. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout fragmentHomeArticleBaseBg = (RelativeLayout) rootView;

      id = R.id.img_user_head;
      OutSideRingImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.img_user_head_decorate;
      ImageView imgUserHeadDecorate = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHeadDecorate == null) {
        break missingId;
      }

      id = R.id.keep_dog;
      ImageView keepDog = ViewBindings.findChildViewById(rootView, id);
      if (keepDog == null) {
        break missingId;
      }

      id = R.id.news_red_hint;
      ImageView newsRedHint = ViewBindings.findChildViewById(rootView, id);
      if (newsRedHint == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Last lookup. If it fails, the fifteen views already found are dropped and id is left at
      // R.id.status_bar.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root is passed twice: once as rootView
      // and once as fragmentHomeArticleBaseBg.
      return new FragmentHomeArticleBaseBinding((RelativeLayout) rootView, appbar, articleSearchCl,
          articleSearchIvAction, articleSearchIvSearch, articleSearchTvHot, articleSearchVInput,
          articleTabs, articleViewpager, coordinatorLayout, dynamicBackground,
          fragmentHomeArticleBaseBg, imgUserHead, imgUserHeadDecorate, keepDog, newsRedHint,
          searchToolbar, statusBar);
    }
    // getResourceName turns the numeric id into its package:id/entry name so the message is
    // readable. For example, a missing keep_dog gives a name ending in id/keep_dog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
