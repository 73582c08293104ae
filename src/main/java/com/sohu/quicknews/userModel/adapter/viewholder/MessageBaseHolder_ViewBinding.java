/*
 * ButterKnife binding for MessageBaseHolder. The constructor looks up the title, time and
 * read-marker views in source and assigns them to the holder's fields, failing if a view is
 * missing or has the wrong type. unbind nulls those fields once.
 */
package com.sohu.quicknews.userModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class MessageBaseHolder_ViewBinding implements Unbinder {
  private MessageBaseHolder target;

  public MessageBaseHolder_ViewBinding(MessageBaseHolder target, View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.isReadImg = Utils.findRequiredViewAsType(source, R.id.isread_img, "field 'isReadImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageBaseHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.createTime = null;
    target.isReadImg = null;
  }
}
