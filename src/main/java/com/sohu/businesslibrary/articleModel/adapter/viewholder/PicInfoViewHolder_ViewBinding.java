/*
 * Looks up the six views that PicInfoViewHolder declares with @BindView, stores them in its
 * fields, and clears them again on unbind. The base binding runs first in the constructor and last
 * in unbind, so shared base fields are bound before this holder's own and released after them.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class PicInfoViewHolder_ViewBinding extends ArticleViewHolderX_ViewBinding {
    private PicInfoViewHolder target10;

    @UiThread
    public PicInfoViewHolder_ViewBinding(PicInfoViewHolder target10, View source) {
        super(target10, source);
            this.target10 = target10;
        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type.
        target10.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
        target10.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_icon_container, "field 'rlContainer'", RelativeLayout.class);
        target10.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
        target10.mArticleLeft = Utils.findRequiredViewAsType(source, R.id.article_left, "field 'mArticleLeft'", RelativeLayout.class);
        target10.mArticleTime = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'mArticleTime'", TextView.class);
        target10.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    }

    @Override
    public void unbind() {
        PicInfoViewHolder target10 = this.target10;
        // A second unbind throws, because the first one clears the target reference.
        if (target10 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target10 = null;

            target10.articleImg = null;
            target10.rlContainer = null;
            target10.playTime = null;
            target10.mArticleLeft = null;
            target10.mArticleTime = null;
            target10.picCount = null;

        super.unbind();
    }
}
