/*
 * Fills the fragment's four view fields with the views found by id in the inflated layout, and
 * clears them again. Utils.findRequiredViewAsType throws when a view is missing or has another
 * type, so the layout must hold all four.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.WebViewWithHead;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class SignAndLimitedTaskFragment_ViewBinding implements Unbinder {
    private SignAndLimitedTaskFragment target;

    public SignAndLimitedTaskFragment_ViewBinding(SignAndLimitedTaskFragment target, View source) {
        this.target = target;

        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation'", UINavigation.class);
        target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
        target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);

        target.mWebViewWithHead = Utils.findRequiredViewAsType(source, R.id.mWebViewWithHead, "field 'mWebViewWithHead'", WebViewWithHead.class);
    }

    @Override
    public void unbind() {
        SignAndLimitedTaskFragment target = this.target;
        // unbind nulls the target first, so a second call throws here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
        target.blankPage = null;
        target.refreshToast = null;
        target.mWebViewWithHead = null;
    }
}
