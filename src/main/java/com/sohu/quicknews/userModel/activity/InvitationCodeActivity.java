/*
 * Lets the user enter an invitation code, bind it through InvitationCodePresenter and, on success,
 * see and share their own code. The text box, hint and submit button change state together as the
 * user types. Every path that submits a code goes through bindInviteCode, which locks the submit
 * button until the presenter answers. bindInviteCodeSuccess swaps the entry layout for the success
 * layout, stores the returned code and share text for the share dialog, credits any reward through
 * UserInfoManager and posts two RxBus events. A failure unlocks the button and shows the message,
 * and an expired token opens the login flow.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskCenterEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.BindWeChatInterceptor;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.AvailableUtils;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.quicknews.userModel.iPersenter.InvitationCodePresenter;
import com.sohu.quicknews.userModel.iView.InvitationCodeView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

public class InvitationCodeActivity extends BaseActivity<InvitationCodePresenter>
        implements InvitationCodeView {

    // 绑定邀请码之前的界面
    @BindView(R.id.rl_bind_before)
    RelativeLayout bindRoot;
    @BindView(R.id.hint_invitationcode)
    TextView hintInvitationCode;
    @BindView(R.id.invitationcode_edit)
    EditText invitationcodeEdit;
    @BindView(R.id.btn_invitation_get)
    UIButton btnInvitationGet;

    // 绑定邀请码之后的界面
    @BindView(R.id.ll_bind_suc)
    LinearLayout bindSuc;
    @BindView(R.id.top_dis)
    LinearLayout topRoot;

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    @BindView(R.id.btn_share_code)
    UIButton btnShareCode;
    @BindView(R.id.tv_invite_code)
    TextView tvCode;
    @BindView(R.id.btn_guanfang)
    TextView btnGuanFangCode;
    @BindView(R.id.tv_invite_desc)
    TextView inviteDesc;

    /**
     * Both stay null until bindInviteCodeSuccess fills them from the Reward; the share dialog
     * reads them when its button is tapped, not when the dialog is built.
     */
    private String inviteCode;	//邀请码
    private String inviteContent;//邀请内容

    SingleClickHelper.OnClickListener singleOnClick;
    /**
     * Built on the first tap of the official-code button and reused on later taps.
     */
    private UINormalDialog confirmDialog;

    /**
     * Needs no extras; the screen gets all its state from the presenter after a bind.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected InvitationCodePresenter createPresenter() {
        return new InvitationCodePresenter(this);
    }

    @Override
    protected void initView() {

        // From KitKat on, this pushes the navigation bar down by the status bar height. The cast
        // requires the bar's parent in the layout to be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)navigationBar.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0);
            navigationBar.setLayoutParams(layoutParams);
        }

        singleOnClick = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClick(v);
            }
        };

        navigationBar.setBackgroundResource(R.color.transparent);

        navigationBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the submit button goes through singleOnClick, so doClick only has to handle that
        // one id.
        SingleClickHelper.click(btnInvitationGet, singleOnClick);

        // The cursor starts hidden and appears only after typing, a tap or a long press on the
        // field.
        invitationcodeEdit.setCursorVisible(false);
        invitationcodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the first character enables submit, hides the hint and shows the cursor.
                // Deleting back to empty reverses all three, so the button stays disabled while
                // the field is empty.
                if (s.length() > 0) {
                    btnInvitationGet.setEnabled(true);
                    hintInvitationCode.setVisibility(View.GONE);
                    invitationcodeEdit.setCursorVisible(true);
                } else {
                    btnInvitationGet.setEnabled(false);
                    hintInvitationCode.setVisibility(View.VISIBLE);
                    invitationcodeEdit.setCursorVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        invitationcodeEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hintInvitationCode.setVisibility(View.GONE);
                invitationcodeEdit.setCursorVisible(true);
                // Returning false leaves the long press unconsumed, so the EditText's default
                // long-press handling, such as text selection, still runs.
                return false;
            }
        });
        invitationcodeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintInvitationCode.setVisibility(View.GONE);
                invitationcodeEdit.setCursorVisible(true);
            }
        });

        // Opens the share dialog that showDialog builds and caches.
        SingleClickHelper.click(btnShareCode, new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * The cached share dialog: showDialog creates it once, and onDestroy clears it only if it is
     * still showing.
     */
    private UINormalDialog dialog;

    private void showDialog() {
        // Built only once; the button handler reads inviteCode and inviteContent when tapped, so
        // values set after the first build still apply.
        if (dialog == null) {
            UINormalDialog.Builder builder = new UINormalDialog.Builder(mContext);
            builder.setImageResource(R.drawable.mg_task_invitationcode_sharinginvitationcode)
                    .setCloseButtonType(1)
                    .setTitle2("如何分享？")
                    .setContentResId(R.string.share_code_tips)
                    .setSingleBtn("去粘贴", true, new BaseUIDialog.OnBtnClickListener<UINormalDialog>() {
                        @Override
                        public void onBtnClick(UINormalDialog dialog) {
                            // When isAvailableWeChat returns true, inviteContent is shared to
                            // WeChat through ShareSDK. Otherwise inviteCode is copied to the
                            // clipboard as plain text and a toast confirms it.
                            if(AvailableUtils.isAvailableWeChat(mContext)){
                                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                                // If ShareSDK returns no platform, the tap ends here with neither
                                // a share nor a clipboard copy.
                                if(platform != null){
                                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                                    shareInfoBean.setShareType(1);
                                    shareInfoBean.setContent(inviteContent);
                                    shareInfoBean.setPlatformName(platform.getName());
                                    shareInfoBean.setEntry(2);
                                    // All three listener overrides are empty, so this screen adds
                                    // no handling of its own for success, error or cancel.
                                    ShareUtils.getInstance().share(mContext, platform, shareInfoBean, new ShareActionListener(mContext, null, null) {

                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError(String msg) {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            }else{
                                ClipboardManager cm = (ClipboardManager) MApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                //数据
                                ClipData textCd = ClipData.newPlainText("invite_code", inviteCode);
                                cm.setPrimaryClip(textCd);
                                UINormalToast.makeText(mContext, "邀请码已复制到剪切板", 2000).show();
                            }
                        }
                    });
            dialog = builder.build();
        }
        dialog.show();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initDataAfterDrawView() {
        super.initDataAfterDrawView();
        // Example: with a 24 px status bar, a 48 px navigation bar and dip2px(36) giving 72, h is
        // 72 and topRoot gets 144 px of top padding.
        int h = DisplayUtil.getStatusBarHeight() + navigationBar.getHeight();
        topRoot.setPadding(0, h + DisplayUtil.dip2px(36),0,0);
        bindSuc.setPadding(0, h + DisplayUtil.dip2px(16),0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invitation_get:
                if(invitationcodeEdit.getText() == null || invitationcodeEdit.getText().toString() == null) {
                    UINormalToast.makeText(mContext, "请输入正确的邀请码", 2000).show();
                    return;
                }
                // An empty field shows the same toast instead of calling the presenter.
                if (invitationcodeEdit.getText().length() > 0) {
                    bindInviteCode();
                } else {
                    UINormalToast.makeText(mContext, "请输入正确的邀请码", 2000).show();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Tells the user to bind WeChat first, then passes a BindWeChatInterceptor and an ActionTarget
     * to ActionUtils. When proceed() is called, the code currently in the field is submitted
     * again.
     */
    private void showBindWeChatDialog(){
        new UINormalDialog.Builder(this)
                .setTitle2("请先绑定微信")
                .setContent("绑定微信后才可以绑定邀请码哦～\n现在绑定微信还可以获得200狐币的奖励")
                .setCloseButtonType(0)
                .setSingleBtn("去绑定", true, new BaseUIDialog.OnBtnClickListener<UINormalDialog>() {
                    @Override
                    public void onBtnClick(UINormalDialog dialog) {
                        dialog.dismiss();
                        ActionUtils.startActionWithInterceptor(new BindWeChatInterceptor(),
                                new ActionTarget(mContext, 34) {
                                    @Override
                                    public void proceed() {
                                        bindInviteCode();
                                    }
                                });
                    }
                }).build().show();
    }

    /**
     * Same flow as the WeChat prompt, but with BindMobileInterceptor and action 35. proceed()
     * resubmits the field's current code.
     */
    private void showBindMobileDialog(){
        new UINormalDialog.Builder(this)
                .setTitle2("请先绑定手机")
                .setContent("绑定手机后才可以绑定邀请码哦～\n现在绑定手机还可以获得200狐币的奖励")
                .setCloseButtonType(0)
                .setSingleBtn("去绑定", true, new BaseUIDialog.OnBtnClickListener<UINormalDialog>() {
                    @Override
                    public void onBtnClick(UINormalDialog dialog) {
                        dialog.dismiss();
                        ActionUtils.startActionWithInterceptor(new BindMobileInterceptor(),
                                new ActionTarget(mContext, 35) {
                                    @Override
                                    public void proceed() {
                                        bindInviteCode();
                                    }
                                });
                    }
                }).build().show();
    }

    private void bindInviteCode(){
        // Locked until the presenter answers. Only bindInviteCodeFail unlocks it, because on
        // success the whole entry layout is hidden.
        btnInvitationGet.setClickable(false);
        // Sends the field's text as it is now, which on the official-code path has just been
        // replaced.
        mPresenter.bindInvitationCode(invitationcodeEdit.getText().toString());
    }

    @Override
    protected void setListener() {
        SingleClickHelper.click(btnGuanFangCode, new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // Built on the first tap and cached, so later taps show the same dialog instance.
                if(confirmDialog == null){
                    confirmDialog = new UINormalDialog.Builder(mContext)
                            .setContent("绑定官方邀请码后，就不能绑定其他好友邀请码啦，确认绑定吗？")
                            .setDoubleBtn("我再想想", "绑定官方", new BaseUIDialog.OnDoubleBtnClickListener() {
                                @Override
                                public void onLeftBtnClick(BaseUIDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClick(BaseUIDialog dialog) {
                                    // 填入官方邀请码并绑定
                                    invitationcodeEdit.setText("888888");
                                    // bindInviteCode reads the text field, so setText has to run
                                    // before it for the fixed code to be the one sent.
                                    bindInviteCode();
                                    dialog.dismiss();
                                }
                            }).build();
                }
                confirmDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each cached dialog is dismissed only if it is still on screen, so no dialog window stays
        // open after the activity is gone. A cached dialog that is not showing is left as it is.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }

        if(confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void bindInviteCodeSuccess(Reward reward) {
        // Hides the keyboard, hides the entry layout and shows the success layout with the user's
        // own code.
        SystemUtil.hideKeyBoard(InvitationCodeActivity.this);
        bindRoot.setVisibility(View.GONE);
        bindSuc.setVisibility(View.VISIBLE);
        // Kept for the share dialog: the code is what the clipboard copy uses, and the title is
        // the content shared to WeChat.
        inviteCode = reward.myInviteCode;
        inviteContent = reward.inviteTitle;
        tvCode.setText(inviteCode);

        // Credits the reward locally only when hasReward is 1 and number is positive. For example,
        // hasReward 1, number 50, rewardType 2 calls addMoney(50); rewardType 1 calls addGold(50);
        // any other type, or number 0, credits nothing.
        if(reward.hasReward == 1){
            if(reward.number > 0){
                if(reward.rewardType == 2){
                    UserInfoManager.addMoney(reward.number);
                }else if(reward.rewardType == 1){
                    UserInfoManager.addGold(reward.number);
                }
            }
        }

        // Two events go out on the shared RxBus: a BaseEvent with requestTag 63, then a
        // RefreshTaskCenterEvent. What they trigger is up to their subscribers.
        BaseEvent event = new BaseEvent();
        event.requestTag = 63;
        RxBus.getDefault().post(event);
        RxBus.getDefault().post(new RefreshTaskCenterEvent());
    }

    @Override
    public void bindInviteCodeFail(int code, String msg) {
        // Unlocks the submit button that bindInviteCode made unclickable, so the user can correct
        // the code and retry.
        btnInvitationGet.setClickable(true);
        if(code == -2 || TextUtils.isEmpty(msg)){
            UINormalToast.makeText(MApplication.mContext, msg, 2000).show();
        }
        if (code == 3) {
            UINormalToast.makeText(MApplication.mContext, msg, 2000).show();
        } else if (code == 4) {
            UINormalToast.makeText(MApplication.mContext, msg, 2000).show();
        } else {
            UINormalToast.makeText(MApplication.mContext, msg, 2000).show();
        }
    }

    private void showFailDialog(String msg) {
        new UINormalDialog.Builder(this)
                .setTitleResId(R.string.bind_invite_dialog_title)
                .setContent(msg)
                .setCloseButtonType(1)
                .setSingleBtnResId(R.string.bind_invite_btn, true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void onTokenOverdue(String msg) {
        // Starts the login flow with a loginTipsType extra, using the application context, then
        // closes this screen.
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", "loginTipsActivity");
        LoginLoadingActivity.smartStartLoginPage(MApplication.mContext, bundle);
        finish();
    }
}
