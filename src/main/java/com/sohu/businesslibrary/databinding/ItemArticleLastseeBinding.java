/*
 * Inflates item_article_lastsee, a RelativeLayout-rooted layout, and binds its single TextView
 * found under tv_article_message. inflate delegates to bind, which either returns the binding or
 * throws naming that id when the view is absent.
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

public final class ItemArticleLastseeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView articleMessage;

  /**
   * The constructor parameter is named tvArticleMessage but is stored in articleMessage, the only
   * public field.
   */
  private ItemArticleLastseeBinding(@NonNull RelativeLayout rootView,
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
  public static ItemArticleLastseeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleLastseeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. When attachToParent is
    // true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_article_lastsee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleLastseeBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    missingId: {
      id = R.id.tv_article_message;
      TextView articleMessage = ViewBindings.findChildViewById(rootView, id);
      if (articleMessage == null) {
        break missingId;
      }

      // With only one required child, reaching here means tv_article_message was found. The root
      // must be a RelativeLayout for the cast.
      return new ItemArticleLastseeBinding((RelativeLayout) rootView, articleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
