/*
 * Shows an image chosen by the caller in a cropping layout and, on confirm, uploads the cropped
 * bitmap through ClipPhotoPresenter. initData loads the image from the launching intent's data URI
 * and a check-type extra. initView wires both text buttons to doClick, which either finishes or
 * hands the clipped bitmap to the presenter. The presenter is given this activity as its view, so
 * the progress, prompt and finish methods here are how upload results reach the screen.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.userModel.iPersenter.ClipPhotoPresenter;
import com.sohu.businesslibrary.userModel.iView.ClipPhotoView;
import com.sohu.businesslibrary.userModel.widge.ClipImageLayout;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 裁剪图像
 */
public class ClipPhotoActivity extends BaseActivity<ClipPhotoPresenter> implements ClipPhotoView {
    @BindView(R2.id.clip_image_layout)
    ClipImageLayout clipImageLayout;
    @BindView(R2.id.cancel_text)
    TextView cancelText;
    @BindView(R2.id.select_text)
    TextView selectText;

    ProgressDialogUtil progressDialog;

    SingleClickHelper.OnClickListener clickListener;

    /**
     * 页面按钮事件
     * @param view 按钮view
     */
    public void doClick(View view) {
        // Both buttons share one listener, so the view id decides the action.
        int i = view.getId();
        if (i == R.id.cancel_text) {
            finish();

        } else if (i == R.id.select_text) {
            // The crop is read at click time, so it reflects the layout's state at the moment the
            // user confirms.
            Bitmap bitmap = clipImageLayout.getClippedBitmap();
            mPresenter.uploadHeadPicture(bitmap);
        }
    }

    @Override
    protected ClipPhotoPresenter createPresenter() {
        return new ClipPhotoPresenter(this, this);
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_clip_photo;
    }

    @Override
    public void hideProgress() {
        // Returns quietly when no progress dialog has been shown yet.
        if (progressDialog == null) return;
        progressDialog.hide();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int header_img_check_type = intent.getIntExtra("HEAD_IMG_CHACK_TYPE", 0);
        // The check-type extra defaults to 0 when absent; the screen width from DisplayUtil is
        // passed along with the image URI.
        clipImageLayout.setImage(this, header_img_check_type, intent.getData(), DisplayUtil.getScreenWidth());
    }

    @Override
    protected void initView() {
        ImmersionBar.Y2(this)
            .v2(InfoNewsSkinManager.getSkinColor(R.color.B1))
            .P0();
        // One listener serves both buttons; it is registered through SingleClickHelper and simply
        // forwards to doClick.
        clickListener = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(view);
            }
        };
        SingleClickHelper.setDefaultSingleClickListener(selectText, clickListener);
        SingleClickHelper.setDefaultSingleClickListener(cancelText, clickListener);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onTokenOverdue(String msg) {
        // An expired token just closes the cropper; nothing is retried.
        finish();
    }

    @Override
    public void showProgressDialog(String message) {
        // A new dialog is created on every call, and the field keeps only the latest one, which is
        // the one hideProgress hides.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(message);
    }

    @Override
    public void showPrompt(String message) {
        UINormalToast.makeText(mContext, message, 2000.0f).show();
    }
}
