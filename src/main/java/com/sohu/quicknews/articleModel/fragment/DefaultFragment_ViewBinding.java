/*
 * Binds DefaultFragment's four view fields from the inflated layout and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails at bind time.
 * unbind nulls the fields and then the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class DefaultFragment_ViewBinding<T extends DefaultFragment> implements Unbinder {
    protected T target;

    public DefaultFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.fromMore = Utils.findRequiredViewAsType(source, R.id.from_more, "field 'fromMore'", ImageView.class);
        target.fromBar = Utils.findRequiredViewAsType(source, R.id.from_bar, "field 'fromBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.close = null;
        target.fromMore = null;
        target.fromBar = null;

        // Clearing the target marks this binding as used up for the check above.
        this.target = null;
    }
}
