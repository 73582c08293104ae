/*
 * Binds the activity_user_info layout. Inflation goes through inflateWithParent to bind, which
 * requires only the info list and navigation bar children. bind returns a binding or throws an
 * exception naming the missing id. The root must be a RelativeLayout and is stored twice, as the
 * root and as userSettingParent.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UISettingList;

public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final UISettingList infoList;
    @NonNull
    public final UINavigation navigationBar;
    @NonNull
    public final RelativeLayout userSettingParent;

    private ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull UISettingList infoList, @NonNull UINavigation navigationBar, @NonNull RelativeLayout userSettingParentLayout) {
        this.rootLayout = rootView;
        this.infoList = infoList;
        this.navigationBar = navigationBar;
        this.userSettingParent = userSettingParentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout params come only
        // from the layout.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated against the parent so it gets matching layout params, but not attached here.
        // The inflated root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // Records the id being looked up so a failed lookup reports that view. If info_list is
        // missing, navigation_bar is never searched.
        int id;
        missingId:
        {
            id = R.id.info_list;
            UISettingList infoList = ViewBindings.findChildViewById(rootView, id);
            if (infoList != null) {
                id = R.id.navigation_bar;
                UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
                if (navigationBar != null) {
                    // The root doubles as the parent layout; this cast, like the one below, fails
                    // with ClassCastException if the root is not a RelativeLayout.
                    RelativeLayout userSettingParentLayout = (RelativeLayout) rootView;
                    return new ActivityUserInfoBinding((RelativeLayout) rootView, infoList, navigationBar, userSettingParentLayout);
                }
            }
        }
        // Produces the full resource name, such as package:id/info_list, for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
