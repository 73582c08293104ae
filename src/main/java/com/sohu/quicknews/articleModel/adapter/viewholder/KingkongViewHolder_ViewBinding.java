/*
 * Connects KingkongViewHolder's two banner rows and scroll view to their views in the inflated
 * layout, and releases them when unbinding.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class KingkongViewHolder_ViewBinding extends BaseViewHolderX_ViewBinding {
    private KingkongViewHolder target;

    /**
     * Looks up each required view by id in the source view and casts it to the field's type before
     * assigning it. The base class binding runs first.
     */
    public KingkongViewHolder_ViewBinding(KingkongViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.linearLessContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_less_container, "field 'linearLessContainer'", LinearLayout.class);
        target.linearMoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_more_container, "field 'linearMoreContainer'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_specail, "field 'scrollView'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        KingkongViewHolder target = this.target;
        // A second unbind throws IllegalStateException, because the target is cleared the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLessContainer = null;
        target.linearMoreContainer = null;
        target.scrollView = null;

        super.unbind();
    }
}
