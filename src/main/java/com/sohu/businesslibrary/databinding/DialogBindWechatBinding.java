/*
 * Binds the dialog_bind_wechat layout, a RelativeLayout root with a UIButton, an ImageView and a
 * LinearLayout. inflate builds the tree and calls bind, which checks the three children in order
 * and returns the binding only when all exist.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.button.UIButton;

public final class DialogBindWechatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UIButton btnBind;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  private DialogBindWechatBinding(@NonNull RelativeLayout rootView, @NonNull UIButton btnBind,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.ivClose = ivClose;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. parent, if given, only
    // supplies layout params until addView attaches the root. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindWechatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in id for the error message.
    int id;
    missingId: {
      id = R.id.btn_bind;
      UIButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout. Any other root type throws
      // ClassCastException even after all three lookups succeed.
      return new DialogBindWechatBinding((RelativeLayout) rootView, btnBind, ivClose, llContent);
    }
    // Example: with btn_bind and iv_close found but ll_content absent, id is R.id.ll_content. The
    // message then names it in the form package:id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
