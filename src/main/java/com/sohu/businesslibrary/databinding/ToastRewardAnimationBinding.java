/*
 * Gives typed access to the views of the toast_reward_animation layout: a FrameLayout root with a
 * CommonImageView and a TextView. Both inflate overloads funnel into bind, which finds the two
 * children by id and builds the binding through the private constructor, so no instance exists
 * with a missing child.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CommonImageView;

public final class ToastRewardAnimationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonImageView lottieReward;

    @NonNull
    public final TextView textContent;

    private ToastRewardAnimationBinding(@NonNull FrameLayout rootView,
        @NonNull CommonImageView lottieReward, @NonNull TextView textContent) {
      this.rootView = rootView;
      this.lottieReward = lottieReward;
      this.textContent = textContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ToastRewardAnimationBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and no attach, the root gets no parent layout params and stays
      // detached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastRewardAnimationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is done by the next step rather than by the inflater, so a true flag with a null
      // parent throws NullPointerException at addView.
      View root = inflater.inflate(R.layout.toast_reward_animation, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ToastRewardAnimationBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // lottie_reward is checked before text_content, so when both are absent the error names
      // lottie_reward.
      missingId: {
        id = R.id.lottie_reward;
        CommonImageView lottieReward = ViewBindings.findChildViewById(rootView, id);
        if (lottieReward == null) {
          break missingId;
        }

        id = R.id.text_content;
        TextView textContent = ViewBindings.findChildViewById(rootView, id);
        if (textContent == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new ToastRewardAnimationBinding((FrameLayout) rootView, lottieReward, textContent);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
