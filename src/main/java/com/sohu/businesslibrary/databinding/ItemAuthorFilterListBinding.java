/*
 * Declares the typed fields of a data-binding item for item_author_filter_list: a ConstraintLayout
 * content area, a FrameLayout and avatar image, two TextViews and a UIButton. Every factory
 * delegates to ViewDataBinding's inflateInternal or bind with that layout id. The non-deprecated
 * overloads only add DataBindingUtil's default component. The fields are set once through the
 * protected constructor, as ItemAuthorFilterListBindingImpl does.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.uilib.widget.button.UIButton;

public abstract class ItemAuthorFilterListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView authorNameView;

  @NonNull
  public final TextView levelInfoView;

  @NonNull
  public final UIButton actionButton;

  /**
   * _localFieldCount is handed straight to ViewDataBinding; the subclass passes 0, which matches
   * its onFieldChange never reacting to any field.
   */
  protected ItemAuthorFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, FrameLayout itemFlAvatar, AvatarImageView itemIvAvatar,
      TextView itemTvAuthorName, TextView itemTvLevelInfo, UIButton itemUibtnAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = clContent;
    this.avatarLayout = itemFlAvatar;
    this.avatarImage = itemIvAvatar;
    this.authorNameView = itemTvAuthorName;
    this.levelInfoView = itemTvLevelInfo;
    this.actionButton = itemUibtnAction;
  }

  @NonNull
  public static ItemAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is inflated without layout params from any
    // parent.
    return ViewDataBinding.<ItemAuthorFilterListBinding>inflateInternal(inflater, R.layout.item_author_filter_list, null, false, component);
  }

  @NonNull
  public static ItemAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthorFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching to root is left to the library call rather than a
    // separate addView.
    return ViewDataBinding.<ItemAuthorFilterListBinding>inflateInternal(inflater, R.layout.item_author_filter_list, root, attachToRoot, component);
  }

  public static ItemAuthorFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthorFilterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a general ViewDataBinding, hence the cast to this type.
    return (ItemAuthorFilterListBinding)bind(component, view, R.layout.item_author_filter_list);
  }
}
