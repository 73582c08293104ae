/*
 * Shows a small loading indicator: an 85dp square window with an animated image and a line of
 * text. The animation starts each time the dialog is shown, and the dialog dismisses itself when
 * its window is detached.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class LoadingDialog  extends BaseUIDialog {

    private View mRootView;
    private TextView mLoadingText;
    private ImageView mAnimView;
    public LoadingDialog(Context context) {
        super(context);
    }
    AnimationDrawable mDrawable;
    @Override
    protected void initView() {
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.anim_normal_dialog);
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.width = DisplayUtil.dip2px(85);
        mLayoutParams.height = DisplayUtil.dip2px(85);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.toast_vertion_updating, null);
        mAnimView = mRootView.findViewById(R.id.imgLoading);
        mLoadingText = mRootView.findViewById(R.id.text_content);

        super.setContentView(mRootView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The layout's image must hold an AnimationDrawable or this cast throws when the
                // dialog is shown; the drawable is fetched on each show because the stored
                // reference can be cleared.
                mDrawable = (AnimationDrawable) mAnimView.getDrawable();
                mDrawable.start();
            }
        });
    }
    public void setLoadingText(int textID) {
        this.mLoadingText.setText(mContext.getResources().getString(textID));
    }
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Registering a dismiss listener stops a running animation and drops the reference at that
        // moment, not at dismissal; the next onShow fetches it and starts it again.
        if(mDrawable!=null && mDrawable.isRunning()){
            mDrawable.stop();
            mDrawable = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the dialog whenever its window is detached.
        dismiss();
    }
}
