/*
 * Shows the user's balance and a grid of withdrawal amounts, and passes a chosen amount on to the
 * next step through the action router. loadWithdrawRules reads the withdrawal rules from the
 * "base_withdraw_info" cache; when that is empty it asks the WithdrawPresenter for them, and the
 * presenter is asked again on every resume. The money field mirrors the account balance;
 * deductMoney and updateAccount change it and both redraw the title. Grid clicks read the rules
 * field, so they are refused until rules exist, and clickInterval throttles them. QAPM calls
 * bracket lifecycle and click handlers as instrumentation.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.MoneyUtils;
import com.sohu.commonLib.utils.CacheManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.WithdrawRules;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.constant.ApiConstants;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.router.ActionRouter;
import com.sohu.quicknews.commonLib.utils.CoinUtils;
import com.sohu.quicknews.commonLib.utils.ActionClickListener;
import com.sohu.quicknews.commonLib.widget.ReboundScrollView;
import com.sohu.quicknews.userModel.adapter.RedPacketAdapter;
import com.sohu.quicknews.userModel.bean.AccountEntity;
import com.sohu.quicknews.userModel.bean.WithdrawBean;
import com.sohu.quicknews.userModel.presenter.WithdrawPresenter;
import com.sohu.quicknews.userModel.view.WithdrawView;
import com.sohu.quicknews.userModel.manager.UserManager;
import com.sohu.quicknews.userModel.cache.WithdrawCache;
import com.sohu.uilib.utils.KeyboardUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.toast.ToastMaker;
import com.sohu.uilib.widget.dialog.CommonDialog;
import com.sohu.uilib.widget.dialog.UIAdvanceDialog;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

public class GetRedPacketActivity extends BaseActivity implements WithdrawView {
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.money_title)
    UITextView moneyTitle;
    @BindView(R.id.card_panel)
    RelativeLayout cardPanel;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.grid_RedPacket_View)
    GridView redPacketGridView;
    @BindView(R.id.parent_scrollview)
    ReboundScrollView parentScrollview;
    @BindView(R.id.cash_hint)
    ImageView cashHint;
    @BindView(R.id.tv_name_authentication)
    TextView tvNameAuthentication;
    @BindView(R.id.iv_name_authentication_sign)
    ImageView ivNameAuthenticationSign;
    @BindView(R.id.tv_bank_card_authentication)
    TextView tvBankCardAuthentication;
    @BindView(R.id.iv_bank_card_authentication_sign)
    ImageView ivBankCardAuthenticationSign;

    public static final String requestMoneyKey = "requestMoneyKey";
    public static final String bindWechatAwardKey = "bindWechatAward";

    /**
     * Balance in the same raw units as the account's getMoney(). The display divides by 100, so
     * 2550 is passed to MoneyUtils.format as 25.5.
     */
    double money;
    RedPacketAdapter adapter;
    /**
     * Only loadWithdrawRules sets this, from the cache. It stays null until the cache holds rules,
     * and while it is null grid clicks show an error toast.
     */
    WithdrawRules rules;

    private final int minDelay = 100;
    /**
     * Minimum gap in milliseconds between accepted grid clicks.
     */
    int clickInterval = 1000;
    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private long lastClickTime = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createWithdrawPresenter so a subclass can supply another WithdrawPresenter.
        // loadWithdrawRules and onResume cast mPresenter to WithdrawPresenter, so whatever is
        // returned must be one.
        return createWithdrawPresenter();
    }          //创建Presenter


    protected WithdrawPresenter createWithdrawPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_get_red_packet;
    }   //界面布局id

    @Override
    protected int getStatusBarColorId() {
        return -1;
    }


    @Override
    protected void initView() {
        moneyTitle.setTypeface(KeyboardUtil.getTypeface());
        moneyTitle.setIncludeFontPadding(false);
        // The balance is read twice: money keeps the raw value, and only the title shows it
        // divided by 100.
        moneyTitle.setText(MoneyUtils.format(UserManager.getAccount().getMoney() / 100.0));
        money = UserManager.getAccount().getMoney();
        // Runs before the navigation setup. If the cache is empty, this triggers a presenter
        // request instead of filling the grid.
        loadWithdrawRules();

        navigationBar.setTitle(getResources().getString(R.string.withdrawals));
        navigationBar.setBackListener(new ActionClickListener() {
            @Override
            public void onActionClick(View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                finish();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }      //初始化View

    @Override
    protected void initData() {
        UserManager.refreshAccount();
    }          //初始化数据

    @Override
    protected void setListener() {


        cashHint.setOnClickListener(new ActionClickListener() {
            @Override
            public void onActionClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(GetRedPacketActivity.this, CommonWebViewActivity.class);
                // The help page URL is the web host followed by a path from string resources, and
                // the title is the literal "常见问题" (common questions).
                intent.putExtra("url", ApiConstants.webHost + mContext.getResources().getString(R.string.income_issue_url));
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        redPacketGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QAPMActionInstrumentation.onItemClickEnter(view, position, this);
                // Without rules there is no amount for the position, so the click ends with a
                // toast. The exit call before return keeps the QAPM enter/exit pair balanced.
                if (rules == null) {
                    ToastMaker.make(mContext, R.string.empty_error_tip, 2000.0F).show();
                    QAPMActionInstrumentation.onItemClickExit();
                    return;
                }
                long currentClickTime = System.currentTimeMillis();
                // Example: the last accepted click was at 10,000 ms and this one is at 10,600 ms,
                // a gap of 600, which is not over 1000, so it is dropped. lastClickTime changes
                // only for accepted clicks, so steady tapping does not extend the block.
                if (currentClickTime - lastClickTime > clickInterval) {
                    Bundle bundle = new Bundle();
                    // position indexes rules.withdrawRules directly, which matches the list given
                    // to the adapter in loadWithdrawRules.
                    int withDrawMoney = rules.withdrawRules.get(position).value;
                    bundle.putInt("money", withDrawMoney);
                    bundle.putSerializable("withdrawRules", rules);
                    bundle.putSerializable("RedPacketBean", rules.withdrawRules.get(position));
                    // The next page receives the existing total plus this amount, e.g. totalMoney
                    // 300 and a 100 item give 400.
                    bundle.putInt("totalMoney", rules.totalMoney + withDrawMoney);
                    bundle.putInt("bankCardFlag", rules.bankCardFlag);
                    // Route 27 receives the bundle, with the chosen item and the full rules
                    // carried as Serializable extras.
                    ActionRouter.open(GetRedPacketActivity.this, 27, bundle);
                    lastClickTime = currentClickTime;
                }
                QAPMActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup is included in the trace.
        QAPMTraceEngine.startTracing(getClass().getName());   //qapm

        super.onCreate(savedInstanceState);

        QAPMAppInstrumentation.activityCreateEndIns();   //qapm
    }

    /**
     * Does nothing on this screen; a reported cash limit changes no state here.
     */
    @Override
    public void onCashLimit(int limit) {

    }

    @Override
    public void showTipDialog(int money, int btnText, int content) {
        // Skips the dialog while the activity is finishing.
        if (!isFinishing()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.layout_auth_user_text, null);
            TextView textView = contentView.findViewById(R.id.content);
            // content goes through setText(int), so it is read as a string resource id, not as
            // literal text.
            textView.setText(content);
            new UIAdvanceDialog.Builder(this).setTitle(R.string.withdrawals).setContentView(contentView)
                    .setCloseButton(UIAdvanceDialog.RIGHT_UP_BTN_TYPE.CLOSE, true, new CommonDialog.OnDialogButtonClick() {
                        @Override
                        public void onBtnClick(CommonDialog dialog) {
                            // Both the corner close button and the confirm button only dismiss the
                            // dialog; neither starts any further action.
                            closeDialog((UIAdvanceDialog) dialog);
                        }

                        public void closeDialog(UIAdvanceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setConfirmButton(R.string.i_konw, true, new CommonDialog.OnDialogButtonClick() {
                        @Override
                        public void onBtnClick(CommonDialog dialog) {
                            closeDialog((UIAdvanceDialog) dialog);
                        }

                        public void closeDialog(UIAdvanceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        }
    }

    @Override
    public void showErrorDialog(String content) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.layout_auth_user_text, null);
        TextView textView = contentView.findViewById(R.id.content);
        // Here the message is a plain string from the caller, set as-is.
        textView.setText(content);
        new UIAdvanceDialog.Builder(this).setTitle(R.string.withdrawals_error).setContentView(contentView)
                .setCloseButton(UIAdvanceDialog.RIGHT_UP_BTN_TYPE.CLOSE, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        closeDialog((UIAdvanceDialog) dialog);
                    }

                    public void closeDialog(UIAdvanceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmButton(R.string.i_konw, true, new CommonDialog.OnDialogButtonClick() {
                    @Override
                    public void onBtnClick(CommonDialog dialog) {
                        closeDialog((UIAdvanceDialog) dialog);
                    }

                    public void closeDialog(UIAdvanceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    @Override
    public void deductMoney(double money) {
        // Subtracts in raw units, stores the result in UserManager, then redraws. For example,
        // 5000 minus 1200 leaves 3800, shown via format(38.0).
        this.money = this.money - money;
        UserManager.setMoney(this.money);
        moneyTitle.setText(MoneyUtils.format(this.money / 100.0));
    }

    @Override
    public void onRuleMessage(int statusCode, String message) {

    }

    @Override
    public void onWithdrawResult(String message, int requestWithdrawTime, WithdrawBean bean) {

    }

    @Override
    public void onStatusCode(int statusCode) {

    }

    @Override
    public void onWithdrawDone(WithdrawBean bean) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onWithdrawItem(WithdrawBean bean) {
        // bean.number is cast to int before being credited, so a value of 2.9 adds 2.
        CoinUtils.addCoins(bean.itemType, (int) bean.number);
    }

    @Override
    public void onCodeResult(int statusCode) {

    }

    @Override
    public void onBeanResult(WithdrawBean bean) {

    }

    /**
     * No progress UI is tied to loading on this screen.
     */
    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void loadWithdrawRules() {
        // The third argument is the fallback, so a cache miss leaves rules null and sends control
        // to the presenter branch.
        rules = CacheManager.getInstance().get("base_withdraw_info", WithdrawRules.class, null);
        // An empty rule list counts as a miss and also triggers a request.
        if (rules != null && rules.withdrawRules.size() > 0) {
            // The first load creates the adapter and scrolls the page to the top. Later loads only
            // swap the data, so the grid keeps its adapter and scroll position.
            if (adapter == null) {
                adapter = new RedPacketAdapter(rules.withdrawRules, GetRedPacketActivity.this);
                redPacketGridView.setAdapter(adapter);
                parentScrollview.smoothScrollTo(0, 0);
            } else {
                adapter.setData(rules.withdrawRules);
            }
            // Each authentication label and its sign icon appear only when the matching flag
            // equals 1; any other value hides both.
            tvNameAuthentication.setVisibility(rules.nameFlag == 1 ? View.VISIBLE : View.GONE);
            ivNameAuthenticationSign.setVisibility(rules.nameFlag == 1 ? View.VISIBLE : View.GONE);
            tvBankCardAuthentication.setVisibility(rules.bankCardFlag == 1 ? View.VISIBLE : View.GONE);
            ivBankCardAuthenticationSign.setVisibility(rules.bankCardFlag == 1 ? View.VISIBLE : View.GONE);
        } else {
            ((WithdrawPresenter) mPresenter).requestWithdrawRules();
        }
    }

    @Override
    public void updateAccount(AccountEntity account) {
        // Saves first and then reads back from UserManager, so money and the title follow the
        // stored account.
        UserManager.saveAccount(account);
        this.money = UserManager.getAccount().getMoney();
        moneyTitle.setText(MoneyUtils.format(UserManager.getAccount().getMoney() / 100.0));
    }

    @Override
    public void showToast(String message) {
        ToastMaker.make(mContext, message, 2000.0F).show();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void openLoginPage(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", "loginTipsActivity");
        // Opens route 37 with loginTipsType set, then finishes this page; the message argument is
        // not shown.
        ActionRouter.open(mContext, 37, bundle);
        closePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for instrumentation only; the base class does the actual key handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());  //qapm
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());  //qapm
        super.onRestart();

        QAPMAppInstrumentation.activityRestartEndIns();  //qapm
    }


    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());  //qapm

        // On each resume, including the first, the base resume runs and then the presenter is
        // asked for rules again. This comes on top of any request made from loadWithdrawRules in
        // initView.
        super.onResume();
        ((WithdrawPresenter) mPresenter).requestWithdrawRules();


        QAPMAppInstrumentation.activityResumeEndIns(); //qapm
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());  //qapm

        super.onStart();

        QAPMAppInstrumentation.activityStartEndIns();  //qapm
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared withdraw cache after the base teardown whenever this page is
        // destroyed.
        WithdrawCache.clear();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());  //qapm

        super.onStop();
    }

}
