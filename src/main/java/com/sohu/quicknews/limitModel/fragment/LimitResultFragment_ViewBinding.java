/*
 * Fills seven view fields of a LimitResultFragment from an inflated root view and clears them
 * again on unbind, in ButterKnife's binder pattern. The constructor must run with the fragment's
 * layout before any of those fields are used. unbind can succeed only once, because it nulls its
 * own reference to the fragment and a second call then throws.
 */
package com.sohu.quicknews.limitModel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class LimitResultFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
     */
    private LimitResultFragment target;

    public LimitResultFragment_ViewBinding(LimitResultFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is missing from source;
        // the AsType calls also check the view's class.
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.sohu_recycleview, "field 'mRecycleview'", SohuRecyclerView.class);
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.limit_result_uinavigation, "field 'mNavigation'", UINavigation.class);
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mBlankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'mBlankPage'", UIBlankPage.class);
        target.mBlankPageLL = Utils.findRequiredViewAsType(source, R.id.blank_page_ll, "field 'mBlankPageLL'", LinearLayout.class);
        target.mBlankPageUpView = Utils.findRequiredView(source, R.id.blank_page_up_view, "field 'mBlankPageUpView'");
        target.mBlankPageRL = Utils.findRequiredViewAsType(source, R.id.blank_page_rl, "field 'mBlankPageRL'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LimitResultFragment target = this.target;
        // Stops a second unbind from running against a fragment that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleview = null;
        target.mNavigation = null;
        target.mStatusBar = null;
        target.mBlankPage = null;
        target.mBlankPageLL = null;
        target.mBlankPageUpView = null;
        target.mBlankPageRL = null;
    }
}
