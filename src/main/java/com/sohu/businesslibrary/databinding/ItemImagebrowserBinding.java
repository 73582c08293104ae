/*
 * Gives typed access to the item_imagebrowser layout: a FrameLayout root with four children,
 * namely a TextView, a UISampleImageView, a ProgressBar and a LinearLayout. Either inflate
 * overload builds the tree and hands its root to bind. bind looks up each child in a fixed order
 * and throws on the first one missing. Only when all four are found does the private constructor
 * store them; callers then reach the views through the final fields and the root through
 * getRoot().
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.image.UISampleImageView;

public final class ItemImagebrowserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView blankTip;

    /**
     * Typed as UISampleImageView, so the image_browser view in the layout must be that class or a
     * subclass; otherwise bind throws ClassCastException at the assignment.
     */
    @NonNull
    public final UISampleImageView imageBrowser;

    @NonNull
    public final ProgressBar imageBrowserPb;

    @NonNull
    public final LinearLayout imageException;

    private ItemImagebrowserBinding(@NonNull FrameLayout rootView, @NonNull TextView blankTip,
            @NonNull UISampleImageView imageBrowser, @NonNull ProgressBar imageBrowserPb,
            @NonNull LinearLayout imageException) {
        this.rootView = rootView;
        this.blankTip = blankTip;
        this.imageBrowser = imageBrowser;
        this.imageBrowserPb = imageBrowserPb;
        this.imageException = imageException;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImagebrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to size the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImagebrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent, which bind needs. The
        // root still gets layout params from parent when one is given.
        View root = inflater.inflate(R.layout.item_imagebrowser, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImagebrowserBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as blank_tip, image_browser, image_browser_pb, then image_exception. If the
        // last two were both absent, the error would name image_browser_pb.
        missingId: {
            id = R.id.blank_tip;
            TextView blankTip = ViewBindings.findChildViewById(rootView, id);
            if (blankTip == null) {
                break missingId;
            }

            id = R.id.image_browser;
            UISampleImageView imageBrowser = ViewBindings.findChildViewById(rootView, id);
            if (imageBrowser == null) {
                break missingId;
            }

            id = R.id.image_browser_pb;
            ProgressBar imageBrowserPb = ViewBindings.findChildViewById(rootView, id);
            if (imageBrowserPb == null) {
                break missingId;
            }

            id = R.id.image_exception;
            LinearLayout imageException = ViewBindings.findChildViewById(rootView, id);
            if (imageException == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new ItemImagebrowserBinding((FrameLayout) rootView, blankTip, imageBrowser,
                    imageBrowserPb, imageException);
        }
        // Resolves the missing id to its resource name, so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
