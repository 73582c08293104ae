/*
 * View binding for activity_article_detail. bind looks up thirteen child views by id under a given
 * root and, only when all of them are found, creates an instance whose public final fields hold
 * them; getRoot returns the ConstraintLayout root. inflate builds the view tree from the layout
 * and passes its root to bind. A layout that lacks any of the listed ids therefore fails at
 * inflation time, with an exception naming the missing id's resource.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.commentX.CommentBarViewX;
import com.sohu.uilib.widget.DragView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;

public final class ActivityArticleDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final UIBlankPage blankPage;

    @NonNull
    public final UIButton followButton;

    @NonNull
    public final CommentBarViewX commentBarView;

    @NonNull
    public final View detailBackground;

    @NonNull
    public final DragView dragView;

    @NonNull
    public final AvatarImageView avatarImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final LinearLayout authorInfoLayout;

    @NonNull
    public final RecyclerView articleDetailRecycler;

    @NonNull
    public final NestedRefreshLayout nestedRefreshLayout;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView authorNameText;

    /**
     * Field names differ from the parameter names (btFollow is stored as followButton, ivAvatar as
     * avatarImage, and so on); only bind calls this constructor.
     */
    private ActivityArticleDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull UIBlankPage blankPage, @NonNull UIButton btFollow,
            @NonNull CommentBarViewX commentBarViewX, @NonNull View detailBackground,
            @NonNull DragView dragView, @NonNull AvatarImageView ivAvatar,
            @NonNull ImageView ivBack, @NonNull ImageView ivMore,
            @NonNull LinearLayout llAuthorInfo, @NonNull RecyclerView mArticleDetailRv,
            @NonNull NestedRefreshLayout mNestedRefreshLayout, @NonNull LinearLayout titleBar,
            @NonNull TextView tvAuthorName) {
        this.rootLayout = rootView;
        this.blankPage = blankPage;
        this.followButton = btFollow;
        this.commentBarView = commentBarViewX;
        this.detailBackground = detailBackground;
        this.dragView = dragView;
        this.avatarImage = ivAvatar;
        this.backImage = ivBack;
        this.moreImage = ivMore;
        this.authorInfoLayout = llAuthorInfo;
        this.articleDetailRecycler = mArticleDetailRv;
        this.nestedRefreshLayout = mNestedRefreshLayout;
        this.titleBar = titleBar;
        this.authorNameText = tvAuthorName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; when attachToParent is true the root is
        // added explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
        // id holds the id being looked up at each step, so after a break it names the view that
        // was not found.
        int id;
        // The labeled block works as an early exit: any lookup that returns null breaks out to the
        // error path below and skips the remaining lookups, while passing every check returns the
        // binding.
        missingId: {
            id = R.id.blank_page;
            // findChildViewById searches the root's descendants and returns the type the variable
            // asks for, so a view of another class under this id fails with a ClassCastException.
            UIBlankPage blankPage = ViewBindings.findChildViewById(rootView, id);
            if (blankPage == null) {
                break missingId;
            }

            id = R.id.bt_follow;
            UIButton btFollow = ViewBindings.findChildViewById(rootView, id);
            if (btFollow == null) {
                break missingId;
            }

            id = R.id.commentBarViewX;
            CommentBarViewX commentBarView = ViewBindings.findChildViewById(rootView, id);
            if (commentBarView == null) {
                break missingId;
            }

            id = R.id.detail_background;
            // The background is read as a plain View, so a view of any class with this id is
            // accepted.
            View detailBackground = ViewBindings.findChildViewById(rootView, id);
            if (detailBackground == null) {
                break missingId;
            }

            id = R.id.drag_view;
            DragView dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ll_author_info;
            LinearLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
            if (llAuthorInfo == null) {
                break missingId;
            }

            id = R.id.mArticleDetailRv;
            RecyclerView mArticleDetailRv = ViewBindings.findChildViewById(rootView, id);
            if (mArticleDetailRv == null) {
                break missingId;
            }

            id = R.id.mNestedRefreshLayout;
            NestedRefreshLayout mNestedRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mNestedRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorName == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new ActivityArticleDetailBinding((ConstraintLayout) rootView, blankPage, btFollow,
                    commentBarView, detailBackground, dragView, ivAvatar, ivBack, ivMore,
                    llAuthorInfo, mArticleDetailRv, mNestedRefreshLayout, titleBar, tvAuthorName);
        }
        // Resolves the numeric id to its full resource name, such as one ending in
        // id/tv_author_name, so the exception message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
