/*
 * Shows the user's cash balance, lets them pick a withdrawal channel (WeChat or bank card) and an
 * amount, then asks the presenter to make the withdrawal. initData sends two presenter requests.
 * The presenter answers through the WithdrawView callbacks, which fill the balance header, the
 * amount list for each channel and the grid adapter, or show the error page. The withdraw button
 * reads two pieces of shared state: withdrawType and the adapter's selected item. Binding,
 * identity and bank-card prompts arrive as presenter callbacks, and several of them end by calling
 * withdraw() again.
 */
package com.sohu.quicknews.userModel.activity;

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
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iView.WithdrawItemView;
import com.sohu.quicknews.certifyModel.activity.CertifyActivity;
import com.sohu.quicknews.certifyModel.activity.RealNameVerifyActivity;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.bindwechat.BindWechatDialog;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.userModel.adapter.WithdrawAdapter;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.iPersenter.WithDrawPresenter;
import com.sohu.quicknews.userModel.iView.WithdrawView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

import java.util.List;

public class WithdrawActivity extends BaseActivity<WithDrawPresenter> implements WithdrawView {

    /**
     * Backs the two-column grid below the header; its current selection is the amount that
     * withdraw() sends.
     */
    private WithdrawAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    /**
     * The channel selectors and the balance text live in the inflated header, not the Activity
     * layout, so initView looks them up instead of binding them.
     */
    private WithdrawItemView withdrawWechatItem;
    private WithdrawItemView withdrawBankCardItem;

    private TextView tvCurrentCash;

    /**
     * Last balance from showUserCash; it stays null until the first assets response, and the
     * withdraw button refuses to go on while it is null.
     */
    private UserEntity mUserEntity;

    @BindView(R.id.btn_withdraw)
    UIButton btnWithdraw;

    @BindView(R.id.tv_withdraw_rules)
    TextView tvWithdrawRules;

    /**
     * Amount options for each channel as delivered by the presenter; kept so that switching
     * channel can swap the adapter data without a new request.
     */
    private List<WithdrawAmountBean.Detail> wechatWithdrawAmountBeanList;
    private List<WithdrawAmountBean.Detail> bankCardWithdrawAmountBeanList;

    @BindView(R.id.recycleview)
    SohuRecyclerView recycleview;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    // 0 = WeChat, otherwise bank card
    private int withdrawType = 0;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter(this);
    }

    @Override
    protected void initView() {
        // Amount options sit two per row; pull refresh and load-more are off, so the blank page's
        // retry listener is the only place that asks for the amounts again.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setPullRefreshEnabled(false);
        recycleview.setLoadingMoreEnabled(false);
        // The header is inflated against the recycler but not attached, which gives it layout
        // params; addHeaderView attaches it later.
        View headerView = LayoutInflater.from(this).inflate(R.layout.withdraw_header, recycleview, false);
        tvCurrentCash = headerView.findViewById(R.id.tv_current_cash);
        withdrawWechatItem = headerView.findViewById(R.id.withdraw_wechat_item);
        withdrawBankCardItem = headerView.findViewById(R.id.withdraw_bank_card_item);

        withdrawWechatItem.setText(R.string.wechat);
        withdrawWechatItem.setIcon(R.drawable.icon_cashout_wechat);
        withdrawWechatItem.setTag(R.string.recommend);
        withdrawWechatItem.setTagVisibility(View.VISIBLE);
        // Selects WeChat by default, matching the field's initial value and the WeChat list that
        // setWechatAmountList puts into the grid first.
        setWithdrawType(0);

        withdrawBankCardItem.setIcon(R.drawable.icon_cashout_bankcard);
        withdrawBankCardItem.setText(R.string.bankcard);
        recycleview.addHeaderView(headerView);

        adapter = new WithdrawAdapter(this);
        recycleview.setAdapter(adapter);
    }

    /**
     * Keeps the field and the two items' selected look in step; any non-zero value selects the
     * bank card item.
     */
    private void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
        if (withdrawType == 0) {
            withdrawWechatItem.setSelect(true);
            withdrawBankCardItem.setSelect(false);
        } else {
            withdrawWechatItem.setSelect(false);
            withdrawBankCardItem.setSelect(true);
        }
    }

    @Override
    protected void initData() {
        spmB = "get-cash";
        // Both requests are sent together, and the content stays hidden behind the blank page
        // until setWechatAmountList reveals it or showErrorPage covers it.
        mPresenter.getUserAssets();
        mPresenter.getWithdrawAmount();
        rlContainer.setVisibility(View.GONE);
        blankPage.setState(1);
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(view -> finish());
        // Opens WithdrawMoneyActivity, a web view page, on the withdrawal list URL stored in
        // prefs, with sharebtn passed as "0".
        navigationBar.addRightTextDefault(getString(R.string.withdraw_history), view -> {
            Intent intent = new Intent(this, WithdrawMoneyActivity.class);
            intent.putExtra("url", BasicPrefs.getTixianListUrl());
            intent.putExtra("sharebtn", "0");
            intent.putExtra("title", "提现记录");
            startActivity(intent);
        });
        // Retry repeats exactly what initData does, so the page returns to the same hidden state
        // until the lists arrive again.
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getUserAssets();
                mPresenter.getWithdrawAmount();
                rlContainer.setVisibility(View.GONE);
                blankPage.setState(1);
            }
        });
        SingleClickHelper.click(tvWithdrawRules, view -> CommonWebViewActivity.start(view.getContext(), BasicPrefs.getTixianRule()));
        SingleClickHelper.click(btnWithdraw, view -> {
            // Stops when the balance is missing or the amount is above it: a selected amount of
            // 500 against a balance of 300 shows the shortage toast and sends nothing.
            if (mUserEntity == null || adapter.getSelectWithdrawAmountBean().getAmount() > mUserEntity.getMoney()) {
                showToast(R.string.current_cash_shortage);
                return;
            }
            // WeChat goes straight to withdraw(). The bank card path needs identity status 1 and
            // then fetches the card info, which returns through gotoBankCardConfirm or
            // getBankCardInfoFail.
            if (withdrawType == 0) {
                withdraw();
            } else {
                if (UserInfoManager.getUserInfo().getIdentityStatus() == 1) {
                    mPresenter.getBankcardInfo();
                } else {
                    CertifyActivity.smartStartCertifyPage(this);
                }
            }
        });
        SingleClickHelper.click(withdrawWechatItem, view -> {
            reportSelectWithdrawType(0);
            setWithdrawType(0);
            // Switching channel resets the selection to the first option; a null or empty list
            // leaves the grid's data and selection as they were, though the channel still changes.
            if (wechatWithdrawAmountBeanList != null && wechatWithdrawAmountBeanList.size() > 0) {
                adapter.setData(wechatWithdrawAmountBeanList);
                adapter.setSelectPosition(0);
            }
        });
        SingleClickHelper.click(withdrawBankCardItem, view -> {
            reportSelectWithdrawType(1);
            setWithdrawType(1);
            if (bankCardWithdrawAmountBeanList != null && bankCardWithdrawAmountBeanList.size() > 0) {
                adapter.setData(bankCardWithdrawAmountBeanList);
                adapter.setSelectPosition(0);
            }
        });
        adapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter positions count the header rows, so subtracting the header count turns a
                // recycler position into a data index: with one header, position 1 becomes 0.
                adapter.setSelectPosition(position - recycleview.getHeadersCount());
                reportSelectWithAmount(adapter.getSelectWithdrawAmountBean().getAmount());
            }
        });
    }

    /**
     * Channel type (0 or 1, as passed by the two item clicks) and, below, the chosen amount go out
     * as JSON parameter strings together with the page's bury bean.
     */
    private void reportSelectWithdrawType(int type) {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("type", type);
        DataAnalysisUtil.event("9271", getCurrentBuryBean(), paramObject.toString());
    }

    private void reportSelectWithAmount(int amount) {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("num", amount);
        DataAnalysisUtil.event("9272", getCurrentBuryBean(), paramObject.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void withdrawSuccess() {
        // Reloading assets after a success updates both the shown balance and mUserEntity, so the
        // next shortage check uses the new balance.
        showToast(R.string.withdraw_suc);
        mPresenter.getUserAssets();
    }

    @Override
    public void withdrawFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showToast(R.string.withdraw_fail);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void gotoWeChatBinding() {
        BindWechatDialog dialog = new BindWechatDialog(this);
        // Once the user binds WeChat, the dialog closes and the same withdrawal is retried with
        // the current selection and channel.
        dialog.setBindWechatListener(() -> {
            dialog.dismiss();
            withdraw();
        });
        dialog.show();
    }

    @Override
    public void gotoPhoneBinding() {
        BindLoadingActivity.start(this);
    }

    @Override
    public void gotoIdentifyBinding() {
        CertifyActivity.smartStartCertifyPage(this);
    }

    @Override
    public void gotoBankCardBinding() {
        BankCardAuthenticationActivity.start(this);
    }

    @Override
    public void gotoUserVerify() {
        RealNameVerifyActivity.start(this);
    }

    @Override
    public void showUserCash(UserEntity user) {
        // Stored for the withdraw button's balance check; the shown value is scaled by 0.01, so
        // 1250 becomes 12.5 before NumberUtils formats it.
        mUserEntity = user;
        // money is kept in cents
        tvCurrentCash.setText(NumberUtils.formatCount(user.getMoney() * 0.01));
    }

    @Override
    public void setWechatAmountList(List<WithdrawAmountBean.Detail> list) {
        // Only the WeChat list reveals the content and fills the grid, matching the default
        // channel; the bank list is just stored until its item is clicked.
        rlContainer.setVisibility(View.VISIBLE);
        blankPage.setState(4);
        wechatWithdrawAmountBeanList = list;
        adapter.setData(wechatWithdrawAmountBeanList);
    }

    @Override
    public void setBankCardAmountList(List<WithdrawAmountBean.Detail> list) {
        bankCardWithdrawAmountBeanList = list;
    }

    @Override
    public void showErrorPage() {
        rlContainer.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void gotoBankCardConfirm(BindBankcardBean bindBankcardBean) {
        // All three fields must be non-empty before the confirmation page opens; otherwise the
        // same failure toast as getBankCardInfoFail appears.
        if (TextUtils.isEmpty(bindBankcardBean.getRealName()) ||
                TextUtils.isEmpty(bindBankcardBean.getIdentity()) ||
                TextUtils.isEmpty(bindBankcardBean.getBankcard())
        ) {
            showToast(R.string.get_bank_card_info_fail);
            return;
        }
        BankCardInfoActivity.start(this, bindBankcardBean.getRealName(), bindBankcardBean.getIdentity(), bindBankcardBean.getBankcard());
    }

    @Override
    public void getBankCardInfoFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showToast(R.string.get_bank_card_info_fail);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void WithdrawContinue() {
        // Resuming re-reads the adapter selection and withdrawType as they are now, not as they
        // were when the first request was made.
        withdraw();
    }

    /**
     * Sends the selected amount together with withdrawType, which is 0 or 1 as set by the channel
     * items.
     */
    private void withdraw() {
        WithdrawAmountBean.Detail selectBean = adapter.getSelectWithdrawAmountBean();
        mPresenter.withdraw(selectBean.getAmount(), withdrawType);
    }
}
