/*
 * Binds layout_emotion_vertical: three text views, an icon image and the LinearLayout that holds
 * the icon, under a RelativeLayout root. Callers inflate it detached or attached to a parent, or
 * bind an existing tree; every path runs bind. bind checks the five ids one by one and builds the
 * binding only when each is found, so the public fields are non-null on every returned instance.
 * The first missing id is reported by name in a NullPointerException.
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

public final class LayoutEmotionVerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emotionAddAnim;

  @NonNull
  public final TextView emotionCountTop;

  @NonNull
  public final TextView emotionDescribe;

  @NonNull
  public final ImageView emotionIcon;

  @NonNull
  public final LinearLayout emotionIconLayout;

  /**
   * Private; called only from bind once all five lookups returned views.
   */
  private LayoutEmotionVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emotionAddAnim, @NonNull TextView emotionCountTop,
      @NonNull TextView emotionDescribe, @NonNull ImageView emotionIcon,
      @NonNull LinearLayout emotionIconLayout) {
    this.rootView = rootView;
    this.emotionAddAnim = emotionAddAnim;
    this.emotionCountTop = emotionCountTop;
    this.emotionDescribe = emotionDescribe;
    this.emotionIcon = emotionIcon;
    this.emotionIconLayout = emotionIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmotionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmotionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; addView then attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_emotion_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmotionVerticalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the block can name whichever view failed.
    int id;
    missingId: {
      // Lookups run in the order add_anim, count_top, describe, icon, icon_layout; if both
      // emotion_icon and emotion_icon_layout are missing, the break at emotion_icon comes first
      // and only that id is reported.
      id = R.id.emotion_add_anim;
      TextView emotionAddAnim = ViewBindings.findChildViewById(rootView, id);
      if (emotionAddAnim == null) {
        break missingId;
      }

      id = R.id.emotion_count_top;
      TextView emotionCountTop = ViewBindings.findChildViewById(rootView, id);
      if (emotionCountTop == null) {
        break missingId;
      }

      id = R.id.emotion_describe;
      TextView emotionDescribe = ViewBindings.findChildViewById(rootView, id);
      if (emotionDescribe == null) {
        break missingId;
      }

      id = R.id.emotion_icon;
      ImageView emotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (emotionIcon == null) {
        break missingId;
      }

      id = R.id.emotion_icon_layout;
      LinearLayout emotionIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionIconLayout == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a RelativeLayout throws ClassCastException.
      return new LayoutEmotionVerticalBinding((RelativeLayout) rootView, emotionAddAnim,
          emotionCountTop, emotionDescribe, emotionIcon, emotionIconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
