/*
 * Inflates item_article_reword and binds a LinearLayout and two TextViews under a ConstraintLayout
 * root. inflate hands the tree to bind, which checks ll_reward_coins, tv_reward_coins and
 * tv_reword_content in that order. It throws at the first one not found, so a returned binding
 * always holds all three.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemArticleRewordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRewardCoins;

  @NonNull
  public final TextView tvRewardCoins;

  @NonNull
  public final TextView tvRewordContent;

  /**
   * All four references are final and set once here. The constructor is private, so instances come
   * only from bind.
   */
  private ItemArticleRewordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRewardCoins, @NonNull TextView tvRewardCoins,
      @NonNull TextView tvRewordContent) {
    this.rootView = rootView;
    this.llRewardCoins = llRewardCoins;
    this.tvRewardCoins = tvRewardCoins;
    this.tvRewordContent = tvRewordContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleRewordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleRewordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params. When
    // attachToParent is true, addView attaches the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_article_reword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleRewordBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    missingId: {
      id = R.id.ll_reward_coins;
      LinearLayout llRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCoins == null) {
        break missingId;
      }

      // If ll_reward_coins resolved but this id does not, the message names tv_reward_coins and
      // tv_reword_content is never looked up.
      id = R.id.tv_reward_coins;
      TextView tvRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoins == null) {
        break missingId;
      }

      id = R.id.tv_reword_content;
      TextView tvRewordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRewordContent == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout for this cast.
      return new ItemArticleRewordBinding((ConstraintLayout) rootView, llRewardCoins, tvRewardCoins,
          tvRewordContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
