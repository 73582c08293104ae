/*
 * Butter Knife view binding for VideoHolderX. After the base binding runs, the constructor looks
 * up each view in the inflated item layout and assigns it to the holder's fields, and unbind
 * clears them again. Required views must exist in the layout, while the operation views and media
 * name may come back null. unbind works only once; a second call throws IllegalStateException.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;

public class VideoHolderX_ViewBinding extends BaseViewHolderX_ViewBinding {
  private VideoHolderX target;

  public VideoHolderX_ViewBinding(VideoHolderX target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout.
    target.songshuVideoView = Utils.findRequiredViewAsType(source, R.id.songshuVideoView, "field 'songshuVideoView'", SohuStandardVideo.class);
    // Optional lookups give null when the id is absent, which hideViewIfVisible allows for.
    target.operationBottomImg = Utils.findOptionalViewAsType(source, R.id.tv_operation_bottom_img, "field 'operationBottomImg'", ImageView.class);
    target.operationBottomTitle = Utils.findOptionalViewAsType(source, R.id.iv_operation_bottom_title, "field 'operationBottomTitle'", TextView.class);
    target.operationBottomImgeTitle = Utils.findOptionalViewAsType(source, R.id.iv_operation_bottom_imge_title, "field 'operationBottomImgeTitle'", TextView.class);
    // A plain findViewById, so this view is null when absent and gets no type check.
    target.vOperationInterval = source.findViewById(R.id.v_operation_interval);
    target.itemBackground = Utils.findRequiredView(source, R.id.itemBackground,"field 'itemBackground'");
    target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoContainer, "field 'rlVideoContainer'", RelativeLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.commentBar, "field 'commentBar'", RelativeLayout.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.articleTop = Utils.findRequiredViewAsType(source, R.id.article_top, "field 'articleTop'", TextView.class);
    target.articleMediaName = Utils.findOptionalViewAsType(source, R.id.article_mediaName, "field 'articleMediaName'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoHolderX target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The target is cleared first so a repeated unbind hits the exception above.
      this.target = null;

      target.songshuVideoView = null;
      target.operationBottomImg = null;
      target.operationBottomTitle = null;
      target.operationBottomImgeTitle = null;
      target.vOperationInterval = null;
      target.itemBackground = null;
      target.rlVideoContainer = null;
      target.commentBar = null;
      target.textComment = null;
      target.articleTop = null;
      target.articleMediaName = null;

      // The base fields are released only after this class's own fields.
      super.unbind();
    }
  }
}
