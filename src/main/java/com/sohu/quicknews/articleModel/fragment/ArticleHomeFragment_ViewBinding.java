/*
 * Wires the home fragment's views from the inflated layout into its fields and releases them on
 * unbind. These are the user head and its decoration, the red hint, the tab strip, the view pager,
 * the app bar, the search toolbar, the coordinator layout, the backgrounds and the status bar. The
 * constructor needs a view that already contains every listed id. Unbind clears the same twelve
 * fields, so the fragment keeps no references to that view hierarchy.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;
import com.sohu.uilib.widget.OutSideRingImageView;

public class ArticleHomeFragment_ViewBinding implements Unbinder {
  private ArticleHomeFragment target;

  public ArticleHomeFragment_ViewBinding(ArticleHomeFragment target, View source) {
    this.target = target;

    // Each lookup both finds the id and casts the view to the given class. If a view is missing or
    // has another class, the lookup throws an exception that names the field from the description
    // string.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'userHeadIv'", OutSideRingImageView.class);
    target.userHeadDecorateIv = Utils.findRequiredViewAsType(source, R.id.img_user_head_decorate, "field 'userHeadDecorateIv'", ImageView.class);
    target.redPoinIv = Utils.findRequiredViewAsType(source, R.id.news_red_hint, "field 'redPoinIv'", ImageView.class);
    target.articleTabs = Utils.findRequiredViewAsType(source, R.id.article_tabs, "field 'articleTabs'", ArticleChannelTabLayout.class);
    target.articleViewpager = Utils.findRequiredViewAsType(source, R.id.article_viewpager, "field 'articleViewpager'", ViewPagerSlide.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", SearchToolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.fragmentBg = Utils.findRequiredViewAsType(source, R.id.fragment_home_article_base_bg, "field 'fragmentBg'", RelativeLayout.class);
    target.keepDog = Utils.findRequiredViewAsType(source, R.id.keep_dog, "field 'keepDog'", ImageView.class);
    target.dynamicBackground = Utils.findRequiredViewAsType(source, R.id.dynamic_background, "field 'dynamicBackground'", ImageView.class);
    // statusBar is used as a plain View, so this lookup does no cast.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    ArticleHomeFragment target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, so this instance cannot reach the fragment
    // afterwards.
    this.target = null;

    // The fields are cleared in the same order they were bound, and each binding above has a
    // matching line here.
    target.userHeadIv = null;
    target.userHeadDecorateIv = null;
    target.redPoinIv = null;
    target.articleTabs = null;
    target.articleViewpager = null;
    target.appbar = null;
    target.searchToolbar = null;
    target.coordinatorLayout = null;
    target.fragmentBg = null;
    target.keepDog = null;
    target.dynamicBackground = null;
    target.statusBar = null;
  }
}
