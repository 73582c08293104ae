/*
 * Binds the face-certify form: a close icon, an identity-number field, a real-name field, a button
 * and a navigation bar under a LinearLayout root. The inflate overloads create the layout and hand
 * it to bind, which finds the five views in order and throws with the resource name of the first
 * that is missing. bind keeps each view in a local named after its full id, and the constructor
 * stores it in a field with a shorter name. Callers read the form's inputs and wire the button
 * through these public fields.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActivityFaceCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView identifyCloseIv;

  @NonNull
  public final EditText identifyEt;

  @NonNull
  public final EditText realNameEt;

  @NonNull
  public final UIButton uiButton;

  @NonNull
  public final UINavigation uiNavigation;

  /**
   * Parameters carry the full id-based names and are stored into shorter field names; the mapping
   * is positional, so reordering parameters here and in bind must happen together.
   */
  private ActivityFaceCertifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityFaceCertifyIdentifyCloseIv,
      @NonNull EditText activityFaceCertifyIdentifyEt, @NonNull EditText activityFaceCertifyRealNameEt,
      @NonNull UIButton activityFaceCertifyUibutton,
      @NonNull UINavigation activityFaceCertifyUinavigation) {
    this.rootView = rootView;
    // The close icon and the identity field hold different view types, ImageView and EditText, so
    // swapping these assignments would not compile.
    this.identifyCloseIv = activityFaceCertifyIdentifyCloseIv;
    this.identifyEt = activityFaceCertifyIdentifyEt;
    // Both text fields are EditText, so a swap between identifyEt and realNameEt would compile;
    // only the order of arguments in bind keeps them matched to their ids.
    this.realNameEt = activityFaceCertifyRealNameEt;
    this.uiButton = activityFaceCertifyUibutton;
    this.uiNavigation = activityFaceCertifyUinavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null only when attachToParent is false; otherwise the addView below throws.
    View root = inflater.inflate(R.layout.activity_face_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCertifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The close icon is looked up first, so its id is reported when several views are missing.
      id = R.id.activity_face_certify_identify_close_iv;
      ImageView activityFaceCertifyIdentifyCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (activityFaceCertifyIdentifyCloseIv == null) {
        break missingId;
      }

      id = R.id.activity_face_certify_identify_et;
      EditText activityFaceCertifyIdentifyEt = ViewBindings.findChildViewById(rootView, id);
      if (activityFaceCertifyIdentifyEt == null) {
        break missingId;
      }

      id = R.id.activity_face_certify_real_name_et;
      EditText activityFaceCertifyRealNameEt = ViewBindings.findChildViewById(rootView, id);
      if (activityFaceCertifyRealNameEt == null) {
        break missingId;
      }

      id = R.id.activity_face_certify_uibutton;
      UIButton activityFaceCertifyUibutton = ViewBindings.findChildViewById(rootView, id);
      if (activityFaceCertifyUibutton == null) {
        break missingId;
      }

      id = R.id.activity_face_certify_uinavigation;
      UINavigation activityFaceCertifyUinavigation = ViewBindings.findChildViewById(rootView, id);
      if (activityFaceCertifyUinavigation == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: icon, identity field, name field, button,
      // navigation bar; the root must be a LinearLayout or the cast throws.
      return new ActivityFaceCertifyBinding((LinearLayout) rootView, activityFaceCertifyIdentifyCloseIv,
          activityFaceCertifyIdentifyEt, activityFaceCertifyRealNameEt, activityFaceCertifyUibutton,
          activityFaceCertifyUinavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
