/*
 * Adds the optional title binding on top of the bindings the parent class makes.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.ScaleTextView;

public class ArticleViewHolderX_ViewBinding extends BottomLayoutViewHolderX_ViewBinding {
    private ArticleViewHolderX target;

    public ArticleViewHolderX_ViewBinding(ArticleViewHolderX target, View source) {
        super(target, source);
        this.target = target;

        // The optional lookup leaves articleTitle null when the id is absent instead of throwing.
        target.articleTitle = Utils.findOptionalViewAsType(source, R.id.article_title, "field 'articleTitle'", ScaleTextView.class);
    }

    @Override
    public void unbind() {
        ArticleViewHolderX target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The subclass field is cleared before super.unbind clears the inherited ones.
        target.articleTitle = null;

        super.unbind();
    }
}
