/*
 * Collects a real name, an ID number and a bank card number, then passes them to the next step
 * through ActionUtils. The mode in mType comes from the start intent and decides where the
 * identity details come from. For 1 or 2, the page asks the presenter through getIdentityResult
 * and waits for showContent, onNoNetwork or onServerError. Any other value shows the input form at
 * once. Each text listener updates one of three verify flags and then recomputes whether the next
 * button is enabled, while updateUI, showKeyBoard and the button handler all branch on the same
 * mType test.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.widget.LengthFilter;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.iPersenter.BankCardAuthenticationPresenter;
import com.sohu.quicknews.userModel.iView.BankCardAuthenticationView;
import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.quicknews.userModel.widge.SpaceEditText;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 输入真实姓名、身份证号、银行卡账号页面
 */
public class BankCardAuthenticationActivity extends BaseActivity<BankCardAuthenticationPresenter>
        implements BankCardAuthenticationView {

    private static final String TAG = "BankCardAuthenticationActivity";

    @BindView(R.id.navigation_bar)
    UINavigation uiNavigation;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_update_identity)
    TextView tvUpdateIdentity;
    @BindView(R.id.ll_identity_info)
    LinearLayout llIdentityInfo;
    @BindView(R.id.et_certify_real_name)
    EditText etCertifyRealName;
    @BindView(R.id.et_certify_identity)
    SpaceEditText etCertifyIdentity;
    @BindView(R.id.iv_certify_identity_close)
    ImageView ivCertifyIdentityClose;
    @BindView(R.id.ll_input_identity_info)
    LinearLayout llInputIdentityInfo;
    @BindView(R.id.et_bank_card)
    SpaceEditText etBankCard;
    @BindView(R.id.iv_bank_card_close)
    ImageView ivBankCardClose;
    @BindView(R.id.btn_next)
    UIButton btnNext;
    @BindView(R.id.tv_bank_card_authentication_description)
    TextView description;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private String mRealName;
    private String mIdentity;
    /**
     * The value can change after start: showContent rewrites it from the server status and the
     * update dialog sets it to 3, and every later check reads the new value.
     */
    private int mType; // 1、2 显示已有身份信息，其他值需输入身份信息
    /**
     * The text listeners set these flags; they start false, so the next button stays disabled
     * until input arrives.
     */
    private boolean isVerifyRealName;
    private boolean isVerifyIdentity;
    private boolean isVerifyBankCard;

    /**
     * 进入页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Defaults to type 1, so the page loads the existing identity details before it shows its
        // content.
        start(context, 1);
    }

    /**
     * 进入页面
     *
     * @param context 上下文
     * @param type    身份信息状态
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BankCardAuthenticationActivity.class);
        Bundle bundle = new Bundle();
        // initData reads this back under the same key; if the extras are missing, mType stays 0,
        // which selects the input form.
        bundle.putInt("arg_type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected BankCardAuthenticationPresenter createPresenter() {
        return new BankCardAuthenticationPresenter(this);
    }

    @Override
    protected void initView() {
        uiNavigation.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The button stays off until isUiButtonShowClicked finds the required flags set.
        btnNext.setEnabled(false);
        etCertifyIdentity.setType(1);
        etBankCard.setType(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("arg_type");
        }
        // Example: a start with type 3 shows the input form directly; type 1 or 2 hides the
        // content and waits for the presenter's showContent, which may rewrite mType before
        // updateUI runs.
        if (mType != 1 && mType != 2) {
            blankPage.setState(4);
            llContent.setVisibility(View.VISIBLE);
            updateUI();
        } else {
            // 请求已有身份信息
            mPresenter.getIdentityResult();
            blankPage.setState(1);
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * 根据身份信息状态修改UI
     */
    private void updateUI() {
        if (mType == 1 || mType == 2) {
            llIdentityInfo.setVisibility(View.VISIBLE);
            llInputIdentityInfo.setVisibility(View.GONE);
            tvRealName.setText(mRealName);
            // The guard keeps substring from throwing on a null or short ID. For an 18-character
            // ID, only the last four characters go into the display_identity format. Otherwise the
            // text is left unchanged.
            if (mIdentity != null && mIdentity.length() >= 4) {
                String lastDigit = mIdentity.substring(mIdentity.length() - 4);
                tvIdentity.setText(getResources().getString(R.string.display_identity, lastDigit));
            }
        } else {
            llIdentityInfo.setVisibility(View.GONE);
            llInputIdentityInfo.setVisibility(View.VISIBLE);
        }
        // Only type 2 offers the update link; type 1 shows the stored details without it.
        tvUpdateIdentity.setVisibility(mType == 2 ? View.VISIBLE : View.GONE);
        showKeyBoard();
    }

    /**
     * 弹出软键盘
     */
    private void showKeyBoard() {
        final View focusView;
        // Focus goes to the bank card field when the identity is already known, otherwise to the
        // name field, so it lands in the section updateUI just made visible.
        if (mType == 1 || mType == 2) {
            focusView = etBankCard;
        } else {
            focusView = etCertifyRealName;
        }
        focusView.requestFocus();
        // The keyboard call is posted on the focused view with a 100 ms delay instead of running
        // at once after requestFocus.
        focusView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.showKeyBoard(BankCardAuthenticationActivity.this, focusView);
            }
        }, 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The
        // event is always passed on to super, so taps still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SystemUtil.hideKeyBoard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在当前编辑框之外
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // A null or non-edit focus fails both instanceof tests and returns false, leaving the
        // keyboard alone.
        if ((view instanceof EditText) || (view instanceof SpaceEditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            // Example: a box at window position (40, 200) that is 300 wide and 60 high spans x 40
            // to 340 and y 200 to 260. A tap at (100, 230) is inside and returns false, while a
            // tap at (100, 300) returns true. The bounds are strict, so a touch exactly on an edge
            // counts as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void setListener() {
        // Retry repeats the initData request path: it hides the content and sets blank page state
        // 1 until the presenter answers again.
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新获取数据
                mPresenter.getIdentityResult();
                llContent.setVisibility(View.GONE);
                blankPage.setState(1);
            }
        });
        etCertifyRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String realName = s.toString().trim();
                // Because of the trim, a name of only spaces counts as empty.
                if (!TextUtils.isEmpty(realName)) {
                    isVerifyRealName = true;
                } else {
                    isVerifyRealName = false;
                }
                isUiButtonShowClicked();
            }
        });
        etCertifyIdentity.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void textChange(String text) {
                // Length is measured on the result of getNoStancePhoneNumber, not on the raw text.
                // Sixteen or more characters sets the flag, and the stricter isIdCard check waits
                // for the button click.
                String identity = UserModelUtils.getNoStancePhoneNumber(etCertifyIdentity.getText());
                LogUtil.d(TAG, "etCertifyIdentity afterTextChanged() called with: identity length = [" + identity.length() + "]");
                ivCertifyIdentityClose.setVisibility(identity.length() > 0 ? View.VISIBLE : View.GONE);
                if (identity.length() >= 16) {
                    isVerifyIdentity = true;
                } else {
                    isVerifyIdentity = false;
                }
                isUiButtonShowClicked();
            }
        });
        etBankCard.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void textChange(String text) {
                String bankCard = UserModelUtils.getNoStancePhoneNumber(etBankCard.getText());
                LogUtil.d(TAG, "etCertifyIdentity afterTextChanged() called with: bankCard length = [" + bankCard.length() + "]");
                ivBankCardClose.setVisibility(bankCard.length() > 0 ? View.VISIBLE : View.GONE);
                // The bank card uses the same 16-character minimum, and its close icon shows while
                // any character remains.
                if (bankCard.length() >= 16) {
                    isVerifyBankCard = true;
                } else {
                    isVerifyBankCard = false;
                }
                isUiButtonShowClicked();
            }
        });
        //监听身份证号输入长度
        etCertifyIdentity.setFilters(new InputFilter[]{new LengthFilter(21, new LengthFilter.MaxLengthCallback() {
            @Override
            public void onMaxLength() {
                UINormalToast.makeText(BankCardAuthenticationActivity.this, R.string.identity_max_length_tips, 0.0F).show();
            }
        })});
        //监听银行卡输入长度
        etBankCard.setFilters(new InputFilter[]{new LengthFilter(23, new LengthFilter.MaxLengthCallback() {
            @Override
            public void onMaxLength() {
                UINormalToast.makeText(BankCardAuthenticationActivity.this, R.string.bank_card_max_length_tips, 0.0F).show();
            }
        })});
        SingleClickHelper.click(tvUpdateIdentity, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdateDescriptionDialog();
            }
        });
        SingleClickHelper.click(btnNext, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realName;
                String identity;
                // In types 1 and 2 the name and ID come from showContent, not from the hidden
                // input fields.
                if (mType == 1 || mType == 2) {
                    realName = mRealName;
                    identity = mIdentity;
                } else {
                    realName = etCertifyRealName.getText().toString().trim();
                    identity = UserModelUtils.getNoStancePhoneNumber(etCertifyIdentity.getText());
                }
                String bankCard = UserModelUtils.getNoStancePhoneNumber(etBankCard.getText());
                // Only the ID is validated here; the bank card goes on once its length reached 16.
                // A failed check shows a toast and keeps the user on this page.
                if (!RegularInspectUtils.isIdCard(identity)) {
                    UINormalToast.makeText(BankCardAuthenticationActivity.this, R.string.certify_identity_error_tips, 0.0F)
                            .show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("arg_real_name", realName);
                bundle.putString("arg_identity", identity);
                bundle.putString("arg_bank_card", bankCard);
                // Opens the next step through ActionUtils with code 52 and this bundle; this page
                // is not finished here.
                ActionUtils.startActivity(BankCardAuthenticationActivity.this, 52, bundle);
            }
        });
        SingleClickHelper.click(ivBankCardClose, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBankCard.setText("");
            }
        });
        SingleClickHelper.click(ivCertifyIdentityClose, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCertifyIdentity.setText("");
            }
        });
    }

    /**
     * 弹出修改身份信息说明弹窗
     */
    private void showUpdateDescriptionDialog() {
        new UINormalDialog.Builder(this)
                .setTitleResId(R.string.update_identity_description_title)
                .setContentResIdWithGravity(R.string.update_identity_description_content, Gravity.LEFT)
                .setDoubleBtnResIds(R.string.update_info, R.string.not_update, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        // Type 3 makes updateUI show the input form and move focus to the name
                        // field. From then on, the button needs all three flags.
                        mType = 3;
                        updateUI();
                    }

                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 判断是否可点击
     */
    private void isUiButtonShowClicked() {
        // Example: in type 1, a 16-digit card enables the button even with empty name fields. In
        // type 3, the same card also needs a non-blank name and an ID of 16 or more characters.
        if (mType == 1 || mType == 2) {
            btnNext.setEnabled(isVerifyBankCard);
        } else {
            btnNext.setEnabled(isVerifyRealName && isVerifyIdentity && isVerifyBankCard);
        }
    }

    @Override
    public void showContent(UserAuthenticationBean authentication) {
        // Status 1 keeps type 2 and turns any other type into 1; any other status becomes type 3.
        if (authentication.getStatus() == 1) {
            if (mType != 2) {
                mType = 1;
            }
        } else {
            mType = 3;
        }
        llContent.setVisibility(View.VISIBLE);
        blankPage.setState(4);
        // The name and ID are stored before updateUI so it can show them. In type 3 the input form
        // is shown and the button handler reads the fields instead.
        mRealName = authentication.getRealName();
        mIdentity = authentication.getIdentity();
        updateUI();
    }

    @Override
    public void onNoNetwork() {
        // No network and server errors both hide the content and set blank page state 2; the
        // refresh listener from setListener can then repeat the request.
        llContent.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void onServerError() {
        llContent.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void onTokenOverdue() {
        // 用户信息过期，请重新登录
        LoginLoadingActivity.smartStartLoginPage(mContext);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_authentication;
    }
}
