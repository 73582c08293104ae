/*
 * Connects the @BindView fields of DetailCommentReplyViewHolder to views in its item layout.
 * ButterKnife.bind in the holder's constructor finds this class by name, and the constructor here
 * looks up each id in the source view. unbind reverses this by clearing the same ten fields, and
 * it may be called only once.
 */
package com.sohu.quicknews.articleModel.adapterX.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class DetailCommentReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null to record that the bindings are
   * gone.
   */
  private DetailCommentReplyViewHolder target;

  public DetailCommentReplyViewHolder_ViewBinding(DetailCommentReplyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type. A layout change therefore surfaces as soon as a holder is created.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_reply_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvReplyUserName = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_user, "field 'mTvReplyUserName'", TextView.class);
    target.mIvReplyToParent = Utils.findRequiredViewAsType(source, R.id.item_reply_iv_user_to_parent, "field 'mIvReplyToParent'", ImageView.class);
    target.mTvReplyToParentUserName = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_user_to_parent, "field 'mTvReplyToParentUserName'", TextView.class);
    target.mRlReply = Utils.findRequiredViewAsType(source, R.id.item_rl_reply, "field 'mRlReply'", RelativeLayout.class);
    target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_content, "field 'mTvReplyContent'", TextView.class);
    target.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_time, "field 'mTvReplyTime'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_reply_tv_like, "field 'mTvLikeNum'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.item_reply_ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.item_reply_iv_like, "field 'mIvLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailCommentReplyViewHolder target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references to the views, so the holder no longer keeps them alive.
    target.mIvAvatar = null;
    target.mTvReplyUserName = null;
    target.mIvReplyToParent = null;
    target.mTvReplyToParentUserName = null;
    target.mRlReply = null;
    target.mTvReplyContent = null;
    target.mTvReplyTime = null;
    target.mTvLikeNum = null;
    target.mLlLike = null;
    target.mIvLike = null;
  }
}
