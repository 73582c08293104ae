/*
 * Extends the base binding to fill and clear the bottom-bar views of BottomLayoutViewHolderX. The
 * base constructor binds btmLine first, and then each field here is looked up in the same source
 * view. Every lookup is optional, so a layout without an id leaves that field null, which is why
 * the holder checks these fields before use. unbind clears these fields and then calls the base
 * unbind, which clears btmLine.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class BottomLayoutViewHolderX_ViewBinding extends BaseViewHolderX_ViewBinding {
  /**
   * Kept apart from the base class's target so each level can clear its own fields and detect a
   * repeated unbind.
   */
  private BottomLayoutViewHolderX target;

  public BottomLayoutViewHolderX_ViewBinding(BottomLayoutViewHolderX target, View source) {
    super(target, source);

    this.target = target;

    target.articleMediaName = Utils.findOptionalViewAsType(source,
        R.id.article_mediaName, "field 'articleMediaName'", TextView.class);
    target.articleTime = Utils.findOptionalViewAsType(source,
        R.id.article_time, "field 'articleTime'", TextView.class);
    target.articleMediaImage = Utils.findOptionalViewAsType(source,
        R.id.article_mediaImage, "field 'articleMediaImage'", ImageView.class);
    target.articleCommentNum = Utils.findOptionalViewAsType(source,
        R.id.article_commentNum, "field 'articleCommentNum'", TextView.class);
    target.articleDislike = Utils.findOptionalViewAsType(source,
        R.id.article_dislike, "field 'articleDislike'", ImageView.class);
    target.articleCommentImg = Utils.findOptionalViewAsType(source,
        R.id.article_commentImg, "field 'articleCommentImg'", ImageView.class);
    target.articleTop = Utils.findOptionalViewAsType(source,
        R.id.article_top, "field 'articleTop'", TextView.class);
    // A plain findViewById needs no type check because the field is a View; it is null when the id
    // is missing.
    target.bottomLayout = source.findViewById(R.id.bottom_layout);
    target.llContianer = Utils.findOptionalViewAsType(source,
        R.id.ll_container, "field 'llContianer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomLayoutViewHolderX target = this.target;
    // Checked before super.unbind, so a second call throws here before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleMediaName = null;
    target.articleTime = null;
    target.articleMediaImage = null;
    target.articleCommentNum = null;
    target.articleDislike = null;
    target.articleCommentImg = null;
    target.articleTop = null;
    target.bottomLayout = null;
    target.llContianer = null;

    super.unbind();
  }
}
