/*
 * Fills BaseLayoutViewHolderX's view fields from a root view and clears them again, on top of the
 * parent binding that handles the divider. The constructor runs the parent lookup first, then
 * looks up each id below source. unbind nulls every field this class set and then delegates to the
 * parent, which clears btmLine and its own target. A second unbind throws IllegalStateException
 * because target6 is already null.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.uilib.widget.button.UIButton;

public class BaseLayoutViewHolderX_ViewBinding extends BaseViewHolderX_ViewBinding {
    /**
     * The holder being bound; set in the constructor and cleared in unbind, where its null value
     * marks the bindings as released.
     */
    private BaseLayoutViewHolderX target6;

    @UiThread
    public BaseLayoutViewHolderX_ViewBinding(BaseLayoutViewHolderX target, View source) {
        super(target, source);

        this.target6 = target;

        // Each lookup tolerates a missing id: findOptionalViewAsType yields null then, and when
        // the view exists it is cast to the given class, so a view of another type fails with an
        // error naming the field.
        target.articleMediaName = Utils.findOptionalViewAsType(source, R.id.article_mediaName, "field 'articleMediaName'", TextView.class);
        target.articleTime = Utils.findOptionalViewAsType(source, R.id.article_time, "field 'articleTime'", TextView.class);
        target.articleMediaImage = Utils.findOptionalViewAsType(source, R.id.article_mediaImage, "field 'articleMediaImage'", ImageView.class);
        target.articleCommentNum = Utils.findOptionalViewAsType(source, R.id.article_commentNum, "field 'articleCommentNum'", TextView.class);
        target.articleDislike = Utils.findOptionalViewAsType(source, R.id.article_dislike, "field 'articleDislike'", ImageView.class);
        target.articleCommentImg = Utils.findOptionalViewAsType(source, R.id.article_commentImg, "field 'articleCommentImg'", ImageView.class);
        target.articleTop = Utils.findOptionalViewAsType(source, R.id.article_top, "field 'articleTop'", TextView.class);
        // The four plain View fields use findViewById directly since no cast is needed; a missing
        // id also leaves null.
        target.bottomLayout = source.findViewById(R.id.bottom_layout);
        target.llContianer = Utils.findOptionalViewAsType(source, R.id.ll_container, "field 'llContianer'", LinearLayout.class);
        target.topBlank = source.findViewById(R.id.view_top_blank);
        target.bottomBlank = source.findViewById(R.id.view_bottom_blank);
        target.topLayout = source.findViewById(R.id.top_layout);
        target.ivAuthorImg = Utils.findOptionalViewAsType(source, R.id.iv_author_img, "field 'ivAuthorImg'", AvatarImageView.class);
        target.tvAuthorName = Utils.findOptionalViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
        target.tvPublishTime = Utils.findOptionalViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.uiBtnFollow = Utils.findOptionalViewAsType(source, R.id.uibtn_follow, "field 'uiBtnFollow'", UIButton.class);
    }

    @Override
    public void unbind() {
        // The reference is copied and cleared before the fields are nulled, so a repeated call
        // finds it null and fails at once.
        BaseLayoutViewHolderX target = this.target6;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target6 = null;

        target.articleMediaName = null;
        target.articleTime = null;
        target.articleMediaImage = null;
        target.articleCommentNum = null;
        target.articleDislike = null;
        target.articleCommentImg = null;
        target.articleTop = null;
        target.bottomLayout = null;
        target.llContianer = null;
        target.topBlank = null;
        target.bottomBlank = null;
        target.topLayout = null;
        target.ivAuthorImg = null;
        target.tvAuthorName = null;
        target.tvPublishTime = null;
        target.uiBtnFollow = null;

        // The parent then clears btmLine and its own target reference.
        super.unbind();
    }
}
