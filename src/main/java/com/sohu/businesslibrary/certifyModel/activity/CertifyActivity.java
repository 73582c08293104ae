/*
 * Collects a real name and an ID number, and keeps the submit button enabled only while both pass
 * a length check. On submit it validates the ID with IdentityUtils, then opens ActionUtils page 29
 * for result with request code 100 and both values in a Bundle. Text watchers added in setListener
 * keep realNameValid and identifyValid current and call updateSubmitButton after every edit.
 * onActivityResult then restyles the result line: result 110 shows the returned error_message in
 * red, and result 120 restores the start prompt in the secondary text colour. Launch extras can
 * prefill both inputs and the result line.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.utils.IdentityUtils;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * 实名认证页面（第一步）
 */
public class CertifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.activity_certify_uinavigation)
    UINavigation mUinavigation;
    @BindView(R2.id.certify_result_tv)
    TextView certifyResultTv;
    @BindView(R2.id.certify_real_name_et)
    EditText certifyRealNameEt;
    @BindView(R2.id.certify_identify_et)
    EditText certifyIdentifyEt;
    @BindView(R2.id.certify_identify_close_iv)
    ImageView certifyIdentifyCloseIv;
    @BindView(R2.id.certify_uibutton)
    UIButton certifyUibutton;

    /**
     * Set by the real-name watcher; true while the trimmed name has at least two characters.
     */
    private boolean realNameValid;
    /**
     * Set by the ID watcher; true while the trimmed ID has at least 15 characters, which only
     * gates the button, since the full check runs on click.
     */
    private boolean identifyValid;
    /**
     * Values read from launch extras in initData; realName and identify are used only to prefill
     * the inputs at the end of setListener.
     */
    private String errorMessage;
    private boolean isUnnormalShow;
    private String realName;
    private String identify;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; nothing in this class reads a presenter.
        return null;
    }

    /**
     * Enables submit only when both flags are true; called from both watchers so the button
     * follows every edit.
     */
    private void updateSubmitButton() {
        if (identifyValid && realNameValid) {
            certifyUibutton.setEnabled(true);
        } else {
            certifyUibutton.setEnabled(false);
        }
    }

    /**
     * Same as start.
     */
    public static void launch(Context context) {
        CertifyActivity.start(context);
    }

    /**
     * activity启动入口
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CertifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_certify;
    }

    @Override
    protected void initData() {
        // Calls finishAllActivities on the shared ActivityUtil, the same registry this page joins
        // in onClick before moving on and that onDestroy calls again.
        ActivityUtil.getInstance().finishAllActivities();
        if (getIntent() != null) {
            errorMessage = getIntent().getStringExtra("error_message");
            isUnnormalShow = getIntent().getBooleanExtra("is_unnormal_show", false);
            realName = getIntent().getStringExtra("real_name");
            identify = getIntent().getStringExtra("identify");
            // A null error_message keeps the layout's text, but the colour below is still applied.
            if (errorMessage != null) {
                certifyResultTv.setText(errorMessage);
            }
            // is_unnormal_show defaults to false, so without the extra the line uses the normal
            // secondary colour; true switches it to red.
            if (!isUnnormalShow) {
                certifyResultTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
            } else {
                certifyResultTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            }
        }
    }

    @Override
    protected void initView() {
        mUinavigation.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the clear icon and the submit button route to onClick, which tells them apart by
        // view id.
        certifyIdentifyCloseIv.setOnClickListener(this);
        certifyUibutton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to openPageForResult in onClick; results for other
        // requests are ignored.
        if (requestCode == 100) {
            // 110 comes with an error_message extra, the shape CertifySubmitActivity.showError
            // sends back; a null Intent leaves the line unchanged.
            if (resultCode == 110) {
                if (data != null) {
                    String errorMessage = data.getStringExtra("error_message");

                    certifyResultTv.setText(errorMessage);
                    certifyResultTv.setTextColor(
                            InfoNewsSkinManager.getColor(R.color.cl_red1));
                }
            } else if (resultCode == 120) {
                // 120 is what CertifySubmitActivity returns on back, navigation back or its
                // rewrite button, so the prompt goes back to the start text; any other result
                // code, such as a plain cancel, changes nothing.
                certifyResultTv.setText(getResources().getString(R.string.certify_start_info));
                certifyResultTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.certify_identify_close_iv) {
            // Clearing fires the ID watcher, which marks the ID invalid, hides this icon and
            // disables the button.
            certifyIdentifyEt.setText("");

        } else if (i == R.id.certify_uibutton) {
            // Both values are trimmed, so leading or trailing spaces never reach the next page.
            String realName = certifyRealNameEt.getText().toString().trim();
            String identify = certifyIdentifyEt.getText().toString().trim();

            // The length rule only enabled the button; here a 15-plus character string that
            // IdentityUtils rejects stops with a toast and no page is opened.
            if (!IdentityUtils.isIdentityValid(identify)) {
                UINormalToast.makeText(this, "请输入正确身份证号", 0.0F).show();
                return;
            }
            // Registers this page with ActivityUtil so that a later finishAllActivities call, such
            // as the one in CertifySubmitActivity.showLoading, also covers it.
            ActivityUtil.getInstance().addActivity(this);
            Bundle bundle = new Bundle();
            bundle.putString("real_name", realName);
            bundle.putString("identify", identify);
            // Request code 100 is the one onActivityResult matches.
            ActionUtils.openPageForResult(this, 29, bundle, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the same registry-wide finish as initData on the way out.
        ActivityUtil.getInstance().finishAllActivities();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested first; the 100 ms delay lets it take effect before
        // SystemUtil.showSoftInput runs.
        certifyRealNameEt.requestFocus();
        certifyRealNameEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.showSoftInput(CertifyActivity.this, certifyRealNameEt);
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
                // Example: " A " trims to "A", length 1, so the flag goes false; "AB" makes it
                // true.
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
                // Example: a 14-character entry keeps the flag false and the clear icon hidden;
                // the 15th character turns both on.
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
        // The watchers are attached before this prefill, so setText runs them and the flags, clear
        // icon and button already match the prefilled values; if the fields are null or empty the
        // inputs stay blank.
        if (!TextUtils.isEmpty(realName)) {
            certifyRealNameEt.setText(realName);
        }
        if (!TextUtils.isEmpty(identify)) {
            certifyIdentifyEt.setText(identify);
        }
    }
}
