/*
 * View binding for the settings item layout: it finds sixteen required child views under a
 * LinearLayout root and holds them in public final fields. Both inflate overloads end in bind,
 * which looks the views up one by one in a fixed order and builds the binding only when all of
 * them are present. The search stops at the first missing id, and that id is reported by resource
 * name in a NullPointerException.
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

public final class ItemSettingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFollowed;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSubscribe;

  /**
   * Despite the ll prefix, llCollect and the five ll fields after it are RelativeLayout views.
   */
  @NonNull
  public final RelativeLayout llCollect;

  @NonNull
  public final RelativeLayout llFeedback;

  @NonNull
  public final RelativeLayout llFollowed;

  @NonNull
  public final RelativeLayout llFriend;

  @NonNull
  public final RelativeLayout llHistory;

  @NonNull
  public final RelativeLayout llSetting;

  @NonNull
  public final TextView newFriendCount;

  @NonNull
  public final RelativeLayout rlMySubscribe;

  /**
   * Bound from R.id.text, so the field name differs from its id.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private: instances come only from bind, after it has checked that every argument is non-null.
   */
  private ItemSettingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivFollowed, @NonNull ImageView ivFriend,
      @NonNull ImageView ivHistory, @NonNull ImageView ivSetting, @NonNull ImageView ivSubscribe,
      @NonNull RelativeLayout llCollect, @NonNull RelativeLayout llFeedback,
      @NonNull RelativeLayout llFollowed, @NonNull RelativeLayout llFriend,
      @NonNull RelativeLayout llHistory, @NonNull RelativeLayout llSetting,
      @NonNull TextView newFriendCount, @NonNull RelativeLayout rlMySubscribe,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivFeedback = ivFeedback;
    this.ivFollowed = ivFollowed;
    this.ivFriend = ivFriend;
    this.ivHistory = ivHistory;
    this.ivSetting = ivSetting;
    this.ivSubscribe = ivSubscribe;
    this.llCollect = llCollect;
    this.llFeedback = llFeedback;
    this.llFollowed = llFollowed;
    this.llFriend = llFriend;
    this.llHistory = llHistory;
    this.llSetting = llSetting;
    this.newFriendCount = newFriendCount;
    this.rlMySubscribe = rlMySubscribe;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below rather than in inflate, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first view not
    // found. For example, if iv_feedback is absent, the search stops there and iv_followed and all
    // later ids are never looked up.
    missingId: {
      id = R.id.iv_collect;
      // findChildViewById searches below rootView, so rootView itself is never matched.
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_followed;
      ImageView ivFollowed = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowed == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      // Because the return type is generic, a view with this id that is not a RelativeLayout fails
      // with a ClassCastException here rather than with the missing-id error.
      RelativeLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      RelativeLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_followed;
      RelativeLayout llFollowed = ViewBindings.findChildViewById(rootView, id);
      if (llFollowed == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      RelativeLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.ll_history;
      RelativeLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      RelativeLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.new_friend_count;
      TextView newFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (newFriendCount == null) {
        break missingId;
      }

      id = R.id.rl_my_subscribe;
      RelativeLayout rlMySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rlMySubscribe == null) {
        break missingId;
      }

      // Last lookup, for the view whose id is text while its field is textView.
      id = R.id.text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemSettingViewBinding((LinearLayout) rootView, ivCollect, ivFeedback, ivFollowed,
          ivFriend, ivHistory, ivSetting, ivSubscribe, llCollect, llFeedback, llFollowed, llFriend,
          llHistory, llSetting, newFriendCount, rlMySubscribe, textView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
