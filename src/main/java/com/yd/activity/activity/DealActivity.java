/*
 * Runs a withdrawal screen: setup reads rate, balance, amount text and background colour from the
 * launching intent, builds the amount list and asks the server for the available withdrawal
 * methods and amounts. The user's choices are kept in the shared dealResultPoJo, which is also
 * handed to the list adapter. The withdraw button checks that state, then shows a rule dialog,
 * sends method 2 through a check request to AliPayDealActivity, or submits payment directly. A 115
 * submit result starts WeChat authorization, whose open id returns through openId and is uploaded.
 * Leaving through back sets result code 217.
 */
package com.yd.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;
import com.yd.activity.adapter.DrawMoneyAdapter;
import com.yd.activity.wechat.OnWeChatOpenIdListener;
import com.yd.activity.wechat.WeChatManager;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.dialog.TipDialogFragment;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.http.HDHttpCallbackBytesListener;
import com.yd.base.http.HDHttpUtils;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.pojo.deal.DealDrawMoneyInfoPoJo;
import com.yd.base.pojo.deal.DealDrawMoneyPoJo;
import com.yd.base.pojo.deal.DealPoJo;
import com.yd.base.pojo.deal.DealResultPoJo;
import com.yd.base.pojo.deal.DealWayPoJo;
import com.yd.base.pojo.deal.PayResultPoJo;
import com.yd.base.pojo.other.AliPayPoJo;
import com.yd.base.third.HDADManager;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.RecyclerViewDivider;
import com.yd.base.util.log.LogUtil;
import com.yd.base.widget.DrawableLeftCenterButton;
import com.yd.config.exception.YdError;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

public class DealActivity extends BaseCustomMainActivity implements View.OnClickListener, OnWeChatOpenIdListener, ShowTabBarListener {

    private Button drawMoneyButton;
    private DrawableLeftCenterButton weChatButton;
    private DrawableLeftCenterButton aliPayButton;
    /**
     * One instance for the screen's whole life: the adapter gets this same object in
     * initRecyclerView, onClick reads it, and it is put into the AliPayDealActivity intent as an
     * extra.
     */
    private final DealResultPoJo dealResultPoJo = new DealResultPoJo();

    private DrawMoneyAdapter dealAdapter;
    private TextView historyTextView;
    private Button moneyHistoryButton;
    private TextView balanceTextView;
    private TextView moneyTextView;
    /**
     * Read from the intent with default 0. It is passed to every server request and forwarded to
     * the next screens. A nonzero value skips the server check in requestCheckData.
     */
    private int taskType;

    @Override
    protected int getRootCustomMainLayoutId() {
        return R.layout.hd_activity_deal;
    }

    @Override
    protected void initMainData() {
        drawMoneyButton = findViewById(R.id.draw_money_btn);
        weChatButton = findViewById(R.id.we_chat_btn);
        aliPayButton = findViewById(R.id.a_li_pay_btn);
        historyTextView = findViewById(R.id.history_tv);
        moneyHistoryButton = findViewById(R.id.money_history_btn);
        moneyHistoryButton.setOnClickListener(this);
        TextView dqjbTextView = findViewById(R.id.dqjb_tv_);
        dqjbTextView.setText("当前" + currency);
        balanceTextView = findViewById(R.id.balance_tv);
        moneyTextView = findViewById(R.id.money_tv);


        // The rate is stored only when the extra is present and non-empty, and it is parsed as a
        // whole number.
        String rate = getIntent().getStringExtra("XiuZ$Ryp4e.4");

        if (!TextUtils.isEmpty(rate)) {
            HDDataStorage.getInstance().putRate(Integer.parseInt(rate));
        }

        // The balance text is shown as given, and its integer value is written to HDDataStorage,
        // which onResume reads back.
        String balance = getIntent().getStringExtra("EhCp[ja]cCF78t");
        if (!TextUtils.isEmpty(balance)) {
            balanceTextView.setText(balance);
            HDDataStorage.getInstance().putBalance(Integer.parseInt(balance));
        }

        // Shown as "约X元" (about X yuan). onResume later sets this view again from HDDataStorage.
        String money = "约" + getIntent().getStringExtra("ARRmK6%B^Ae4Ho") + "元";// 余额
        moneyTextView.setText(money);


        // -1 is the "not supplied" marker, so the layout keeps its own colours. An opaque white
        // colour int also equals -1 and is therefore never applied.
        int backgroundColor = getIntent().getIntExtra(">oX4gYLosV,3", -1);
        if (backgroundColor != -1) {
            findViewById(R.id.color_rl).setBackgroundColor(backgroundColor);
            findViewById(R.id.color_fl).setBackgroundColor(backgroundColor);
        }

        ViewCompat.setTransitionName(moneyTextView, "NcbB7L7*EMG;Xh");

        // Withdraw stays disabled until loadDrawMoneyData has received the server's methods and
        // amounts.
        drawMoneyButton.setEnabled(false);
        weChatButton.setEnabled(true);
        drawMoneyButton.setOnClickListener(this);
        weChatButton.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
        initRecyclerView();

        // Read before requestDrawMoney, because that request sends taskType.
        taskType = getIntent().getIntExtra("u3QY$4LLf$qH", 0);

        requestDrawMoney();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes both labels from HDDataStorage each time the screen returns to the front, so
        // values stored by other screens show up here.
        String balance = HDDataStorage.getInstance().getBalance() + "";
        String money = "约" + HDDataStorage.getInstance().getMoney() + "元";// 余额

        balanceTextView.setText(balance);
        moneyTextView.setText(money);
    }

    @Override
    public void onClick(View v) {
        WeakReference<View> reference = new WeakReference<>(v);
        Context context = reference.get().getContext();
        // Branches on the identity of the clicked view. The withdraw path runs a series of checks,
        // and each failure shows a toast and returns early.
        if (v == drawMoneyButton) {
            int payWay = dealResultPoJo.payWay;
            String id = dealResultPoJo.drawMoneyId;
            String drawMoney = dealResultPoJo.drawMoney;// 要兑换的金额
            long timeStamp = dealResultPoJo.timeStamp;
            DealDrawMoneyInfoPoJo pojo = dealResultPoJo.dealDrawMoneyInfoPoJo;
            // A null info object means no amount has been chosen yet ("请选择金额" asks the user to
            // pick an amount).
            if (pojo == null) {
                Toast.makeText(context, "请选择金额", Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isAgreement = pojo.isAgreement;
            String rule = pojo.rule;

            // payWay stays 0 until switchPayWay stores 1 or 2, so 0 means no method is selected.
            if (payWay == 0) {
                Toast.makeText(context, "请选择提现方式", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(id)) {
                Toast.makeText(context, "请选择金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // 当前用户的余额
            String balance = getIntent().getStringExtra("ARRmK6%B^Ae4Ho");
            if(TextUtils.isEmpty(balance)){
                Toast.makeText(context, "请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // The balance comes from the intent extra, not from storage. Both values are compared
            // as floats: balance "0.3" against amount "0.5" gives 0.3 < 0.5, so the "not enough"
            // toast shows and nothing is submitted.
            BigDecimal bigDecimal1 = new BigDecimal(balance);
            BigDecimal bigDecimal2 = new BigDecimal(drawMoney);
            if (bigDecimal1.floatValue() < bigDecimal2.floatValue()) {
                String string = "当前可兑换金额不足 " + drawMoney + " 元, 请重新选择";
                Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                return;
            }
            // When the amount's rule is not yet met, a dialog shows the rule instead of
            // submitting. On "继续" (continue), type 2 plays a reward video and type 1 leaves the
            // screen. After a rewarded video, isAgreement is true, so the next click passes this
            // check.
            if (!isAgreement) {
                TipDialogFragment fragment = new TipDialogFragment();
                Bundle bundle = new Bundle();
                HelpPoJo helpPoJo = new HelpPoJo();
                helpPoJo.title = "提示";
                helpPoJo.desc = rule + "，完成任务即可提现，是否继续提现";
                helpPoJo.button = "继续";
                bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
                fragment.showDialog(new WeakReference<>((FragmentActivity) mActivity).get().getSupportFragmentManager(), bundle);
                fragment.setOnSubmitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = pojo.type;
                        if (type == 2) {
                            requestVideo(dealResultPoJo.dealDrawMoneyInfoPoJo);
                        } else if (type == 1) {
                            onBackPressed();
                        }
                    }
                });
                return;
            }

            // Method 2 goes through requestCheckData. Every other method is submitted at once,
            // without account data.
            if (payWay == 2) {
                requestCheckData(id);
            } else {
                requestSubmitPay(payWay, id, null, timeStamp);
            }


        } else if (v == weChatButton) {
            switchPayWay(1);
        } else if (v == aliPayButton) {
            switchPayWay(2);
        } else if (v == moneyHistoryButton) {
            Intent intent = new Intent(context, DealHistoryActivity.class);
            intent.putExtra("u3QY$4LLf$qH", taskType);
            startActivity(intent);
        }
    }

    /**
     * The disabled button marks the selected method. Values other than 1 and 2 change nothing.
     */
    private void switchPayWay(int payWay) {
        if (payWay == 1) {
            dealResultPoJo.payWay = 1;
            weChatButton.setEnabled(false);
            aliPayButton.setEnabled(true);
        } else if (payWay == 2) {
            dealResultPoJo.payWay = 2;
            weChatButton.setEnabled(true);
            aliPayButton.setEnabled(false);
        }
    }

    /**
     * Shows a button for each returned method id 1 or 2 and clears its margins. When exactly one
     * method is returned, it is selected automatically. The amounts go to the adapter, and only
     * then is withdraw enabled. The WeChat listener is registered last, so open ids arrive only
     * after data has loaded.
     */
    private void loadDrawMoneyData(DealPoJo pojo) {
        List<DealWayPoJo> waysArray = pojo.dealWayPoJos;
        for (DealWayPoJo wayPoJo : waysArray) {
            int dealWayId = wayPoJo.id;
            String other = wayPoJo.icon;
            if (dealWayId == 1) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) weChatButton.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                weChatButton.setLayoutParams(lp);
                weChatButton.setVisibility(View.VISIBLE);
            }
            if (dealWayId == 2) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) aliPayButton.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                aliPayButton.setLayoutParams(lp);
                aliPayButton.setVisibility(View.VISIBLE);
            }
            // Inside the loop, but it can fire only when the list has a single entry, so it
            // selects that entry's id.
            if (waysArray.size() == 1) {
                switchPayWay(dealWayId);
            }
        }


        List<DealDrawMoneyPoJo> moneyArray = pojo.drawMoneys;
        String rule = pojo.rule;
        dealAdapter.setData(moneyArray);
        dealAdapter.notifyDataSetChanged();
        drawMoneyButton.setEnabled(true);
        if (!TextUtils.isEmpty(rule)) {
            historyTextView.setText(rule);
        }
        WeChatManager.getInstance().setOnWeChatOpenIdListener(this);
    }

    /**
     * Downloads the image bytes, decodes them into a bitmap drawable sized 20dp square and sets it
     * as the left icon of the WeChat (type 1) or Alipay (type 2) button. An empty url or a
     * download error leaves the button unchanged.
     */
    private void loadOtherSDKIcon(final int type, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HDHttpUtils.getInstance().doGet(url, new HDHttpCallbackBytesListener() {
            @Override
            public void onSuccess(byte[] bytes) {
                InputStream inputStream = new ByteArrayInputStream(bytes);
                if (inputStream == null) {
                    return;
                }
                Drawable drawable = new BitmapDrawable(inputStream);
                if (drawable == null) {
                    return;
                }
                // setCompoundDrawables uses the drawable's existing bounds, so without this the
                // icon would have zero size.
                drawable.setBounds(0, 0, DensityUtils.dip2px(20f), DensityUtils.dip2px(20f));
                if (type == 1) {
                    weChatButton.setCompoundDrawables(drawable, null, null, null);
                } else if (type == 2) {
                    aliPayButton.setCompoundDrawables(drawable, null, null, null);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    /**
     * A nonzero taskType goes straight to AliPayDealActivity with the current selection. Otherwise
     * the server must answer code 200 first. Any other code shows the server's msg. In both
     * forwarding paths this screen finishes.
     */
    private void requestCheckData(String id) {
        if (taskType != 0) {
            Intent intent = new Intent(mActivity, AliPayDealActivity.class);
            intent.putExtra("PQdP4n3VWK?@Ys", dealResultPoJo);
            intent.putExtra("u3QY$4LLf$qH", taskType);
            startActivity(intent);
            finish();
            return;
        }
        showProgressBar(true);
        HDHttpDataStorage httpDataStorage = new HDHttpDataStorage();
        httpDataStorage.requestCheckData(id, new HDHttpDataStorage.OnHttpDataListener<String>() {
            @Override
            public void resort(String data) {
                try {
                    hideProgressBar();
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 200) {
                        Intent intent = new Intent(mActivity, AliPayDealActivity.class);
                        intent.putExtra("PQdP4n3VWK?@Ys", dealResultPoJo);
                        intent.putExtra("u3QY$4LLf$qH", taskType);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(Exception e) {
                hideProgressBar();
            }
        });
    }


    /**
     * Code 200 opens DrawPlanDealActivity and closes this screen. Code 115 asks for WeChat
     * authorization, and the resulting open id comes back through openId to requestUploadOpenId.
     */
    private void requestSubmitPay(int way, String dealId, AliPayPoJo aliPayPoJo, long timeStamp) {
        showProgressBar(true);
        HDHttpDataStorage httpDataStorage = new HDHttpDataStorage();
        httpDataStorage.requestSubmitPay(taskType, way, null, dealId, aliPayPoJo, timeStamp, new HDHttpDataStorage.OnHttpDataListener<PayResultPoJo>() {
            @Override
            public void resort(PayResultPoJo pojo) {
                hideProgressBar();
                int code1 = pojo.code;
                if (code1 == 200) {
                    WeakReference<DealActivity> activityWeakReference = new WeakReference<>(DealActivity.this);
                    Intent intent = new Intent(activityWeakReference.get(), DrawPlanDealActivity.class);
                    startActivity(intent);
                    finish();
                } else if (code1 == 115) {
                    WeChatManager.getInstance().sendWeChatAuth();
                }
            }

            @Override
            public void error(Exception e) {
                hideProgressBar();
            }
        });
    }

    /**
     * Uploads the open id from WeChat authorization. On code 200 it opens DrawPlanDealActivity but
     * keeps this screen open.
     */
    private void requestUploadOpenId(String openId) {
        showProgressBar(true);
        HDHttpDataStorage dataStorage = new HDHttpDataStorage();
        dataStorage.requestUploadOpenId(openId, new HDHttpDataStorage.OnHttpDataListener<PayResultPoJo>() {
            @Override
            public void resort(PayResultPoJo pojo) {
                if (pojo.code == 200) {
                    WeakReference<DealActivity> activityWeakReference = new WeakReference<>(DealActivity.this);
                    Intent intent = new Intent(activityWeakReference.get(), DrawPlanDealActivity.class);
                    startActivity(intent);
                }
                hideProgressBar();
            }

            @Override
            public void error(Exception e) {
                hideProgressBar();
            }
        });
    }


    /**
     * Uses the shared HDHttpDataStorage instance, while the other requests create new ones. Any
     * code other than 200 leaves through onBackPressed, which sets result 217. Errors are only
     * logged.
     */
    private void requestDrawMoney() {
        HDHttpDataStorage dataStorage = HDHttpDataStorage.getInstance();
        dataStorage.requestDrawMoney(taskType, new HDHttpDataStorage.OnHttpDataListener<DealPoJo>() {
            @Override
            public void resort(DealPoJo data) {
                if (data.code != 200) {
                    onBackPressed();
                    return;
                }
                loadDrawMoneyData(data);
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
            }
        });
    }

    /**
     * The adapter gets dealResultPoJo so that choices in the list and this screen share one state.
     * The layout manager never scrolls vertically, and items are separated by 30-unit dividers in
     * #f2f2f2.
     */
    private void initRecyclerView() {
        dealAdapter = new DrawMoneyAdapter();
        dealAdapter.setDealResultData(dealResultPoJo);
        RecyclerView expectRecyclerView = findViewById(R.id.draw_money_rv);
        expectRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        expectRecyclerView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.VERTICAL,
                30,
                Color.parseColor("#f2f2f2")));
        expectRecyclerView.setItemAnimator(new DefaultItemAnimator());
        expectRecyclerView.setAdapter(dealAdapter);
    }

    /**
     * Does nothing when there is no ad config. Otherwise it shows progress until the video is
     * ready, and the reward callback marks the amount's rule as met.
     */
    private void requestVideo(final DealDrawMoneyInfoPoJo pojo) {
        if (pojo == null || pojo.adPoJo == null) {
            return;
        }
        showProgressBar(true);
        getAdManager().setOnVideoListener(new HDADManager.OnVideoListener() {
            @Override
            public void onAdClose() {
                // 广告关闭后重新触发提现
                drawMoneyButton.performClick();
            }

            @Override
            public void onVideoPrepared() {
                getAdManager().showVideo();
                hideProgressBar();
            }

            @Override
            public void onVideoReward() {
                // 视频播放了有效时间，回调到激励
                pojo.isAgreement = true;
            }

            @Override
            public void onAdFailed(YdError error) {
                hideProgressBar();
            }

        });
        getAdManager().requestVideo(this, pojo.adPoJo.videoMedia);
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLayout, LinearLayout titleLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this, backLayout).setImageResource(R.drawable.yd_base_back_selector1);
        TextView textView = BaseTopBarView.contentTextView(this, "我要提现", titleLayout);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public int getTopBarColor() {
        return R.color.white;
    }

    @Override
    public void openId(String openId) {
        requestUploadOpenId(openId);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }

    /**
     * Every back exit, including server refusals in requestDrawMoney and the dialog's type 1
     * choice, reports result code 217 with an empty intent.
     */
    @Override
    public void onBackPressed() {
        int resultCode = 217;
        setResult(resultCode, new Intent());
        super.onBackPressed();
    }
}
