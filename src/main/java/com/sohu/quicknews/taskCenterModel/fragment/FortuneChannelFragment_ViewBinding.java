/*
 * Attaches a FortuneChannelFragment's four view fields to views found under a given root view, and
 * detaches them later. The constructor fills the fields once. unbind() clears them and the stored
 * fragment reference, so it works only once per binding.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class FortuneChannelFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value marks the binding as already
     * cleared.
     */
    private FortuneChannelFragment target;

    public FortuneChannelFragment_ViewBinding(FortuneChannelFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has the wrong type,
        // naming the field in the message.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation'", UINavigation.class);
        target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
        target.sohuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'sohuRecyclerView'", SohuRecyclerView.class);
        target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);
    }

    @Override
    public void unbind() {
        FortuneChannelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind() call fails at the null check above.
        this.target = null;

        target.navigation = null;
        target.blankPage = null;
        target.sohuRecyclerView = null;
        target.refreshToast = null;
    }
}
