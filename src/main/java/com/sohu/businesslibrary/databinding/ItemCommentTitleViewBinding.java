/*
 * Binds the comment header layout: a RelativeLayout root holding a count text, a sort container
 * and two sort option texts. inflate creates the view tree and passes it to bind. bind finds the
 * four children under the root in a fixed order and only then builds the binding, so a returned
 * binding never has a null field.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemCommentTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView sortHotText;

  @NonNull
  public final TextView sortNewestText;

  private ItemCommentTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentLlSort, @NonNull TextView commentTvNum,
      @NonNull TextView commentTvSortHot, @NonNull TextView commentTvSortNewest) {
    this.root = rootView;
    this.sortLayout = commentLlSort;
    this.numText = commentTvNum;
    this.sortHotText = commentTvSortHot;
    this.sortNewestText = commentTvSortNewest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is inflated detached and then
    // added with addView.
    View root = inflater.inflate(R.layout.item_comment_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTitleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    // The first missing child stops the search and later IDs are never looked up, so the error
    // names only that one.
    missingId: {
      id = R.id.comment_ll_sort;
      LinearLayout commentLlSort = ViewBindings.findChildViewById(rootView, id);
      if (commentLlSort == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being searched, which is
      // what the error message reports.
      id = R.id.comment_tv_num;
      TextView commentTvNum = ViewBindings.findChildViewById(rootView, id);
      if (commentTvNum == null) {
        break missingId;
      }

      id = R.id.comment_tv_sort_hot;
      TextView commentTvSortHot = ViewBindings.findChildViewById(rootView, id);
      if (commentTvSortHot == null) {
        break missingId;
      }

      id = R.id.comment_tv_sort_newest;
      TextView commentTvSortNewest = ViewBindings.findChildViewById(rootView, id);
      if (commentTvSortNewest == null) {
        break missingId;
      }

      return new ItemCommentTitleViewBinding((RelativeLayout) rootView, commentLlSort,
          commentTvNum, commentTvSortHot, commentTvSortNewest);
    }
    // Example: with comment_tv_num absent, id still holds R.id.comment_tv_num, so the message
    // reads Missing required view with ID: <package>:id/comment_tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
