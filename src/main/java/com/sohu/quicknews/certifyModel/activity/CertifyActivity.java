/*
 * Screen where the user enters a real name and an ID card number for certification. initData reads
 * an optional message, a colour flag and prefilled values from the intent. The text watchers in
 * setListener keep two validity flags and enable the submit button only when both hold. Submitting
 * checks the ID format, then starts the next step for a result with request code 100.
 * onActivityResult turns the returned code into the prompt text and its colour.
 */
package com.sohu.quicknews.certifyModel.activity;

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

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.switchproxy.TencentCloudFaceSwitchProxy;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 * Description：提交真实姓名和身份证号码界面
 */
public class CertifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_certify_uinavigation)
    UINavigation mUinavigation;                 //标头栏
    @BindView(R.id.certify_result_tv)
    TextView certifyResultTv;                   //提示信息文字
    @BindView(R.id.certify_real_name_et)
    EditText certifyRealNameEt;                 //真实姓名
    @BindView(R.id.certify_identify_et)
    EditText certifyIdentifyEt;                 //身份证号码
    @BindView(R.id.certify_identify_close_iv)
    ImageView certifyIdentifyCloseIv;           //身份证后面的 "X"号
    @BindView(R.id.certify_uibutton)
    UIButton certifyUibutton;                   //提交按钮

    private String withDrawErrorMessage;        //提现错误提示信息
    private String realName;                    //真实姓名
    private String identify;                  //身份证号码

    private boolean isUnNormalShow;             //提现认证状态是否异常（用于显示界面）
    private boolean isRealName;                       //真实姓名是否有效
    /**
     * True once the trimmed ID text has at least 15 characters; set by the ID watcher.
     */
    private boolean isIdentify;

    /**
     * description 启动认证页逻辑
     *
     * @param context
     */
    public static void smartStartCertifyPage(Context context) {
        // Chooses between this form and FaceCertifyActivity by TencentCloudFaceSwitchProxy's
        // configuration switch; when it returns true the face flow is started instead.
        if (TencentCloudFaceSwitchProxy.getInstance().getConfigurationSwitch()) {
            FaceCertifyActivity.start(context);
        } else {
            CertifyActivity.start(context);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CertifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        certifyRealNameEt.requestFocus();
        // Focus is requested at once, but the keyboard is shown 100 ms later through the field's
        // own message queue rather than in the same pass.
        certifyRealNameEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.showKeyBoard(CertifyActivity.this, certifyRealNameEt);
            }
        }, 100);

    }

    @Override
    protected void initView() {
        mUinavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        certifyIdentifyCloseIv.setOnClickListener(this);
        certifyUibutton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ActivityUtil.getInstance().destroyAllActivity();

        if (getIntent() != null) {
            withDrawErrorMessage = getIntent().getStringExtra("error_message");
            isUnNormalShow = getIntent().getBooleanExtra("is_unnormal_show", false);
            realName = getIntent().getStringExtra("real_name");
            identify = getIntent().getStringExtra("identify");

            // A missing error_message leaves the prompt text unchanged; only the colour below
            // still changes.
            if (withDrawErrorMessage != null) certifyResultTv.setText(withDrawErrorMessage);

            // is_unnormal_show defaults to false, which gives the normal level-2 text colour; true
            // switches the prompt to red.
            if (!isUnNormalShow) certifyResultTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
            else certifyResultTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
        }
    }

    @Override
    protected void setListener() {
        certifyRealNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A name needs at least two characters after trimming, so a single character or
                // only spaces keeps the button disabled.
                if (editable.toString().trim().length() >= 2) isRealName = true;
                else isRealName = false;
                isUiButtonShowClicked();
            }
        });

        certifyIdentifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At least 15 trimmed characters count as an ID and reveal the clear icon, while
                // shorter input hides it; the full format check waits until submit.
                if (editable.toString().trim().length() >= 15) {
                    isIdentify = true;
                    certifyIdentifyCloseIv.setVisibility(View.VISIBLE);
                } else {
                    isIdentify = false;
                    certifyIdentifyCloseIv.setVisibility(View.GONE);
                }
                isUiButtonShowClicked();
            }
        });

        // Prefill happens after both watchers are attached, so setText fires them and the button
        // state matches the restored fields. This needs initData to have already read realName and
        // identify.
        if (!TextUtils.isEmpty(realName)) certifyRealNameEt.setText(realName);
        if (!TextUtils.isEmpty(identify)) certifyIdentifyEt.setText(identify);
    }

    /**
     * 判断真实姓名和身份证号码是否符合显示“提交”按钮条件
     */
    private void isUiButtonShowClicked() {
        // Enables submit only when both watcher flags are true; every edit to either field runs
        // this again.
        if (isIdentify && isRealName) certifyUibutton.setEnabled(true);
        else certifyUibutton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.certify_uibutton:
                String inputRealName = certifyRealNameEt.getText().toString().trim();
                String inputIdentify = certifyIdentifyEt.getText().toString().trim();

                //判断身份证号码是否符合身份证格式
                if (!RegularInspectUtils.isIdCard(inputIdentify)) {
                    // An entry of 15 or more characters can still fail here; the toast shows and
                    // nothing is started.
                    UINormalToast.makeText(this, "请输入正确身份证号", 0.0F).show();
                    return;
                }

                // Registers this screen with ActivityUtil before leaving; it is the same helper
                // whose destroyAllActivity the submit screen calls on success.
                ActivityUtil.getInstance().addDestoryActiviy(this);
                Bundle bundle = new Bundle();
                bundle.putString("real_name", inputRealName);
                bundle.putString("identify", inputIdentify);
                // Request code 100 is the 0x64 matched in onActivityResult, and the bundle keys
                // real_name and identify match the extras CertifySubmitActivity reads.
                ActionUtils.startActivityForResult(CertifyActivity.this, 29, bundle, 100);
                break;

            case R.id.certify_identify_close_iv:
                // Clearing the text fires the ID watcher, which hides this icon and disables
                // submit.
                certifyIdentifyEt.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 0x64 is 100, the request code used when submitting.
            case 0x64:
                switch (resultCode) {
                    // 0x6e is the code CertifySubmitActivity sets after a failed submission, with
                    // the failure message in error_message, and it is shown in red. A null data
                    // leaves the prompt unchanged.
                    case 0x6e:
                        if (data != null) {
                            String errorMessage = data.getStringExtra("error_message");
                            certifyResultTv.setText(errorMessage);
                            certifyResultTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                        }
                        break;
                    // 0x78 is what CertifySubmitActivity sets on back or rewrite; the prompt
                    // returns to certify_start_info in the normal colour.
                    case 0x78:

                        certifyResultTv.setText(getResources().getString(R.string.certify_start_info));
                        certifyResultTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().destroyAllActivity();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_certify;
    }
}
