/*
 * Gives typed access to the item_horizontal_follow layout: a LinearLayout root holding an
 * AvatarImageView and a TextView. inflate builds the tree and passes the root to bind. bind looks
 * up the two children in order and throws on the first one absent; otherwise the private
 * constructor keeps all three references.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;

public final class ItemHorizontalFollowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as AvatarImageView, so the view with id iv_avatar must be that class or a subclass;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AvatarImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    private ItemHorizontalFollowBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarImageView ivAvatar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHorizontalFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHorizontalFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout root. Attachment, when
        // requested, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_horizontal_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHorizontalFollowBinding bind(@NonNull View rootView) {
        int id;
        // If both ids are absent, the avatar lookup runs first, so the error names iv_avatar, not
        // tv_name.
        missingId: {
            id = R.id.iv_avatar;
            AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemHorizontalFollowBinding((LinearLayout) rootView, ivAvatar, tvName);
        }
        // The message names the missing view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
