/*
 * Wires TaskCenterFragment's five @BindView fields to views in the given source view and clears
 * them again on unbind. findRequiredView and findRequiredViewAsType fail at bind time if an id is
 * absent or has the wrong type. The quoted field names appear in that failure message.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.widget.InputInviteCodeItem;
import com.sohu.quicknews.taskCenterModel.widget.InviteItem;
import com.sohu.quicknews.taskCenterModel.widget.ReadArticlesItem;
import com.sohu.quicknews.taskCenterModel.widget.ShareEarnItem;

public class TaskCenterFragment_ViewBinding<T extends TaskCenterFragment> implements Unbinder {
  protected T target;

  public TaskCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.inviteItem = Utils.findRequiredViewAsType(source, R.id.invite_item, "field 'inviteItem'", InviteItem.class);
    target.mShareEarnItem = Utils.findRequiredViewAsType(source, R.id.share_earn_item, "field 'mShareEarnItem'", ShareEarnItem.class);
    target.invitedItem = Utils.findRequiredViewAsType(source, R.id.input_invited_item, "field 'invitedItem'", InputInviteCodeItem.class);
    target.invitedItemLine = Utils.findRequiredView(source, R.id.input_invited_item_line, "field 'invitedItemLine'");
    target.mReadItem = Utils.findRequiredViewAsType(source, R.id.task_read_articles, "field 'mReadItem'", ReadArticlesItem.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled before target is released, so the fragment keeps no references to
    // views after unbinding.
    target.inviteItem = null;
    target.mShareEarnItem = null;
    target.invitedItem = null;
    target.invitedItemLine = null;
    target.mReadItem = null;

    this.target = null;
  }
}
