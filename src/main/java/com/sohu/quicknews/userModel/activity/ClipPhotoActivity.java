/*
 * Lets the user crop a picture and hand the cropped result to the presenter as a new avatar.
 * initData passes the image Uri from the launching Intent, an int from the HEAD_IMG_CHACK_TYPE
 * extra and the screen width to ClipImageLayout. The select button takes the clipped Bitmap and
 * sends it to modifyUserHead. The presenter then drives the screen through the ClipPhotoView
 * callbacks: a toast prompt, a progress dialog kept in mpd, and closing the screen.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.iPersenter.ClipPhotoPresenter;
import com.sohu.quicknews.userModel.iView.ClipPhotoView;
import com.sohu.quicknews.userModel.widge.ClipImageLayout;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 图片修改页面
 */
public class ClipPhotoActivity extends BaseActivity<ClipPhotoPresenter> implements ClipPhotoView {

	@BindView(R.id.clip_image_layout)
	ClipImageLayout clipImageLayout;
	@BindView(R.id.cancel_text)
	TextView cancelText;
	@BindView(R.id.select_text)
	TextView selectText;

	/**
	 * Shared by both buttons: SingleClickHelper routes their taps into doClick, which tells them
	 * apart by view id.
	 */
	SingleClickHelper.OnClickListener singleOnClick;

	/**
	 * Set only when showProgressDialog runs, so it stays null until then, which is why
	 * hideProgress checks it first.
	 */
	ProgressDialogUtil mpd;

	@Override
	protected ClipPhotoPresenter createPresenter() {
		return new ClipPhotoPresenter(this,this);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_clip_photo;
	}

	@Override
	protected void initView() {
		ImmersionBar.with(this).statusBarColorInt(InfoNewsSkinManager.getColor(R.color.B1)).init();//状态栏颜色
		singleOnClick = new SingleClickHelper.OnClickListener(){
			@Override
			public void onClick(View v) {
				doClick(v);
			}
		};
		SingleClickHelper.click(selectText,singleOnClick);
		SingleClickHelper.click(cancelText,singleOnClick);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// Falls back to 0 when the launching Intent carries no such extra.
		int type = intent.getIntExtra("HEAD_IMG_CHACK_TYPE", 0);
		clipImageLayout.setImage(this,type,intent.getData(), DisplayUtil.getScreenWidth());
	}

	@Override
	protected void setListener() {

	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_text:
			finish();
			break;
		case R.id.select_text:                //裁剪后上传头像
			Bitmap bitmap = clipImageLayout.getClippedBitmap();
			// The upload happens in the presenter, so this screen stays open until the presenter
			// calls finishActivity or onTokenOverdue.
			mPresenter.modifyUserHead(bitmap);
			break;
		default:
			break;
		}
	}

	@Override
	public void showPrompt(String msg) {
		UINormalToast.makeText(mContext,msg,2000).show();
	}

	@Override
	public void finishActivity() {
		finish();
	}


	@Override
	public void showProgressDialog(String msg) {
		// A new helper is made on every call, and the field keeps only the latest one, so
		// hideProgress dismisses only the most recent dialog.
		mpd = new ProgressDialogUtil(this);
		mpd.showDialog(msg);
	}

	@Override
	public void onTokenOverdue(String msg) {
		// An expired token just closes the screen; no login page is opened from here.
		finish();
	}

	@Override
	public void hideProgress() {
		if (mpd == null){
			return;
		}
		mpd.dismissDialog();
	}

}
