/*
 * Wraps the item_horizontal_line layout, whose root is a FrameLayout, with no child references.
 * inflate builds the tree and passes it to bind, which only checks the root for null and casts it.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

import java.util.Objects;

public final class ItemHorizontalLineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemHorizontalLineBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to size the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent. If attachToParent is true
        // with a null parent, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.item_horizontal_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHorizontalLineBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView. A root that is not a FrameLayout fails
        // at the cast.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemHorizontalLineBinding((FrameLayout) rootView);
    }
}
