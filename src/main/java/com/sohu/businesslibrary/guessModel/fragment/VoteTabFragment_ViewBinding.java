/*
 * Binds VoteTabFragment's three view fields to the views with matching ids under the source view;
 * a missing view or one of the wrong type makes the lookup fail. unbind clears those fields and
 * throws if it is called a second time.
 */
package com.sohu.businesslibrary.guessModel.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.ArticleChannelTabLayout;

public class VoteTabFragment_ViewBinding implements Unbinder {
    private VoteTabFragment target;

    @UiThread
    public VoteTabFragment_ViewBinding(VoteTabFragment target, View source) {
        this.target = target;

        target.articleTabs = Utils.findRequiredViewAsType(source, R.id.article_tabs, "field 'articleTabs'", ArticleChannelTabLayout.class);
        target.pointViewpager = Utils.findRequiredViewAsType(source, R.id.article_viewpager, "field 'pointViewpager'", ViewPager.class);
        target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_vote_publish, "field 'llPublish'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteTabFragment target = this.target;
        // The target is cleared before the fields are nulled, so a second unbind hits this check
        // and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleTabs = null;
        target.pointViewpager = null;
        target.llPublish = null;

    }
}
