/*
 * Binds the item_imagefloat_forbigsize layout, whose root is a RelativeLayout, to a typed field
 * for its single UISampleImageView child. Both inflate overloads end in bind, and bind also
 * accepts a view that was inflated elsewhere. bind looks the child up by ID and throws a
 * NullPointerException naming the ID if it is absent, so a constructed binding never holds a null
 * view.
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
import com.sohu.uilib.widget.image.UISampleImageView;

public final class ItemImagefloatForbigsizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UISampleImageView uiSampleImageView;

  private ItemImagefloatForbigsizeBinding(@NonNull RelativeLayout rootView,
      @NonNull UISampleImageView uiSampleImageView) {
    this.rootView = rootView;
    this.uiSampleImageView = uiSampleImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagefloatForbigsizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagefloatForbigsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape the root's layout params
    // without attaching it. Attachment, when requested, is done by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_imagefloat_forbigsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagefloatForbigsizeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one failure exit. A null lookup breaks out while id still holds the
    // ID that failed, and the message below reports it.
    missingId: {
      id = R.id.uiSampleImageView;
      UISampleImageView uiSampleImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiSampleImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemImagefloatForbigsizeBinding((RelativeLayout) rootView, uiSampleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
