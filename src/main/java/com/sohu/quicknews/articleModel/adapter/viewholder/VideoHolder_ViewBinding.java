/*
 * Butter Knife view binding for VideoHolder, with the same view ids as the VideoHolderX binding
 * but built on BaseArticleItemViewHolder_ViewBinding. The constructor binds the base fields
 * through super and then assigns this holder's views, and unbind nulls them before releasing the
 * base fields. A second unbind throws IllegalStateException.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;

public class VideoHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private VideoHolder target;

  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the id is missing from
    // the layout.
    target.itemBackground = Utils.findRequiredView(source, R.id.itemBackground, "field 'itemBackground'");
    target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoContainer, "field 'rlVideoContainer'", RelativeLayout.class);
    target.songshuVideoView = Utils.findRequiredViewAsType(source, R.id.songshuVideoView, "field 'songshuVideoView'", SohuStandardVideo.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.commentBar, "field 'commentBar'", RelativeLayout.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.articleTop = Utils.findRequiredViewAsType(source, R.id.article_top, "field 'articleTop'", TextView.class);
    // The three operation views are optional and become null when the layout lacks them.
    target.operationBottomImg = Utils.findOptionalViewAsType(source, R.id.tv_operation_bottom_img, "field 'operationBottomImg'", ImageView.class);
    target.operationBottomTitle = Utils.findOptionalViewAsType(source, R.id.iv_operation_bottom_title, "field 'operationBottomTitle'", TextView.class);
    target.operationBottomImgeTitle = Utils.findOptionalViewAsType(source, R.id.iv_operation_bottom_imge_title, "field 'operationBottomImgeTitle'", TextView.class);
    // Looked up with plain findViewById, so no type check is made and a missing view gives null.
    target.vOperationInterval = source.findViewById(R.id.v_operation_interval);
  }

  @Override
  public void unbind() {
    VideoHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared before the fields so a second unbind fails fast instead of nulling the fields
      // again.
      this.target = null;

      target.itemBackground = null;
      target.rlVideoContainer = null;
      target.songshuVideoView = null;
      target.commentBar = null;
      target.textComment = null;
      target.articleTop = null;
      target.operationBottomImg = null;
      target.operationBottomTitle = null;
      target.operationBottomImgeTitle = null;
      target.vOperationInterval = null;

      // The base binding's fields are released last.
      super.unbind();
    }
  }
}
