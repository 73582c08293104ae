/*
 * Collects a real name and ID number with the same enabling rule as CertifyActivity: a name of at
 * least two trimmed characters and an ID of at least fifteen. On submit the ID is checked with
 * IdentityUtils and both values go to FaceCertifyPresenter.submitCertify. The presenter reports
 * back through the FaceCertifyView callbacks: onFaceVerifyStart shows a tip and closes the page,
 * and showFaceCertifyError shows the message. Unlike CertifyActivity, it reads no launch extras
 * and uses no result codes.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.certifyModel.iPresenter.FaceCertifyPresenter;
import com.sohu.businesslibrary.certifyModel.iView.FaceCertifyView;
import com.sohu.businesslibrary.commonLib.utils.IdentityUtils;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.widget.ProgressDialogUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 实人认证页面
 */
public class FaceCertifyActivity extends BaseActivity<FaceCertifyPresenter> implements FaceCertifyView, View.OnClickListener {

    @BindView(R2.id.activity_face_certify_uinavigation)
    UINavigation mUinavigation;
    @BindView(R2.id.activity_face_certify_real_name_et)
    EditText certifyRealNameEt;
    @BindView(R2.id.activity_face_certify_identify_et)
    EditText certifyIdentifyEt;
    @BindView(R2.id.activity_face_certify_identify_close_iv)
    ImageView certifyIdentifyCloseIv;
    @BindView(R2.id.activity_face_certify_uibutton)
    UIButton certifyUibutton;

    /**
     * Kept current by the watchers in setListener and read only by updateSubmitButton.
     */
    private boolean realNameValid;
    private boolean identifyValid;

    /**
     * Created by showProgressDialog; null until then, which hideProgress checks.
     */
    private ProgressDialogUtil progressDialog;

    @Override
    protected FaceCertifyPresenter createPresenter() {
        // Passes this activity as both constructor arguments.
        return new FaceCertifyPresenter(this, this);
    }

    /**
     * Called from both watchers; until the first edit the button keeps its layout state.
     */
    private void updateSubmitButton() {
        if (identifyValid && realNameValid) {
            certifyUibutton.setEnabled(true);
        } else {
            certifyUibutton.setEnabled(false);
        }
    }

    /**
     * activity启动入口
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FaceCertifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_face_certify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mUinavigation.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        certifyIdentifyCloseIv.setOnClickListener(this);
        // The submit button's clicks go through SingleClickHelper's default listener, while the
        // clear icon is attached directly.
        SingleClickHelper.setDefaultSingleClickListener(certifyUibutton, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.activity_face_certify_identify_close_iv) {
            // Clearing fires the ID watcher, which disables the button and hides this icon.
            certifyIdentifyEt.setText("");
        } else if (i == R.id.activity_face_certify_uibutton) {
            String realName = certifyRealNameEt.getText().toString().trim();
            String identify = certifyIdentifyEt.getText().toString().trim();

            // Length alone enabled the button; an ID that IdentityUtils rejects is toasted and not
            // submitted.
            if (!IdentityUtils.isIdentityValid(identify)) {
                UINormalToast.makeText(this, "请输入正确身份证号", 0.0F).show();
                return;
            }
            mPresenter.submitCertify(realName, identify);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus first, then the keyboard after 100 ms, as in CertifyActivity.
        certifyRealNameEt.requestFocus();
        certifyRealNameEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.showSoftInput(FaceCertifyActivity.this, certifyRealNameEt);
            }
        }, 100);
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
                // Example: "A" alone keeps the flag false; a second non-space character sets it,
                // and the button turns on only if the ID also qualifies.
                if (s.toString().trim().length() >= 2) {
                    realNameValid = true;
                } else {
                    realNameValid = false;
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
                // The clear icon shows only from the 15th trimmed character on.
                if (s.toString().trim().length() >= 15) {
                    identifyValid = true;
                    certifyIdentifyCloseIv.setVisibility(View.VISIBLE);
                } else {
                    identifyValid = false;
                    certifyIdentifyCloseIv.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
    }

    @Override
    public void showProgressDialog(String msg) {
        // Each call builds a new dialog; hideProgress acts on the latest one.
        progressDialog = new ProgressDialogUtil(this);
        progressDialog.showMessage(msg);
    }

    @Override
    public void hideProgress() {
        if (progressDialog == null) return;
        progressDialog.hide();
    }

    @Override
    public void onFaceVerifyStart() {
        // Shows the tip string and closes the page.
        showToast(R.string.certify_toast_tip);
        finish();
    }

    @Override
    public void showFaceCertifyError(String msg) {
        // Shows the message only; the page stays open with its inputs intact.
        showToast(msg);
    }
}
