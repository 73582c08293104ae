/*
 * Collects the views of the bank card authentication screen into one object so code can reach the
 * card, identity and name inputs directly. An inflate overload inflates
 * activity_bank_card_authentication and passes the root to bind. bind looks up sixteen required
 * views in a fixed order and stops at the first one missing. In that case it throws a
 * NullPointerException naming that id; otherwise it passes all of them to the private constructor.
 * Each field is final and assigned once, so the binding stays tied to a single view tree.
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
import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActivityBankCardAuthenticationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the passed view to be a LinearLayout or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIBlankPage blankPage;

  @NonNull
  public final UIButton btnNext;

  /**
   * The bank card input is a SpaceEditText, the same widget as the identity input, while the
   * real-name input is a plain EditText.
   */
  @NonNull
  public final SpaceEditText etBankCard;

  @NonNull
  public final SpaceEditText etCertifyIdentity;

  @NonNull
  public final EditText etCertifyRealName;

  /**
   * The clear icons beside the bank card and identity inputs, each looked up under its own id.
   */
  @NonNull
  public final ImageView ivBankCardClose;

  @NonNull
  public final ImageView ivCertifyIdentityClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llIdentityInfo;

  @NonNull
  public final LinearLayout llInputIdentityInfo;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final TextView tvBankCardAuthenticationDescription;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvUpdateIdentity;

  /**
   * Takes all sixteen views already checked non-null by bind, so no field is ever null.
   */
  private ActivityBankCardAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull UIBlankPage blankPage, @NonNull UIButton btnNext, @NonNull SpaceEditText etBankCard,
      @NonNull SpaceEditText etCertifyIdentity, @NonNull EditText etCertifyRealName,
      @NonNull ImageView ivBankCardClose, @NonNull ImageView ivCertifyIdentityClose,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llIdentityInfo,
      @NonNull LinearLayout llInputIdentityInfo, @NonNull UINavigation navigationBar,
      @NonNull TextView tvBankCardAuthenticationDescription, @NonNull TextView tvIdentity,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvRealName,
      @NonNull TextView tvUpdateIdentity) {
    this.rootView = rootView;
    this.blankPage = blankPage;
    this.btnNext = btnNext;
    this.etBankCard = etBankCard;
    this.etCertifyIdentity = etCertifyIdentity;
    this.etCertifyRealName = etCertifyRealName;
    this.ivBankCardClose = ivBankCardClose;
    this.ivCertifyIdentityClose = ivCertifyIdentityClose;
    this.llContent = llContent;
    this.llIdentityInfo = llIdentityInfo;
    this.llInputIdentityInfo = llInputIdentityInfo;
    this.navigationBar = navigationBar;
    this.tvBankCardAuthenticationDescription = tvBankCardAuthenticationDescription;
    this.tvIdentity = tvIdentity;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvRealName = tvRealName;
    this.tvUpdateIdentity = tvUpdateIdentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only shapes layout params, then adds the root by
    // hand. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bank_card_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardAuthenticationBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error below.
    int id;
    // Lookups run in the order below and stop at the first failure. For example, if both
    // et_bank_card and tv_real_name are missing, only et_bank_card is reported, because its check
    // comes third and breaks out before tv_real_name is tried.
    missingId: {
      id = R.id.blank_page;
      UIBlankPage blankPage = ViewBindings.findChildViewById(rootView, id);
      if (blankPage == null) {
        break missingId;
      }

      id = R.id.btn_next;
      UIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_bank_card;
      SpaceEditText etBankCard = ViewBindings.findChildViewById(rootView, id);
      if (etBankCard == null) {
        break missingId;
      }

      id = R.id.et_certify_identity;
      SpaceEditText etCertifyIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etCertifyIdentity == null) {
        break missingId;
      }

      id = R.id.et_certify_real_name;
      // Same lookup as the two SpaceEditText fields above, but typed as plain EditText.
      EditText etCertifyRealName = ViewBindings.findChildViewById(rootView, id);
      if (etCertifyRealName == null) {
        break missingId;
      }

      id = R.id.iv_bank_card_close;
      ImageView ivBankCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCardClose == null) {
        break missingId;
      }

      id = R.id.iv_certify_identity_close;
      ImageView ivCertifyIdentityClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCertifyIdentityClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_identity_info;
      LinearLayout llIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (llIdentityInfo == null) {
        break missingId;
      }

      id = R.id.ll_input_identity_info;
      LinearLayout llInputIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInputIdentityInfo == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_authentication_description;
      TextView tvBankCardAuthenticationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardAuthenticationDescription == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_update_identity;
      TextView tvUpdateIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateIdentity == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass; the root is cast to LinearLayout here.
      return new ActivityBankCardAuthenticationBinding((LinearLayout) rootView, blankPage, btnNext,
          etBankCard, etCertifyIdentity, etCertifyRealName, ivBankCardClose,
          ivCertifyIdentityClose, llContent, llIdentityInfo, llInputIdentityInfo, navigationBar,
          tvBankCardAuthenticationDescription, tvIdentity, tvPrivacyAgreement, tvRealName,
          tvUpdateIdentity);
    }
    // id still holds the failed lookup's value, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
