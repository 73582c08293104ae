/*
 * Collects a payee's real name and an account number typed twice, checks them, saves them locally
 * and submits a payout request. initMainData wires the views, reads a task type and a
 * DealResultPoJo from the launching intent, and refills the fields from the AliPayPoJo stored
 * earlier. The button click and the keyboard Done action both go to checkoutData, which validates
 * and then calls saveData and requestSubmitPay. On a 200 response the screen opens
 * DrawPlanDealActivity with the result and closes; on any other code it shows the server message
 * in a hint dialog. Leaving with back saves the fields too.
 */
package com.yd.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.activity.R;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.dialog.HDHintDialogFragment;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.deal.DealResultPoJo;
import com.yd.base.pojo.deal.PayResultPoJo;
import com.yd.base.pojo.other.AliPayPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.util.image.ImageUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class AliPayDealActivity extends BaseCustomMainActivity implements TextView.OnEditorActionListener, ShowTabBarListener {

    /**
     * Read once from the intent in initMainData, 0 when the extra is absent, and passed unchanged
     * to each submit request.
     */
    private int taskType;
    private EditText nameEditText, accountEditText, account1EditText;
    private TextView rewardDescTextView;

    @Override
    protected void initMainData() {
        nameEditText = findViewById(R.id.name_et);
        accountEditText = findViewById(R.id.account_et);
        account1EditText = findViewById(R.id.account1_et);
        rewardDescTextView = findViewById(R.id.reward_desc_tv);
        // Only the confirmation field gets this listener, so Done from that field submits while
        // Done elsewhere does not.
        account1EditText.setOnEditorActionListener(this);
        ImageView aliPayIconImageView = findViewById(R.id.alipay_icon_iv);
        Bitmap aliPayBitmap = this.getAliPayIcon();
        if (aliPayBitmap != null) {
            aliPayIconImageView.setImageBitmap(aliPayBitmap);
        }
        ImageView appIcon = findViewById(R.id.app_icon_iv);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            appIcon.setImageBitmap(bitmap);
        }
        taskType = this.getIntent().getIntExtra("u3QY$4LLf$qH", 0);
        // Read here only for the reward text; checkoutData reads the same extra again for payWay,
        // stage, drawMoneyId and timeStamp, so it must still be present at submit time.
        DealResultPoJo dealResultPoJo = (DealResultPoJo) this.getIntent().getSerializableExtra("PQdP4n3VWK?@Ys");
        if (dealResultPoJo != null) {
            String rewardDesc = dealResultPoJo.rewardDesc;
            // When the description is null or empty, the text view keeps whatever visibility the
            // layout gave it.
            if (!TextUtils.isEmpty(rewardDesc)) {
                rewardDescTextView.setText(rewardDesc);
                rewardDescTextView.setVisibility(View.VISIBLE);
            }
        }
        this.getAliPayIcon();
        this.findViewById(R.id.draw_money).setOnClickListener(onClickListener());
        loadEditData();
    }

    @Override
    protected int getRootCustomMainLayoutId() {
        return R.layout.hd_activity_alipay_draw_money;
    }

    private View.OnClickListener onClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkoutData();
            }
        };
    }

    /**
     * Checks run in a fixed order, and the first failure wins: each raw field must be non-empty,
     * then each must be non-empty after trimming, then the two account entries must match. Every
     * failure shows a toast, focuses the offending field with the keyboard, and returns before
     * anything is saved or sent.
     */
    private void checkoutData() {
        WeakReference<Context> contextWeakReference = new WeakReference<>(this.mContext);
        WeakReference<DealResultPoJo> dealResultPoJoWeakReference = new WeakReference<>((DealResultPoJo) this.getIntent().getSerializableExtra("PQdP4n3VWK?@Ys"));
        WeakReference<EditText> nameEditTextWeakReference = new WeakReference<>(nameEditText);
        WeakReference<EditText> accountEditTextWeakReference = new WeakReference<>(accountEditText);
        WeakReference<EditText> account1EditTextWeakReference = new WeakReference<>(account1EditText);
        String name = nameEditTextWeakReference.get().getText().toString();
        String account = accountEditTextWeakReference.get().getText().toString();
        String account1 = account1EditTextWeakReference.get().getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(contextWeakReference.get(), "\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d", Toast.LENGTH_SHORT).show();
            showInput(nameEditTextWeakReference.get());
            return;
        }
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(contextWeakReference.get(), "\u8bf7\u8f93\u5165\u8d26\u53f7", Toast.LENGTH_SHORT).show();
            showInput(accountEditTextWeakReference.get());
            return;
        }
        if (TextUtils.isEmpty(account1)) {
            Toast.makeText(contextWeakReference.get(), "\u8bf7\u8f93\u5165\u786e\u8ba4\u8d26\u53f7", Toast.LENGTH_SHORT).show();
            showInput(account1EditTextWeakReference.get());
            return;
        }
        // Catches input that is only whitespace. For example, a name of "   " passes the emptiness
        // check above, trims to "", and so is cleared here and refocused.
        if (TextUtils.isEmpty(name.trim())) {
            Toast.makeText(contextWeakReference.get(), "\u8bf7\u68c0\u67e5\u771f\u5b9e\u59d3\u540d", Toast.LENGTH_SHORT).show();
            nameEditTextWeakReference.get().setText("");
            showInput(nameEditTextWeakReference.get());
            return;
        }
        if (TextUtils.isEmpty(account.trim())) {
            Toast.makeText(contextWeakReference.get(), "\u8bf7\u68c0\u67e5\u8d26\u53f7", Toast.LENGTH_SHORT).show();
            accountEditTextWeakReference.get().setText("");
            showInput(accountEditTextWeakReference.get());
            return;
        }
        if (TextUtils.isEmpty(account1.trim())) {
            Toast.makeText(contextWeakReference.get(), "\u8bf7\u68c0\u67e5\u786e\u8ba4\u8d26\u53f7", Toast.LENGTH_SHORT).show();
            account1EditTextWeakReference.get().setText("");
            showInput(account1EditTextWeakReference.get());
            return;
        }
        // Compares the untrimmed strings, so "abc " and "abc" count as different, even though
        // saveData would store both as "abc".
        if (!account.equals(account1)) {
            Toast.makeText(contextWeakReference.get(), "\u8d26\u53f7\u4e0d\u4e00\u81f4, \u8bf7\u786e\u8ba4", Toast.LENGTH_SHORT).show();
            account1EditTextWeakReference.get().setText("");
            showInput(account1EditTextWeakReference.get());
            return;
        }
        // Saves before the network call, so the entered values persist whether or not the request
        // succeeds.
        AliPayPoJo aliPayPoJo = saveData();
        int payWay = dealResultPoJoWeakReference.get().payWay;
        String drawMoneyId = dealResultPoJoWeakReference.get().drawMoneyId;
        requestSubmitPay(payWay, dealResultPoJoWeakReference.get().stage, drawMoneyId, aliPayPoJo, dealResultPoJoWeakReference.get().timeStamp);
    }

    /**
     * The progress bar shown here is hidden on every callback path: after either branch of resort,
     * and in error.
     */
    private void requestSubmitPay(int payWay, String stage, String drawMoneyId, AliPayPoJo aliPayPoJo, long timeStamp) {
        showProgressBar(true);
        new HDHttpDataStorage().requestSubmitPay(taskType,payWay, stage, drawMoneyId, aliPayPoJo, timeStamp, new HDHttpDataStorage.OnHttpDataListener<PayResultPoJo>() {
            @Override
            public void resort(PayResultPoJo data) {
                // Only code 200 counts as success; for any other code the server's msg goes into
                // an EventSuccessPoJo and is shown by HDHintDialogFragment under the bundle key.
                if (data.code == 200) {
                    WeakReference<AliPayDealActivity> activityWeakReference = new WeakReference<>(AliPayDealActivity.this);
                    Intent intent = new Intent(activityWeakReference.get(), DrawPlanDealActivity.class);
                    intent.putExtra("dbw9+gvYU3uP@N", data);
                    AliPayDealActivity.this.startActivity(intent);
                    // Finishing removes this screen, so pressing back on the plan screen does not
                    // return to the form.
                    AliPayDealActivity.this.finish();
                } else {
                    String hint = data.msg;
                    Bundle bundle = new Bundle();
                    EventSuccessPoJo eventSuccessPoJo = new EventSuccessPoJo();
                    eventSuccessPoJo.tip = hint;
                    WeakReference<AliPayDealActivity> aliPayDealActivityWeakReference = new WeakReference<>((AliPayDealActivity) mActivity);
                    HDHintDialogFragment successDialog = new HDHintDialogFragment();
                    bundle.putSerializable("LJc&mJ$QKCJB89", (Serializable) new WeakReference<>(eventSuccessPoJo).get());
                    successDialog.showDialog(aliPayDealActivityWeakReference.get().getSupportFragmentManager(), bundle);
                }
                AliPayDealActivity.this.hideProgressBar();
            }

            @Override
            public void error(Exception e) {
                // A transport failure only clears the progress bar and shows the user no message.
                AliPayDealActivity.this.hideProgressBar();
            }
        });
    }

    /**
     * Returns early when nothing has been stored. Otherwise it puts each cursor at the end of its
     * text, which requires the three stored strings to be non-null.
     */
    private void loadEditData() {
        AliPayPoJo aliPayPoJo = HDDataStorage.getInstance().getAliPay();
        if (aliPayPoJo == null) {
            return;
        }
        String username = aliPayPoJo.username;
        String accountFill = aliPayPoJo.accountFill;
        String accountFill1 = aliPayPoJo.accountFill1;
        nameEditText.setText(username);
        accountEditText.setText(accountFill);
        account1EditText.setText(accountFill1);
        nameEditText.setSelection(username.length());
        accountEditText.setSelection(accountFill.length());
        account1EditText.setSelection(accountFill1.length());
    }

    /**
     * Returns this app's own launcher icon as a bitmap, or null when the package lookup throws
     * NameNotFoundException.
     */
    public synchronized Bitmap getBitmap() {
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            return ImageUtils.drawableToBitmap(packageManager.getApplicationIcon(packageManager.getApplicationInfo(getPackageName(), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns null when the lookup throws NameNotFoundException; initMainData then leaves the
     * ImageView's layout image in place.
     */
    public Bitmap getAliPayIcon() {
        PackageManager packageManager = getPackageManager();
        try {
            return ImageUtils.drawableToBitmap(packageManager.getApplicationIcon(packageManager.getApplicationInfo("", PackageManager.GET_META_DATA)));
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLinearLayout, LinearLayout contentLinearLayout, LinearLayout rightLinearLayout) {
        BaseTopBarView.backImageView(this, backLinearLayout).setImageResource(R.drawable.yd_base_back_selector1);
        BaseTopBarView.contentTextView(this, "\u652f\u4ed8\u5b9d\u63d0\u73b0", contentLinearLayout).setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Trims all three values, stores the resulting AliPayPoJo through the HDDataStorage singleton,
     * and returns that same object, so the request sends exactly what was saved.
     */
    private AliPayPoJo saveData() {
        String name = nameEditText.getText().toString().trim();
        String account = accountEditText.getText().toString().trim();
        String account1 = account1EditText.getText().toString().trim();
        AliPayPoJo aliPayPoJo = new AliPayPoJo(name, account, account1);
        HDDataStorage.getInstance().putAliPay(aliPayPoJo);
        return aliPayPoJo;
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, after focus has moved to the field.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public int getTopBarColor() {
        return R.color.white;
    }

    /**
     * Saves whatever is in the fields when the user leaves this way, so loadEditData can restore
     * it next time.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.saveData();
    }

    /**
     * Only IME_ACTION_DONE triggers a submit. Returning false leaves the action unconsumed, so the
     * default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE: {
                checkoutData();
                break;
            }
        }
        return false;
    }

    /**
     * Returns this activity, so the base class takes the top bar content and color from
     * setTopBarViewContent and getTopBarColor.
     */
    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
