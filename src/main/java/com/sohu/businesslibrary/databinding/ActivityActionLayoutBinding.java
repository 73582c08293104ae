/*
 * View binding for activity_action_layout that exposes only its RelativeLayout root: inflate
 * builds the view tree and can attach it to a parent, and bind wraps an existing root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

public final class ActivityActionLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    private ActivityActionLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout params come from parent, then adds the
        // view itself when attachToParent is true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_action_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActionLayoutBinding bind(@NonNull View rootView) {
        // The explicit check turns a null root into a NullPointerException naming rootView; the
        // cast below fails if the root is not a RelativeLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityActionLayoutBinding((RelativeLayout) rootView);
    }
}
