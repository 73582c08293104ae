/*
 * Inflates or wraps the fragment_vote_table layout and exposes its FrameLayout root plus three
 * required children: a tab strip, a ViewPager and a LinearLayout. Both inflate overloads lead to
 * bind, which looks each child up by id and either builds the holder or throws, naming the first
 * id it could not find. The fields are final and set once in the private constructor, so a holder
 * always points at the tree it was bound to.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.ArticleChannelTabLayout;

public final class FragmentVoteTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArticleChannelTabLayout articleTabs;

  @NonNull
  public final ViewPager articleViewpager;

  @NonNull
  public final LinearLayout llVotePublish;

  private FragmentVoteTableBinding(@NonNull FrameLayout rootView,
      @NonNull ArticleChannelTabLayout articleTabs, @NonNull ViewPager articleViewpager,
      @NonNull LinearLayout llVotePublish) {
    this.rootView = rootView;
    this.articleTabs = articleTabs;
    this.articleViewpager = articleViewpager;
    this.llVotePublish = llVotePublish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has nothing to derive the root's layout params from, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the returned view is the layout's own root,
    // which is what bind expects. Attaching is a separate step, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_vote_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.article_tabs;
      // findChildViewById searches the root's descendants, not the root itself.
      ArticleChannelTabLayout articleTabs = ViewBindings.findChildViewById(rootView, id);
      if (articleTabs == null) {
        break missingId;
      }

      id = R.id.article_viewpager;
      ViewPager articleViewpager = ViewBindings.findChildViewById(rootView, id);
      if (articleViewpager == null) {
        break missingId;
      }

      id = R.id.ll_vote_publish;
      LinearLayout llVotePublish = ViewBindings.findChildViewById(rootView, id);
      if (llVotePublish == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentVoteTableBinding((FrameLayout) rootView, articleTabs, articleViewpager,
          llVotePublish);
    }
    // Reached only through a break, with id still set to the failing lookup. For example, if
    // article_tabs is found but article_viewpager is not, the message names article_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
