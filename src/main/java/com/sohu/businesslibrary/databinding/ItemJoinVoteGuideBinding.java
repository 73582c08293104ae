/*
 * Binds the item_join_vote_guide layout, a ConstraintLayout root with one TextView, to typed
 * fields. The TextView found under tv_guide_content is exposed as guideContent. Callers inflate
 * through either overload, which passes the root to bind, or call bind on an existing view; a
 * missing child ends in a NullPointerException that names its ID.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemJoinVoteGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideContent;

  private ItemJoinVoteGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGuideContent) {
    this.rootView = rootView;
    this.guideContent = tvGuideContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinVoteGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinVoteGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the root to it is left to the addView
    // call below, and that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_join_vote_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinVoteGuideBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor, so the code after it runs only when the
    // lookup fails, with id naming tv_guide_content.
    missingId: {
      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemJoinVoteGuideBinding((ConstraintLayout) rootView, tvGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
