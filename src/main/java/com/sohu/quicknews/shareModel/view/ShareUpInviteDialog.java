/*
 * A bottom-anchored invite sheet. Four panels share the bean to WeChat, WeChat Moments, QQ or
 * QZone through `ShareUtils` and then close the sheet. Another panel opens the invite barcode
 * dialog once the login interceptor lets it proceed. The invite panel copies the user's invite
 * code to the clipboard, and the cancel button closes the sheet. `initListener` uses the views
 * that `initView` looks up, so they must already be found when the constructor calls it.
 */
package com.sohu.quicknews.shareModel.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.widget.InviteBarcodeDialog;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

public class ShareUpInviteDialog extends BaseUIDialog implements View.OnClickListener {

    private View mParentView;
    private LinearLayout llWechatPanel;
    private LinearLayout llWechatMomentsPanel;
    private LinearLayout llQQPanel;
    private LinearLayout llQZonevitePanel;
    private LinearLayout llInvitePanel;
    private LinearLayout llInvitQcodeePanel;
    private Button cancelBtn;
    private TextView inviteTextView;
    private Platform goalPlatform = null;
    private ShareInfoBean mShareInfoBean;
    /**
     * Passed to `ShareUtils.share` through a cast, so it must be a `ShareActionListener`.
     */
    private PlatformActionListener mlistener;

    public ShareUpInviteDialog(Context context, ShareInfoBean bean, PlatformActionListener listener) {
        super(context, R.style.Theme_Normal_Dialog);
        initListener();
        initWindow();
        // The bean and listener are stored after the click handlers are set; they are read only
        // when a share panel is clicked.
        mShareInfoBean = bean;
        mlistener = listener;
    }

    @Override
    protected void initView() {
        mParentView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_invite_upspring_dialog, null);
        inviteTextView = mParentView.findViewById(R.id.iv_invite_code);
        llInvitePanel = mParentView.findViewById(R.id.ll_invite);
        llWechatPanel = mParentView.findViewById(R.id.ll_wechat);
        llWechatMomentsPanel = (LinearLayout) mParentView.findViewById(R.id.ll_wechatmoments);
        llQQPanel = (LinearLayout) mParentView.findViewById(R.id.ll_qq);
        llQZonevitePanel = (LinearLayout) mParentView.findViewById(R.id.ll_qqzone);
        llInvitQcodeePanel = (LinearLayout) mParentView.findViewById(R.id.ll_invite_qcode);
        cancelBtn = mParentView.findViewById(R.id.cancel_btn);
        // Shows the same invite code that the invite panel copies.
        inviteTextView.setText(UserInfoManager.getUserInfo().getInviteCode());
        super.setContentView(mParentView);
    }

    private void initListener() {
        SingleClickHelper.click(llWechatPanel, this);
        SingleClickHelper.click(llWechatMomentsPanel, this);
        SingleClickHelper.click(llQQPanel, this);
        SingleClickHelper.click(llQZonevitePanel, this);
        SingleClickHelper.click(llInvitQcodeePanel, this);

        // The copy handler takes the invite code from `UserInfoManager` at click time, not from
        // the text view.
        llInvitePanel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                SystemUtil.setClipboardData(mContext, UserInfoManager.getUserInfo().getInviteCode());
                UINormalToast.makeText(MApplication.mContext, "复制成功", 2000).show();
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ll_invite_qcode:
            {
                // The barcode dialog is built from the target's context only if the interceptor
                // calls `proceed`. This branch returns without dismissing, so the sheet stays
                // open.
                ActionUtils.startActionWithInterceptor(new LoginInterceptor(), new ActionTarget(mContext, 16) {
                    @Override
                    public void proceed() {
                        InviteBarcodeDialog dialog = new InviteBarcodeDialog(context);
                        dialog.show();
                    }
                });
                return;
            }
            case R.id.ll_wechat:
                goalPlatform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case R.id.ll_wechatmoments:
                goalPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case R.id.ll_qq:
                goalPlatform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case R.id.ll_qqzone:
                goalPlatform = ShareSDK.getPlatform(QZone.NAME);
                break;
            // Any other view id closes the sheet without sharing.
            default:
                dismiss();
                return;
        }
        // Each case that reaches this line has just set `goalPlatform`, so the previous click's
        // value is never reused.
        ShareUtils.getInstance().share(mContext, goalPlatform, mShareInfoBean, (ShareActionListener) mlistener);
        dismiss();
    }

    @Override
    public void dismiss() {
        // The sheet closes only when its context is an Activity that is not finishing. With any
        // other context, `dismiss` does nothing.
        if (mContext instanceof Activity) {
            if (!ActivityUtil.activityIsFinish((Activity) mContext)) {
                super.dismiss();
            }
        }
    }


    private void initWindow() {
        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.anim_inner_Dialog;
        window.setAttributes(params);
    }
}
