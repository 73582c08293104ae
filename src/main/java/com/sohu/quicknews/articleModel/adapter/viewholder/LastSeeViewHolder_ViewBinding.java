/*
 * Assigns LastSeeViewHolder's message TextView from the layout and clears it on unbind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class LastSeeViewHolder_ViewBinding extends BaseViewHolderX_ViewBinding {
    private LastSeeViewHolder target;

    public LastSeeViewHolder_ViewBinding(LastSeeViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tvArticleMessage = Utils.findRequiredViewAsType(source, R.id.tv_article_message, "field 'tvArticleMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        LastSeeViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException; the field is nulled before the base class
        // unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvArticleMessage = null;

        super.unbind();
    }
}
