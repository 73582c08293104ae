/*
 * Gives typed access to the item_idiot layout: a LinearLayout root with an ImageView child and a
 * TextView child. inflate builds the tree and passes the root to bind. bind checks both children
 * in turn and throws on the first one absent, so a constructed instance never holds a null view.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemIdiotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mIdiotIv;

    @NonNull
    public final TextView mIdiotTv;

    private ItemIdiotBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIdiotIv,
            @NonNull TextView mIdiotTv) {
        this.rootView = rootView;
        this.mIdiotIv = mIdiotIv;
        this.mIdiotTv = mIdiotTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdiotBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdiotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent, which bind requires. A
        // null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_idiot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdiotBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. On a null result the break leaves it holding the id
        // that failed, and the code after the block turns that id into the message.
        missingId: {
            id = R.id.mIdiotIv;
            ImageView mIdiotIv = ViewBindings.findChildViewById(rootView, id);
            if (mIdiotIv == null) {
                break missingId;
            }

            id = R.id.mIdiotTv;
            TextView mIdiotTv = ViewBindings.findChildViewById(rootView, id);
            if (mIdiotTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemIdiotBinding((LinearLayout) rootView, mIdiotIv, mIdiotTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
