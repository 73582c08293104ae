/*
 * Collects a real name, ID number and bank card number and passes them in a bundle to a follow-up
 * page opened through ActionUtils. The mode in authType is read from the launch extra arg_type and
 * may be changed by showAuthenticationInfo or the update dialog. It decides whether the stored
 * identity is shown read-only or typed in, which field gets focus and which validity flags enable
 * the next button. In the read-only modes the presenter first fetches the stored identity, and the
 * form stays hidden behind the blank page until showAuthenticationInfo fills realName and
 * identity. Text listeners keep three validity flags current and call updateNextButtonState after
 * each change.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.utils.IdentityUtils;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.widget.LengthFilter;
import com.sohu.businesslibrary.privacyPolicyModel.PrivacyPolicyUtils;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.businesslibrary.userModel.iPersenter.BankCardAuthenticationPresenter;
import com.sohu.businesslibrary.userModel.iView.BankCardAuthenticationView;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.widget.SpaceEditText;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 绑卡页面.
 */
public class BankCardAuthenticationActivity extends BaseActivity<BankCardAuthenticationPresenter> implements
        BankCardAuthenticationView {

    private static final String TAG = "BankCardAuthenticationActivity";

    /**
     * These fields are package-private so the binding class in the same package can assign them;
     * after unbind they are all null again.
     */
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

    @BindView(R.id.tv_privacy_agreement)
    TextView tvAgreement;

    /**
     * Mode that shows the stored identity read-only and also offers the update-identity link; like
     * TYPE_SUBMIT it needs only a valid bank card to enable the next button.
     */
    private static final int TYPE_COMPLETE = 2;

    /**
     * Default mode used by start(): stored name and masked ID number are shown read-only and only
     * the bank card is typed.
     */
    private static final int TYPE_SUBMIT = 1;

    /**
     * Editable mode where name and ID number are typed; every mode check tests only for 1 or 2, so
     * any other value behaves like this one.
     */
    private static final int TYPE_UPDATE = 3;

    /**
     * 真实姓名校验结果.
     */
    private boolean hasRealName;

    /**
     * 身份证号码校验结果.
     */
    private boolean identityValid;

    /**
     * 银行卡号校验结果.
     */
    private boolean bankCardValid;

    /**
     * Current mode; starts at 0 and is set from arg_type in initData, then possibly changed by the
     * server result or the update dialog.
     */
    private int authType;

    /**
     * Stored ID number from showAuthenticationInfo; displayed masked and submitted unchanged in
     * the read-only modes.
     */
    private String identity;

    /**
     * Stored real name from showAuthenticationInfo; displayed and submitted unchanged in the
     * read-only modes.
     */
    private String realName;

    /**
     * Reports whether a touch lies outside the focused view; a null or non-edit view gives false,
     * so the keyboard is left alone. Bounds come from getLocationInWindow and are compared
     * strictly, so a field at left 100 with width 200 counts a touch as inside only for 100 < x <
     * 300, and x = 100 is outside.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        boolean isOutside = false;
        if (view instanceof EditText || view instanceof SpaceEditText) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                isOutside = false;
            } else {
                isOutside = true;
            }
        }
        return isOutside;
    }

    /**
     * In the read-only modes the identity comes from the stored result, so only the bank card flag
     * matters; otherwise the name, ID and bank card flags must all be true.
     */
    private void updateNextButtonState() {
        if (authType == TYPE_SUBMIT || authType == TYPE_COMPLETE) {
            btnNext.setEnabled(bankCardValid);
        } else {
            btnNext.setEnabled(hasRealName && identityValid && bankCardValid);
        }
    }

    /**
     * Opens the page in TYPE_SUBMIT mode.
     */
    public static void start(Context context) {
        launchWithType(context, TYPE_SUBMIT);
    }

    /**
     * Focuses the first field the user must fill in the current mode: the bank card when the
     * identity is read-only, otherwise the name field.
     */
    private void focusInputField() {
        View focus;
        if (authType == TYPE_SUBMIT || authType == TYPE_COMPLETE) {
            focus = etBankCard;
        } else {
            focus = etCertifyRealName;
        }

        focus.requestFocus();
        // 延时一段时间再弹出键盘
        final View finalFocus = focus;
        focus.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.showSoftKeyboard(BankCardAuthenticationActivity.this, finalFocus);
            }
        }, 100);
    }

    /**
     * Confirming switches to TYPE_UPDATE and rebuilds the view, replacing the read-only identity
     * with input fields; cancelling only closes the dialog.
     */
    private void showUpdateIdentityDialog() {
        new UINormalDialog.Builder(this)
                .setTitleResource(R.string.update_identity_description_title)
                .setContentResIdWithGravity(R.string.update_identity_description_content, Gravity.LEFT)
                .setDoubleBtnResIds(R.string.not_update, R.string.update_info, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                        authType = TYPE_UPDATE;
                        refreshIdentityView();
                    }
                }).build().show();
    }

    /**
     * The mode travels under arg_type, which initData reads back.
     */
    public static void launchWithType(Context context, int type) {
        Intent intent = new Intent(context, BankCardAuthenticationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Switches between the read-only identity block and the input block, then moves focus to
     * match. Only the last four ID characters are shown: for an identity ending in 1234 the
     * display string is formatted with 1234, while a null or shorter identity leaves tvIdentity
     * unchanged.
     */
    private void refreshIdentityView() {
        if (authType == TYPE_SUBMIT || authType == TYPE_COMPLETE) {
            llIdentityInfo.setVisibility(View.VISIBLE);
            llInputIdentityInfo.setVisibility(View.GONE);

            tvRealName.setText(realName);
            if (identity != null && identity.length() >= 4) {
                String suffixIdentity = identity.substring(identity.length() - 4);
                tvIdentity.setText(getResources().getString(R.string.display_identity, suffixIdentity));
            }
        } else {
            llIdentityInfo.setVisibility(View.GONE);
            llInputIdentityInfo.setVisibility(View.VISIBLE);
        }

        // The update link appears only in TYPE_COMPLETE.
        tvUpdateIdentity.setVisibility(authType == TYPE_COMPLETE ? View.VISIBLE : View.GONE);
        focusInputField();
    }

    /**
     * Hides the form and puts the blank page in state 2, the same state onSubmitSuccess uses.
     */
    @Override
    public void showLoading() {
        llContent.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    /**
     * Status 1 keeps the stored identity read-only; any other status asks for input. With status 1
     * a page opened as TYPE_COMPLETE stays in that mode; otherwise authType is overwritten.
     */
    @Override
    public void showAuthenticationInfo(UserAuthenticationBean result) {
        if (result.getStatus() == 1) {
            if (authType != TYPE_COMPLETE) {
                authType = TYPE_SUBMIT;
            }
        } else {
            authType = TYPE_UPDATE;
        }

        llContent.setVisibility(View.VISIBLE);
        blankPage.setState(4);

        // Stored before refreshIdentityView, which reads both to fill the read-only block.
        realName = result.getRealName();
        identity = result.getIdentity();

        refreshIdentityView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and always passes the event on, so the tapped view still
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 如果不是落在EditText区域，则需要关闭键盘
            if (isTouchOutside(v, ev)) {
                SystemUtil.hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the login route through Actions; nothing else is done here.
     */
    @Override
    public void dismissProgressDialog() {
        // 跳转到登录页
        Actions.build("infonews://sohu.com/native/login")
                .withContext(mContext)
                .navigationWithoutResult();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_authentication;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key leaves authType at 0, so the page opens in the editable branch
        // below.
        if (bundle != null) {
            authType = bundle.getInt("arg_type");
        }

        // 需要展示已有资料时先拉取个人资料
        if (authType == TYPE_SUBMIT || authType == TYPE_COMPLETE) {
            // The form stays hidden with the blank page in state 1 until showAuthenticationInfo
            // shows it.
            mPresenter.fetchIdentityResult();

            blankPage.setState(1);
            llContent.setVisibility(View.GONE);
        } else {
            // The editable mode needs no stored data, so the form is shown at once with state 4,
            // the same pairing showAuthenticationInfo uses.
            blankPage.setState(4);
            llContent.setVisibility(View.VISIBLE);

            refreshIdentityView();
        }
    }

    @Override
    protected void initView() {
        // The navigation back button behaves like the system back key.
        uiNavigation.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts disabled; only the listeners' calls to updateNextButtonState can enable it.
        btnNext.setEnabled(false);

        etCertifyIdentity.setType(1);
        etBankCard.setType(2);

        // LinkMovementMethod lets the link spans in the agreement text be tapped, and the
        // transparent highlight keeps a pressed link from being tinted.
        SpannableStringBuilder spannableStringBuilder = PrivacyPolicyUtils.Companion.buildAgreementText(this);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setLineSpacing(0, 1.2f);
        tvAgreement.setText(spannableStringBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BankCardAuthenticationPresenter createPresenter() {
        return new BankCardAuthenticationPresenter(this);
    }

    @Override
    public void onSubmitSuccess() {
        llContent.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    protected void setListener() {
        // Retry from the blank page repeats the fetch and returns to the state-1 placeholder with
        // the form hidden.
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.fetchIdentityResult();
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
                // A whitespace-only name counts as empty: "   " sets hasRealName to false.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    hasRealName = true;
                } else {
                    hasRealName = false;
                }

                updateNextButtonState();
            }
        });

        etCertifyIdentity.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void onFormattedText(String formattedText) {
                // Length is measured without spaces; 16 or more characters mark the ID as valid,
                // so 18 digits typed in groups pass and 15 do not. The clear icon shows for any
                // non-empty text.
                String identity = UserModelUtils.removeSpace(etCertifyIdentity.getText());
                LogUtil.logInfoWithTag(TAG, "etCertifyIdentity afterTextChanged() called with:" +
                        " identity length = [" + identity.length() + "]");
                ivCertifyIdentityClose.setVisibility(identity.length() > 0 ? View.VISIBLE : View.GONE);
                if (identity.length() >= 16) {
                    identityValid = true;
                } else {
                    identityValid = false;
                }

                updateNextButtonState();
            }
        });

        etBankCard.setTextChangeListener(new SpaceEditText.TextChangeListener() {
            @Override
            public void onFormattedText(String formattedText) {
                // The same 16-character rule applies to the card number: a 19-digit card passes,
                // while a 12-digit one keeps the next button disabled.
                String bankCard = UserModelUtils.removeSpace(etBankCard.getText());
                LogUtil.logInfoWithTag(TAG, "etCertifyIdentity afterTextChanged() called with:" +
                        " bankCard length = [" + bankCard.length() + "]");
                ivBankCardClose.setVisibility(bankCard.length() > 0 ? View.VISIBLE : View.GONE);
                if (bankCard.length() >= 16) {
                    bankCardValid = true;
                } else {
                    bankCardValid = false;
                }

                updateNextButtonState();
            }
        });

        // Caps the field length at 21 and shows a tip toast through the callback when the cap is
        // reached.
        etCertifyIdentity.setFilters(new InputFilter[]{
                new LengthFilter(21, new LengthFilter.MaxLengthCallback() {
                    @Override
                    public void onMaxLengthReached() {
                        UINormalToast.makeText(BankCardAuthenticationActivity.this, R.string.identity_max_length_tips, 0.0F).show();
                    }
                })
        });

        // Same cap mechanism with a limit of 23 for the bank card field.
        etBankCard.setFilters(new InputFilter[]{
                new LengthFilter(23, new LengthFilter.MaxLengthCallback() {
                    @Override
                    public void onMaxLengthReached() {
                        UINormalToast.makeText(BankCardAuthenticationActivity.this, R.string.bank_card_max_length_tips, 0.0F).show();
                    }
                })
        });

        SingleClickHelper.setDefaultSingleClickListener(tvUpdateIdentity, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUpdateIdentityDialog();
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(btnNext, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                String realNameStr, identityStr;

                // The read-only modes submit the stored name and ID, not the hidden input fields.
                if (authType == TYPE_SUBMIT || authType == TYPE_COMPLETE) {
                    realNameStr = realName;
                    identityStr = identity;
                } else {
                    realNameStr = etCertifyRealName.getText().toString().trim();
                    identityStr = UserModelUtils.removeSpace(etCertifyIdentity.getText());
                }

                String bankCardStr = UserModelUtils.removeSpace(etBankCard.getText());
                // The ID check runs in every mode, the stored identity included; on failure a
                // toast is shown and no page opens.
                if (!IdentityUtils.isValidIdentity(identityStr)) {
                    UINormalToast.makeText(BankCardAuthenticationActivity.this, R.string.certify_identity_error_tips, 0.0F).show();
                    return;
                }

                // The three values go to page 52 under the arg_real_name, arg_identity and
                // arg_bank_card keys.
                Bundle bundle = new Bundle();
                bundle.putString("arg_real_name", realNameStr);
                bundle.putString("arg_identity", identityStr);
                bundle.putString("arg_bank_card", bankCardStr);
                ActionUtils.openPageWithBundle(BankCardAuthenticationActivity.this, 52, bundle);
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(ivBankCardClose, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                etBankCard.setText("");
            }
        });

        SingleClickHelper.setDefaultSingleClickListener(ivCertifyIdentityClose, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCertifyIdentity.setText("");
            }
        });
    }
}
