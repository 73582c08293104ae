/*
 * Binds TextDetailFragment's fourteen view fields by id from the inflated layout, and clears them
 * again on unbind. Most lookups use Utils.findRequiredViewAsType, which throws when the view is
 * missing or has a different type. detailBackground and refer are fetched as plain Views with
 * findRequiredView, so only their presence is checked. unbind clears the stored target first, so a
 * second call throws IllegalStateException.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.DetailWebView;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class TextDetailFragment_ViewBinding implements Unbinder {
  private TextDetailFragment target;

  public TextDetailFragment_ViewBinding(TextDetailFragment target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'mNavigationBar'", UINavigation.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.from_name, "field 'mName'", TextView.class);
    target.mMediaImage = Utils.findRequiredViewAsType(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // findRequiredView takes no type, so this field gets a plain View and no type check is done;
    // the same holds for refer below.
    target.detailBackground = Utils.findRequiredView(source, R.id.detail_background, "field 'detailBackground'");
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webViewContent'", DetailWebView.class);
    target.refer = Utils.findRequiredView(source, R.id.refer, "field 'refer'");
    target.mCombinationCommentView = Utils.findRequiredViewAsType(source, R.id.combinationCommentView, "field 'mCombinationCommentView'", CombinationCommentView.class);
    // The ViewStub is bound as it stands in the layout. Android removes a stub from the view tree
    // once it is inflated, so after that this field no longer points at the content being shown.
    target.mVideoTopStub = Utils.findRequiredViewAsType(source, R.id.video_top, "field 'mVideoTopStub'", ViewStub.class);
    target.mFloatingRedPacketView = Utils.findRequiredViewAsType(source, R.id.red_packet, "field 'mFloatingRedPacketView'", FloatingRedPacketView.class);
    target.mBlankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'mBlankPage'", UIBlankPage.class);
  }

  @Override
  public void unbind() {
    TextDetailFragment target = this.target;
    // A null target means the bindings were already cleared, so this second unbind call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mName = null;
    target.mMediaImage = null;
    target.body = null;
    target.title = null;
    target.subtitle = null;
    target.date = null;
    target.detailBackground = null;
    target.webViewContent = null;
    target.refer = null;
    target.mCombinationCommentView = null;
    target.mVideoTopStub = null;
    target.mFloatingRedPacketView = null;
    target.mBlankPage = null;
  }
}
