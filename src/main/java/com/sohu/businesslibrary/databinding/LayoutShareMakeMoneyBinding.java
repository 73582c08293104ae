/*
 * Gives callers typed references to the children of a layout whose root is a RelativeLayout, so
 * they need no repeated id lookups. inflate inflates the layout resource and passes the root to
 * bind. bind can also be called on a view tree the caller already has. bind checks each required
 * id in a fixed order and either builds the object with all references or throws, naming the first
 * id it could not find. The fields are final, so each instance stays tied to the one tree it was
 * bound to.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UITextView;

public final class LayoutShareMakeMoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPanel;

  @NonNull
  public final ImageView cardBgA;

  @NonNull
  public final ImageView cardBgB;

  @NonNull
  public final RelativeLayout imgBgPanel;

  /**
   * bind casts this child to UITextView, so a plain TextView at the money id fails with
   * ClassCastException.
   */
  @NonNull
  public final UITextView money;

  @NonNull
  public final LinearLayout moneyNumberPanel;

  /**
   * Not found by id: bind takes it from the root view itself, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout parentPanel;

  @NonNull
  public final ImageView qq;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView shareMoneyColse;

  @NonNull
  public final ImageView wechat;

  @NonNull
  public final ImageView wechatFavorite;

  @NonNull
  public final TextView wechatReferHint;

  @NonNull
  public final ImageView weibo;

  private LayoutShareMakeMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgPanel, @NonNull ImageView cardBgA, @NonNull ImageView cardBgB,
      @NonNull RelativeLayout imgBgPanel, @NonNull UITextView money,
      @NonNull LinearLayout moneyNumberPanel, @NonNull RelativeLayout parentPanel,
      @NonNull ImageView qq, @NonNull LinearLayout shareLayout, @NonNull ImageView shareMoneyColse,
      @NonNull ImageView wechat, @NonNull ImageView wechatFavorite,
      @NonNull TextView wechatReferHint, @NonNull ImageView weibo) {
    this.rootView = rootView;
    this.bgPanel = bgPanel;
    this.cardBgA = cardBgA;
    this.cardBgB = cardBgB;
    this.imgBgPanel = imgBgPanel;
    this.money = money;
    this.moneyNumberPanel = moneyNumberPanel;
    this.parentPanel = parentPanel;
    this.qq = qq;
    this.shareLayout = shareLayout;
    this.shareMoneyColse = shareMoneyColse;
    this.wechat = wechat;
    this.wechatFavorite = wechatFavorite;
    this.wechatReferHint = wechatReferHint;
    this.weibo = weibo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout, because it is cast to that type for both rootView and
   * parentPanel. Any other root type fails with ClassCastException, not the missing-view error.
   * Each child lookup also casts, so a view with the right id but the wrong class fails the same
   * way.
   */
  @NonNull
  public static LayoutShareMakeMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if bg_panel is found but card_bg_a is not, id is still card_bg_a when the block
      // breaks, so the message names card_bg_a.
      id = R.id.bg_panel;
      RelativeLayout bgPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgPanel == null) {
        break missingId;
      }

      id = R.id.card_bg_a;
      ImageView cardBgA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardBgA == null) {
        break missingId;
      }

      id = R.id.card_bg_b;
      ImageView cardBgB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardBgB == null) {
        break missingId;
      }

      id = R.id.img_bg_panel;
      RelativeLayout imgBgPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgBgPanel == null) {
        break missingId;
      }

      id = R.id.money;
      UITextView money = (UITextView) ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_number_panel;
      LinearLayout moneyNumberPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyNumberPanel == null) {
        break missingId;
      }

      // No lookup here, so this step can never break out of the block.
      RelativeLayout parentPanel = (RelativeLayout) rootView;

      id = R.id.qq;
      ImageView qq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_money_colse;
      ImageView shareMoneyColse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareMoneyColse == null) {
        break missingId;
      }

      id = R.id.wechat;
      ImageView wechat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.wechat_favorite;
      ImageView wechatFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wechatFavorite == null) {
        break missingId;
      }

      id = R.id.wechat_refer_hint;
      TextView wechatReferHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechatReferHint == null) {
        break missingId;
      }

      id = R.id.weibo;
      ImageView weibo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (weibo == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups returned non-null views.
      return new LayoutShareMakeMoneyBinding((RelativeLayout) rootView, bgPanel, cardBgA, cardBgB,
          imgBgPanel, money, moneyNumberPanel, parentPanel, qq, shareLayout, shareMoneyColse,
          wechat, wechatFavorite, wechatReferHint, weibo);
    }
    // getResourceName turns the numeric id into its resource name for the message. If the id has
    // no name, Resources.NotFoundException escapes instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutShareMakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no layout params from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareMakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // needs. The parent, if given, only supplies layout params. Attaching is done separately
    // below, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_make_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
