/*
 * Withdrawal screen where the user picks a payout channel (WeChat or bank card) and an amount from
 * a two-column grid, then submits. initData asks the presenter for the balance and both amount
 * lists, and the presenter answers through the WithdrawView callbacks here: showUserCash caches
 * the balance, and setWechatAmountList reveals the content and fills the grid. The withdraw button
 * first checks the selected amount against the cached balance. WeChat requests then pass the
 * privacy-policy check, and bank-card requests pass the real-name check, before the presenter
 * submits. Callbacks such as WithdrawContinue and gotoWeChatBinding call withdraw() again after
 * their extra step.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.sohu.action_annotation.Action;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.iView.WithdrawItemView;
import com.sohu.businesslibrary.certifyModel.activity.CertifyActivity;
import com.sohu.businesslibrary.certifyModel.activity.RealNameVerifyActivity;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.WithdrawAmountBean;
import com.sohu.businesslibrary.commonLib.utils.PrivacyPolicyDialogUtil;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.commonLib.widget.bindwechat.BindWechatDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.businesslibrary.userModel.adapter.WithdrawAdapter;
import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.businesslibrary.userModel.iPersenter.WithDrawPresenter;
import com.sohu.businesslibrary.userModel.iView.WithdrawView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

import java.util.List;

@Action(path = "infonews://sohu.com/native/withdraw")
public class WithdrawActivity extends BaseActivity<WithDrawPresenter> implements WithdrawView {
    private static final String TAG = "WithdrawActivity";
    /**
     * The WithdrawActivity_ViewBinding class assigns these fields directly, so they must not be
     * private, and they stay null until binding has run.
     */
    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.btn_withdraw)
    UIButton btnWithdraw;
    @BindView(R2.id.tv_withdraw_rules)
    TextView tvWithdrawRules;
    @BindView(R2.id.recycleview)
    SohuRecyclerView recycleview;
    @BindView(R2.id.blank_page)
    UIBlankPage blankPage;
    @BindView(R2.id.rl_container)
    RelativeLayout rlContainer;

    //选择金额布局
    private WithdrawAdapter adapter;
    /**
     * Replaced with a new dialog on every showProgress call, so hideProgress only reaches the most
     * recently created one.
     */
    private ProgressDialogUtil mpd;

    /**
     * These three views live in the list header, not in the bound layout, so they are only usable
     * after initView has inflated that header.
     */
    private WithdrawItemView withdrawWechatItem;
    private WithdrawItemView withdrawBankCardItem;
    private TextView tvCurrentCash;
    /**
     * Stays null until the presenter calls showUserCash, and the withdraw button treats null as
     * not enough cash.
     */
    private UserEntity mUserEntity;
    // 0: WeChat, 1: bank card
    private int withdrawType = 0;
    /**
     * Both lists are cached so that switching channel can refill the grid without reloading. The
     * bank-card list is only stored when it arrives and is shown on the first bank-card tap.
     */
    private List<WithdrawAmountBean.Detail> wechatWithdrawAmountBeanList;
    private List<WithdrawAmountBean.Detail> bankCardWithdrawAmountBeanList;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void gotoBankCardBinding() {
        BankCardAuthenticationActivity.start(this);
    }

    @Override
    public void gotoBankCardConfirm(BindBankcardBean bindBankcardBean) {
        // All three fields must be non-empty to open the confirmation screen; if any one is empty,
        // the user only sees the failure toast.
        if(TextUtils.isEmpty(bindBankcardBean.getRealName()) || TextUtils.isEmpty(bindBankcardBean.getIdentity()) || TextUtils.isEmpty(bindBankcardBean.getBankcard())){
            showToast(R.string.get_bank_card_info_fail);
        }else {
            BankCardInfoActivity.start(this,bindBankcardBean.getRealName(),bindBankcardBean.getIdentity(),bindBankcardBean.getBankcard());
        }
    }

    @Override
    public void gotoIdentifyBinding() {
        CertifyActivity.launch(this);
    }

    @Override
    protected void initData() {
        spmB = "get-cash";
        // The content stays hidden until setWechatAmountList runs, so the WeChat list response
        // alone reveals the page; a balance or bank-card response does not.
        mPresenter.loadUserAssets();
        mPresenter.loadWithdrawAmounts();
        rlContainer.setVisibility(View.GONE);
        blankPage.setState(1);
    }

    @Override
    protected void initView() {
        //set LayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Two columns of amount tiles; pull-to-refresh and load-more are both off because the list
        // is fetched once and not paged.
        recycleview.setLayoutManager(layoutManager);
        recycleview.setPullRefreshEnabled(false);
        recycleview.setLoadingMoreEnabled(false);
        // The header is inflated against the list so it gets proper layout params, but it is not
        // attached because addHeaderView adds it later.
        View headerView = LayoutInflater.from(this).inflate(R.layout.withdraw_header, recycleview, false);
        tvCurrentCash = headerView.findViewById(R.id.tv_current_cash);
        withdrawWechatItem = headerView.findViewById(R.id.withdraw_wechat_item);
        withdrawBankCardItem = headerView.findViewById(R.id.withdraw_bank_card_item);

        withdrawWechatItem.setText(R.string.wechat);
        withdrawWechatItem.setIcon(R.drawable.icon_cashout_wechat);
        withdrawWechatItem.setTag(R.string.recommend);
        withdrawWechatItem.setTagVisibility(View.VISIBLE);
        // WeChat is the default channel. This call must come after both items are found, because
        // setWithdrawType updates the highlight on both.
        setWithdrawType(0);

        withdrawBankCardItem.setIcon(R.drawable.icon_cashout_bankcard);
        withdrawBankCardItem.setText(R.string.bankcard);

        //设置header
        recycleview.addHeaderView(headerView);
        // setListener registers a click listener on this adapter, so it relies on initView having
        // run first.
        adapter = new WithdrawAdapter(this);
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(view -> {
            finish();
        });
        navigationBar.addRightTextDefault(getString(R.string.withdraw_history), view -> {
            Intent intent = new Intent(WithdrawActivity.this, WithdrawMoneyActivity.class);
            intent.putExtra("url", BusinessPrefs.getWithdrawHistoryUrl());
            intent.putExtra("sharebtn", "0");
            intent.putExtra("title", "提现记录");
            startActivity(intent);
        });

        // The retry repeats exactly the load sequence from initData.
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadUserAssets();
                mPresenter.loadWithdrawAmounts();
                rlContainer.setVisibility(View.GONE);
                blankPage.setState(1);
            }
        });
        SingleClickHelper.setDefaultSingleClickListener(tvWithdrawRules, view -> {
            CommonWebViewActivity.start(view.getContext(), BusinessPrefs.getWithdrawRulesUrl());
        });

        SingleClickHelper.setDefaultSingleClickListener(btnWithdraw, view -> {
            // The amount and the balance are compared in the same raw units, and the balance is
            // shown divided by 100. For example, a balance of 1500 is shown as 15.00, and
            // selecting a tile of 2000 is refused with the shortage toast.
            if (mUserEntity == null || adapter.getSelectedItem().getAmount() > mUserEntity.getMoney()) {
                showToast(R.string.current_cash_shortage);
            } else {
                if (withdrawType == 0) {
                    // WeChat withdrawals need privacy-policy consent first; agreeing in the dialog
                    // goes straight on to withdraw().
                    if (!PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
                        showPrivatePolicyDialog();
                    } else {
                        withdraw();
                    }
                } else {
                    if (UserInfoManager.getUserInfo().getIdentityStatus() == 1) {
                        //已实名认证直接发送
                        mPresenter.loadBankCardInfo();
                    } else {
                        //前往实名认证界面
                        CertifyActivity.launch(this);
                    }
                }
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(withdrawWechatItem, view -> {
            reportSelectWithdrawType(0);
            setWithdrawType(0);
            // The grid is refilled, and the selection reset to the first tile, only when this
            // channel's list is non-null and non-empty.
            if(null != wechatWithdrawAmountBeanList && wechatWithdrawAmountBeanList.size() > 0){
                adapter.replaceData(wechatWithdrawAmountBeanList);
                adapter.setSelectPosition(0);
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(withdrawBankCardItem, view -> {
            reportSelectWithdrawType(1);
            setWithdrawType(1);
            if(null != bankCardWithdrawAmountBeanList && bankCardWithdrawAmountBeanList.size() > 0){
                adapter.replaceData(bankCardWithdrawAmountBeanList);
                adapter.setSelectPosition(0);
            }
        });
        adapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Click positions count the header rows, so the header count is subtracted to get
                // the adapter index. With one header, a click at position 3 selects item 2.
                adapter.setSelectPosition(position - recycleview.getHeadersCount());
                reportSelectWithAmount(adapter.getSelectedItem().getAmount());
            }
        });
    }

    /**
     * Sends event 9272 with a JSON body like {"num":2000} for the chosen amount.
     */
    private void reportSelectWithAmount(int amount) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("num", amount);
        DataAnalysisUtil.sendEventExt("9272", getCurrentBuryBean(), jsonObject.toString());
    }

    /**
     * Sends event 9271 with {"type":0} for WeChat or {"type":1} for bank card.
     */
    private void reportSelectWithdrawType(int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        DataAnalysisUtil.sendEventExt("9271", getCurrentBuryBean(), jsonObject.toString());
    }

    /**
     * Keeps withdrawType and the two items' highlight in step; any value other than 0 is treated
     * as bank card.
     */
    private void setWithdrawType(int type) {
        withdrawType = type;
        if (type == 0) {
            withdrawWechatItem.setSelect(true);
            withdrawBankCardItem.setSelect(false);
        } else {
            withdrawWechatItem.setSelect(false);
            withdrawBankCardItem.setSelect(true);
        }
    }

    private void showPrivatePolicyDialog() {
        PrivacyPolicyDialogUtil.showPrivacyPolicyDialog(mContext, new PrivacyPolicyDialogUtil.PrivacyPolicyListener() {
            @Override
            public void onDisagree() {
                LogUtil.logInfoWithTag(TAG, "onLeftBtnClicked() called");
            }

            @Override
            public void onAgree() {
                withdraw();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads the grid selection and withdrawType at call time, so retries from callbacks use
     * whatever is selected at that moment, not what was selected at the first press.
     */
    private void withdraw() {
        WithdrawAmountBean.Detail detail = adapter.getSelectedItem();
        mPresenter.withdraw(detail.getAmount(), withdrawType);
    }

    @Override
    public void setBankCardAmountList(List<WithdrawAmountBean.Detail> withdrawAmountBeanList) {
        this.bankCardWithdrawAmountBeanList = withdrawAmountBeanList;
    }

    @Override
    public void setWechatAmountList(List<WithdrawAmountBean.Detail> withdrawAmountBeanList) {
        // Switches from the loading page (state 1) to the content with state 4. The grid is filled
        // without setting a selection here.
        rlContainer.setVisibility(View.VISIBLE);
        blankPage.setState(4);
        this.wechatWithdrawAmountBeanList = withdrawAmountBeanList;
        adapter.replaceData(withdrawAmountBeanList);
    }

    @Override
    public void showErrorPage() {
        // Error state 2 is the page whose refresh listener, set in setListener, reloads
        // everything.
        rlContainer.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void showProgress() {
        mpd = new ProgressDialogUtil(this);
        mpd.showMessage("");
    }

    @Override
    public void hideProgress() {
        if (mpd == null) {
            return;
        }

        mpd.hide();
    }

    @Override
    public void showUserCash(UserEntity userEntity) {
        mUserEntity = userEntity;
        // 显示要除以100
        tvCurrentCash.setText(NumberUtils.formatCount(userEntity.getMoney() * 0.01));
    }

    @Override
    public void WithdrawContinue() {
        withdraw();
    }

    @Override
    public void withdrawSuccess() {
        showToast(R.string.withdraw_suc);
        // Reloads the assets so the shown balance reflects the amount just withdrawn.
        mPresenter.loadUserAssets();
    }

    @Override
    public void withdrawFail(String errMessage) {
        if (TextUtils.isEmpty(errMessage)) {
            showToast(R.string.withdraw_fail);
        } else {
            showToast(errMessage);
        }
    }

    @Override
    public void getBankCardInfoFail(String errMessage) {
        if (TextUtils.isEmpty(errMessage)) {
            showToast(R.string.get_bank_card_info_fail);
        } else {
            showToast(errMessage);
        }
    }

    @Override
    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter(this);
    }

    @Override
    public void gotoPhoneBinding() {
        BindLoadingActivity.start(this);
    }

    @Override
    public void gotoUserVerify() {
        RealNameVerifyActivity.start(this);
    }

    @Override
    public void gotoWeChatBinding() {
        BindWechatDialog bindWechatDialog = new BindWechatDialog(this);
        // After the WeChat binding succeeds, the dialog closes and the withdrawal is retried with
        // the current selection.
        bindWechatDialog.setWechatListener(() -> {
            bindWechatDialog.dismiss();
            withdraw();
        });
        bindWechatDialog.show();
    }
}
