/*
 * Binds the certification layout: a LinearLayout root with a UINavigation, a close ImageView, two
 * EditTexts, a result TextView and a UIButton. inflate builds the tree from activity_certify and
 * passes it to bind. bind looks up all six children by id and constructs the binding only when
 * every one is present; otherwise it throws with the first missing id. The constructor just stores
 * the found views, so the fields refer to the same view objects that live in the tree.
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
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActivityCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UINavigation activityCertifyUinavigation;

  @NonNull
  public final ImageView certifyIdentifyCloseIv;

  @NonNull
  public final EditText certifyIdentifyEt;

  @NonNull
  public final EditText certifyRealNameEt;

  @NonNull
  public final TextView certifyResultTv;

  @NonNull
  public final UIButton certifyUibutton;

  private ActivityCertifyBinding(@NonNull LinearLayout rootView,
      @NonNull UINavigation activityCertifyUinavigation,
      @NonNull ImageView certifyIdentifyCloseIv, @NonNull EditText certifyIdentifyEt,
      @NonNull EditText certifyRealNameEt, @NonNull TextView certifyResultTv,
      @NonNull UIButton certifyUibutton) {
    this.rootView = rootView;
    this.activityCertifyUinavigation = activityCertifyUinavigation;
    this.certifyIdentifyCloseIv = certifyIdentifyCloseIv;
    this.certifyIdentifyEt = certifyIdentifyEt;
    this.certifyRealNameEt = certifyRealNameEt;
    this.certifyResultTv = certifyResultTv;
    this.certifyUibutton = certifyUibutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always this layout's own root. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If several views are absent, the error reports the first in this sequence: the navigation
      // bar, then the close icon, the two edit fields, the result text and the button.
      id = R.id.activity_certify_uinavigation;
      UINavigation activityCertifyUinavigation = ViewBindings.findChildViewById(rootView, id);
      if (activityCertifyUinavigation == null) {
        break missingId;
      }

      id = R.id.certify_identify_close_iv;
      ImageView certifyIdentifyCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (certifyIdentifyCloseIv == null) {
        break missingId;
      }

      id = R.id.certify_identify_et;
      EditText certifyIdentifyEt = ViewBindings.findChildViewById(rootView, id);
      if (certifyIdentifyEt == null) {
        break missingId;
      }

      // Each lookup also casts to the declared type, so a view under this id that is not an
      // EditText throws ClassCastException instead of the missing-view error.
      id = R.id.certify_real_name_et;
      EditText certifyRealNameEt = ViewBindings.findChildViewById(rootView, id);
      if (certifyRealNameEt == null) {
        break missingId;
      }

      id = R.id.certify_result_tv;
      TextView certifyResultTv = ViewBindings.findChildViewById(rootView, id);
      if (certifyResultTv == null) {
        break missingId;
      }

      id = R.id.certify_uibutton;
      UIButton certifyUibutton = ViewBindings.findChildViewById(rootView, id);
      if (certifyUibutton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCertifyBinding((LinearLayout) rootView, activityCertifyUinavigation,
          certifyIdentifyCloseIv, certifyIdentifyEt, certifyRealNameEt, certifyResultTv,
          certifyUibutton);
    }
    // For example, a layout without certify_uibutton passes the five earlier checks and fails here
    // with a message ending in id/certify_uibutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
