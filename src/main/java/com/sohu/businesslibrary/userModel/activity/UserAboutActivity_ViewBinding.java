/*
 * Connects UserAboutActivity's @BindView fields to views found by ID in a root view, and nulls
 * them again on unbind. Construction fills all seven fields at once, and unbind clears the same
 * seven. Each instance can be unbound only once.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public class UserAboutActivity_ViewBinding implements Unbinder {
    private UserAboutActivity boundActivity;

    @UiThread
    public UserAboutActivity_ViewBinding(UserAboutActivity target) {
        // With no explicit root, the activity window's decor view is searched, so all seven IDs
        // must exist in the layout the activity has already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAboutActivity_ViewBinding(UserAboutActivity target, View source) {
        this.boundActivity = target;
        // findRequiredViewAsType throws if an ID is missing or the view has the wrong type, and
        // the quoted field name appears in the error. No field is left half-bound silently.
        target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
        target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.aboutList = Utils.findRequiredViewAsType(source, R.id.about_list, "field 'aboutList'", UISettingList.class);
        target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'mHeadIcon'", ImageView.class);
        target.aboutPanel = Utils.findRequiredViewAsType(source, R.id.about_panel, "field 'aboutPanel'", LinearLayout.class);
        target.copyrightLayout = Utils.findRequiredViewAsType(source, R.id.copy_right_layout, "field 'copyrightLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // boundActivity doubles as the "still bound" flag: the first unbind nulls it along with
        // the view fields, so a second call reaches the IllegalStateException.
        UserAboutActivity target = this.boundActivity;
        if (target != null) {
            this.boundActivity = null;
            target.appName = null;
            target.versionNumber = null;
            target.navigationBar = null;
            target.aboutList = null;
            target.mHeadIcon = null;
            target.aboutPanel = null;
            target.copyrightLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
