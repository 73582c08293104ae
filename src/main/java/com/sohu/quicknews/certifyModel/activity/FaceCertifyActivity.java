/*
 * Collects a real name and an ID number, and submits them through FaceCertifyPresenter. Text
 * watchers on both fields update two flags after every edit. isUiButtonShowClicked enables the
 * submit button only while both flags are true. The button click checks the ID format with
 * RegularInspectUtils before calling the presenter's userCertify. The presenter reports back
 * through the FaceCertifyView methods implemented here: the progress dialog show and hide,
 * certifySuc, which toasts and closes the screen, and certifyFail, which toasts the given message.
 */
package com.sohu.quicknews.certifyModel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.iPresenter.FaceCertifyPresenter;
import com.sohu.quicknews.certifyModel.iView.FaceCertifyView;
import com.sohu.commonLib.utils.RegularInspectUtils;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

public class FaceCertifyActivity extends BaseActivity<FaceCertifyPresenter> implements View.OnClickListener, FaceCertifyView {
    @BindView(R.id.activity_face_certify_uinavigation)
    UINavigation mUinavigation;
    @BindView(R.id.activity_face_certify_real_name_et)
    EditText certifyRealNameEt;
    @BindView(R.id.activity_face_certify_identify_et)
    EditText certifyIdentifyEt;
    @BindView(R.id.activity_face_certify_identify_close_iv)
    ImageView certifyIdentifyCloseIv;
    @BindView(R.id.activity_face_certify_uibutton)
    UIButton certifyUibutton;

    /**
     * Set only by the text watchers. isRealName holds when the trimmed name has at least 2
     * characters, and isIdentify when the trimmed ID has at least 15. Both start false, and
     * setEnabled is not called until the first edit, so until then the button keeps whatever state
     * the layout gives it.
     */
    private boolean isRealName,isIdentify;
    /**
     * Replaced by a new dialog on each showProgressDialog call. hideProgress dismisses only the
     * instance held here, and does nothing if no dialog was ever shown.
     */
    private ProgressDialogUtil mpd;

    public static void start(Context context) {
        Intent starter = new Intent(context, FaceCertifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_face_certify;
    }

    @Override
    protected FaceCertifyPresenter createPresenter() {
        // Passes this activity as both arguments. Because it implements FaceCertifyView, the
        // presenter can call its callbacks.
        return new FaceCertifyPresenter(this,this);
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
        // The submit button reaches onClick through SingleClickHelper, while the clear icon uses a
        // plain click listener. Both end up in the same switch.
        SingleClickHelper.click(certifyUibutton, this);
    }

    @Override
    protected void initData() {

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
                String realName = s.toString().trim();
                // Length is counted after trimming, so "  A " becomes "A", which has length 1 and
                // keeps the flag false, while "AB" sets it true.
                if (realName.length() >= 2){
                    isRealName = true;
                }else {
                    isRealName = false;
                }
                // Re-evaluated after every name edit, so deleting one character can disable the
                // button again.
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
                // This is only a length check. A 14-character entry keeps the button disabled and
                // the clear icon hidden, and at 15 or more both change. The real format check
                // happens only when the button is clicked.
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
    }

    /**
     * The only place the two flags are turned into the button's enabled state. Both watchers call
     * it after every edit.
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
            case R.id.activity_face_certify_identify_close_iv:
                // Setting empty text fires the ID watcher, which clears isIdentify, hides this
                // icon and disables the button.
                certifyIdentifyEt.setText("");
                break;

            case R.id.activity_face_certify_uibutton:
                String userName = certifyRealNameEt.getText().toString().trim();
                String userIdCard = certifyIdentifyEt.getText().toString().trim();
                // An enabled button only proves the ID is long enough. A 15-character value that
                // fails isIdCard stops here with a toast and sends no request.
                if (!RegularInspectUtils.isIdCard(userIdCard)){
                    UINormalToast.makeText(this,"请输入正确身份证号",0.0F).show();
                    return;
                }
                // Sends the trimmed values. The name has only been checked to have at least 2
                // characters.
                mPresenter.userCertify(userName,userIdCard);
                break;
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // Builds a fresh dialog on every call instead of reusing the previous one.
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
    public void certifySuc() {
        // Shows the toast and then closes this screen, so the user returns to whatever started it.
        showToast(R.string.certify_toast_tip);
        finish();
    }

    @Override
    public void certifyFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so focus moves back to the name field each
        // time. The keyboard request is posted to run 100 ms later on that field's queue, after
        // the focus request.
        certifyRealNameEt.requestFocus();
        certifyRealNameEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.showKeyBoard(FaceCertifyActivity.this,certifyRealNameEt);
            }
        },100);
    }
}
