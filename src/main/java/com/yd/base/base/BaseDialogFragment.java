package com.yd.base.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗基类：透明背景，关闭时回调 OnDismissListener
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void dismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Shows the dialog unless it is already showing; state loss is allowed, so a dialog asked for
     * while the page is stopping is not lost.
     */
    protected void show(FragmentManager manager) {
        if (manager == null || isAdded()) return;
        manager.beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.dismiss();
        }
    }
}
