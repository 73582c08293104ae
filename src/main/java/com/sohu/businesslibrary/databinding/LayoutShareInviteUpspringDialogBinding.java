/*
 * Binds the share-and-invite dialog layout to typed fields, so callers can reach its views: the
 * cancel button, the invite-code text, the invite and QR-code containers, the four share-target
 * rows, the first share line and an inner RelativeLayout container. inflate builds
 * layout_share_invite_upspring_dialog and hands the root to bind. bind looks up ten required
 * descendants in a fixed order. It returns a binding only if all ten are found; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutShareInviteUpspringDialogBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to RelativeLayout. It is a different object from
   * shareViewParent, which bind finds by id below the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView ivInviteCode;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llInviteQcode;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQqzone;

  @NonNull
  public final LinearLayout llShareLine1;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatmoments;

  @NonNull
  public final RelativeLayout shareViewParent;

  /**
   * The constructor is private, so every instance comes from bind after all ten views were found.
   */
  private LayoutShareInviteUpspringDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView ivInviteCode, @NonNull LinearLayout llInvite,
      @NonNull LinearLayout llInviteQcode, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llQqzone, @NonNull LinearLayout llShareLine1,
      @NonNull LinearLayout llWechat, @NonNull LinearLayout llWechatmoments,
      @NonNull RelativeLayout shareViewParent) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ivInviteCode = ivInviteCode;
    this.llInvite = llInvite;
    this.llInviteQcode = llInviteQcode;
    this.llQq = llQq;
    this.llQqzone = llQqzone;
    this.llShareLine1 = llShareLine1;
    this.llWechat = llWechat;
    this.llWechatmoments = llWechatmoments;
    this.shareViewParent = shareViewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareInviteUpspringDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareInviteUpspringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attachToRoot false makes the inflater produce layout params that suit
    // parent, while the explicit addView that follows does the actual attaching.
    View root = inflater.inflate(R.layout.layout_share_invite_upspring_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareInviteUpspringDialogBinding bind(@NonNull View rootView) {
    // Before each search, id is set to the view being looked up, so it identifies the failed
    // lookup when a break occurs.
    int id;
    // Any break leaves this labeled block early, skipping the return at its end and falling to the
    // error code after it.
    missingId: {
      // The order of lookups decides what is reported. If ll_qq and ll_wechat are both absent, the
      // first five lookups pass, the break happens at ll_qq, and the message names ll_qq only.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.iv_invite_code;
      TextView ivInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteCode == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_invite_qcode;
      LinearLayout llInviteQcode = ViewBindings.findChildViewById(rootView, id);
      if (llInviteQcode == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qqzone;
      LinearLayout llQqzone = ViewBindings.findChildViewById(rootView, id);
      if (llQqzone == null) {
        break missingId;
      }

      id = R.id.ll_share_line_1;
      LinearLayout llShareLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llShareLine1 == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechatmoments;
      LinearLayout llWechatmoments = ViewBindings.findChildViewById(rootView, id);
      if (llWechatmoments == null) {
        break missingId;
      }

      // shareViewParent is searched among the root's descendants like the other nine views, unlike
      // the root itself, which is never looked up.
      id = R.id.share_view_parent;
      RelativeLayout shareViewParent = ViewBindings.findChildViewById(rootView, id);
      if (shareViewParent == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the inflated root is a RelativeLayout.
      return new LayoutShareInviteUpspringDialogBinding((RelativeLayout) rootView, cancelBtn,
          ivInviteCode, llInvite, llInviteQcode, llQq, llQqzone, llShareLine1, llWechat,
          llWechatmoments, shareViewParent);
    }
    // getResourceName resolves the recorded id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
