/*
 * Shows a bottom-sheet prompt for binding a WeChat account and acts as the view side of
 * BindingWeChatPresenter. The constructor creates the presenter first, then inflates the layout
 * and wires clicks. Tapping the bind button asks the presenter to check the bind type, and the
 * presenter reports back through the view callbacks for progress, toasts and success. On detach
 * the progress helper is cleared and the presenter destroyed, so neither outlives the dialog's
 * time on screen.
 */
package com.sohu.quicknews.commonLib.widget.bindwechat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.quicknews.userModel.iPersenter.BindingWeChatPresenter;
import com.sohu.quicknews.userModel.iView.UserBindingWeChatView;
import com.sohu.uilib.widget.toast.UINormalToast;

public class BindWechatDialog extends CommonBtmSheetDialog implements UserBindingWeChatView {

    private static final String TAG = "BindWechatDialog";

    private Activity mCtx;
    private ProgressDialogUtil mpd;
    private Button btnBind;
    private ImageView ivClose;
    private BindingWeChatPresenter mPresenter;
    private BindWechatListener mListener;

    public BindWechatDialog(Activity ctx){
        super(ctx);
        this.mCtx = ctx;
        // Created before initView and setListener, so the bind click handler always finds a
        // presenter.
        mPresenter = new BindingWeChatPresenter(this,mCtx);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_bind_wechat, null);
        btnBind = contentView.findViewById(R.id.btn_bind);
        ivClose = contentView.findViewById(R.id.iv_close);
        super.setContentView(contentView);
        try {
            // After setContentView the inflated view sits inside the dialog's container, whose
            // background is made transparent here. A missing or non-ViewGroup parent throws, which
            // is caught and only printed, leaving the default background.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setListener(){
        SingleClickHelper.click(btnBind, (view) -> {
            mPresenter.checkWechatBindType();
        });

        SingleClickHelper.click(ivClose, (view) -> {
            dismiss();
        });
    }

    public void setBindWechatListener(BindWechatListener listener){
        this.mListener = listener;
    }

    private void initData() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showProgressDialog(String tips) {
        // Each call builds a new helper and replaces mpd, so hideProgress dismisses only the most
        // recent one.
        mpd = new ProgressDialogUtil(mCtx);
        mpd.showDialog(tips);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        if(mpd == null){
            return;
        }
        mpd.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        UINormalToast.makeText(mCtx, message, 2000f).show();
    }

    @Override
    public void showDialog(int position, String mf, int what) {

    }

    @Override
    public void showPrompt(String token) {

    }

    @Override
    public void onTokenOverdue(String reason) {

    }

    @Override
    public void bindSuccess() {
        showToast(mCtx.getString(R.string.bind_toast_tip));
        // Called with no null check, so setBindWechatListener must have been called before a bind
        // can succeed.
        mListener.bindSuc();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mpd != null){
            mpd.clear();
            mpd = null;
        }
        mPresenter.destroy();
    }

    public interface BindWechatListener{
        void bindSuc();
    }
}
