/*
 * Binds the recycleview_hot_topic layout to typed fields: a LinearLayout root holding a
 * SmoothConfictRecycleView and a DragContainer. Both inflate overloads lead into bind, which looks
 * up each child by id and builds the instance only when both exist. Otherwise it throws with the
 * name of the id that failed. The fields are final and set once, so each binding refers to one
 * inflated tree.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.articleModel.widget.hotTopic.DragContainer;
import com.sohu.quicknews.articleModel.widget.hotTopic.SmoothConfictRecycleView;

public final class RecycleviewHotTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmoothConfictRecycleView htRecycleview;

  @NonNull
  public final DragContainer htRecycleviewDragcontainer;

  private RecycleviewHotTopicBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothConfictRecycleView htRecycleview,
      @NonNull DragContainer htRecycleviewDragcontainer) {
    this.rootView = rootView;
    this.htRecycleview = htRecycleview;
    this.htRecycleviewDragcontainer = htRecycleviewDragcontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleviewHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleviewHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent, not the layout root,
    // when told to attach. The parent is still passed so that the root gets layout params from it,
    // and addView below attaches the real root.
    View root = inflater.inflate(R.layout.recycleview_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleviewHotTopicBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The lookups run in field order and a break skips to the throw. If ht_recycleview is found
    // but the drag container is not, the message names ht_recycleview_dragcontainer.
    missingId: {
      id = R.id.ht_recycleview;
      SmoothConfictRecycleView htRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (htRecycleview == null) {
        break missingId;
      }

      id = R.id.ht_recycleview_dragcontainer;
      DragContainer htRecycleviewDragcontainer = ViewBindings.findChildViewById(rootView, id);
      if (htRecycleviewDragcontainer == null) {
        break missingId;
      }

      // This cast needs the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new RecycleviewHotTopicBinding((LinearLayout) rootView, htRecycleview,
          htRecycleviewDragcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
