/*
 * Binds the views of the vertical video item layout to typed, final fields. inflate turns
 * R.layout.item_video_layout_vertical into a view and passes it to bind, which checks the required
 * children one by one in a fixed order, uses the root itself as mainBg, and hands everything to
 * the private constructor. Compared with the standard video binding, it adds blurIv and has no
 * ivShare, tvShare, playTime, videoCoverBg or videoNetErrorBtn. A missing child makes bind throw;
 * it never returns a partial binding.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemVideoLayoutVerticalBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout, matching the cast in bind. It is the same
   * view as mainBg.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView blurIv;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ImageView loading;

  /**
   * Set from the root view in bind, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout mainBg;

  @NonNull
  public final ImageView more;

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

  /**
   * Only bind calls this, and only after every lookup has found a view, so no field is ever null.
   */
  private ItemVideoLayoutVerticalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView blurIv,
      @NonNull ProgressBar bottomProgressbar, @NonNull ImageView coverBg,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull ImageView loading, @NonNull RelativeLayout mainBg,
      @NonNull ImageView more, @NonNull SeekBar progress, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull ScaleTextView title, @NonNull TextView total,
      @NonNull TextView tvReplay) {
    this.root = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.blurIv = blurIv;
    this.bottomProgressbar = bottomProgressbar;
    this.coverBg = coverBg;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.mainBg = mainBg;
    this.more = more;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root loses its XML layout params, and the caller must place
    // it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the inflated view, not the parent.
    // Attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.item_video_layout_vertical, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLayoutVerticalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      // blur_iv is checked third, right after back_tiny. If it is missing, the error names blur_iv
      // and no later view is searched.
      id = R.id.blur_iv;
      ImageView blurIv = ViewBindings.findChildViewById(rootView, id);
      if (blurIv == null) {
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

      // A cast of the root, not a search. A root that is not a RelativeLayout throws
      // ClassCastException here, before the views from more onward are checked.
      RelativeLayout mainBg = (RelativeLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      // Every lookup succeeded; the root is cast again for the private field.
      return new ItemVideoLayoutVerticalBinding((RelativeLayout) rootView, back, backTiny, blurIv,
          bottomProgressbar, coverBg, current, fullscreen, layoutBottom, layoutTop, loading,
          mainBg, more, progress, start, surfaceContainer, title, total, tvReplay);
    }
    // id still holds the value set just before the failed lookup, for example R.id.progress if
    // only the seek bar is absent. getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
