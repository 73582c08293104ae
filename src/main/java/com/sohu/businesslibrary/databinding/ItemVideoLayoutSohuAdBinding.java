/*
 * Holds final references to a video player layout's root and its child controls, labels and
 * containers, twenty-four public references with one of them being the root. The inflate overloads
 * build the tree and pass it to bind. bind resolves each child by id in the order the fields are
 * declared, and throws on the first one that is absent. A returned instance therefore has every
 * reference non-null and stays bound to that one tree.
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
import com.sohu.uilib.widget.button.UIButton;

public final class ItemVideoLayoutSohuAdBinding implements ViewBinding {
  /**
   * The same object as mainBg, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final UIButton btnSeeDetail;

  @NonNull
  public final UIButton btnWifiPlay;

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
  public final LinearLayout llReplayContainer;

  @NonNull
  public final ImageView loading;

  /**
   * The root layout itself rather than a child; bind fills it by cast.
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
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvWifiTips;

  @NonNull
  public final RelativeLayout videoCoverBg;

  /**
   * Declared as a plain Button, so the view under this id must be a Button or a subclass of it for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final Button videoNetErrorBtn;

  /**
   * Private; only bind calls it, after all twenty-three child lookups have returned non-null.
   */
  private ItemVideoLayoutSohuAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull UIButton btnSeeDetail, @NonNull UIButton btnWifiPlay, @NonNull ImageView coverBg,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout llReplayContainer,
      @NonNull ImageView loading, @NonNull RelativeLayout mainBg, @NonNull ImageView more,
      @NonNull TextView playTime, @NonNull SeekBar progress, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView tvReplay, @NonNull TextView tvWifiTips,
      @NonNull RelativeLayout videoCoverBg, @NonNull Button videoNetErrorBtn) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.btnSeeDetail = btnSeeDetail;
    this.btnWifiPlay = btnWifiPlay;
    this.coverBg = coverBg;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llReplayContainer = llReplayContainer;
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
    this.tvWifiTips = tvWifiTips;
    this.videoCoverBg = videoCoverBg;
    this.videoNetErrorBtn = videoNetErrorBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was given to bind, the same reference as mainBg.
    return rootView;
  }

  @NonNull
  public static ItemVideoLayoutSohuAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the returned root has no container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLayoutSohuAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so this method, not the inflater, decides whether to add the
    // root; parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.item_video_layout_sohu_ad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root has
    // already been attached.
    return bind(root);
  }

  @NonNull
  public static ItemVideoLayoutSohuAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The id is written before each lookup, so a break leaves the failing one in id. Lookups
      // follow the fixed order of the fields, and the first miss ends the search.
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

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_see_detail;
      UIButton btnSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDetail == null) {
        break missingId;
      }

      id = R.id.btn_wifi_play;
      UIButton btnWifiPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiPlay == null) {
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

      id = R.id.ll_replay_container;
      LinearLayout llReplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReplayContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the root cannot be found by its own id.
      // It is cast instead, and a root of another type fails here with ClassCastException.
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
      TextView title = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_wifi_tips;
      TextView tvWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTips == null) {
        break missingId;
      }

      id = R.id.video_cover_bg;
      RelativeLayout videoCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverBg == null) {
        break missingId;
      }

      // This id has a capital B in its resource name, and the error message below would show it
      // exactly as spelled.
      id = R.id.video_net_error_Btn;
      Button videoNetErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoNetErrorBtn == null) {
        break missingId;
      }

      // rootView and mainBg receive the same reference.
      return new ItemVideoLayoutSohuAdBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, btnSeeDetail, btnWifiPlay, coverBg, current, fullscreen, layoutBottom,
          layoutTop, llReplayContainer, loading, mainBg, more, playTime, progress, start,
          surfaceContainer, title, total, tvReplay, tvWifiTips, videoCoverBg, videoNetErrorBtn);
    }
    // Example: if every view through total is found and tv_replay is absent, id holds
    // R.id.tv_replay and the exception reads Missing required view with ID: followed by a name of
    // the form package:id/tv_replay.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the caller gets this exception instead of a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
