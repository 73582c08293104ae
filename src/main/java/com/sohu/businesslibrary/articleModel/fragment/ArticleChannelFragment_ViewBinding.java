/*
 * Uses ButterKnife helpers to look up a channel fragment's views by id in the given root view and
 * store them in the fragment's fields. unbind later sets those fields back to null.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;

public class ArticleChannelFragment_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; null marks the bindings as released.
     */
    private ArticleChannelFragment fragment;

    @UiThread
    public ArticleChannelFragment_ViewBinding(ArticleChannelFragment target, View source) {
        this.fragment = target;

        // A typed lookup throws if the id is absent or the view is of another class; the quoted
        // text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", SohuRecyclerView.class);
        // An untyped lookup, so the field gets a plain View and only a missing id fails.
        target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
        target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
        target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);

        target.relativeRootView = Utils.findRequiredViewAsType(source, R.id.channel_fragment_root, "field 'relativeRootView'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleChannelFragment target = this.fragment;
        // A second unbind throws, since the first one already cleared the target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Each field bound in the constructor is nulled, so the fragment stops referring to those
        // views.
        target.mRecyclerView = null;

        target.leftView = null;

        target.rightView = null;

        target.refreshToast = null;

        target.relativeRootView = null;
    }

}
