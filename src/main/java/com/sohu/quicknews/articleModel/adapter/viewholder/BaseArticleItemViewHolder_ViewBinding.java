/*
 * Connects each optional view field of a BaseArticleItemViewHolder to its child view in the row
 * and clears them again. The constructor looks every id up with optional lookups, so an id absent
 * from the layout leaves its field null instead of failing. unbind sets the same sixteen fields
 * back to null and drops the holder reference, and it can succeed only once per binding.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIDivider;

public class BaseArticleItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private BaseArticleItemViewHolder target;

    /**
     * Each typed lookup casts the found view to the field's declared class, and the field name
     * string is used to describe that field if the lookup fails.
     */
    @UiThread
    public BaseArticleItemViewHolder_ViewBinding(BaseArticleItemViewHolder target, View source) {
        this.target = target;

        target.articleTitle = Utils.findOptionalViewAsType(source, R.id.article_title, "field 'articleTitle'", ScaleTextView.class);
        target.articleMediaName = Utils.findOptionalViewAsType(source, R.id.article_mediaName, "field 'articleMediaName'", TextView.class);
        target.articleTime = Utils.findOptionalViewAsType(source, R.id.article_time, "field 'articleTime'", TextView.class);
        target.articleMediaImage = Utils.findOptionalViewAsType(source, R.id.article_mediaImage, "field 'articleMediaImage'", ImageView.class);
        target.articleCommentNum = Utils.findOptionalViewAsType(source, R.id.article_commentNum, "field 'articleCommentNum'", TextView.class);
        target.articleDislike = Utils.findOptionalViewAsType(source, R.id.article_dislike, "field 'articleDislike'", ImageView.class);
        target.articleCommentImg = Utils.findOptionalViewAsType(source, R.id.article_commentImg, "field 'articleCommentImg'", ImageView.class);
        // The empty view is a plain View field, so findViewById is used directly without a cast; a
        // missing id yields null.
        target.emptyView = source.findViewById(R.id.empty_view);
        target.btmLine = Utils.findOptionalViewAsType(source, R.id.btm_divider, "field 'btmLine'", UIDivider.class);
        target.articleTop = Utils.findOptionalViewAsType(source, R.id.article_top, "field 'articleTop'", TextView.class);
        target.operationHeadTitle = Utils.findOptionalViewAsType(source, R.id.tv_operation_head_title, "field 'operationHeadTitle'", ScaleTextView.class);
        target.operationBottomImg = Utils.findOptionalViewAsType(source, R.id.tv_operation_bottom_img, "field 'operationBottomImg'", ImageView.class);
        target.operationBottomTitle = Utils.findOptionalViewAsType(source, R.id.iv_operation_bottom_title, "field 'operationBottomTitle'", TextView.class);
        target.operationBottomImgeTitle = Utils.findOptionalViewAsType(source, R.id.iv_operation_bottom_imge_title, "field 'operationBottomImgeTitle'", TextView.class);
        // Also a plain View, so it is looked up without a type check.
        target.vOperationInterval = source.findViewById(R.id.v_operation_interval);
        target.tvArticleRead = Utils.findOptionalViewAsType(source, R.id.article_read, "field 'tvArticleRead'", TextView.class);
    }

    /**
     * A second call finds target already null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        BaseArticleItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind fails at the check
        // above.
        this.target = null;

        target.articleTitle = null;
        target.articleMediaName = null;
        target.articleTime = null;
        target.articleMediaImage = null;
        target.articleCommentNum = null;
        target.articleDislike = null;
        target.articleCommentImg = null;
        target.emptyView = null;
        target.btmLine = null;
        target.articleTop = null;
        target.operationHeadTitle = null;
        target.operationBottomImg = null;
        target.operationBottomTitle = null;
        target.operationBottomImgeTitle = null;
        target.vOperationInterval = null;
        target.tvArticleRead = null;
    }
}
