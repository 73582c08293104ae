/*
 * Looks up fifteen views in a SearchFragment's layout by resource id and stores each one in a
 * field of that fragment, then sets those same fields back to null on unbind. The constructor must
 * run first, and unbind is valid only once after it. The target field links the two steps, and its
 * null value marks that unbinding has already happened.
 */
package com.sohu.quicknews.articleModel.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.LabelFloatViewGroup;
import com.sohu.quicknews.articleModel.widget.SearchManager.SearchToolbar;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UIDivider;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The source view must contain every listed id. findRequiredViewAsType throws if an id is
   * missing or the view is not the requested class, and the quoted string names the field in that
   * error.
   */
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.recyclerViewHotSearch = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_words, "field 'recyclerViewHotSearch'", RecyclerView.class);
    target.layoutHotWords = Utils.findRequiredViewAsType(source, R.id.layout_hot_words, "field 'layoutHotWords'", RelativeLayout.class);
    // The view with this id must really be a SohuRecyclerView, not just any RecyclerView, or the
    // type check in findRequiredViewAsType fails.
    target.recyclerViewSearchResult = Utils.findRequiredViewAsType(source, R.id.recyclerview_search_result, "field 'recyclerViewSearchResult'", SohuRecyclerView.class);
    target.layoutSearchBefore = Utils.findRequiredViewAsType(source, R.id.layout_search_before, "field 'layoutSearchBefore'", LinearLayout.class);
    target.layoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'layoutSearchResult'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.search_fragment_root, "field 'rootView'", LinearLayout.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", SearchToolbar.class);
    target.searchTextBtn = Utils.findRequiredViewAsType(source, R.id.search_text_btn, "field 'searchTextBtn'", TextView.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.search_blankpage, "field 'blankPage'", UIBlankPage.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'back'", ImageView.class);
    target.historyDivider = Utils.findRequiredViewAsType(source, R.id.search_history_divider, "field 'historyDivider'", UIDivider.class);
    target.layoutNoResult = Utils.findRequiredViewAsType(source, R.id.layout_no_result, "field 'layoutNoResult'", RelativeLayout.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", RelativeLayout.class);
    target.historyViewGroup = Utils.findRequiredViewAsType(source, R.id.search_history_viewgroup, "field 'historyViewGroup'", LabelFloatViewGroup.class);
    target.searchDelete = Utils.findRequiredViewAsType(source, R.id.search_history_delete, "field 'searchDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the field can be nulled
    // first and the local is still used to reset the fragment's views.
    SearchFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to its old view hierarchy, so that
    // hierarchy is not kept reachable after unbinding.
    target.recyclerViewHotSearch = null;
    target.layoutHotWords = null;
    target.recyclerViewSearchResult = null;
    target.layoutSearchBefore = null;
    target.layoutSearchResult = null;
    target.rootView = null;
    target.searchToolbar = null;
    target.searchTextBtn = null;
    target.blankPage = null;
    target.back = null;
    target.historyDivider = null;
    target.layoutNoResult = null;
    target.layoutHistory = null;
    target.historyViewGroup = null;
    target.searchDelete = null;
  }
}
