/*
 * Wraps the inflated bank card confirmation layout: a root LinearLayout plus two UIButtons, three
 * TextViews and a UINavigation, each exposed as a final field. Callers either use inflate, which
 * builds the view tree and passes it to bind, or call bind on a tree that already exists. bind
 * finds every child by id before the private constructor runs, so an instance never holds a
 * missing view. The fields are set once, and getRoot returns the same root on every call.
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

public final class ActivityBankCardAuthenticationConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIButton btnRewrite;

  @NonNull
  public final UIButton btnSubmit;

  @NonNull
  public final TextView tvSubmitBankCard;

  @NonNull
  public final TextView tvSubmitIdentity;

  @NonNull
  public final TextView tvSubmitRealname;

  @NonNull
  public final UINavigation uiNavigation;

  private ActivityBankCardAuthenticationConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull UIButton btnRewrite, @NonNull UIButton btnSubmit,
      @NonNull TextView tvSubmitBankCard, @NonNull TextView tvSubmitIdentity,
      @NonNull TextView tvSubmitRealname, @NonNull UINavigation uiNavigation) {
    this.rootView = rootView;
    this.btnRewrite = btnRewrite;
    this.btnSubmit = btnSubmit;
    this.tvSubmitBankCard = tvSubmitBankCard;
    this.tvSubmitIdentity = tvSubmitIdentity;
    this.tvSubmitRealname = tvSubmitRealname;
    this.uiNavigation = uiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardAuthenticationConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root then gets no
    // layout params from a container and is left detached, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardAuthenticationConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent without adding the view. Attaching is done separately, so bind always receives the
    // inflated root itself. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bank_card_authentication_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardAuthenticationConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are absent the error names the
      // first one checked: btn_rewrite before btn_submit, and so on down to ui_navigation.
      id = R.id.btn_rewrite;
      UIButton btnRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnRewrite == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      UIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_bank_card;
      TextView tvSubmitBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitBankCard == null) {
        break missingId;
      }

      id = R.id.tv_submit_identity;
      TextView tvSubmitIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitIdentity == null) {
        break missingId;
      }

      id = R.id.tv_submit_realname;
      TextView tvSubmitRealname = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitRealname == null) {
        break missingId;
      }

      id = R.id.ui_navigation;
      UINavigation uiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (uiNavigation == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityBankCardAuthenticationConfirmBinding((LinearLayout) rootView, btnRewrite,
          btnSubmit, tvSubmitBankCard, tvSubmitIdentity, tvSubmitRealname, uiNavigation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
