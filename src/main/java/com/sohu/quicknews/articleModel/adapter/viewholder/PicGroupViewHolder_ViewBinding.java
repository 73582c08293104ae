/*
 * Assigns PicGroupViewHolder's three round image views and its count label from the layout, after
 * the article base binding, and clears them on unbind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class PicGroupViewHolder_ViewBinding extends ArticleViewHolderX_ViewBinding {
    private PicGroupViewHolder target;

    /**
     * The base class binds its own views first; each required id is then looked up and cast to
     * UIRoundImageView or TextView.
     */
    public PicGroupViewHolder_ViewBinding(PicGroupViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.articleImg1 = Utils.findRequiredViewAsType(source, R.id.article_img1, "field 'articleImg1'", UIRoundImageView.class);
        target.articleImg2 = Utils.findRequiredViewAsType(source, R.id.article_img2, "field 'articleImg2'", UIRoundImageView.class);
        target.articleImg3 = Utils.findRequiredViewAsType(source, R.id.article_img3, "field 'articleImg3'", UIRoundImageView.class);
        target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    }

    @Override
    public void unbind() {
        PicGroupViewHolder target = this.target;
        // A repeated unbind throws IllegalStateException; all four fields are nulled before the
        // base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleImg1 = null;
        target.articleImg2 = null;
        target.articleImg3 = null;
        target.picCount = null;

        super.unbind();
    }
}
