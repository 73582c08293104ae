/*
 * Binds the title and the three image views by id after the parent bindings have run, and clears
 * them on unbind before handing off to the parent.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdImageGroupViewHolder_ViewBinding extends AdBottomLayoutViewHolder_ViewBinding {
    /**
     * Each binding level has its own target field; it is set to null on unbind so a second call is
     * caught.
     */
    private AdImageGroupViewHolder target4;

    @UiThread
    public AdImageGroupViewHolder_ViewBinding(AdImageGroupViewHolder target, View source) {
        super(target, source);
        target4 = target;
        // Each lookup throws if the id is missing or has a different type, so the group layout
        // must contain all four views.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1'", UIRoundImageView.class);
        target.mImage2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage2'", UIRoundImageView.class);
        target.mImage3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'mImage3'", UIRoundImageView.class);
    }

    @Override
    public void unbind() {
        AdImageGroupViewHolder target = target4;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target4 = null;

        target.mTitle = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;

        super.unbind();
    }
}
