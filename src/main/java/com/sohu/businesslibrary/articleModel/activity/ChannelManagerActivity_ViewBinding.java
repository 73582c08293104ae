/*
 * Binds the views of ChannelManagerActivity. The constructors look up the recycler, navigation bar
 * and container by id under the given root, defaulting to the window's decor view, and assign them
 * to the activity's fields. unbind nulls those fields and throws if called a second time.
 */
package com.sohu.businesslibrary.articleModel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.channelManager.ChannelManagerRecyclerView;
import com.sohu.uilib.widget.UINavigation;

public class ChannelManagerActivity_ViewBinding implements Unbinder {
    private ChannelManagerActivity activity;

    @UiThread
    public ChannelManagerActivity_ViewBinding(ChannelManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelManagerActivity_ViewBinding(ChannelManagerActivity target, View source) {
        this.activity = target;

        // These lookups fail with the quoted field name when the id is missing or the view has
        // another type.
        target.recylerViewChannel = Utils.findRequiredViewAsType(source, R.id.recylerView_channel, "field 'recylerViewChannel'", ChannelManagerRecyclerView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelManagerActivity target = this.activity;
        // A second unbind fails because activity was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.recylerViewChannel = null;
        target.navigationBar = null;
        target.container = null;
    }
}
