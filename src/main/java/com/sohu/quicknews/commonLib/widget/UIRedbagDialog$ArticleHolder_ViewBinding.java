/*
 * Binds the dialog's article holder fields to child views of a given root view, then releases them
 * on unbind. The constructor first lets the parent binding attach its views, then looks up ten
 * views by id and casts each to its field's type. Unbind nulls those ten fields before delegating
 * to the parent, and works only once per binding.
 */
package com.sohu.quicknews.commonLib.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.BaseArticleItemViewHolder_ViewBinding;
import com.sohu.uilib.widget.UIRoundImageView;

public class UIRedbagDialog$ArticleHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  /**
   * Set from construction until the first unbind; null afterwards marks the binding as cleared.
   */
  private UIRedbagDialog.ArticleHolder target;

  public UIRedbagDialog$ArticleHolder_ViewBinding(UIRedbagDialog.ArticleHolder target,
      View source) {
    // Runs first so the base holder's inherited fields are bound before the holder-specific ones.
    super(target, source);

    this.target = target;

    // Each lookup searches the source tree by id; the quoted field name is reported in the error
    // if the view is missing or has the wrong type.
    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_icon_container, "field 'llContainer'", LinearLayout.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    target.disLike = Utils.findRequiredViewAsType(source, R.id.article_dislike, "field 'disLike'", ImageView.class);
    target.mediaImage = Utils.findRequiredViewAsType(source, R.id.article_mediaImage, "field 'mediaImage'", ImageView.class);
    target.mediaName = Utils.findRequiredViewAsType(source, R.id.article_mediaName, "field 'mediaName'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.article_commentNum, "field 'commentNum'", TextView.class);
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'timeLine'", TextView.class);
    target.commentImg = Utils.findRequiredViewAsType(source, R.id.article_commentImg, "field 'commentImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    UIRedbagDialog.ArticleHolder target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;
    target.llContainer = null;
    target.playTime = null;
    target.picCount = null;
    target.disLike = null;
    target.mediaImage = null;
    target.mediaName = null;
    target.commentNum = null;
    target.timeLine = null;
    target.commentImg = null;

    // Runs last, after this class's fields are nulled, so the base binding releases its own
    // fields.
    super.unbind();
  }
}
