/*
 * Binding for item_article_lastsee_in_video. Inflating that layout yields a RelativeLayout root
 * whose one required child, the TextView with id tv_article_message, is kept in articleMessage.
 * inflate hands its root to bind, and bind throws when that child is missing.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemArticleLastseeInVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView articleMessage;

  private ItemArticleLastseeInVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvArticleMessage) {
    this.rootView = rootView;
    this.articleMessage = tvArticleMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleLastseeInVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleLastseeInVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_article_lastsee_in_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleLastseeInVideoBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    missingId: {
      id = R.id.tv_article_message;
      TextView articleMessage = ViewBindings.findChildViewById(rootView, id);
      if (articleMessage == null) {
        break missingId;
      }

      return new ItemArticleLastseeInVideoBinding((RelativeLayout) rootView, articleMessage);
    }
    // Reached only on a break, so id is always tv_article_message here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
