/*
 * Looks up each of the holder's eight views by resource id in the given root view and stores it in
 * the holder's fields, then sets those fields back to null on unbind. The constructor fills the
 * fields. unbind may run only once: it nulls the stored target, so a second call throws.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.adModel.widget.DispachRelativeLayout;
import com.sohu.uilib.widget.button.UIButton;

public class AdImageVerticalVideoViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are written. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private AdImageVerticalVideoViewHolder target;

    @UiThread
    public AdImageVerticalVideoViewHolder_ViewBinding(AdImageVerticalVideoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view found has another type.
        // The quoted text names the field in that error.
        target.mDispatch = Utils.findRequiredViewAsType(source, R.id.dispatch, "field 'mDispatch'", DispachRelativeLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mMediaImage = Utils.findRequiredViewAsType(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
        target.mAdFlag = Utils.findRequiredViewAsType(source, R.id.ad_flag, "field 'mAdFlag'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", UIButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdImageVerticalVideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call throw instead of silently
        // nulling an already cleared holder again.
        this.target = null;

        target.mDispatch = null;
        target.mImage = null;
        target.mAvatar = null;
        target.mName = null;
        target.mMediaImage = null;
        target.mAdFlag = null;
        target.mDescription = null;
        target.mAction = null;
    }
}
