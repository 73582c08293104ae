/*
 * Connects GuessTabFragment's tab strip and ViewPager fields to their views in the inflated root,
 * failing with the field's name when one is missing or of the wrong type. unbind nulls both fields
 * and the stored target.
 */
package com.sohu.quicknews.guessModel.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;

public class GuessTabFragment_ViewBinding implements Unbinder {
    private GuessTabFragment target;

    public GuessTabFragment_ViewBinding(GuessTabFragment target, View source) {
        this.target = target;

        target.articleTabs = Utils.findRequiredViewAsType(source, R.id.article_tabs, "field 'articleTabs'", ArticleChannelTabLayout.class);
        target.articleViewpager = Utils.findRequiredViewAsType(source, R.id.article_viewpager, "field 'articleViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GuessTabFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleTabs = null;
        target.articleViewpager = null;
    }
}
