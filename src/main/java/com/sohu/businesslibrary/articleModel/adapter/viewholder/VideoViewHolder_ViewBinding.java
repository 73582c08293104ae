/*
 * Binds the five views that VideoViewHolder declares and releases them on unbind. It chains to
 * ArticleViewHolderX_ViewBinding, so base fields are bound first and released last.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class VideoViewHolder_ViewBinding extends ArticleViewHolderX_ViewBinding {
    private VideoViewHolder target11;

    @UiThread
    public VideoViewHolder_ViewBinding(VideoViewHolder target11, View source) {
        super(target11, source);
            this.target11 = target11;
        // A missing id or a wrong view type throws, naming the field in the message.
        target11.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
        target11.icPlayImg = Utils.findRequiredViewAsType(source, R.id.ic_play_img, "field 'icPlayImg'", ImageView.class);
        target11.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
        target11.videoMask = Utils.findRequiredViewAsType(source, R.id.iv_video_mask, "field 'videoMask'", ImageView.class);
        target11.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoViewHolder target11 = this.target11;
        // Calling unbind twice throws, because target11 is cleared on the first call.
        if (target11 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target11 = null;

            target11.articleImg = null;
            target11.icPlayImg = null;
            target11.playTime = null;
            target11.videoMask = null;
            target11.picCount = null;

        super.unbind();
    }
}
