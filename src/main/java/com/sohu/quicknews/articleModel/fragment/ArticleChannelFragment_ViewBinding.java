/*
 * Looks up the channel fragment's recycler view, side views, refresh toast and root layout in the
 * inflated view and assigns them to the fragment's fields, then clears those fields on unbind.
 * Each lookup is required, so a layout missing any of these ids throws during binding instead of
 * leaving a field null.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public class ArticleChannelFragment_ViewBinding implements Unbinder {
  private ArticleChannelFragment target;

  public ArticleChannelFragment_ViewBinding(ArticleChannelFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", SohuRecyclerView.class);
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);
    target.relativeRootView = Utils.findRequiredViewAsType(source, R.id.channel_fragment_root, "field 'relativeRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleChannelFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are no longer in
    // use.
    target.mRecyclerView = null;
    target.leftView = null;
    target.rightView = null;
    target.refreshToast = null;
    target.relativeRootView = null;
  }
}
