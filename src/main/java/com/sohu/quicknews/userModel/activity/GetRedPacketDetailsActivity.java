/*
 * Shows a withdrawal screen for one red-packet amount and runs the withdraw flow through
 * RedPacketDetailsPresenter, which calls back into the RedPacketDetailsView methods implemented
 * here. initView reads the amount, ids, flag and rules from the launching Intent. When a flag is
 * given, it looks up the matching RedPacketBean in the cached withdraw rules; if none matches, it
 * shows a loading blank page and asks the presenter for rules, and onRulesLoaded repeats the
 * lookup. refreshContent then fills the views, and the submit button opens a confirm dialog that
 * either launches another screen or asks the presenter to withdraw. Results from launched screens
 * come back through onActivityResult, and onDestroy clears WithdrawCache.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.utils.CacheManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.RedPacketBean;
import com.sohu.quicknews.articleModel.bean.WithdrawRules;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.ActionClickListener;
import com.sohu.quicknews.commonLib.utils.CoinUtils;
import com.sohu.quicknews.commonLib.utils.router.ActionRouter;
import com.sohu.quicknews.userModel.adapter.RedPacketGridAdapter;
import com.sohu.quicknews.userModel.adapter.WithdrawTipsAdapter;
import com.sohu.quicknews.userModel.bean.AccountEntity;
import com.sohu.quicknews.userModel.bean.WithdrawBean;
import com.sohu.quicknews.userModel.cache.WithdrawCache;
import com.sohu.quicknews.userModel.presenter.RedPacketDetailsPresenter;
import com.sohu.quicknews.userModel.utils.UserManager;
import com.sohu.quicknews.userModel.utils.WithdrawConfirmHelper;
import com.sohu.quicknews.userModel.view.RedPacketDetailsView;
import com.sohu.quicknews.userModel.widge.RedPacketGridView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseDialog;
import com.sohu.uilib.widget.dialog.CommonDialog;
import com.sohu.uilib.widget.dialog.UIAdvanceDialog;
import com.sohu.uilib.widget.toast.ToastMaker;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * The bound view fields below are set by GetRedPacketDetailsActivity_ViewBinding and are null
 * before binding and after unbind.
 */
public class GetRedPacketDetailsActivity extends BaseActivity implements RedPacketDetailsView {
    @BindView(R.id.navigation_bar)
    UINavigation        navigationBar;
    @BindView(R.id.red_bag)
    ImageView           redBag;
    /**
     * Bound to money_title; refreshContent writes the whole-unit amount here.
     */
    @BindView(R.id.money_title)
    TextView            moneyNumber;
    /**
     * Bound to tv_title; refreshContent hides it.
     */
    @BindView(R.id.tv_title)
    TextView            moneyTitle;
    /**
     * Bound to tv_title_details; it shows the whole-unit amount followed by the unit string.
     */
    @BindView(R.id.tv_title_details)
    TextView            tvTitle;
    @BindView(R.id.tv_title_describe)
    TextView            tvTitleDescribe;
    @BindView(R.id.bt_submit)
    UIButton            btSubmit;
    @BindView(R.id.rv_withdrawals_info)
    RecyclerView        rvWithdrawalsInfo;
    @BindView(R.id.tv_wechat_number)
    TextView            tvWechatNumber;
    @BindView(R.id.blank_page)
    UIBlankPage         blankPage;
    @BindView(R.id.content_layout)
    LinearLayout        contentLayout;

    /**
     * Extra key used twice: in the bundle sent to the verification screen, and again when reading
     * that screen's result.
     */
    public final static String REQUEST_MONEY_KEY = "requestMoneyKey";
    /**
     * Result extra read in onActivityResult; a value above 0 shows an award dialog before
     * withdrawing.
     */
    public final static String BIND_WECHAT_AWARD = "bindWechatAward";
    /**
     * Same value as defaultRequestCode, which is the code that openVerification and
     * onActivityResult actually use.
     */
    public static final int    REQUEST_CODE_WITHDRAW_VERIFY = 100;
    private final int          defaultRequestCode     = 100;

    /**
     * From the "money" extra and shown divided by 100 with integer division, so 500 shows as 5 and
     * 250 shows as 2.
     */
    int amount;
    /**
     * When this is 1 and totalMoney is above 100, confirming opens router target 50 instead of
     * withdrawing.
     */
    int bankCardFlag;
    // 余额
    double money;
    // 红包兑换总金额
    int totalMoney;
    /**
     * Taken from the Intent, replaced by a cached match in loadCachedRules, and passed to every
     * withdraw request; refreshContent finishes the screen when it is null.
     */
    RedPacketBean redPacket;
    /**
     * Taken from the Intent, but loadCachedRules overwrites it with the cached copy, which may be
     * null, whenever flag is not -1.
     */
    WithdrawRules withDrawRules;
    /**
     * Compared with == against the cached beans' ids; defaults to -1.0 when the extra is missing.
     */
    float activityId;
    float voucherId;

    /**
     * -1 (the default) skips the cache lookup and uses the Intent's rules and red packet directly.
     */
    int flag;
    /**
     * Only loadCachedRules sets this, and only to true; nothing resets it.
     */
    boolean ruleMatched;
    private WithdrawTipsAdapter tipsAdapter;

    /**
     * Delegates to createRedPacketPresenter, so a subclass can supply its own presenter; every
     * call site casts mPresenter to RedPacketDetailsPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createRedPacketPresenter();
    }

    protected RedPacketDetailsPresenter createRedPacketPresenter() {
        return new RedPacketDetailsPresenter(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_get_red_packet_details;
    }

    @Override
    protected int getStatusBarColorId() {
        return -1;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up navigation and the tips list, reads the extras, then either shows content at once or
     * waits for rules from the presenter.
     */
    @Override
    protected void initView() {
        navigationBar.setTitle(getResources().getString(R.string.withdrawals));
        // The back action only finishes the screen; the QAPM enter/exit calls bracket the click
        // for tracing.
        navigationBar.setBackClickListener(new ActionClickListener() {
            @Override
            public void onActionClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                finish();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        // Missing int extras read as 0, except flag, which falls back to -1; the missing float ids
        // fall back to -1.0.
        Bundle bundle  = getIntent().getExtras();
        activityId   = bundle.getFloat("activity_id", -1.0F);
        voucherId    = bundle.getFloat("voucher_id", -1.0F);
        flag         = bundle.getInt("flag", -1);
        amount       = bundle.getInt("money");
        bankCardFlag = bundle.getInt("bankCardFlag");
        totalMoney   = bundle.getInt("totalMoney");

        withDrawRules = (WithdrawRules) bundle.getSerializable("withdrawRules");
        redPacket     = (RedPacketBean) bundle.getSerializable("RedPacketBean");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWithdrawalsInfo.setLayoutManager(manager);
        // With no item animator, tip updates from setTips redraw without change animations.
        rvWithdrawalsInfo.setItemAnimator(null);
        // Starts with no tips; showWithdrawTips fills the list from withDrawRules inside
        // refreshContent.
        tipsAdapter = new WithdrawTipsAdapter(this,null);
        rvWithdrawalsInfo.setAdapter(tipsAdapter);

        if (flag != -1) {
            loadCachedRules();
            // 缓存中没有匹配的规则时，先请求规则接口
            if (!ruleMatched) {
                blankPage.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.INVISIBLE);
                blankPage.setState(1);
                ((RedPacketDetailsPresenter)mPresenter).requestWithdrawRules();
            } else {
                blankPage.setState(4);
                contentLayout.setVisibility(View.VISIBLE);
                refreshContent();
            }
        } else {
            blankPage.setState(4);
            contentLayout.setVisibility(View.VISIBLE);
            refreshContent();
        }
    }

    /**
     * Fills every content view from amount, redPacket and withDrawRules; closes the screen instead
     * when no red packet was resolved.
     */
    private void refreshContent() {
        if (redPacket == null) {
            finish();
            return;
        }
        // Reads the current balance and compares it directly with amount; for example, amount 500
        // against money 300 disables the button and shows the insufficient-funds text.
        money = UserManager.getUserInfo().getMoney();

        if (amount > money) {
            btSubmit.setEnabled(false);
            btSubmit.setText(R.string.not_sufficient_funds);
        } else {
            btSubmit.setEnabled(true);
            // Only the enabled branch applies style (1, 3); the disabled branch keeps whatever
            // style the button already has.
            btSubmit.applyStyle(1, 3);
            btSubmit.setText(R.string.withdrawals_now);
        }

        showWithdrawTips();
        tvTitle.setText((amount / 100) + getResources().getString(R.string.encourage_text_unlogin_unit));
        moneyNumber.setText((amount / 100) + "");
        moneyTitle.setVisibility(View.GONE);

        // Only shown when the bean's flag is 1; this method never hides it again.
        if (redPacket.flag == 1) {
            tvTitleDescribe.setVisibility(View.VISIBLE);
        }

        tvWechatNumber.setText(withDrawRules.contact);
    }

    /**
     * Reads the rules stored under "base_withdraw_info" and takes the first bean whose activityId,
     * voucherId, value and flag all equal this screen's values. For example, activityId 3.0,
     * voucherId -1.0, amount 500 and flag 1 match only a bean with exactly those four values. If
     * no bean matches, redPacket keeps its previous value and ruleMatched is left unchanged.
     */
    private void loadCachedRules() {
        withDrawRules = CacheManager.getInstance().getObject("base_withdraw_info", WithdrawRules.class, null);
        if (withDrawRules != null && withDrawRules.withdrawRules.size() > 0) {
            for (RedPacketBean bean : withDrawRules.withdrawRules) {
                if (bean.activityId == activityId &&
                        bean.voucherId == voucherId &&
                        bean.value == amount &&
                        bean.flag == flag) {
                    redPacket = bean;
                    ruleMatched = true;
                    break;
                }
            }
        }
    }

    private void showWithdrawTips() {
        tipsAdapter.setTips(withDrawRules.withdrawTips);
    }

    @Override
    protected void setListener() {
        // The dialog is built on the first click and then reused, so its message keeps the amount
        // from that first build.
        btSubmit.setOnClickListener(new ActionClickListener() {
            @Override
            public void onActionClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                showConfirmDialog();
                confirmDialog.show();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    BaseDialog confirmDialog;

    /**
     * Builds the confirm dialog only once. Its message shows amount / 100. Cancel just dismisses.
     * Confirm either opens router target 50 or requests the withdraw, and then dismisses.
     */
    public void showConfirmDialog() {
        if (confirmDialog == null) {
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(mContext);
            builder.setMessage(String.format(getString(R.string.confirm_withdraw_again), amount / 100)).setChoiceButtons("取消", "提现", new CommonDialog.OnDialogChoice() {
                        @Override
                        public void onCancel(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                        @Override
                        public void onConfirm(CommonDialog dialog) {
                            // Both conditions must hold: bankCardFlag 1 with totalMoney 100 is not
                            // above 100, so it falls through to a direct withdraw.
                            if (bankCardFlag == 1 && totalMoney > 100) {
                                ActionRouter.launch(GetRedPacketDetailsActivity.this, 50);
                            } else {
                                ((RedPacketDetailsPresenter)mPresenter).requestWithdraw(amount,redPacket);
                            }
                            dialog.dismiss();
                        }
                    });
            confirmDialog  =  builder.build();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, including layout and view
        // binding, is measured.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Launches router target 13 for a result under defaultRequestCode, passing the award under
     * REQUEST_MONEY_KEY; the reply arrives in onActivityResult.
     */
    @Override
    public void openVerification(int wechatAward) {
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_MONEY_KEY,wechatAward);
        ActionRouter.launchForResult(GetRedPacketDetailsActivity.this, 13, bundle,
                defaultRequestCode);
    }

    /**
     * Launches router target 41 without a bundle.
     */
    @Override
    public void openRealNameAuth(int bindWechatAward) {
        ActionRouter.launch(GetRedPacketDetailsActivity.this, 41);
    }

    /**
     * Handles two replies. For 555, it withdraws the field amount, but only once the stored
     * identity status is 1. For defaultRequestCode with RESULT_OK, it withdraws the requestMoney
     * sent back by the verification screen, first showing an award dialog when bindWechatAward is
     * above 0; for example, an award of 0 withdraws immediately.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 555) {
            if (UserManager.getUserInfo().getIdentityStatus() == 1) {
                // 获取实名认证状态后，请求提现接口
                ((RedPacketDetailsPresenter)mPresenter).requestWithdraw(amount,redPacket);
            }
        } else if (requestCode == defaultRequestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Both values read as 0 when the result bundle lacks them.
                final int bindWechatAward = bundle.getInt(BIND_WECHAT_AWARD);
                final int requestMoney = bundle.getInt(REQUEST_MONEY_KEY);
                if (bindWechatAward > 0) {
                    BaseDialog awardDialog = new BaseDialog.DialogBuilder(mContext).setIcon(R.drawable.img_cartgold).setContentStyle(0).setTitle(getResources().getString(R.string.binding_success)).setMessage(String.format(mContext.getResources().getString(R.string.sign_success_special_today), bindWechatAward) + mContext.getResources().getString(R.string.bind_wechat_prompt)).setSingleButton(getResources().getString(R.string.btn_getit), true, new CommonDialog.OnDialogButtonClick() {
                                @Override
                                public void onBtnClick(CommonDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).build();
                    // An outside tap cannot close the dialog; the dismiss listener below starts
                    // the withdraw however the dialog does close, including through its button.
                    awardDialog.setCanceledOnTouchOutside(false);
                    awardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            ((RedPacketDetailsPresenter)mPresenter).requestWithdraw(requestMoney,redPacket);
                        }
                    });
                    awardDialog.show();
                } else {
                    ((RedPacketDetailsPresenter)mPresenter).requestWithdraw(requestMoney,redPacket);
                }
            }
        }
    }

    /**
     * Shows the withdraw result with crashCoin as the body text. The isFinishing check keeps a
     * dialog from being attached to a window that is closing.
     */
    @Override
    public void showResultDialog(int wechatAward, int crashCoin, int ratio) {
        if (isFinishing()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_auth_user_text, null);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(String.valueOf(crashCoin));
        new UIAdvanceDialog.AdvanceBuilder(this).setTitleRes(R.string.withdrawals).setCustomView(view)
                .setCornerButton(UIAdvanceDialog.RIGHT_UP_BTN_TYPE.CLOSE, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        dismissDialog((UIAdvanceDialog) dialog);
                    }

                    public void dismissDialog(UIAdvanceDialog dialog) {
                        dialog.dismiss();
                    }
                }).setButton(R.string.i_konw, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        dismissDialog((UIAdvanceDialog) dialog);
                    }

                    public void dismissDialog(UIAdvanceDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Shows msg in the same text layout under the withdraw-error title; both buttons only dismiss.
     */
    @Override
    public void showErrorDialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_auth_user_text, null);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(msg);
        new UIAdvanceDialog.AdvanceBuilder(this).setTitleRes(R.string.withdrawals_error).setCustomView(view)
                .setCornerButton(UIAdvanceDialog.RIGHT_UP_BTN_TYPE.CLOSE, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        dismissDialog((UIAdvanceDialog) dialog);
                    }

                    public void dismissDialog(UIAdvanceDialog dialog) {
                        dialog.dismiss();
                    }
                }).setButton(R.string.i_konw, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        dismissDialog((UIAdvanceDialog) dialog);
                    }

                    public void dismissDialog(UIAdvanceDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * The screen closes as soon as the withdraw finishes.
     */
    @Override
    public void onWithdrawDone(double joinMoney) {
        finish();
    }


    /**
     * The (int) cast drops any fraction of the reward number before it is shown.
     */
    @Override
    public void handleWithdrawAward(WithdrawBean withdrawBean) {
        CoinUtils.showReward(withdrawBean.itemType, (int) withdrawBean.number);
    }

    /**
     * On confirm, the withdraw is retried with the amount parameter, which shadows the field of
     * the same name; cancel does nothing.
     */
    @Override
    public void showAuthDialog(String titleStr, final int amount, WithdrawBean withdrawBean) {
        WithdrawConfirmHelper.show(this, titleStr, withdrawBean, new WithdrawConfirmHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                ((RedPacketDetailsPresenter)mPresenter).requestWithdraw(amount, redPacket);
            }
            @Override
            public void onCancel() {
            }
        });
    }
    /**
     * Presenter callback after requestWithdrawRules. It repeats the cache lookup and shows content
     * on a match; otherwise it puts the blank page in state 3 with the error image and texts.
     */
    @Override
    public void onRulesLoaded() {
        loadCachedRules();
        if (ruleMatched) {
            blankPage.setState(4);
            contentLayout.setVisibility(View.VISIBLE);
            refreshContent();
        } else {
            blankPage.setErrorImage(R.drawable.img_blank_error).setTipText(getResources().getString(R.string.empty_error_tip)).setDescText(getResources().getString(R.string.empty_error_des)).setState(3);
        }
    }

    /**
     * Saves the account and refreshes the money field only; the submit button's enabled state from
     * refreshContent is not recomputed.
     */
    @Override
    public void updateAccount(AccountEntity accountEntity) {
        UserManager.saveAccount(accountEntity);
        money = UserManager.getUserInfo().getMoney();
    }

    /**
     * Shows a login-days grid. The day total is needLoginDays + loginDays; for example, 4 + 2 = 6
     * switches the grid to 6 columns, while other totals keep the layout's column count. The close
     * button only dismisses, and the see-more button opens actionUrl before dismissing.
     */
    @Override
    public void showNewUserEnjoyDialog(final WithdrawBean withdrawBean) {
        View newUserEnjoyInView = LayoutInflater.from(this).inflate(R.layout.user_new_get_red_packet_enjoy, null);
        TextView title = (TextView) newUserEnjoyInView.findViewById(R.id.title);
        RedPacketGridView gridView = (RedPacketGridView) newUserEnjoyInView.findViewById(R.id.grid_red_packet_view);
        // Uses redPacket.value, not amount, for the shown money, again divided by 100 with integer
        // division.
        title.setText(String.format(getResources().getString(R.string.new_user_enjoy_in_hint_text), redPacket.value / 100, withdrawBean.needLoginDays + withdrawBean.loginDays));
        String dialogTitle = String.format(getResources().getString(R.string.new_user_enjoy_in_hint_title), withdrawBean.needLoginDays);
        RedPacketGridAdapter adapter = new RedPacketGridAdapter(withdrawBean.needLoginDays + withdrawBean.loginDays, withdrawBean.loginDays, this);
        if (withdrawBean.needLoginDays + withdrawBean.loginDays == 6) {
            gridView.setNumColumns(6);
        }
        gridView.setAdapter(adapter);
        new UIAdvanceDialog.AdvanceBuilder(this).setTitleText(dialogTitle).setCustomView(newUserEnjoyInView)
                .setCornerButton(UIAdvanceDialog.RIGHT_UP_BTN_TYPE.CLOSE, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        dismissDialog((UIAdvanceDialog) dialog);
                    }

                    public void dismissDialog(UIAdvanceDialog dialog) {
                        dialog.dismiss();
                    }
                }).setButton(R.string.see_more, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        dismissDialog((UIAdvanceDialog) dialog);
                    }

                    // Unlike the close button's version, this dismissDialog opens the bean's
                    // actionUrl first.
                    public void dismissDialog(UIAdvanceDialog dialog) {
                        ActionRouter.openUrl(mContext, withdrawBean.actionUrl);
                        dialog.dismiss();
                    }
                }).build().show();
    }


    /**
     * The single button opens actionUrl when it is non-empty and dismisses the dialog in either
     * case.
     */
    @Override
    public void showActionDialog(final WithdrawBean withdrawBean) {
        BaseDialog dialog = new BaseDialog.DialogBuilder(this).setContentStyle(1).setTitle(withdrawBean.title).setMessage(withdrawBean.content).setSingleButton(withdrawBean.actionName, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        String action = withdrawBean.actionUrl;
                        if (!CharSequenceUtils.isEmpty((CharSequence)action)) {
                            ActionRouter.openUrl(GetRedPacketDetailsActivity.this, action);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).build();
        dialog.show();
    }

    /**
     * Puts the blank page in state 2.
     */
    @Override
    public void showEmptyState() {
        blankPage.setState(2);
    }


    /**
     * Forwards both the screen's amount and the amount the presenter chose.
     */
    @Override
    public void doWithdraw(int amount) {
        ((RedPacketDetailsPresenter)mPresenter).requestWithdrawWithOption(this.amount, amount,redPacket);
    }

    /**
     * Same router target 50 as the bank-card branch of the confirm dialog.
     */
    @Override
    public void openRealNameVerify() {
        ActionRouter.launch(GetRedPacketDetailsActivity.this, 50);
    }

    /**
     * Maps errorCode to a page type: 14 becomes 1, 15 becomes 2, 16 becomes 4, and any other code
     * keeps 3, so code 20 gives 3. The type and message are then sent to router target 51.
     */
    @Override
    public void openErrorPage(int errorCode, String message) {
        int type = 3;
        switch (errorCode) {
            case 14:
                type = 1;
                break;
            case 15:
                type = 2;
                break;
            case 16:
                type = 4;
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", type);
        bundle.putString("arg_error_message", message);

        ActionRouter.launchWithBundle(GetRedPacketDetailsActivity.this, 51, bundle);
    }


    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showToast(String message) {
        // The toast duration is passed to ToastMaker as 2000.0F.
        ToastMaker.make(mContext,message,2000.0F).show();
    }

    @Override
    public void exitPage() {
        finish();
    }

    /**
     * 跳转前往登录界面
     */
    @Override
    public void redirectToLogin(String loginType) {
        // loginType is not forwarded; the bundle always carries the fixed "loginTipsActivity"
        // value. The screen closes right after router target 37 is launched.
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType","loginTipsActivity");
        ActionRouter.launchWithBundle(mContext, 37, bundle);
        exitPage();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the withdraw cache after the base class has finished destroying the screen.
        WithdrawCache.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for QAPM, then keeps the default key handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The QAPM begin and end calls bracket super, so the restart time covers the base class's
        // work.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the QAPM state monitor before super runs.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the QAPM state monitor before super runs.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
