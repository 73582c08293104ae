/*
 * Screen for real-name verification that runs in one of two modes chosen by isFaceCertifyMode:
 * typing a name and ID number, or showing the user's stored identity before face certification.
 * initData picks the button and subtitle text for the mode and, in face mode, asks the presenter
 * for the stored identity, which returns through showAuthenticationInfo. Text watchers on the two
 * inputs keep isNameValid and isIdentityValid current, and updateSubmitButton enables submit only
 * when both hold. The submit click passes a name, an ID number and a mode code to the presenter,
 * whose results come back through the RealNameVerifyView callbacks for errors, success, progress
 * and load failure.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.certifyModel.iPresenter.RealNameVerifyPresenter;
import com.sohu.businesslibrary.certifyModel.iView.RealNameVerifyView;
import com.sohu.businesslibrary.commonLib.utils.IdentityUtils;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * Acts as its own click listener for the clear icon and the submit button, and as the view the
 * presenter reports back to.
 */
public class RealNameVerifyActivity extends BaseActivity<RealNameVerifyPresenter> implements View.OnClickListener, RealNameVerifyView {

    @BindView(R2.id.activity_real_name_verify_uinavigation)
    UINavigation               mUinavigation;
    @BindView(R2.id.activity_real_name_verify_subtitle_tv)
    TextView                   certifySubtitleTv;
    @BindView(R2.id.activity_real_name_verify_name_et)
    EditText                   certifyRealNameEt;
    @BindView(R2.id.activity_real_name_verify_identify_et)
    EditText                   certifyIdentifyEt;
    @BindView(R2.id.activity_real_name_verify_name_tv)
    TextView                   certifyRealNameTv;
    @BindView(R2.id.activity_real_name_verify_identify_tv)
    TextView                   certifyIdentifyTv;
    @BindView(R2.id.activity_real_name_verify_identify_close_iv)
    ImageView                  certifyIdentifyCloseIv;
    @BindView(R2.id.activity_real_name_verify_name_line)
    View                       line1;
    @BindView(R2.id.activity_real_name_verify_identify_line)
    View                       line2;
    @BindView(R2.id.activity_real_name_verify_uibutton)
    UIButton                   certifyUibutton;
    @BindView(R2.id.activity_real_name_verify_content_ll)
    LinearLayout               llContent;
    @BindView(R2.id.blank_page)
    UIBlankPage blankPage;

    /**
     * Null until the first showProgressDialog call, which is why hideProgress checks it before
     * hiding.
     */
    private ProgressDialogUtil progressDialog;
    // 是否是人脸模式
    private boolean            isFaceCertifyMode = false;

    /**
     * Stored identity filled in by showAuthenticationInfo and submitted unchanged in face mode;
     * both stay null until that callback gets a non-null bean.
     */
    private String             realName;
    private String             identity;
    /**
     * Written only by the text watchers and combined in updateSubmitButton; neither turns true
     * until its input has been edited.
     */
    private boolean             isNameValid;
    private boolean             isIdentityValid;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameVerifyActivity.class));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_real_name_verify;
    }

    @Override
    protected void initData() {
        // In face mode submit uses the stored realName and identity, so they must be fetched
        // first; the input mode reads the fields at click time instead.
        if (isFaceCertifyMode) {
            certifyUibutton.setText(R.string.certify_face_start);
            certifySubtitleTv.setText(R.string.real_name_face_verify_info);
            // 活体认证的模式下，需要拉取用户的实名信息并显示
            mPresenter.loadUserAuthentication();
        } else {
            certifyUibutton.setText(R.string.real_name_verify_confirm);
            certifySubtitleTv.setText(R.string.real_name_verify_info);
        }
    }

    @Override
    protected RealNameVerifyPresenter createPresenter() {
        // The activity is passed for both constructor arguments.
        return new RealNameVerifyPresenter(this,this);
    }

    @Override
    protected void initView() {
        // Back in the navigation bar just closes the screen without submitting.
        mUinavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        certifyIdentifyCloseIv.setOnClickListener(this);
        // Submit goes through SingleClickHelper while the clear icon uses a plain listener; both
        // end up in onClick.
        SingleClickHelper.setDefaultSingleClickListener(certifyUibutton, this);
    }

    @Override
    protected void setListener() {
        certifyRealNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A trimmed length of at least 2 counts as a valid name, e.g. two characters pass
                // while one character or only spaces fail; nothing else about the text is checked
                // here.
                String phone = s.toString().trim();
                if (phone.length() >= 2) {
                    isNameValid = true;
                } else {
                    isNameValid = false;
                }
                updateSubmitButton();
            }
        });
        certifyIdentifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                // Only a length test: 18 trimmed characters pass, 14 fail. The full ID check runs
                // in onClick, and the clear icon is visible only while this test passes.
                if (phone.length() >= 15) {
                    isIdentityValid = true;
                    certifyIdentifyCloseIv.setVisibility(View.VISIBLE);
                } else {
                    isIdentityValid = false;
                    certifyIdentifyCloseIv.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });

        // Retry on the blank page reloads the stored identity and hides the content until
        // showAuthenticationInfo shows it again.
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是网络断开，点击刷新，再次请求一遍数据
                mPresenter.loadUserAuthentication();
                llContent.setVisibility(View.GONE);
                blankPage.setState(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.activity_real_name_verify_identify_close_iv) {
            // Clearing the text fires the identity watcher, which marks the number invalid, hides
            // this icon and disables submit.
            certifyIdentifyEt.setText("");

        } else if (i == R.id.activity_real_name_verify_uibutton) {
            // Face mode submits the stored values with code 2; the input mode rereads both fields,
            // trimmed, and uses code 1.
            if (isFaceCertifyMode) {
                mPresenter.submitVerify(realName, identity, 2);
            } else {
                String realName = certifyRealNameEt.getText().toString().trim();
                String identify = certifyIdentifyEt.getText().toString().trim();
                // A failed ID check shows a toast and returns, so no request is sent.
                if (!IdentityUtils.isValidIdCard(identify)) {
                    UINormalToast.makeText(this, "请输入正确身份证号", 0f).show();
                    return;
                }
                mPresenter.submitVerify(realName, identify, 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the input mode focuses the name field, on every resume; the keyboard call is posted
        // to run 100 ms later rather than at once.
        if (!isFaceCertifyMode) {
            certifyRealNameEt.requestFocus();
            certifyRealNameEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SystemUtil.showSoftKeyboard(RealNameVerifyActivity.this, certifyRealNameEt);
                }
            }, 100);
        }
    }

    @Override
    public void showAuthenticationInfo(UserAuthenticationBean bean) {
        // A null bean is ignored and the screen is left as it is.
        if (null == bean) {
            return;
        }
        this.realName = bean.getRealName();
        this.identity = bean.getIdentity();
        certifyIdentifyTv.setText(this.identity);
        llContent.setVisibility(View.VISIBLE);
        blankPage.setState(4);
        // Read-only text views replace the inputs and the underline views are hidden, so the
        // stored name and number are shown but cannot be edited here.
        certifyRealNameEt.setVisibility(View.GONE);
        certifyIdentifyEt.setVisibility(View.GONE);
        certifyRealNameTv.setVisibility(View.VISIBLE);
        certifyIdentifyTv.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        certifyRealNameTv.setText(realName);
        // Enabled directly, because the watchers only judge the hidden inputs, not this stored
        // data.
        certifyUibutton.setEnabled(true);
    }

    @Override
    public void showVerifyError(String msg) {
        showToast(msg);
    }

    @Override
    public void showVerifySuccess() {
        showToast(R.string.verify_toast_tip);
        // Closes the screen right after the success toast.
        finish();
    }

    @Override
    public void showProgressDialog(String message) {
        // Each call creates a new dialog and overwrites the field, so hideProgress reaches only
        // the latest one.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(message);
    }

    @Override
    public void hideProgress() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.hide();
    }

    @Override
    public void hideVerifyLoading() {
        // On load failure the content is hidden and the blank page is set to state 2, where its
        // retry listener can reload.
        llContent.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    private void updateSubmitButton() {
        // Both flags must hold; if either is false, submit is disabled.
        if (isIdentityValid && isNameValid) {
            certifyUibutton.setEnabled(true);
        } else {
            certifyUibutton.setEnabled(false);
        }
    }
}
