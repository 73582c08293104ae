/*
 * Web page screen for the withdrawal history: it reuses CommonWebViewActivity's loading and
 * navigation bar, but fixes the title. It also adds a right-hand text button that opens a dialog
 * built from the widge_customer_server_dialog layout with a close icon. When the token has
 * expired, it opens the login route and closes itself.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class WithdrawMoneyActivity extends CommonWebViewActivity {

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData, so this fixed title replaces whatever the base class put
        // there.
        mTitle = "提现记录";
        navigationBar.setTitle(mTitle);
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar.addRightTextDefault("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is inflated on every tap; it is not kept between taps.
                View view = LayoutInflater.from(WithdrawMoneyActivity.this).inflate(R.layout.widge_customer_server_dialog, null);
                BaseUIDialog mCustomerDialog = new BaseUIDialog(WithdrawMoneyActivity.this, R.style.Theme_Normal_Dialog);
                mCustomerDialog.setContentView(view);
                ImageView mCloseBtn = (ImageView) view.findViewById(R.id.close_btn);
                mCloseBtn.setOnClickListener(new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCustomerDialog != null) {
                            mCustomerDialog.dismiss();
                        }
                    }
                });
                mCustomerDialog.show();
            }
        });
    }

    public void onTokenOverdue(String errorMessage) {
        // Opens the login screen by route without waiting for a result, then finishes this page so
        // it is not left open behind login.
        Actions.build("infonews://sohu.com/native/login").withContext(mContext).navigationWithoutResult();
        finish();
    }
}
