/*
 * Gives typed access to the views of the toast_vertion_updating layout: a LinearLayout root with
 * an ImageView and a TextView. Either inflate overload ends in bind, the single path to the
 * private constructor, which runs only after both children are found under the given root.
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

public final class ToastVertionUpdatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final TextView textContent;

    private ToastVertionUpdatingBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView imgLoading, @NonNull TextView textContent) {
      this.rootView = rootView;
      this.imgLoading = imgLoading;
      this.textContent = textContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ToastVertionUpdatingBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent and no attach leave the root without parent layout params, so the caller
      // must add it to a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastVertionUpdatingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; with attachToParent true and a null parent,
      // the addView below throws NullPointerException.
      View root = inflater.inflate(R.layout.toast_vertion_updating, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ToastVertionUpdatingBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // imgLoading is looked up first; if it exists and text_content does not, id is
      // R.id.text_content when the break runs and the message names that id.
      missingId: {
        id = R.id.imgLoading;
        ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
        if (imgLoading == null) {
          break missingId;
        }

        id = R.id.text_content;
        TextView textContent = ViewBindings.findChildViewById(rootView, id);
        if (textContent == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ToastVertionUpdatingBinding((LinearLayout) rootView, imgLoading, textContent);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
