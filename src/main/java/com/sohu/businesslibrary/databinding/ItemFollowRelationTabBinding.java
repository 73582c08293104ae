/*
 * Gives typed access to the item_follow_relation_tab layout: a RelativeLayout root and one
 * TextView child. inflate creates the tree and hands its root to bind. bind looks up the single
 * child and throws if it is absent, so an instance always holds both views.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemFollowRelationTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set only after bind has found it under the root, so it is never null.
     */
    @NonNull
    public final TextView tvFollowRelationTitle;

    private ItemFollowRelationTabBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvFollowRelationTitle) {
        this.rootView = rootView;
        this.tvFollowRelationTitle = tvFollowRelationTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowRelationTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowRelationTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent, so bind sees the layout root. Passing
        // parent still sizes the root's layout params.
        View root = inflater.inflate(R.layout.item_follow_relation_tab, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowRelationTabBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means tv_follow_relation_title is missing, and
        // the message names that id.
        missingId: {
            id = R.id.tv_follow_relation_title;
            TextView tvFollowRelationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowRelationTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ItemFollowRelationTabBinding((RelativeLayout) rootView,
                    tvFollowRelationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
