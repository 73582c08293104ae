/*
 * Inflates or wraps the item_article_text layout and exposes its root LinearLayout and its title
 * view as typed fields. Both inflate overloads funnel into bind, which looks up the title and
 * throws when it is absent, so a returned binding always holds non-null views.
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
import com.sohu.uilib.widget.ScaleTextView;

public final class ItemArticleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleTemplateRoot;

  @NonNull
  public final ScaleTextView articleTitle;

  private ItemArticleTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleTemplateRoot, @NonNull ScaleTextView articleTitle) {
    this.rootView = rootView;
    this.articleTemplateRoot = articleTemplateRoot;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_article_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleTextBinding bind(@NonNull View rootView) {
    // The root itself is the template root, so rootView and articleTemplateRoot end up as the same
    // object; a root that is not a LinearLayout fails here with ClassCastException before any
    // lookup.
    LinearLayout articleTemplateRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.article_title;
      ScaleTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      return new ItemArticleTextBinding(articleTemplateRoot, articleTemplateRoot, articleTitle);
    }
    // Reached only through the break, with id still holding the lookup that failed, so the message
    // names article_title by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
