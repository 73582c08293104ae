/*
 * Subclass binding for MessageViewHolder. It runs the base binding for the shared views, then
 * looks up the nickname, content and reference views. unbind clears these three fields and then
 * hands over to the base unbind for the rest.
 */
package com.sohu.quicknews.userModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class MessageViewHolder_ViewBinding extends MessageBaseHolder_ViewBinding {
  /**
   * Kept apart from the base class's own target, which is private there, and cleared
   * independently.
   */
  private MessageViewHolder target;

  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.nickName = Utils.findRequiredViewAsType(source, R.id.msg_nickname, "field 'nickName'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.msgRefer = Utils.findRequiredViewAsType(source, R.id.msg_refer, "field 'msgRefer'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickName = null;
    target.msgContent = null;
    target.msgRefer = null;

    // Runs last, so the subclass fields are nulled before the base fields; a repeated unbind
    // throws above before reaching this call.
    super.unbind();
  }
}
