/*
 * Wraps the item_floatrecycler layout, whose root is a RelativeLayout, with no child references.
 * inflate builds the tree and passes it to bind, which only checks the root for null and casts it.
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

import java.util.Objects;

public final class ItemFloatrecyclerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemFloatrecyclerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloatrecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to size the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloatrecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent. If attachToParent is true
        // with a null parent, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.item_floatrecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloatrecyclerBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView. A root that is not a RelativeLayout
        // fails at the cast.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemFloatrecyclerBinding((RelativeLayout) rootView);
    }
}
