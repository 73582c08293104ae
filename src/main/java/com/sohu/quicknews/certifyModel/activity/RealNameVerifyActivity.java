/*
 * Real-name verification screen with two modes chosen by faceSwitch, which is read from
 * TencentCloudFaceSwitchProxy when the activity instance is created. With the switch off it acts
 * as a form: watchers gate the button on name length and ID length, and the click validates the ID
 * format and calls userVerify with the typed values and 1. With the switch on, initData asks the
 * presenter for stored identity info. showIdentityInfo then swaps the inputs for read-only text
 * and enables the button, whose click sends the stored values and 2. onServerError shows the blank
 * page, and its refresh listener retries the fetch.
 */
package com.sohu.quicknews.certifyModel.activity;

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

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.iPresenter.RealNameVerifyPresenter;
import com.sohu.quicknews.certifyModel.iView.RealNameVerifyView;
import com.sohu.quicknews.commonLib.switchproxy.TencentCloudFaceSwitchProxy;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

public class RealNameVerifyActivity extends BaseActivity<RealNameVerifyPresenter> implements View.OnClickListener, RealNameVerifyView {

    @BindView(R.id.activity_real_name_verify_uinavigation)
    UINavigation mUinavigation;
    @BindView(R.id.activity_real_name_verify_content_ll)
    LinearLayout llContent;
    @BindView(R.id.activity_real_name_verify_subtitle_tv)
    TextView certifySubtitleTv;
    @BindView(R.id.activity_real_name_verify_name_et)
    EditText certifyRealNameEt;
    @BindView(R.id.activity_real_name_verify_identify_et)
    EditText certifyIdentifyEt;
    @BindView(R.id.activity_real_name_verify_name_tv)
    TextView certifyRealNameTv;
    @BindView(R.id.activity_real_name_verify_identify_tv)
    TextView certifyIdentifyTv;
    @BindView(R.id.activity_real_name_verify_identify_close_iv)
    ImageView certifyIdentifyCloseIv;
    @BindView(R.id.activity_real_name_verify_name_line)
    View line1;
    @BindView(R.id.activity_real_name_verify_identify_line)
    View line2;
    @BindView(R.id.activity_real_name_verify_uibutton)
    UIButton certifyUibutton;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;

    /**
     * Form-mode flags: at least 2 trimmed name characters and at least 15 trimmed ID characters.
     * Only the watchers change them.
     */
    private boolean isRealName,isIdentify;
    private ProgressDialogUtil mpd;
    /**
     * Filled only by showIdentityInfo and submitted only in face mode. They stay null if the
     * identity fetch has not succeeded.
     */
    private String realName,identify;

    //是否对接了腾讯人脸识别-云测开关
    private boolean faceSwitch = TencentCloudFaceSwitchProxy.getInstance().getConfigurationSwitch();

    public static void start(Context context) {
        Intent starter = new Intent(context, RealNameVerifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_real_name_verify;
    }

    @Override
    protected RealNameVerifyPresenter createPresenter() {
        // This activity is both arguments, and as a RealNameVerifyView it receives the presenter's
        // callbacks.
        return new RealNameVerifyPresenter(this,this);
    }

    @Override
    protected void initView() {
        mUinavigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        certifyIdentifyCloseIv.setOnClickListener(this);
        SingleClickHelper.click(certifyUibutton, this);
    }

    @Override
    protected void initData() {
        // faceSwitch is fixed for the life of this instance, so the button text, subtitle and
        // click path all follow the value read at construction.
        if (faceSwitch) {
            certifyUibutton.setText(R.string.certify_face_start);
            certifySubtitleTv.setText(R.string.real_name_face_verify_info);
            // In face mode the edit fields stay visible until showIdentityInfo hides them, and
            // that happens only if the fetch returns a non-null bean.
            mPresenter.getIdentityInfo();
        } else {
            certifyUibutton.setText(R.string.real_name_verify_confirm);
            certifySubtitleTv.setText(R.string.real_name_verify_info);
        }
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
                // This local shadows the realName field, so typed text never reaches the values
                // that face mode submits.
                String realName = s.toString().trim();
                if (realName.length() >= 2){
                    isRealName = true;
                }else {
                    isRealName = false;
                }
                isUiButtonShowClicked();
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
                String identify = s.toString().trim();
                // A length of 15 or more shows the clear icon and sets the flag. For example, 14
                // characters keep the button disabled. Format is checked only on click, and only
                // in form mode.
                if (identify.length() >= 15){
                    isIdentify = true;
                    certifyIdentifyCloseIv.setVisibility(View.VISIBLE);
                }else {
                    isIdentify = false;
                    certifyIdentifyCloseIv.setVisibility(View.GONE);
                }
                isUiButtonShowClicked();
            }
        });

        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the fetch, then hides the content and sets the blank page to state 1. A
                // later showIdentityInfo or onServerError replaces that state.
                mPresenter.getIdentityInfo();
                llContent.setVisibility(View.GONE);
                blankPage.setState(1);
            }
        });
    }

    /**
     * Called after every edit of either field. It enables the button only when both flags hold.
     */
    private void isUiButtonShowClicked(){
        if (isIdentify && isRealName){
            certifyUibutton.setEnabled(true);
        }else {
            certifyUibutton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_real_name_verify_identify_close_iv:
                // Clearing the text fires the ID watcher, which resets isIdentify, hides the icon
                // and disables the button.
                certifyIdentifyEt.setText("");
                break;

            case R.id.activity_real_name_verify_uibutton:
                if (faceSwitch) {
                    // Skips isIdCard and ignores the edit fields. It sends the name and ID stored
                    // by showIdentityInfo.
                    mPresenter.userVerify(realName, identify, 2);
                } else {
                    String userName = certifyRealNameEt.getText().toString().trim();
                    String userIdCard = certifyIdentifyEt.getText().toString().trim();
                    // In form mode a long-enough but malformed ID stops here with a toast and no
                    // request.
                    if (!RegularInspectUtils.isIdCard(userIdCard)){
                        UINormalToast.makeText(this,"请输入正确身份证号",0.0F).show();
                        return;
                    }
                    // Submits the trimmed typed values with 1. The other branch passes 2 for the
                    // same call.
                    mPresenter.userVerify(userName,userIdCard,1);
                }
                break;
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // Creates a new dialog on each call. hideProgress dismisses only the latest one.
        mpd = new ProgressDialogUtil(this);
        mpd.showDialog(msg);
    }

    @Override
    public void hideProgress() {
        if (mpd == null){
            return;
        }
        mpd.dismissDialog();
    }

    @Override
    public void showIdentityInfo(UserAuthenticationBean userAuthenticationBean) {
        // A null bean leaves the screen unchanged: the content visibility and the blank-page state
        // are not touched.
        if (userAuthenticationBean == null) {
            return;
        }
        // The fields are stored before the views change, so the button that this method enables
        // submits these values.
        realName = userAuthenticationBean.getRealName();
        identify = userAuthenticationBean.getIdentity();
        certifyIdentifyTv.setText(identify);
        llContent.setVisibility(View.VISIBLE);
        // Shows the content and sets the blank page to state 4, the reverse of the retry listener
        // and onServerError, which hide the content.
        blankPage.setState(4);
        // The name and ID are shown in TextViews rather than set on the EditTexts, so the watchers
        // do not fire.
        certifyRealNameEt.setVisibility(View.GONE);
        certifyIdentifyEt.setVisibility(View.GONE);
        certifyRealNameTv.setVisibility(View.VISIBLE);
        certifyIdentifyTv.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        certifyRealNameTv.setText(realName);
        // Enabled directly because the watchers, which normally decide this, never run in this
        // mode.
        certifyUibutton.setEnabled(true);
    }

    @Override
    public void onServerError() {
        // Hides the form and sets the blank page to state 2. Its refresh listener is the way back
        // to fetching the info.
        llContent.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void verifySuc() {
        showToast(R.string.verify_toast_tip);
        // Toasts and then finishes. A failure only toasts and leaves the screen open for another
        // try.
        finish();
    }

    @Override
    public void verifyFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only form mode focuses the name field and raises the keyboard, because face mode hides
        // that field once the info arrives. The keyboard call runs 100 ms later on the field's
        // queue.
        if (!faceSwitch) {
            certifyRealNameEt.requestFocus();
            certifyRealNameEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SystemUtil.showKeyBoard(RealNameVerifyActivity.this, certifyRealNameEt);
                }
            }, 100);
        }
    }


}
