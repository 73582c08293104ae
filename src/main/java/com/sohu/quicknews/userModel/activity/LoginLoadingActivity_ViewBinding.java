package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

/**
 * Binds the close and loading images of a LoginLoadingActivity by id, searching the window's decor
 * view when no source view is given; a missing view or one of the wrong type throws. unbind clears
 * both fields and the target, so calling it a second time throws IllegalStateException.
 */
public class LoginLoadingActivity_ViewBinding implements Unbinder {
    private LoginLoadingActivity target;

    public LoginLoadingActivity_ViewBinding(LoginLoadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginLoadingActivity_ViewBinding(LoginLoadingActivity target, View source) {
        this.target = target;

        target.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);

    }

    @Override
    public void unbind() {
        LoginLoadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImageView = null;
        target.ivLoading = null;

    }
}
