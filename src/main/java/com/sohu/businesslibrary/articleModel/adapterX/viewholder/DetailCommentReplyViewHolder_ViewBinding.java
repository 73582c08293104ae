/*
 * Binds the views of a comment-reply item layout to the fields of a DetailCommentReplyViewHolder
 * and later releases them. The constructor looks up eleven views by id in the given root view and
 * stores each one on the holder. unbind then nulls those same fields. Construction must come
 * first, and unbind can run only once per binding.
 */
package com.sohu.businesslibrary.articleModel.adapterX.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class DetailCommentReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private DetailCommentReplyViewHolder target;

  @UiThread
  public DetailCommentReplyViewHolder_ViewBinding(DetailCommentReplyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the named class. The quoted
    // field text goes into the error raised when a view is missing, so the layout must contain
    // every one of these ids.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_reply_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvReplyUserName = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_user, "field 'mTvReplyUserName'", TextView.class);
    target.mIvReplyToParent = Utils.findRequiredViewAsType(source, R.id.item_reply_iv_user_to_parent, "field 'mIvReplyToParent'", ImageView.class);
    target.mTvReplyToParentUserName = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_user_to_parent, "field 'mTvReplyToParentUserName'", TextView.class);
    target.mRlReply = Utils.findRequiredViewAsType(source, R.id.item_rl_reply, "field 'mRlReply'", RelativeLayout.class);
    target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_content, "field 'mTvReplyContent'", TextView.class);
    target.mTvReplyLocation = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_location, "field 'mTvReplyLocation'", TextView.class);
    target.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_time, "field 'mTvReplyTime'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_like, "field 'mTvLikeNum'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.item_reply_ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.item_reply_iv_like, "field 'mIvLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommentReplyViewHolder target = this.target;
    // A second call to unbind finds target null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the item views, so the views are no
    // longer held through it.
    target.mIvAvatar = null;
    target.mTvReplyUserName = null;
    target.mIvReplyToParent = null;
    target.mTvReplyToParentUserName = null;
    target.mRlReply = null;
    target.mTvReplyContent = null;
    target.mTvReplyLocation = null;
    target.mTvReplyTime = null;
    target.mTvLikeNum = null;
    target.mLlLike = null;
    target.mIvLike = null;
  }
}
