/*
 * Binds the five bottom-bar views by id after the parent binding has set mDispatch, and sets them
 * back to null on unbind before delegating to the parent.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class AdBottomLayoutViewHolder_ViewBinding extends AdBaseViewHolderX_ViewBinding {
    /**
     * Kept apart from the parent's target field, so unbind here clears only this level and then
     * delegates.
     */
    private AdBottomLayoutViewHolder target3;

    @UiThread
    public AdBottomLayoutViewHolder_ViewBinding(AdBottomLayoutViewHolder target, View source) {
        super(target, source);
        target3 = target;

        // findRequiredViewAsType throws if the id is missing from the source view or has a
        // different view type, so every one of these ids must exist in the row.
        target.mMediaImage = Utils.findRequiredViewAsType(source, R.id.media_image,
                "field 'mMediaImage'", ImageView.class);
        target.mAdFlag = Utils.findRequiredViewAsType(source, R.id.ad_flag,
                "field 'mAdFlag'", TextView.class);
        target.mMediaName = Utils.findRequiredViewAsType(source, R.id.media_name,
                "field 'mMediaName'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.action,
                "field 'mAction'", TextView.class);
        target.mAdDislike = Utils.findRequiredViewAsType(source, R.id.ad_dislike,
                "field 'mAdDislike'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdBottomLayoutViewHolder target = target3;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target3 = null;

        target.mMediaImage = null;
        target.mAdFlag = null;
        target.mMediaName = null;
        target.mAction = null;
        target.mAdDislike = null;

        super.unbind();
    }
}
