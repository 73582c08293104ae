/*
 * Binds the fragment's tab layout and sliding pager fields to views found by id under a given root
 * view, and sets them back to null on unbind. The constructor binds at once; unbind works only
 * once, since a second call throws.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.quicknews.articleModel.widget.ViewPagerSlide;

public class VideoArticleHomeFragment_ViewBinding implements Unbinder {
    private VideoArticleHomeFragment target;

    public VideoArticleHomeFragment_ViewBinding(VideoArticleHomeFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.articleTabs = Utils.findRequiredViewAsType(source, R.id.article_tabs, "field 'articleTabs'", ArticleChannelTabLayout.class);
        target.articleViewpager = Utils.findRequiredViewAsType(source, R.id.article_viewpager, "field 'articleViewpager'", ViewPagerSlide.class);
    }

    @Override
    public void unbind() {
        VideoArticleHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target here is what makes any later unbind call fail at the null check
        // above.
        this.target = null;

        target.articleTabs = null;
        target.articleViewpager = null;
    }
}
