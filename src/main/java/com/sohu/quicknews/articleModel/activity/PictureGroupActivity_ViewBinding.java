/*
 * Connects each of the twelve view fields of PictureGroupActivity to its view in the layout by id,
 * and clears them again when unbound. The one-argument constructor searches the activity's window
 * decor view. The two-argument constructor searches any given root view, and unbind can be called
 * only once.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.ImageBrowser.PictureGroupBrowserView;
import com.sohu.quicknews.commonLib.widget.BottomScrollTextView;
import com.sohu.quicknews.commonLib.widget.comment.ImageCommentBarView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class PictureGroupActivity_ViewBinding implements Unbinder {
  private PictureGroupActivity target;

  /**
   * Uses the window's decor view as the root, so every view id of the activity's layout can be
   * found.
   */
  public PictureGroupActivity_ViewBinding(PictureGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureGroupActivity_ViewBinding(PictureGroupActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // used in the error raised when the view is missing or has the wrong type.
    target.mPictureGroupBrowserView = Utils.findRequiredViewAsType(source, R.id.pictureGroupBrowserView, "field 'mPictureGroupBrowserView'", PictureGroupBrowserView.class);
    target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mUINavigation'", UINavigation.class);
    target.mCommentBarView = Utils.findRequiredViewAsType(source, R.id.commentBarView, "field 'mCommentBarView'", ImageCommentBarView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", RelativeLayout.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", RelativeLayout.class);
    target.mCurrentNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mCurrentNumber'", TextView.class);
    target.mAllNumber = Utils.findRequiredViewAsType(source, R.id.all_number, "field 'mAllNumber'", TextView.class);
    target.mBottomScrollTextView = Utils.findRequiredViewAsType(source, R.id.bottom_scroll_textview, "field 'mBottomScrollTextView'", BottomScrollTextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSaveBtn'", TextView.class);
    target.mUIBlankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'mUIBlankPage'", UIBlankPage.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'mProgressBar'", ProgressBar.class);
    target.mTopMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mTopMask'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureGroupActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected while the activity object is still
    // referenced.
    target.mPictureGroupBrowserView = null;
    target.mUINavigation = null;
    target.mCommentBarView = null;
    target.mBottomLayout = null;
    target.mBottomBar = null;
    target.mCurrentNumber = null;
    target.mAllNumber = null;
    target.mBottomScrollTextView = null;
    target.mSaveBtn = null;
    target.mUIBlankPage = null;
    target.mProgressBar = null;
    target.mTopMask = null;
  }
}
