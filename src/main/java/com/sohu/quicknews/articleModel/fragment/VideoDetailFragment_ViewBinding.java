/*
 * Ties a VideoDetailFragment's layout views to that fragment's fields and later releases them. The
 * constructor looks up each view by id in the source view and assigns it to the matching field of
 * the target. unbind then nulls every one of those fields and drops the target. Construction comes
 * first, and unbind may run only once per binding, because a second call throws.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.quicknews.commonLib.widget.ExpandTextView;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UIDivider;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private VideoDetailFragment target;

  /**
   * Every lookup is required: if an id is missing from source, or the view there is not of the
   * requested class, ButterKnife throws an IllegalStateException whose message carries the quoted
   * field description, so the layout must contain all seventeen ids.
   */
  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoContainer, "field 'rlVideoContainer'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.sohuVideoView = Utils.findRequiredViewAsType(source, R.id.sohuVideoView, "field 'sohuVideoView'", SohuStandardVideo.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    target.imgUnfold = Utils.findRequiredViewAsType(source, R.id.imgUnfold, "field 'imgUnfold'", ImageView.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandTextView, "field 'expandTextView'", ExpandTextView.class);
    target.referArticles = Utils.findRequiredViewAsType(source, R.id.referArticles, "field 'referArticles'", SohuRecyclerView.class);
    target.fromAvatar = Utils.findRequiredViewAsType(source, R.id.from_avatar, "field 'fromAvatar'", ImageView.class);
    target.fromName = Utils.findRequiredViewAsType(source, R.id.from_name, "field 'fromName'", TextView.class);
    target.textSeeFrequency = Utils.findRequiredViewAsType(source, R.id.textSeeFrequency, "field 'textSeeFrequency'", TextView.class);
    // referLayout and topBg use the untyped lookup, so these fields receive a plain View with no
    // class check.
    target.referLayout = Utils.findRequiredView(source, R.id.referLayout, "field 'referLayout'");
    // The layout id is divider while the field is uiDivider; the description string names the
    // field, not the id, as with from_avatar and content_mask.
    target.uiDivider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'uiDivider'", UIDivider.class);
    target.topBg = Utils.findRequiredView(source, R.id.topBg, "field 'topBg'");
    target.mCombinationCommentView = Utils.findRequiredViewAsType(source, R.id.video_cbcommentView, "field 'mCombinationCommentView'", CombinationCommentView.class);
    target.mContentMask = Utils.findRequiredViewAsType(source, R.id.content_mask, "field 'mContentMask'", UIBlankPage.class);
    target.contentErrorPage = Utils.findRequiredViewAsType(source, R.id.content_error, "field 'contentErrorPage'", UIBlankPage.class);
  }

  @Override
  public void unbind() {
    // Copying into a local lets this.target be cleared before the fields are nulled, and the null
    // check makes a second unbind fail at once instead of silently doing nothing.
    VideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping references to these views after unbind.
    target.rlVideoContainer = null;
    target.imgBack = null;
    target.sohuVideoView = null;
    target.textTitle = null;
    target.body = null;
    target.imgUnfold = null;
    target.expandTextView = null;
    target.referArticles = null;
    target.fromAvatar = null;
    target.fromName = null;
    target.textSeeFrequency = null;
    target.referLayout = null;
    target.uiDivider = null;
    target.topBg = null;
    target.mCombinationCommentView = null;
    target.mContentMask = null;
    target.contentErrorPage = null;
  }
}
