/*
 * Gives typed access to the views of the activiy_certify_submit layout. Both inflate overloads
 * build the layout and pass the root to bind. bind looks up six required children by id, stops at
 * the first one it cannot find, and otherwise hands all of them to the private constructor. Every
 * reference is final and set once, so an instance reflects the view tree as it was when bind ran.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActiviyCertifySubmitBinding implements ViewBinding {
  /**
   * This is the same view given to bind, cast to LinearLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UINavigation activityCertifySubmitUinavigation;

  @NonNull
  public final TextView certifyResultTv;

  @NonNull
  public final UIButton rewriteUitbutton;

  @NonNull
  public final TextView submitIdentifyTv;

  @NonNull
  public final TextView submitRealnameTv;

  @NonNull
  public final UIButton submitUibutton;

  private ActiviyCertifySubmitBinding(@NonNull LinearLayout rootView,
      @NonNull UINavigation activityCertifySubmitUinavigation, @NonNull TextView certifyResultTv,
      @NonNull UIButton rewriteUitbutton, @NonNull TextView submitIdentifyTv,
      @NonNull TextView submitRealnameTv, @NonNull UIButton submitUibutton) {
    this.rootView = rootView;
    this.activityCertifySubmitUinavigation = activityCertifySubmitUinavigation;
    this.certifyResultTv = certifyResultTv;
    this.rewriteUitbutton = rewriteUitbutton;
    this.submitIdentifyTv = submitIdentifyTv;
    this.submitRealnameTv = submitRealnameTv;
    this.submitUibutton = submitUibutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviyCertifySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviyCertifySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters; attaching is
    // always false here and done below instead. attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activiy_certify_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviyCertifySubmitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Children are checked in this fixed order. If both certify_result_tv and submit_uibutton
      // were absent, only certify_result_tv would be named.
      id = R.id.activity_certify_submit_uinavigation;
      UINavigation activityCertifySubmitUinavigation = ViewBindings.findChildViewById(rootView, id);
      if (activityCertifySubmitUinavigation == null) {
        break missingId;
      }

      id = R.id.certify_result_tv;
      TextView certifyResultTv = ViewBindings.findChildViewById(rootView, id);
      if (certifyResultTv == null) {
        break missingId;
      }

      id = R.id.rewrite_uitbutton;
      UIButton rewriteUitbutton = ViewBindings.findChildViewById(rootView, id);
      if (rewriteUitbutton == null) {
        break missingId;
      }

      id = R.id.submit_identify_tv;
      TextView submitIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (submitIdentifyTv == null) {
        break missingId;
      }

      id = R.id.submit_realname_tv;
      TextView submitRealnameTv = ViewBindings.findChildViewById(rootView, id);
      if (submitRealnameTv == null) {
        break missingId;
      }

      id = R.id.submit_uibutton;
      UIButton submitUibutton = ViewBindings.findChildViewById(rootView, id);
      if (submitUibutton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActiviyCertifySubmitBinding((LinearLayout) rootView,
          activityCertifySubmitUinavigation, certifyResultTv, rewriteUitbutton, submitIdentifyTv,
          submitRealnameTv, submitUibutton);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
