/*
 * Confirmation step of real-name certification: it shows the name and a grouped ID number taken
 * from the intent. It then submits them through CertifyPresenter, whose outcomes come back as the
 * CertifyView callbacks. Back and rewrite return result 0x78 to the caller, and a failure returns
 * 0x6e with error_message after two seconds. Success shows a toast and calls
 * ActivityUtil.destroyAllActivity. Once either outcome arrives, its flag makes dispatchKeyEvent
 * swallow back keys.
 */
package com.sohu.quicknews.certifyModel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.iPresenter.CertifyPresenter;
import com.sohu.quicknews.certifyModel.iView.CertifyView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UICustomToast;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Description：实名认证提交界面
 */
public class CertifySubmitActivity extends BaseActivity<CertifyPresenter> implements View.OnClickListener, CertifyView {
    @BindView(R.id.activity_certify_submit_uinavigation)
    UINavigation mUinavigation;         //标头
    @BindView(R.id.certify_result_tv)
    TextView certifyResultTv;           //提示信息文字
    @BindView(R.id.submit_realname_tv)  //真实姓名
    TextView submitRealnameTv;
    @BindView(R.id.submit_identify_tv)  //身份证号码
    TextView submitIdentifyTv;
    @BindView(R.id.submit_uibutton)     //提交按钮
    UIButton submitUibutton;
    @BindView(R.id.rewrite_uitbutton)   //返回重写按钮
    UIButton rewriteUitbutton;

    private boolean isSubmitSuccess;    //是否提交成功
    private boolean isSubmitError;      //是否提交失败
    private String realName;            //真实姓名
    private String identify;            //身份证号码

    /**
     * Holds the most recent dialog from showProgressDialog; hideProgress dismisses only this one.
     */
    private ProgressDialogUtil mpd;     //进度条

    /**
     * description 启动页面
     *
     * @param context  上下文
     * @param realName 真实姓名
     * @param identify 身份证号码
     */
    public static void start(Context context, String realName, String identify, int type) {
        Intent intent = new Intent(context, CertifySubmitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("real_name", realName);
        bundle.putString("identify", identify);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected CertifyPresenter createPresenter() {
        return new CertifyPresenter(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activiy_certify_submit;
    }

    @Override
    protected void initView() {
        mUinavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0x78 tells CertifyActivity to restore its starting prompt.
                setResult(0x78);
                finish();
            }
        });

        submitUibutton.setOnClickListener(this);
        rewriteUitbutton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ActivityUtil.getInstance().addDestoryActiviy(this);
        Intent intent = getIntent();

        if (getIntent() != null) {
            realName = intent.getStringExtra("real_name");
            identify = intent.getStringExtra("identify");

            submitRealnameTv.setText(realName);

            // A missing name or ID is reported to Bugly as a caught exception and the screen
            // closes, since there is nothing to submit.
            if (TextUtils.isEmpty(realName)) {
                CrashReport.postCatchedException(new Throwable("wrl ----- realname is null"));
                finish();
            } else if (TextUtils.isEmpty(identify)) {
                CrashReport.postCatchedException(new Throwable("wrl ----- identify is null"));
                finish();
            } else if (identify.length() == 18) {
                //分段显示身份证号码
                String formattedIdentify = identify.substring(0, 6) + " " + identify.substring(6, 10) + " " + identify.substring(10, 14) +
                        " " + identify.substring(14, 18);
                submitIdentifyTv.setText(formattedIdentify);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_uibutton:
                // Submits the values read from the intent in initData, not the text views, after
                // showing a progress dialog.
                showProgressDialog("正在提交");
                mPresenter.userAuthentication(realName, identify);
                break;

            case R.id.rewrite_uitbutton:
                setResult(0x78);
                finish();
                break;
        }
    }

    /**
     * description 提交成功更新界面逻辑
     */
    @Override
    public void isSubmitSuccess() {
        // The toast is built on the application context rather than this activity. Afterwards the
        // flag and the disabled navigation keep back from leaving the screen.
        UICustomToast.showToastWithDrawable(MApplication.mContext, R.string.certify_toast_tip, ContextCompat.getDrawable(MApplication.mContext, R.drawable.ic_success_light_32), 2000.0F).show();
        ActivityUtil.getInstance().destroyAllActivity();
        isSubmitSuccess = true;
        mUinavigation.setEnabled(false);
    }

    /**
     * description 提交失败更新界面逻辑
     */
    @Override
    public void isSubmitError(final String errorMessage) {
        // The flag and the disabled navigation block back presses during the two-second wait, so
        // onBackPressed cannot replace the 0x6e result with 0x78.
        isSubmitError = true;
        mUinavigation.setEnabled(false);
        UINormalToast.makeText(this, errorMessage, 0.0F).show();

        // After 2000 ms the message goes back as result 0x6e, which CertifyActivity shows in red.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("error_message", errorMessage);
                setResult(0x6e, intent);
                finish();
            }
        }, 2000);
    }

    @Override
    public void onTokenOverdue() {
        ActionUtils.startActivity(this, 4);
    }

    @Override
    public void showProgressDialog(String tip) {
        // Each call builds a new dialog and overwrites mpd.
        mpd = new ProgressDialogUtil(this);
        mpd.showDialog(tip);
    }

    @Override
    public void hideProgress() {
        // There is nothing to dismiss if no dialog was ever shown.
        if (mpd == null) {
            return;
        }
        mpd.dismissDialog();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes back key events, both down and up, once a submission has succeeded or failed,
        // so onBackPressed is not reached.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (isSubmitSuccess || isSubmitError)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // A hardware back press before any outcome behaves like rewrite: result 0x78, then finish.
        setResult(0x78);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityUtil, pairing with the registration in initData.
        ActivityUtil.getInstance().destroyActivity(this);
    }
}
