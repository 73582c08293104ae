/*
 * Binds the pager view of PageFragmentActivity under ButterKnife's Unbinder contract. A
 * constructor finds R.id.fragment_pager in the given root, defaulting to the window's decor view,
 * and assigns it to the activity's fragmentPager field. unbind clears both references and can be
 * called only once.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentSlidePager;

public class PageFragmentActivity_ViewBinding implements Unbinder {

    private PageFragmentActivity activity;

    public PageFragmentActivity_ViewBinding(PageFragmentActivity pageFragmentActivity){
        this(pageFragmentActivity,pageFragmentActivity.getWindow().getDecorView());
    }

    public PageFragmentActivity_ViewBinding(final PageFragmentActivity pageFragmentActivity, View view) {
        this.activity = pageFragmentActivity;
        // findRequiredViewAsType throws if the view is missing or of another type, so the layout
        // must hold a FragmentSlidePager with this id.
        pageFragmentActivity.fragmentPager = Utils.findRequiredViewAsType(view, R.id.fragment_pager, "field 'fragmentPager'", FragmentSlidePager.class);
    }

    @Override
    public void unbind(){
        PageFragmentActivity activity = this.activity;
        if (activity == null){
            // A second unbind lands here because the first one nulled activity.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.fragmentPager = null;
    }
}
