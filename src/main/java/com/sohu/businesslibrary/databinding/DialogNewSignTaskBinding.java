/*
 * Binds the new sign-task dialog layout: a ConstraintLayout root with a countdown close button, a
 * calendar switch, text and image views, and seven day slots, each wrapped in its own
 * ItemNewTaskSignBinding. inflate builds the tree from dialog_new_sign_task and passes the root to
 * bind. bind checks the children by id in field order. For each day slot it finds the slot view
 * and immediately binds it through ItemNewTaskSignBinding.bind, so nested bindings are built while
 * later checks are still pending. The binding object exists only when all checks pass; otherwise a
 * NullPointerException names the missing id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CountDownBtn;
import com.sohu.uilib.widget.button.UISwitchButton;

public final class DialogNewSignTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot. All other views in this binding were found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownBtn mCloseBtn;

  @NonNull
  public final ImageView mSIgnRightIv;

  @NonNull
  public final ImageView mSignBgIv;

  @NonNull
  public final TextView mSignBtn;

  @NonNull
  public final UISwitchButton mSignCalendarSwitch;

  @NonNull
  public final TextView mSignCalendarTvSwtichOn;

  @NonNull
  public final TextView mSignCalendarTvTip;

  @NonNull
  public final LinearLayout mSignContentLl;

  /**
   * Each of the seven day fields holds the ItemNewTaskSignBinding that bind built from the view
   * under the matching mSignDayNContainer id, not the raw view.
   */
  @NonNull
  public final ItemNewTaskSignBinding mSignDay1Container;

  @NonNull
  public final ItemNewTaskSignBinding mSignDay2Container;

  @NonNull
  public final ItemNewTaskSignBinding mSignDay3Container;

  @NonNull
  public final ItemNewTaskSignBinding mSignDay4Container;

  @NonNull
  public final ItemNewTaskSignBinding mSignDay5Container;

  @NonNull
  public final ItemNewTaskSignBinding mSignDay6Container;

  @NonNull
  public final ItemNewTaskSignBinding mSignDay7Container;

  @NonNull
  public final TextView mSignDescTv;

  @NonNull
  public final ImageView mSignHeaderIv;

  @NonNull
  public final TextView mSignTitleTv;

  /**
   * The parameters are positional, and many share a type: seven ItemNewTaskSignBinding, several
   * TextViews and ImageViews. The call in bind must keep this order, because a swap would compile
   * and put views in the wrong fields.
   */
  private DialogNewSignTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownBtn mCloseBtn, @NonNull ImageView mSIgnRightIv,
      @NonNull ImageView mSignBgIv, @NonNull TextView mSignBtn,
      @NonNull UISwitchButton mSignCalendarSwitch, @NonNull TextView mSignCalendarTvSwtichOn,
      @NonNull TextView mSignCalendarTvTip, @NonNull LinearLayout mSignContentLl,
      @NonNull ItemNewTaskSignBinding mSignDay1Container,
      @NonNull ItemNewTaskSignBinding mSignDay2Container,
      @NonNull ItemNewTaskSignBinding mSignDay3Container,
      @NonNull ItemNewTaskSignBinding mSignDay4Container,
      @NonNull ItemNewTaskSignBinding mSignDay5Container,
      @NonNull ItemNewTaskSignBinding mSignDay6Container,
      @NonNull ItemNewTaskSignBinding mSignDay7Container, @NonNull TextView mSignDescTv,
      @NonNull ImageView mSignHeaderIv, @NonNull TextView mSignTitleTv) {
    this.rootView = rootView;
    this.mCloseBtn = mCloseBtn;
    this.mSIgnRightIv = mSIgnRightIv;
    this.mSignBgIv = mSignBgIv;
    this.mSignBtn = mSignBtn;
    this.mSignCalendarSwitch = mSignCalendarSwitch;
    this.mSignCalendarTvSwtichOn = mSignCalendarTvSwtichOn;
    this.mSignCalendarTvTip = mSignCalendarTvTip;
    this.mSignContentLl = mSignContentLl;
    this.mSignDay1Container = mSignDay1Container;
    this.mSignDay2Container = mSignDay2Container;
    this.mSignDay3Container = mSignDay3Container;
    this.mSignDay4Container = mSignDay4Container;
    this.mSignDay5Container = mSignDay5Container;
    this.mSignDay6Container = mSignDay6Container;
    this.mSignDay7Container = mSignDay7Container;
    this.mSignDescTv = mSignDescTv;
    this.mSignHeaderIv = mSignHeaderIv;
    this.mSignTitleTv = mSignTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params. Attaching is done below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_new_sign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewSignTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The checks run in field order, so with several views absent only the earliest one is
      // reported.
      id = R.id.mCloseBtn;
      CountDownBtn mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mSIgnRightIv;
      ImageView mSIgnRightIv = ViewBindings.findChildViewById(rootView, id);
      if (mSIgnRightIv == null) {
        break missingId;
      }

      id = R.id.mSignBgIv;
      ImageView mSignBgIv = ViewBindings.findChildViewById(rootView, id);
      if (mSignBgIv == null) {
        break missingId;
      }

      id = R.id.mSignBtn;
      TextView mSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSignBtn == null) {
        break missingId;
      }

      id = R.id.mSignCalendarSwitch;
      UISwitchButton mSignCalendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSignCalendarSwitch == null) {
        break missingId;
      }

      id = R.id.mSignCalendarTvSwtichOn;
      TextView mSignCalendarTvSwtichOn = ViewBindings.findChildViewById(rootView, id);
      if (mSignCalendarTvSwtichOn == null) {
        break missingId;
      }

      id = R.id.mSignCalendarTvTip;
      TextView mSignCalendarTvTip = ViewBindings.findChildViewById(rootView, id);
      if (mSignCalendarTvTip == null) {
        break missingId;
      }

      id = R.id.mSignContentLl;
      LinearLayout mSignContentLl = ViewBindings.findChildViewById(rootView, id);
      if (mSignContentLl == null) {
        break missingId;
      }

      id = R.id.mSignDay1Container;
      // The slot is fetched as a plain View because it is bound separately below. The null check
      // runs first, so a missing slot is reported as mSignDay1Container.
      View mSignDay1Container = ViewBindings.findChildViewById(rootView, id);
      if (mSignDay1Container == null) {
        break missingId;
      }
      // The slot's inner views are resolved by ItemNewTaskSignBinding.bind. Any exception from
      // that call leaves this method directly, without passing through the missing-view message
      // below.
      ItemNewTaskSignBinding binding_mSignDay1Container = ItemNewTaskSignBinding.bind(mSignDay1Container);

      id = R.id.mSignDay2Container;
      View mSignDay2Container = ViewBindings.findChildViewById(rootView, id);
      if (mSignDay2Container == null) {
        break missingId;
      }
      ItemNewTaskSignBinding binding_mSignDay2Container = ItemNewTaskSignBinding.bind(mSignDay2Container);

      id = R.id.mSignDay3Container;
      View mSignDay3Container = ViewBindings.findChildViewById(rootView, id);
      if (mSignDay3Container == null) {
        break missingId;
      }
      ItemNewTaskSignBinding binding_mSignDay3Container = ItemNewTaskSignBinding.bind(mSignDay3Container);

      id = R.id.mSignDay4Container;
      View mSignDay4Container = ViewBindings.findChildViewById(rootView, id);
      if (mSignDay4Container == null) {
        break missingId;
      }
      ItemNewTaskSignBinding binding_mSignDay4Container = ItemNewTaskSignBinding.bind(mSignDay4Container);

      id = R.id.mSignDay5Container;
      View mSignDay5Container = ViewBindings.findChildViewById(rootView, id);
      if (mSignDay5Container == null) {
        break missingId;
      }
      ItemNewTaskSignBinding binding_mSignDay5Container = ItemNewTaskSignBinding.bind(mSignDay5Container);

      id = R.id.mSignDay6Container;
      View mSignDay6Container = ViewBindings.findChildViewById(rootView, id);
      if (mSignDay6Container == null) {
        break missingId;
      }
      ItemNewTaskSignBinding binding_mSignDay6Container = ItemNewTaskSignBinding.bind(mSignDay6Container);

      id = R.id.mSignDay7Container;
      View mSignDay7Container = ViewBindings.findChildViewById(rootView, id);
      if (mSignDay7Container == null) {
        break missingId;
      }
      // By this point all seven slot bindings exist. If one of the three views still to be checked
      // is missing, they are discarded along with the partial lookup.
      ItemNewTaskSignBinding binding_mSignDay7Container = ItemNewTaskSignBinding.bind(mSignDay7Container);

      id = R.id.mSignDescTv;
      TextView mSignDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mSignDescTv == null) {
        break missingId;
      }

      id = R.id.mSignHeaderIv;
      ImageView mSignHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (mSignHeaderIv == null) {
        break missingId;
      }

      id = R.id.mSignTitleTv;
      TextView mSignTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mSignTitleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown. The
      // arguments must match the constructor's order exactly.
      return new DialogNewSignTaskBinding((ConstraintLayout) rootView, mCloseBtn, mSIgnRightIv,
          mSignBgIv, mSignBtn, mSignCalendarSwitch, mSignCalendarTvSwtichOn, mSignCalendarTvTip,
          mSignContentLl, binding_mSignDay1Container, binding_mSignDay2Container,
          binding_mSignDay3Container, binding_mSignDay4Container, binding_mSignDay5Container,
          binding_mSignDay6Container, binding_mSignDay7Container, mSignDescTv, mSignHeaderIv,
          mSignTitleTv);
    }
    // id holds whichever of the 18 checked ids broke out of the block. For example, an absent
    // mSignTitleTv yields a message ending in id/mSignTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
