/*
 * Binds the activity_user_setting layout to typed fields for the navigation bar, logout button,
 * settings list and root. Inflation passes the new root to bind, which looks up three required
 * children in order. bind then builds the binding, or throws an exception naming the first id that
 * was not found. The root must be a RelativeLayout, and it also serves as settingParent.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public final class ActivityUserSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final UINavigation navigationBar;
    @NonNull
    public final Button logoutButton;
    @NonNull
    public final UISettingList settingList;
    @NonNull
    public final RelativeLayout settingParent;

    private ActivityUserSettingBinding(@NonNull RelativeLayout rootView, @NonNull UINavigation navigationBar, @NonNull Button outLoginBtn, @NonNull UISettingList settingList, @NonNull RelativeLayout userSettingParentLayout) {
        this.rootLayout = rootView;
        this.navigationBar = navigationBar;
        this.logoutButton = outLoginBtn;
        this.settingList = settingList;
        this.settingParent = userSettingParentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout params come only from the layout.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSettingBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Uses the parent for layout params only; attaching is left to the check below, so bind
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
        // parent must be non-null when attachToParent is true; the root becomes its last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSettingBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error after the labeled block names the view
        // that was missing.
        int id;
        missingId:
        {
            // Order decides what is reported. If navigation_bar and setting_list are both absent,
            // only navigation_bar is named, because the search stops there.
            id = R.id.navigation_bar;
            UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar != null) {
                id = R.id.out_login_btn;
                Button outLoginBtn = ViewBindings.findChildViewById(rootView, id);
                if (outLoginBtn != null) {
                    id = R.id.setting_list;
                    UISettingList settingList = ViewBindings.findChildViewById(rootView, id);
                    if (settingList != null) {
                        // No lookup is needed here: the root itself is the parent layout. The cast
                        // throws ClassCastException if the root is not a RelativeLayout.
                        RelativeLayout userSettingParentLayout = (RelativeLayout) rootView;
                        return new ActivityUserSettingBinding((RelativeLayout) rootView, navigationBar, outLoginBtn, settingList, userSettingParentLayout);
                    }
                }
            }
        }
        // Full resource name in the form package:id/setting_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
