/*
 * Uses ButterKnife helpers to look up the home article screen's views by id in the given root
 * view. Each one is stored in a field of the fragment; they cover the user avatar area, the search
 * bar, the channel tabs with their pager, the app bar, the toolbar, the coordinator layout and
 * several background views. unbind reverses this by nulling every field the constructor set, and
 * it can succeed only once per binding object.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.businesslibrary.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.businesslibrary.articleModel.widget.ViewPagerSlide;
import com.sohu.uilib.widget.OutSideRingImageView;

public class ArticleHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind throws once this is null.
     */
    private ArticleHomeFragment fragment;

    @UiThread
    public ArticleHomeFragment_ViewBinding(ArticleHomeFragment target, View source) {
        // Stored first, so that unbind can find which fragment to clear.
        this.fragment = target;

        // Each typed lookup throws if the id is missing or the found view is not of the given
        // class; the quoted text names the target field in that error message.
        target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'userHeadIv'", OutSideRingImageView.class);
        target.userHeadDecorateIv = Utils.findRequiredViewAsType(source, R.id.img_user_head_decorate, "field 'userHeadDecorateIv'", ImageView.class);
        // The field name redPoinIv is kept as declared in the fragment; it is bound to the
        // news_red_hint view.
        target.redPoinIv = Utils.findRequiredViewAsType(source, R.id.news_red_hint, "field 'redPoinIv'", ImageView.class);
        target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.article_search_v_input, "field 'llSearchBar'", LinearLayout.class);
        target.tvSearchHot = Utils.findRequiredViewAsType(source, R.id.article_search_tv_hot, "field 'tvSearchHot'", TextView.class);
        target.ivSearchAction = Utils.findRequiredViewAsType(source, R.id.article_search_iv_action, "field 'ivSearchAction'", ImageView.class);
        target.articleTabs = Utils.findRequiredViewAsType(source, R.id.article_tabs, "field 'articleTabs'", ArticleChannelTabLayout.class);
        target.articleViewpager = Utils.findRequiredViewAsType(source, R.id.article_viewpager, "field 'articleViewpager'", ViewPagerSlide.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", SearchToolbar.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.fragmentBg = Utils.findRequiredViewAsType(source, R.id.fragment_home_article_base_bg, "field 'fragmentBg'", RelativeLayout.class);
        target.keepDog = Utils.findRequiredViewAsType(source, R.id.keep_dog, "field 'keepDog'", ImageView.class);
        target.dynamicBackground = Utils.findRequiredViewAsType(source, R.id.dynamic_background, "field 'dynamicBackground'", ImageView.class);
        // An untyped lookup, so the field receives a plain View and only a missing id makes it
        // fail.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleHomeFragment target = this.fragment;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target here makes any later unbind call throw instead of running again.
        this.fragment = null;

        // Every field bound in the constructor is set back to null below, so the fragment no
        // longer refers to these views.
        target.userHeadIv = null;

        target.userHeadDecorateIv = null;


        target.redPoinIv = null;


        target.llSearchBar = null;


        target.tvSearchHot = null;


        target.ivSearchAction = null;


        target.articleTabs = null;


        target.articleViewpager = null;


        target.appbar = null;


        target.searchToolbar = null;


        target.coordinatorLayout = null;


        target.fragmentBg = null;

        // These two background images are nulled like the rest; leaving one out would keep its
        // view referenced by the fragment.
        target.keepDog = null;
        target.dynamicBackground = null;

        target.statusBar = null;
    }

}
