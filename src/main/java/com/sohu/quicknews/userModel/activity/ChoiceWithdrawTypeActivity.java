/*
 * Lets the user choose between withdrawing to WeChat or to a bank card, then reports that choice
 * to the rest of the app through the event bus. On every resume, and on retry from the blank page,
 * it hides the main container, sets the blank page to state 1 and asks the WithdrawPresenter for
 * bank card info. The presenter answers through onBankCardLoaded, onRequestFailed or
 * onNetworkError, which show or hide the container. The chosen type lives in withdrawType and the
 * last loaded card in bankCard: submit posts the type and closes the screen, and the update link
 * opens a dialog that reads bankCard. The lifecycle and key overrides wrap the base class calls
 * with QAPM instrumentation.
 */
package com.sohu.quicknews.userModel.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.event.EventMessage;
import com.sohu.commonLib.event.EventBus;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.router.ActionRouter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.bean.BankCardResultBean;
import com.sohu.quicknews.userModel.presenter.WithdrawPresenter;
import com.sohu.quicknews.userModel.view.WithdrawTypeView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.ToastMaker;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.CommonDialog;
import com.sohu.uilib.widget.dialog.builder.DialogBuilder;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * @Description java类作用描述：选择提现方式
 */
public class ChoiceWithdrawTypeActivity extends BaseActivity implements WithdrawTypeView {
    /**
     * The views below are injected by ButterKnife from these layout ids.
     */
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.iv_check_wechat_withdraw)
    ImageView ivCheckWechatWithdraw;
    @BindView(R.id.ll_withdraw_to_wechat)
    LinearLayout llWithdrawToWechat;
    @BindView(R.id.iv_check_bank_card_withdraw)
    ImageView ivCheckBankCardWithdraw;
    @BindView(R.id.ll_withdraw_to_bank_card)
    LinearLayout llWithdrawToBankCard;
    @BindView(R.id.submit)
    UIButton submit;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_bank_card_info)
    TextView tvBankCardInfo;
    @BindView(R.id.tv_update_bank_card)
    TextView tvUpdateBankCard;

    /**
     * Starts at 0, so a submit before either row is tapped posts the WeChat choice.
     */
    private int withdrawType = 0;//0 微信 1 银行卡
    /**
     * Stays null until a load succeeds, and the update dialog does nothing while it is null.
     */
    private BankCardResultBean bankCard;

    @Override
    protected int getContentViewResId() {
        return R.layout.choice_withdraw_type_activity;
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // The request runs on every resume, so card details are reloaded when the user returns
        // from another screen, such as the card update screen opened from the dialog.
        super.onResume();
        ((WithdrawPresenter) mPresenter).requestBankCardInfo();

        // The container stays hidden until onBankCardLoaded makes it visible, so card info from an
        // earlier load is not shown while the request is pending.
        rlContainer.setVisibility(View.GONE);
        blankPage.setState(1);
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected int getStatusBarColorId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                // Closing through the back button posts no event, so no withdraw type is reported.
                ChoiceWithdrawTypeActivity.this.finish();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        SingleClickHelper.click(llWithdrawToWechat, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                // The two rows act as a radio pair: each click sets withdrawType and swaps the
                // tick and default icons on both images.
                withdrawType = 0;
                ivCheckWechatWithdraw.setImageResource(R.drawable.icon_withdraw_tick);
                ivCheckBankCardWithdraw.setImageResource(R.drawable.icon_withdraw_default);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        SingleClickHelper.click(llWithdrawToBankCard, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                withdrawType = 1;
                ivCheckWechatWithdraw.setImageResource(R.drawable.icon_withdraw_default);
                ivCheckBankCardWithdraw.setImageResource(R.drawable.icon_withdraw_tick);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        SingleClickHelper.click(submit, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                // The event is posted before finish, and it carries whatever withdrawType holds at
                // that moment.
                postWithdrawEvent();
                ChoiceWithdrawTypeActivity.this.finish();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        SingleClickHelper.click(tvUpdateBankCard, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                showUpdateBankCardDialog();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        // Retry repeats the same steps as onResume: request again, hide the container and return
        // the blank page to state 1.
        blankPage.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                ((WithdrawPresenter) mPresenter).requestBankCardInfo();
                rlContainer.setVisibility(View.GONE);
                blankPage.setState(1);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Confirm dialog for changing the bound card. Only the positive button acts, and only once
     * bankCard has been loaded.
     */
    private void showUpdateBankCardDialog() {
        new DialogBuilder(this)
                .setTitle(R.string.update_bank_card_description_title)
                .setContent(R.string.update_bank_card_description_content, 3)
                .setButtons(R.string.update_info, R.string.not_update, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(CommonDialog dialog) {
                        dialog.dismiss();
                        if (bankCard == null) {
                            return;
                        }
                        // Only a modifiable value of 1 opens route 51 with arg_type 1. Any other
                        // value shows the limit toast instead.
                        if (bankCard.getModifiable() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("arg_type", 1);
                            ActionRouter.startAction(ChoiceWithdrawTypeActivity.this, 51, bundle);
                        } else {
                            ToastMaker.makeText(MApplication.mContext, R.string.update_info_times_limit_tips, 2000.0F).show();
                        }
                    }

                    @Override
                    public void onNegativeClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Packs the choice as event type 119 with value 0 or 1, following the withdrawType convention.
     */
    public void postWithdrawEvent() {
        EventMessage eventMessage = new EventMessage();
        eventMessage.type = 119;
        eventMessage.value = withdrawType;
        EventBus.getInstance().post(eventMessage);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Routed through newWithdrawPresenter so a subclass can supply another presenter. This
        // activity is passed in as the view, so the presenter's callbacks land in the methods
        // below.
        return newWithdrawPresenter();
    }

    protected WithdrawPresenter newWithdrawPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void onBankCardLoaded(BankCardResultBean bankCardResultBean) {
        // The card is stored before the UI is updated, so the update dialog can check it
        // afterward.
        bankCard = bankCardResultBean;
        String cardTail = bankCardResultBean.getCardTail();
        String cardNum = cardTail;
        // Only the last four characters are kept: "6222021234" becomes "1234". A null tail, or one
        // shorter than four characters such as "12", is passed on unchanged.
        if (cardTail != null && cardTail.length() >= 4) {
            cardNum = cardTail.substring(cardTail.length() - 4);
        }
        tvBankCardInfo.setText(getString(R.string.bank_card_info, bankCardResultBean.getUserName(), cardNum));
        rlContainer.setVisibility(View.VISIBLE);
        // Success moves the blank page to state 4 and shows the container. Both failure callbacks
        // use state 2 and hide it.
        blankPage.setState(4);
    }

    @Override
    public void onRequestFailed() {
        rlContainer.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void onNetworkError() {
        rlContainer.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void goToBindBankCard() {
        // Opens route 37 with no arguments, using the base class context rather than this
        // activity.
        ActionRouter.startAction(mContext, 37);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded, then handled as the base class does, so its return value is
        // unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // The start is reported to the state monitor before super.onStart runs.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, matching the start report in onStart.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
