/*
 * Lets a user enter an invitation code and submit it through InvitationCodePresenter. On success
 * it swaps the entry form for a panel showing the user's own code with a share option. The submit
 * button and the official-code confirmation both funnel into bindInviteCode, which locks the
 * submit button until the presenter answers with bindInviteCodeSuccess or bindInviteCodeFail. The
 * success callback stores the user's own code and share text, which the share dialog later sends
 * to WeChat or copies to the clipboard. Umeng share results are forwarded in onActivityResult, and
 * the share API is released in onDestroy.
 */
package com.sohu.businesslibrary.userModel.activity;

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

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.BindMobileInterceptor;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.BindWeChatInterceptor;
import com.sohu.businesslibrary.userModel.bean.Reward;
import com.sohu.businesslibrary.userModel.iPersenter.InvitationCodePresenter;
import com.sohu.businesslibrary.userModel.iView.InvitationCodeView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskCenterEvent;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.utils.AvailableUtils;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * The Action annotation registers this page under this route, the same scheme used to open the
 * login page in onTokenOverdue.
 */
@Action(path = "infonews://sohu.com/native/bind_invite_code")
public class InvitationCodeActivity extends BaseActivity<InvitationCodePresenter> implements InvitationCodeView {

    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.bind_fail_hint)
    TextView hintInvitationCode;
    @BindView(R2.id.invitationcode_edit)
    EditText invitationcodeEdit;
    @BindView(R2.id.btn_invitation_get)
    UIButton btnInvitationGet;
    @BindView(R2.id.invitation_code_bind_root)
    RelativeLayout bindRoot;
    @BindView(R2.id.invitation_code_bind_suc)
    LinearLayout bindSuc;
    @BindView(R2.id.tv_invite_code)
    TextView tvCode;
    @BindView(R2.id.btn_share_code)
    UIButton btnShareCode;
    @BindView(R2.id.tv_invite_desc)
    TextView inviteDesc;
    @BindView(R2.id.btn_guanfang_code)
    TextView btnGuanFangCode;
    @BindView(R2.id.invitation_code_top_root)
    LinearLayout topRoot;

    /**
     * Holds the user's own code returned by a successful bind; it and inviteContent stay null
     * until bindInviteCodeSuccess runs.
     */
    private String inviteCode;
    private String inviteContent;
    int rewardItemType;

    /**
     * Share dialog and official-code confirmation, each built on first use, reused afterwards and
     * dismissed in onDestroy if showing.
     */
    private UINormalDialog dialog;
    private UINormalDialog confirmDialog;
    SingleClickHelper.OnClickListener singleOnClick;

    /**
     * Opens this page with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 响应的点击事件方法
     * @param view 按钮view
     */
    public void doClick(View view) {
        // Only the submit button is handled here; any other id does nothing.
        int i = view.getId();
        if (i == R.id.btn_invitation_get) {
            if(invitationcodeEdit.getText()!=null&&invitationcodeEdit.getText().toString()!=null){
                // Empty input is rejected with a toast before any request is sent, although the
                // text watcher normally keeps the button disabled in that case.
                if (invitationcodeEdit.getText().length() > 0) {
                    bindInviteCode();
                }else{
                    UINormalToast.makeText(mContext,"请输入正确的邀请码",2000.0f).show();
                }
            }else{
                UINormalToast.makeText(mContext,"请输入正确的邀请码",2000.0f).show();
            }
        }

    }

    private void bindInviteCode() {
        // Clicks are blocked while the request is in flight so the same code is not sent twice.
        // bindInviteCodeFail makes the button clickable again, while success hides the whole form
        // instead.
        btnInvitationGet.setClickable(false);
        mPresenter.bindInviteCode(invitationcodeEdit.getText().toString());
    }

    /**
     * 需要绑定手机的弹窗
     */
    private void showBindMobileDialog() {
        new UINormalDialog.Builder(this)
            .setTitle2("请先绑定手机").setContent("绑定手机后才可以绑定邀请码哦～\n现在绑定手机还可以获得200狐币的奖励")
            .setCloseButtonType(UINormalDialog.STYLE_DEFAULT)
            .setSingleBtn("去绑定", true, new BaseUIDialog.OnBtnClickListener<UINormalDialog>() {
                @Override
                public void onBtnClick(final UINormalDialog dialog) {
                    dialog.dismiss();
                    // After the dialog closes, the bind-mobile interceptor runs, and when its
                    // ActionTarget executes, the code currently in the field is submitted again.
                    InterceptorUtils.startSingle(new BindMobileInterceptor(), new ActionTarget(mContext, 35) {
                        @Override
                        public void execute() {
                            bindInviteCode();
                        }
                    });
                }
            })
            .build()
            .show();
    }

    /**
     * 需绑定微信弹窗
     */
    private void showBindWeChatDialog() {
        new UINormalDialog.Builder(this)
            .setTitle2("请先绑定微信").setContent("绑定微信后才可以绑定邀请码哦～\n现在绑定微信还可以获得200狐币的奖励")
            .setCloseButtonType(UINormalDialog.STYLE_DEFAULT)
            .setSingleBtn("去绑定", true, new BaseUIDialog.OnBtnClickListener<UINormalDialog>() {
                @Override
                public void onBtnClick(final UINormalDialog dialog) {
                    dialog.dismiss();
                    // Same flow as the mobile dialog, but through the WeChat-binding interceptor
                    // before the code is resubmitted.
                    InterceptorUtils.startSingle(new BindWeChatInterceptor(), new ActionTarget(mContext, 34) {
                        @Override
                        public void execute() {
                            bindInviteCode();
                        }
                    });
                }
            })
            .build()
            .show();
    }

    /**
     * 如何分享弹窗
     */
    private void showDialog() {
        // The dialog is built only once. Its button reads inviteCode and inviteContent when
        // tapped, not when built, so it picks up values set later by a successful bind.
        if (dialog == null) {
            UINormalDialog.Builder builder = new UINormalDialog.Builder(mContext);
            builder.setImageResource(R.drawable.mg_task_invitationcode_sharinginvitationcode).setCloseButtonType(1).setTitle2("如何分享？").setContentResId(R.string.share_code_tips)
                .setSingleBtn("去粘贴", true, new BaseUIDialog.OnBtnClickListener<UINormalDialog>() {
                    @Override
                    public void onBtnClick(UINormalDialog dialog) {
                        // With WeChat installed, the share text goes to WeChat as share type 1
                        // with entry 2. Otherwise, the bare code is copied to the clipboard and a
                        // toast confirms it.
                        if (AvailableUtils.isWechatInstalled(mContext)) {
                            SnsPlatform snsPlatform = SHARE_MEDIA.WEIXIN.toSnsPlatform();
                            // If WeChat cannot be mapped to a platform entry, the tap does
                            // nothing.
                            if (snsPlatform == null) return;
                            ShareInfoBean shareBean = new ShareInfoBean();
                            shareBean.setShareType(1);
                            shareBean.setContent(inviteContent);//分享的内容信息
                            shareBean.setPlatformName(snsPlatform.mKeyword);
                            shareBean.setEntry(2);
                            ShareUtils.getInstance().shareToPlatform(mContext, snsPlatform, shareBean, "0", new ShareActionListener() {
                                @Override
                                public void onShareSucceeded() {

                                }

                                @Override
                                public void onShareCancelled() {

                                }

                                @Override
                                public void showToast(String msg) {

                                }
                            });
                        } else {
                            // Uses the application's clipboard service rather than this activity's
                            // context.
                            ClipboardManager clipboardManager = (ClipboardManager) CommonLibrary.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("invite_code", inviteCode);
                            clipboardManager.setPrimaryClip(clipData);
                            UINormalToast.makeText(mContext, "邀请码已复制到剪切板", 2000.0f).show();
                        }
                    }
                });
            dialog = builder.build();
        }
        dialog.show();
    }

    /**
     * @param msg 绑定失败提示信息
     */
    private void showFailDialog(String msg) {
        // Each call builds a fresh dialog whose single button only dismisses it.
        new UINormalDialog.Builder(InvitationCodeActivity.this)
            .setTitleResource(R.string.bind_invite_dialog_title).setContent(msg).setCloseButtonType(1).setSingleBtnResId(R.string.bind_invite_btn, true, new BaseUIDialog.OnBtnClickListener() {
                @Override
                public void onBtnClick(BaseUIDialog dialog) {
                    dialog.dismiss();
                }
            }).build().show();
    }

    @Override
    protected InvitationCodePresenter createPresenter() {
        return new InvitationCodePresenter(this);
    }

    @Override
    public void bindInviteCodeFail(int responseCode, String tips) {
        // Undoes the lock set in bindInviteCode so the user can correct the code and retry; the
        // tips text is shown as a toast.
        btnInvitationGet.setClickable(true);
        if (responseCode == -2 || TextUtils.isEmpty(tips)) {
            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), tips, 2000.0f).show();
        }
        if (responseCode == 3) {
            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), tips, 2000.0f).show();
        } else if (responseCode == 4) {
            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), tips, 2000.0f).show();
        } else {
            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), tips, 2000.0f).show();
        }
    }

    @Override
    public void bindInviteCodeSuccess(Reward bean) {
        // Closes the keyboard, then hides the entry form and shows the success panel with the
        // user's own code.
        SystemUtil.hideSoftKeyboard(this);
        bindRoot.setVisibility(View.GONE);
        bindSuc.setVisibility(View.VISIBLE);
        String myInviteCode = bean.myInviteCode;
        inviteCode = myInviteCode;
        inviteContent = bean.inviteTitle;
        tvCode.setText(myInviteCode);
        // Rewards are applied only when flagged and positive. For example, rewardType 2 with
        // number 200 adds 200 through addMoney, rewardType 1 adds it through addGold, and any
        // other type changes nothing locally.
        if (bean.hasReward == 1 && bean.number > 0) {
            if (bean.rewardType == 2) {
                UserInfoManager.addMoney(bean.number);
            } else if (bean.rewardType == 1) {
                UserInfoManager.addGold(bean.number);
            }
        }
        //刷新相关：
        BaseEvent baseEvent = new BaseEvent();
        // Two events go out on RxBus so listeners elsewhere can refresh: a BaseEvent of type 63
        // and a task-center refresh event.
        baseEvent.eventType = 63;
        RxBus.getInstance().post(baseEvent);
        RxBus.getInstance().post(new RefreshTaskCenterEvent());
    }

    @Override
    public void onTokenOverdue(String msg) {
        // Opens the login route and closes this page, so the user comes back to it only by opening
        // it again.
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", "loginTipsActivity");
        Actions.build("infonews://sohu.com/native/login").withContext(mContext).navigationWithoutResult();
        finish();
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
    protected void initView() {
        // On KitKat and later, the navigation bar gets a top margin equal to the status bar
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0);
            navigationBar.setLayoutParams(layoutParams);
        }
        singleOnClick = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClick(view);
            }
        };

        // The bar is transparent, and its back button simply closes the page.
        navigationBar.setBackgroundResource(R.color.transparent);
        navigationBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SingleClickHelper.setDefaultSingleClickListener(btnInvitationGet,singleOnClick);
        // The cursor stays hidden until the field has text or is tapped.
        invitationcodeEdit.setCursorVisible(false);
        invitationcodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the first character enables submit, hides the hint and shows the cursor;
                // deleting back to empty reverses all three.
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
                // Returning false leaves the long press unconsumed, so the field's own long-press
                // handling still runs.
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
        // The share button only opens the cached share dialog.
        SingleClickHelper.setDefaultSingleClickListener(btnShareCode,
                new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        showDialog() ;
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initDataAfterDrawView() {
        super.initDataAfterDrawView();
        // Runs after the view is drawn, when navigationBar has its real height. For example, a 24
        // px status bar and a 48 px bar give a margin of 72, so the form gets 72 px plus 36 dp of
        // top padding and the success panel 72 px plus 16 dp.
        int margin = DisplayUtil.getStatusBarHeight() + navigationBar.getHeight();
        topRoot.setPadding(0, DisplayUtil.dp2px(36.0f) + margin, 0, 0);
        bindSuc.setPadding(0, margin + DisplayUtil.dp2px(16.0f), 0, 0);
    }

    @Override
    protected void setListener() {
        SingleClickHelper.setDefaultSingleClickListener(btnGuanFangCode,new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The right button fills in the fixed official code and submits it as if typed;
                // the left button only closes the dialog.
                if (confirmDialog == null) {
                    confirmDialog = new UINormalDialog.Builder(mContext)
                        .setContent("绑定官方邀请码后，就不能绑定其他好友邀请码啦，确认绑定吗？")
                        .setDoubleBtn("我再想想", "绑定官方", new BaseUIDialog.OnDoubleBtnClickListener() {
                            @Override
                            public void onRightBtnClick(BaseUIDialog dialog) {
                                // Setting the text also fires the text watcher, which enables
                                // submit and hides the hint before bindInviteCode runs.
                                invitationcodeEdit.setText("888888");
                                bindInviteCode();
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeftBtnClick(BaseUIDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                }
                confirmDialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share API so share flows that come back through an
        // activity result can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog is dismissed and dropped only if it is showing; a hidden one keeps its
        // reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        // Releases the Umeng share API held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
