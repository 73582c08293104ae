/*
 * Binds the eight child views of the item_detail_social layout to final fields, so callers reach
 * them without repeated lookups. inflate builds the tree and passes its root to bind. bind
 * resolves each child id in turn, stops at the first one absent and reports it by resource name;
 * otherwise the private constructor stores the references. The layout root itself must be a
 * LinearLayout.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CommonImageView;

public final class ItemDetailSocialBinding implements ViewBinding {
    /**
     * Returned by getRoot(). Here the root is not also exposed as a named field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flWx;

    @NonNull
    public final ImageView ivCommentLike;

    @NonNull
    public final LinearLayout llCommentLike;

    @NonNull
    public final LinearLayout llDislike;

    @NonNull
    public final LinearLayout llWx;

    @NonNull
    public final LinearLayout llWxFds;

    /**
     * Typed as CommonImageView, so the layout's view with id lottie_reward must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CommonImageView lottieReward;

    @NonNull
    public final TextView tvCommentNum;

    private ItemDetailSocialBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWx,
            @NonNull ImageView ivCommentLike, @NonNull LinearLayout llCommentLike,
            @NonNull LinearLayout llDislike, @NonNull LinearLayout llWx,
            @NonNull LinearLayout llWxFds, @NonNull CommonImageView lottieReward,
            @NonNull TextView tvCommentNum) {
        this.rootView = rootView;
        this.flWx = flWx;
        this.ivCommentLike = ivCommentLike;
        this.llCommentLike = llCommentLike;
        this.llDislike = llDislike;
        this.llWx = llWx;
        this.llWxFds = llWxFds;
        this.lottieReward = lottieReward;
        this.tvCommentNum = tvCommentNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailSocialBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container-based layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root rather than parent, and
        // bind depends on getting that root.
        View root = inflater.inflate(R.layout.item_detail_social, parent, false);
        // Needs a non-null parent when true; a null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailSocialBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that lookup's value.
        // The code after the block therefore reports the first missing view in this order.
        missingId: {
            id = R.id.fl_wx;
            FrameLayout flWx = ViewBindings.findChildViewById(rootView, id);
            if (flWx == null) {
                break missingId;
            }

            id = R.id.iv_comment_like;
            ImageView ivCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentLike == null) {
                break missingId;
            }

            id = R.id.ll_comment_like;
            LinearLayout llCommentLike = ViewBindings.findChildViewById(rootView, id);
            if (llCommentLike == null) {
                break missingId;
            }

            id = R.id.ll_dislike;
            LinearLayout llDislike = ViewBindings.findChildViewById(rootView, id);
            if (llDislike == null) {
                break missingId;
            }

            id = R.id.ll_wx;
            LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
            if (llWx == null) {
                break missingId;
            }

            id = R.id.ll_wx_fds;
            LinearLayout llWxFds = ViewBindings.findChildViewById(rootView, id);
            if (llWxFds == null) {
                break missingId;
            }

            id = R.id.lottie_reward;
            CommonImageView lottieReward = ViewBindings.findChildViewById(rootView, id);
            if (lottieReward == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemDetailSocialBinding((LinearLayout) rootView, flWx, ivCommentLike,
                    llCommentLike, llDislike, llWx, llWxFds, lottieReward, tvCommentNum);
        }
        // Resolves the missing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
