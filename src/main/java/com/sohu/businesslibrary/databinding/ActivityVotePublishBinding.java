/*
 * Abstract data-binding base for the activity_vote_publish layout. It gives typed access to the
 * publish button, title and content fields, picture list, community texts, navigation bar and
 * blank view. Each static inflate and bind overload reaches the library's inflateInternal or bind
 * with this layout id. It uses the default component unless a component is passed, and casts the
 * result. A generated subclass such as ActivityVotePublishBindingImpl fills the fields.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public abstract class ActivityVotePublishBinding extends ViewDataBinding {
  @NonNull
  public final UIButton publishButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final RecyclerView picsRecycler;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView communityText;

  /**
   * Filled from tv_community_choose, separate from communityText, which comes from tv_community.
   */
  @NonNull
  public final TextView communityChooseText;

  @NonNull
  public final TextView picTipsText;

  @NonNull
  public final UINavigation navigationBar;

  /**
   * A plain View, taken from v_blank.
   */
  @NonNull
  public final View blankView;

  /**
   * Parameters arrive in this fixed order; ActivityVotePublishBindingImpl reorders its bindings
   * array to match.
   */
  protected ActivityVotePublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIButton btnPublish, EditText etContent, EditText etTitle, RecyclerView rvPics,
      TextView tvCancel, TextView tvCommunity, TextView tvCommunityChoose, TextView tvPicTips,
      UINavigation uiNavigation, View vBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishButton = btnPublish;
    this.contentEdit = etContent;
    this.titleEdit = etTitle;
    this.picsRecycler = rvPics;
    this.cancelText = tvCancel;
    this.communityText = tvCommunity;
    this.communityChooseText = tvCommunityChoose;
    this.picTipsText = tvPicTips;
    this.navigationBar = uiNavigation;
    this.blankView = vBlank;
  }

  @NonNull
  public static ActivityVotePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVotePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVotePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root. The cast relies on the library
    // building a subclass of this type for R.layout.activity_vote_publish.
    return (ActivityVotePublishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vote_publish, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVotePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, but with a caller-supplied
    // component.
    return (ActivityVotePublishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vote_publish, null, false, component);
  }

  public static ActivityVotePublishBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from activity_vote_publish.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVotePublishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVotePublishBinding)bind(component, view, R.layout.activity_vote_publish);
  }
}
