/*
 * Gives typed access to the views of the real-name verification layout
 * (activity_real_name_verify). inflate builds the view tree and hands its root to bind. bind looks
 * up twelve child views by ID and passes them, with the root cast to LinearLayout, to the private
 * constructor. Callers then read the public final fields and getRoot, which never change once set.
 * If any required child is absent, bind stops at the first one and throws NullPointerException
 * naming that resource ID, so a layout edit that drops or renames an ID fails at binding time
 * rather than later in the screen.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

/**
 * 实名认证界面
 */
public final class ActivityRealNameVerifyBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to LinearLayout; a layout whose root has another
   * type fails with ClassCastException in bind instead of reaching this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRealNameVerifyContentLl;

  @NonNull
  public final ImageView activityRealNameVerifyIdentifyCloseIv;

  @NonNull
  public final EditText activityRealNameVerifyIdentifyEt;

  @NonNull
  public final View activityRealNameVerifyIdentifyLine;

  @NonNull
  public final TextView activityRealNameVerifyIdentifyTv;

  @NonNull
  public final EditText activityRealNameVerifyNameEt;

  @NonNull
  public final View activityRealNameVerifyNameLine;

  @NonNull
  public final TextView activityRealNameVerifyNameTv;

  @NonNull
  public final TextView activityRealNameVerifySubtitleTv;

  @NonNull
  public final UIButton activityRealNameVerifyUibutton;

  @NonNull
  public final UINavigation activityRealNameVerifyUinavigation;

  @NonNull
  public final UIBlankPage blankPage;

  private ActivityRealNameVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRealNameVerifyContentLl,
      @NonNull ImageView activityRealNameVerifyIdentifyCloseIv,
      @NonNull EditText activityRealNameVerifyIdentifyEt,
      @NonNull View activityRealNameVerifyIdentifyLine,
      @NonNull TextView activityRealNameVerifyIdentifyTv,
      @NonNull EditText activityRealNameVerifyNameEt, @NonNull View activityRealNameVerifyNameLine,
      @NonNull TextView activityRealNameVerifyNameTv,
      @NonNull TextView activityRealNameVerifySubtitleTv,
      @NonNull UIButton activityRealNameVerifyUibutton,
      @NonNull UINavigation activityRealNameVerifyUinavigation,
      @NonNull UIBlankPage blankPage) {
    this.rootView = rootView;
    this.activityRealNameVerifyContentLl = activityRealNameVerifyContentLl;
    this.activityRealNameVerifyIdentifyCloseIv = activityRealNameVerifyIdentifyCloseIv;
    this.activityRealNameVerifyIdentifyEt = activityRealNameVerifyIdentifyEt;
    this.activityRealNameVerifyIdentifyLine = activityRealNameVerifyIdentifyLine;
    this.activityRealNameVerifyIdentifyTv = activityRealNameVerifyIdentifyTv;
    this.activityRealNameVerifyNameEt = activityRealNameVerifyNameEt;
    this.activityRealNameVerifyNameLine = activityRealNameVerifyNameLine;
    this.activityRealNameVerifyNameTv = activityRealNameVerifyNameTv;
    this.activityRealNameVerifySubtitleTv = activityRealNameVerifySubtitleTv;
    this.activityRealNameVerifyUibutton = activityRealNameVerifyUibutton;
    this.activityRealNameVerifyUinavigation = activityRealNameVerifyUinavigation;
    this.blankPage = blankPage;
  }

  /**
   * Returns the root stored at construction; the caller must put this view on screen when the
   * binding was inflated without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams for any
   * container, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static ActivityRealNameVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets LayoutParams suited to it, and always passes false for
    // attaching. If inflate attached, it would return the parent instead of the layout root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_real_name_verify, parent, false);
    // Attachment happens by hand after inflation, only when asked, and adds the new root as the
    // last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameVerifyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, while full success
    // returns from inside the block. For example, if identify_et is absent, the first two lookups
    // succeed and the third breaks with id still set to
    // R.id.activity_real_name_verify_identify_et.
    missingId: {
      id = R.id.activity_real_name_verify_content_ll;
      LinearLayout activityRealNameVerifyContentLl = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyContentLl == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_identify_close_iv;
      ImageView activityRealNameVerifyIdentifyCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyIdentifyCloseIv == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_identify_et;
      EditText activityRealNameVerifyIdentifyEt = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyIdentifyEt == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_identify_line;
      View activityRealNameVerifyIdentifyLine = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyIdentifyLine == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_identify_tv;
      TextView activityRealNameVerifyIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyIdentifyTv == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_name_et;
      EditText activityRealNameVerifyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyNameEt == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_name_line;
      View activityRealNameVerifyNameLine = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyNameLine == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_name_tv;
      TextView activityRealNameVerifyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyNameTv == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_subtitle_tv;
      TextView activityRealNameVerifySubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifySubtitleTv == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_uibutton;
      UIButton activityRealNameVerifyUibutton = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyUibutton == null) {
        break missingId;
      }

      id = R.id.activity_real_name_verify_uinavigation;
      UINavigation activityRealNameVerifyUinavigation = ViewBindings.findChildViewById(rootView, id);
      if (activityRealNameVerifyUinavigation == null) {
        break missingId;
      }

      id = R.id.blank_page;
      UIBlankPage blankPage = ViewBindings.findChildViewById(rootView, id);
      if (blankPage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the same rootView object becomes the
      // stored root.
      return new ActivityRealNameVerifyBinding((LinearLayout) rootView,
          activityRealNameVerifyContentLl, activityRealNameVerifyIdentifyCloseIv,
          activityRealNameVerifyIdentifyEt, activityRealNameVerifyIdentifyLine,
          activityRealNameVerifyIdentifyTv, activityRealNameVerifyNameEt,
          activityRealNameVerifyNameLine, activityRealNameVerifyNameTv,
          activityRealNameVerifySubtitleTv, activityRealNameVerifyUibutton,
          activityRealNameVerifyUinavigation, blankPage);
    }
    // Turns the numeric ID into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the ID itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
