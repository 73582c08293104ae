/*
 * Binds the views of the standard video item layout to typed, final fields, so callers can reach
 * them without repeated lookups. Either inflate overload inflates
 * R.layout.item_video_layout_standard and hands the new view to bind; bind can also be called
 * directly on a view inflated elsewhere. bind finds each required child by id in a fixed order,
 * takes the root itself as mainBg, and passes all of them to the private constructor. A missing
 * child ends bind with an exception naming its id, so a partly filled binding is never returned.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.ScaleTextView;

public final class ItemVideoLayoutStandardBinding implements ViewBinding {
  /**
   * Same object as mainBg. It is kept private and returned by getRoot, which narrows the
   * ViewBinding return type to RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ImageView loading;

  /**
   * Not found by id: bind sets it to the root view, so it and getRoot always refer to one view.
   */
  @NonNull
  public final RelativeLayout mainBg;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final ScaleTextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final RelativeLayout videoCoverBg;

  @NonNull
  public final Button videoNetErrorBtn;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has found a view, which is what makes the NonNull marks on the fields hold.
   */
  private ItemVideoLayoutStandardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull ImageView coverBg, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull ImageView ivShare, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull ImageView loading,
      @NonNull RelativeLayout mainBg, @NonNull ImageView more, @NonNull TextView playTime,
      @NonNull SeekBar progress, @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
      @NonNull ScaleTextView title, @NonNull TextView total, @NonNull TextView tvReplay,
      @NonNull TextView tvShare, @NonNull RelativeLayout videoCoverBg,
      @NonNull Button videoNetErrorBtn) {
    this.root = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.coverBg = coverBg;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.mainBg = mainBg;
    this.more = more;
    this.playTime = playTime;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvReplay = tvReplay;
    this.tvShare = tvShare;
    this.videoCoverBg = videoCoverBg;
    this.videoNetErrorBtn = videoNetErrorBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no parent to build layout params from and the
    // layout root's layout_ attributes are dropped. The caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLayoutStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater returns the parent instead of the inflated view, and bind would then search
    // and cast the wrong view. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_video_layout_standard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. That case needs a non-null parent, or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLayoutStandardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      // Example: if back and back_tiny are found but bottom_progressbar is not, id still holds
      // R.id.bottom_progressbar when the break runs. The error after the block then names that id,
      // and later views are never searched.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      ImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so bind requires a RelativeLayout root.
      // Any other root type throws ClassCastException here, before the checks from more onward
      // run.
      RelativeLayout mainBg = (RelativeLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      ScaleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.video_cover_bg;
      RelativeLayout videoCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverBg == null) {
        break missingId;
      }

      id = R.id.video_net_error_Btn;
      Button videoNetErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoNetErrorBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast a second time for the
      // private root field.
      return new ItemVideoLayoutStandardBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, coverBg, current, fullscreen, ivShare, layoutBottom, layoutTop,
          loading, mainBg, more, playTime, progress, start, surfaceContainer, title, total,
          tvReplay, tvShare, videoCoverBg, videoNetErrorBtn);
    }
    // Turns the int id saved at the break into its resource name, in Android's package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks any listed id fail at bind time
    // rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
