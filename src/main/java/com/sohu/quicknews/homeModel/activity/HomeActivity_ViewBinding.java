/*
 * Binds four views of the home activity's layout into its fields by id, and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form searches
 * any given root. Each lookup fails at once if the id is missing or, for the two typed fields, the
 * view has another class. unbind() works only once.
 */
package com.sohu.quicknews.homeModel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.homFrame = Utils.findRequiredViewAsType(source, R.id.home_frame, "field 'homFrame'", FrameLayout.class);
        target.blanView = Utils.findRequiredView(source, R.id.blank_view, "field 'blanView'");
        target.coverView = Utils.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Clearing target before the fields makes a second unbind() hit this check and throw
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
        target.homFrame = null;
        target.blanView = null;
        target.coverView = null;
    }
}
