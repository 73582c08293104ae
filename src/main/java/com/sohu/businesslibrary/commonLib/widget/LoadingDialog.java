package com.sohu.businesslibrary.commonLib.widget;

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

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

/**
 * An 85dp square dialog that shows a frame animation with an optional text line. The views are
 * built in onInitViews, and the animation starts from the image's drawable when the dialog is
 * shown. The dialog dismisses itself when its window is detached.
 */
public class LoadingDialog extends BaseUIDialog {

    private View contentView2;
    private ImageView loadingImage;
    private TextView contentText;
    AnimationDrawable loadingAnimation;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onInitViews() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.anim_normal_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.dp2px(85);
        params.height = DisplayUtil.dp2px(85);
        // The layout's imgLoading view must hold an AnimationDrawable, since onShow casts its
        // drawable to one.
        contentView2 = LayoutInflater.from(context).inflate(R.layout.toast_vertion_updating, null);
        loadingImage = contentView2.findViewById(R.id.imgLoading);
        contentText = contentView2.findViewById(R.id.text_content);
        super.setContentView(contentView2);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Read at show time rather than at init time, so the drawable that is current when
                // the dialog appears is the one started.
                loadingAnimation = (AnimationDrawable)loadingImage.getDrawable();
                loadingAnimation.start();
            }
        });
    }

    /**
     * 设置加载文案
     */
    public void setLoadingText(@StringRes int resourceId) {
        // contentText is assigned only in onInitViews, so this must be called after the views have
        // been set up.
        contentText.setText(context.getResources().getString(resourceId));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing on detach closes the dialog when its window goes away without a normal
        // dismiss.
        dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The animation is stopped and dropped when a dismiss listener is set, not when the dialog
        // is later dismissed.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }
}
