/*
 * Gives typed access to the card_dialog layout under a RelativeLayout root. It has two buttons and
 * a close icon, a scrolling content area with a recycler view, a progress bar with its text, and
 * title and rule text blocks. Both inflate overloads build the layout and pass the root to bind.
 * bind requires sixteen children by id, in a fixed order, and throws on the first one absent;
 * otherwise it passes them all to the private constructor. Each field is final, so the binding
 * mirrors the tree at the moment bind ran.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UIButton;

public final class CardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field here, this is assigned once in the constructor and is never null after a
   * successful bind.
   */
  @NonNull
  public final UIButton btn;

  @NonNull
  public final LinearLayout cardBottomBtn;

  @NonNull
  public final NestedScrollView cardContent;

  @NonNull
  public final SohuRecyclerView cardItems;

  @NonNull
  public final ProgressBar cardProgressbar;

  @NonNull
  public final RelativeLayout cardProlayout;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final UIButton leftBtn;

  @NonNull
  public final UITextView readExtraReward;

  @NonNull
  public final LinearLayout rlueLayout;

  @NonNull
  public final UITextView ruleContent;

  @NonNull
  public final UITextView ruleTitle;

  @NonNull
  public final UITextView subtitle;

  @NonNull
  public final UITextView title;

  @NonNull
  public final LinearLayout titleContent;

  @NonNull
  public final TextView totalProgressTv;

  /**
   * Parameters are in the same order bind passes them; since many share a type, such as the four
   * UITextView arguments, swapping two would still compile but bind the wrong views.
   */
  private CardDialogBinding(@NonNull RelativeLayout rootView, @NonNull UIButton btn,
      @NonNull LinearLayout cardBottomBtn, @NonNull NestedScrollView cardContent,
      @NonNull SohuRecyclerView cardItems, @NonNull ProgressBar cardProgressbar,
      @NonNull RelativeLayout cardProlayout, @NonNull ImageView dialogClose,
      @NonNull UIButton leftBtn, @NonNull UITextView readExtraReward,
      @NonNull LinearLayout rlueLayout, @NonNull UITextView ruleContent,
      @NonNull UITextView ruleTitle, @NonNull UITextView subtitle, @NonNull UITextView title,
      @NonNull LinearLayout titleContent, @NonNull TextView totalProgressTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.cardBottomBtn = cardBottomBtn;
    this.cardContent = cardContent;
    this.cardItems = cardItems;
    this.cardProgressbar = cardProgressbar;
    this.cardProlayout = cardProlayout;
    this.dialogClose = dialogClose;
    this.leftBtn = leftBtn;
    this.readExtraReward = readExtraReward;
    this.rlueLayout = rlueLayout;
    this.ruleContent = ruleContent;
    this.ruleTitle = ruleTitle;
    this.subtitle = subtitle;
    this.title = title;
    this.titleContent = titleContent;
    this.totalProgressTv = totalProgressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only; attaching is explicit below, and attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The sixteen checks run in this order, so a layout missing both btn and total_progress_tv
      // reports only btn.
      id = R.id.btn;
      UIButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.card_bottom_btn;
      LinearLayout cardBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomBtn == null) {
        break missingId;
      }

      id = R.id.card_content;
      NestedScrollView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_items;
      SohuRecyclerView cardItems = ViewBindings.findChildViewById(rootView, id);
      if (cardItems == null) {
        break missingId;
      }

      id = R.id.card_progressbar;
      ProgressBar cardProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressbar == null) {
        break missingId;
      }

      id = R.id.card_prolayout;
      RelativeLayout cardProlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardProlayout == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.left_btn;
      UIButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.read_extra_reward;
      UITextView readExtraReward = ViewBindings.findChildViewById(rootView, id);
      if (readExtraReward == null) {
        break missingId;
      }

      id = R.id.rlue_layout;
      LinearLayout rlueLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlueLayout == null) {
        break missingId;
      }

      id = R.id.rule_content;
      UITextView ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.rule_title;
      UITextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      // Ids this short may appear more than once in the tree; the lookup binds whichever matching
      // view it finds first.
      id = R.id.subtitle;
      UITextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      UITextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_content;
      LinearLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.total_progress_tv;
      TextView totalProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (totalProgressTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root throws ClassCastException here,
      // not the missing-view error.
      return new CardDialogBinding((RelativeLayout) rootView, btn, cardBottomBtn, cardContent,
          cardItems, cardProgressbar, cardProlayout, dialogClose, leftBtn, readExtraReward,
          rlueLayout, ruleContent, ruleTitle, subtitle, title, titleContent, totalProgressTv);
    }
    // id keeps the value from the lookup that failed, because each lookup assigns it right before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
