/*
 * Looks up the error activity's navigation bar and blank page by id and assigns them to its
 * fields, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view. Unbind works only once, because the first call drops the target reference.
 */
package com.sohu.quicknews.commonLib.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

/**
 * {@link ErrorActivity} inject
 */
public class ErrorActivity_ViewBinding implements Unbinder {
    private ErrorActivity target;

    public ErrorActivity_ViewBinding(ErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ErrorActivity_ViewBinding(ErrorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views before binding.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar,"field 'navigation'", UINavigation.class);
        target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page,"field 'blankPage'", UIBlankPage.class);
    }

    @Override
    public void unbind() {
        ErrorActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.navigation = null;
        t.blankPage = null;
    }
}
