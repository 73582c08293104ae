package com.sohu.commonLib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

/**
 * 文件名：LoadingDialog
 */
public class LoadingDialog extends BaseUIDialog {

    private View contentView8;
    private ImageView loadingImage;
    private TextView messageText;
    AnimationDrawable animationDrawable;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Fixed 85dp square loading box with a frame-animation image and a message.
     */
    @Override
    protected void onInitViews() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.anim_normal_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.dip2px(85f);
        lp.height = DisplayUtil.dip2px(85f);
        contentView8 = LayoutInflater.from(context).inflate(R.layout.toast_vertion_updating, null);
        loadingImage = contentView8.findViewById(R.id.imgLoading);
        messageText = contentView8.findViewById(R.id.text_content);
        super.setContentView(contentView8);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The drawable is read at show time and must be an AnimationDrawable, or the cast
                // fails.
                animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
                animationDrawable.start();
            }
        });
    }

    public void setMessage(@StringRes int resId) {
        messageText.setText(context.getResources().getString(resId));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing on detach keeps a detached dialog from staying marked as showing.
        this.dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }
}
