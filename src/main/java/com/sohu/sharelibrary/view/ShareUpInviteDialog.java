/*
 * Shows a bottom-anchored dialog with the user's invite code and a row of share targets. Tapping
 * the invite block copies the code and closes the dialog. Tapping one of four platform blocks
 * shares shareInfo through ShareUtils.shareToPlatform and closes. The QR block opens a barcode
 * dialog through a login interceptor, and cancel closes. Views are found in onInitViews and the
 * constructor wires listeners and the window afterwards, so the view fields must already be set
 * when bindClickListeners runs.
 */
package com.sohu.sharelibrary.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.widget.InviteBarcodeDialog;
import com.sohu.commonlibrary.R;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public class ShareUpInviteDialog extends BaseUIDialog implements View.OnClickListener {
    /**
     * Set by onClick to the platform of the tapped block and kept between clicks.
     */
    private SnsPlatform selectedPlatform = null;
    private ShareInfoBean shareInfo;
    private TextView inviteCodeView;
    private Button cancelButton;
    private View contentView;
    private LinearLayout inviteLayout;
    private UMShareListener shareListener;
    private LinearLayout wechatLayout;
    private LinearLayout wechatMomentsLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private LinearLayout qrCodeLayout;


    public ShareUpInviteDialog(@NonNull Context context, ShareInfoBean shareInfoBean, UMShareListener listener) {
        super(context, R.style.Theme_Normal_Dialog);
        // bindClickListeners dereferences the view fields, so onInitViews must have assigned them
        // during the super constructor. shareInfo and shareListener are stored afterwards and are
        // read only on click.
        bindClickListeners();
        setupWindow();
        this.shareInfo = shareInfoBean;
        this.shareListener = listener;
    }

    /**
     * All five share blocks go to this dialog's onClick through SingleClickHelper; the invite and
     * cancel views get their own debounced listeners.
     */
    private void bindClickListeners() {
        // 绑定点击监听器
        SingleClickHelper.setDefaultSingleClickListener(wechatLayout, this);
        SingleClickHelper.setDefaultSingleClickListener(wechatMomentsLayout, this);
        SingleClickHelper.setDefaultSingleClickListener(qqLayout, this);
        SingleClickHelper.setDefaultSingleClickListener(qqZoneLayout, this);
        SingleClickHelper.setDefaultSingleClickListener(qrCodeLayout, this);

        // 点击复制邀请码
        inviteLayout.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The invite code is read at tap time. The toast uses the application context, and
                // the dialog is dismissed after it is shown.
                String inviteCode = UserInfoManager.getUserInfo().getInviteCode();
                SystemUtil.copyToClipboard(ShareUpInviteDialog.this.context, inviteCode);
                UINormalToast.makeText(BaseApplication.mContext, "复制成功", 2000.0F).show();
                ShareUpInviteDialog.this.dismiss();
            }
        });

        // 取消按钮
        cancelButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ShareUpInviteDialog.this.dismiss();
            }
        });
    }

    /**
     * Zero decor padding, MATCH_PARENT width and bottom gravity make the dialog span the full
     * screen width along the bottom edge, with height fitting its content.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.anim_inner_Dialog;
        window.setAttributes(wl);
    }

    @Override
    protected void onInitViews() {
        // Inflated with no parent, so layout attributes on the root element are not applied at
        // inflation time.
        contentView = LayoutInflater.from(context).inflate(com.sohu.sharelibrary.R.layout.layout_share_invite_upspring_dialog, null);
        inviteCodeView = contentView.findViewById(com.sohu.sharelibrary.R.id.iv_invite_code);
        inviteLayout = contentView.findViewById(com.sohu.sharelibrary.R.id.ll_invite);
        wechatLayout = contentView.findViewById(com.sohu.sharelibrary.R.id.ll_wechat);
        wechatMomentsLayout = contentView.findViewById(com.sohu.sharelibrary.R.id.ll_wechatmoments);
        qqLayout = contentView.findViewById(com.sohu.sharelibrary.R.id.ll_qq);
        qqZoneLayout = contentView.findViewById(com.sohu.sharelibrary.R.id.ll_qqzone);
        qrCodeLayout = contentView.findViewById(com.sohu.sharelibrary.R.id.ll_invite_qcode);
        cancelButton = contentView.findViewById(com.sohu.sharelibrary.R.id.cancel_btn);

        // Shows the invite code as it was when the views were built.
        inviteCodeView.setText(UserInfoManager.getUserInfo().getInviteCode());
        super.setContentView(contentView);
    }

    @Override
    public void dismiss() {
        // Dismisses only when the context is an Activity that ActivityUtil does not report as
        // unavailable; for any other context the call does nothing.
        if (context instanceof Activity && !ActivityUtil.isUnavailable((Activity) context)) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each platform block picks its SnsPlatform and falls through to the share below.
        if (v.getId() == com.sohu.sharelibrary.R.id.ll_wechat) {
            selectedPlatform = SHARE_MEDIA.WEIXIN.toSnsPlatform();
        } else if (v.getId() == com.sohu.sharelibrary.R.id.ll_wechatmoments) {
            selectedPlatform = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform();
        } else if (v.getId() == com.sohu.sharelibrary.R.id.ll_qq) {
            selectedPlatform = SHARE_MEDIA.QQ.toSnsPlatform();
        } else if (v.getId() == com.sohu.sharelibrary.R.id.ll_qqzone) {
            selectedPlatform = SHARE_MEDIA.QZONE.toSnsPlatform();
        } else if (v.getId() == com.sohu.sharelibrary.R.id.ll_invite_qcode) {
            // 登录后显示邀请二维码
            InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(this.context, 16) {
                @Override
                public void execute() {
                    InviteBarcodeDialog dialog = new InviteBarcodeDialog(context);
                    dialog.show();
                }
            });
            // The QR block returns before the share and before dismissing, so this dialog stays
            // open while the barcode dialog shows.
            return;
        } else {
            // Any other clicked view only closes the dialog.
            dismiss();
            return;
        }
        if (selectedPlatform != null) {
            // Shares with share type "0"; the listener must be a ShareActionListener or the cast
            // throws ClassCastException.
            ShareUtils.getInstance().shareToPlatform(context, selectedPlatform, shareInfo, "0", (ShareActionListener) shareListener);
        }
        dismiss();
    }
}
