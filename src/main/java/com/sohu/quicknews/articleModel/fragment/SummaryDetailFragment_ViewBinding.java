/*
 * Binds SummaryDetailFragment's navigation bar, web view, blank page and comment view by id from
 * the inflated layout, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when the view is missing or has a different type.
 * unbind clears the stored target before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.SummaryWebView;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class SummaryDetailFragment_ViewBinding implements Unbinder {
  private SummaryDetailFragment target;

  public SummaryDetailFragment_ViewBinding(SummaryDetailFragment target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", SummaryWebView.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
    target.mCombinationCommentView = Utils.findRequiredViewAsType(source, R.id.combinationCommentView, "field 'mCombinationCommentView'", CombinationCommentView.class);
  }

  @Override
  public void unbind() {
    SummaryDetailFragment target = this.target;
    // A null target means unbind has already run once; the check stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.webviewContent = null;
    target.blankPage = null;
    target.mCombinationCommentView = null;
  }
}
