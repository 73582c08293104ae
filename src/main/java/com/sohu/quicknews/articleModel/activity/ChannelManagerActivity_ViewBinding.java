/*
 * Butter Knife binding for ChannelManagerActivity: the constructor looks up the grid, navigation
 * bar and container by id in the source view and assigns them to the activity's fields, failing
 * when a view is missing or has the wrong type; unbind clears them again.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.channelManager.ChannelManagerRecyclerView;
import com.sohu.uilib.widget.UINavigation;

public class ChannelManagerActivity_ViewBinding implements Unbinder {
    private ChannelManagerActivity target;

    public ChannelManagerActivity_ViewBinding(ChannelManagerActivity target) {
        // Without a given source view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ChannelManagerActivity_ViewBinding(ChannelManagerActivity target, View source) {
        this.target = target;

        target.recylerViewChannel = Utils.findRequiredViewAsType(source, R.id.recylerView_channel, "field 'recylerViewChannel'", ChannelManagerRecyclerView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    }

    @Override
    public void unbind() {
        ChannelManagerActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylerViewChannel = null;
        target.navigationBar = null;
        target.container = null;
    }
}
