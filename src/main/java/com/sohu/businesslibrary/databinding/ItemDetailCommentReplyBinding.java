/*
 * Holds typed references to the views of the item_detail_comment_reply layout, so callers don't
 * have to look them up again and again. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and fails on the first
 * one that is absent. bind can also be called on a tree inflated elsewhere. Every field is final
 * and is set once in the private constructor, which only bind calls after all its checks pass, so
 * an instance always reflects a complete layout.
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

/**
 * 评论回复
 *
 */
public final class ItemDetailCommentReplyBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind requires the layout root to be a RelativeLayout, or its cast
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itemReplyIvAvatar;

    @NonNull
    public final ImageView itemReplyIvLike;

    @NonNull
    public final ImageView itemReplyIvUserToParent;

    @NonNull
    public final LinearLayout itemReplyLlLike;

    @NonNull
    public final TextView itemReplyTvContent;

    @NonNull
    public final TextView itemReplyTvLike;

    @NonNull
    public final TextView itemReplyTvLocation;

    @NonNull
    public final TextView itemReplyTvTime;

    @NonNull
    public final TextView itemReplyTvUser;

    @NonNull
    public final TextView itemReplyTvUserToParent;

    /**
     * Not a child lookup: bind fills this with the root view itself, so it is the same object
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout itemRlReply;

    /**
     * Private, so instances come only from bind, after every child reference has been checked for
     * null.
     */
    private ItemDetailCommentReplyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView itemReplyIvAvatar, @NonNull ImageView itemReplyIvLike,
            @NonNull ImageView itemReplyIvUserToParent, @NonNull LinearLayout itemReplyLlLike,
            @NonNull TextView itemReplyTvContent, @NonNull TextView itemReplyTvLike,
            @NonNull TextView itemReplyTvLocation, @NonNull TextView itemReplyTvTime,
            @NonNull TextView itemReplyTvUser, @NonNull TextView itemReplyTvUserToParent,
            @NonNull RelativeLayout itemRlReply) {
        this.rootView = rootView;
        this.itemReplyIvAvatar = itemReplyIvAvatar;
        this.itemReplyIvLike = itemReplyIvLike;
        this.itemReplyIvUserToParent = itemReplyIvUserToParent;
        this.itemReplyLlLike = itemReplyLlLike;
        this.itemReplyTvContent = itemReplyTvContent;
        this.itemReplyTvLike = itemReplyTvLike;
        this.itemReplyTvLocation = itemReplyTvLocation;
        this.itemReplyTvTime = itemReplyTvTime;
        this.itemReplyTvUser = itemReplyTvUser;
        this.itemReplyTvUserToParent = itemReplyTvUserToParent;
        this.itemRlReply = itemRlReply;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps it
        // from attaching. Because of that false, inflate returns the layout root rather than
        // parent, and bind needs that root.
        View root = inflater.inflate(R.layout.item_detail_comment_reply, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailCommentReplyBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so after a break it names exactly the view that was
        // missing.
        int id;
        // Each lookup breaks out of this labeled block on null. The return inside the block is
        // reached only when all ten child views are found.
        missingId: {
            // Lookups run in field order. If both the avatar and content ids were absent, the
            // error would report item_reply_iv_avatar, since that lookup runs first.
            id = R.id.item_reply_iv_avatar;
            ImageView itemReplyIvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyIvAvatar == null) {
                break missingId;
            }

            id = R.id.item_reply_iv_like;
            ImageView itemReplyIvLike = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyIvLike == null) {
                break missingId;
            }

            id = R.id.item_reply_iv_user_to_parent;
            ImageView itemReplyIvUserToParent = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyIvUserToParent == null) {
                break missingId;
            }

            id = R.id.item_reply_ll_like;
            LinearLayout itemReplyLlLike = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyLlLike == null) {
                break missingId;
            }

            id = R.id.item_reply_tv_content;
            TextView itemReplyTvContent = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyTvContent == null) {
                break missingId;
            }

            id = R.id.item_reply_tv_like;
            TextView itemReplyTvLike = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyTvLike == null) {
                break missingId;
            }

            id = R.id.item_reply_tv_location;
            TextView itemReplyTvLocation = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyTvLocation == null) {
                break missingId;
            }

            id = R.id.item_reply_tv_time;
            TextView itemReplyTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyTvTime == null) {
                break missingId;
            }

            id = R.id.item_reply_tv_user;
            TextView itemReplyTvUser = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyTvUser == null) {
                break missingId;
            }

            id = R.id.item_reply_tv_user_to_parent;
            TextView itemReplyTvUserToParent = ViewBindings.findChildViewById(rootView, id);
            if (itemReplyTvUserToParent == null) {
                break missingId;
            }

            // The root doubles as itemRlReply, so no lookup is made for it and it can never be the
            // reported missing id.
            RelativeLayout itemRlReply = (RelativeLayout) rootView;

            return new ItemDetailCommentReplyBinding((RelativeLayout) rootView, itemReplyIvAvatar,
                    itemReplyIvLike, itemReplyIvUserToParent, itemReplyLlLike,
                    itemReplyTvContent, itemReplyTvLike, itemReplyTvLocation, itemReplyTvTime,
                    itemReplyTvUser, itemReplyTvUserToParent, itemRlReply);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry, so the
        // exception message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
