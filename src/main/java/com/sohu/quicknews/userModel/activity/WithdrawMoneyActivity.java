/*
 * A web view page for the withdrawal history that fixes its own title and adds a right-hand text
 * button, which opens a dialog built from a layout and closed by its close button. When the token
 * expires it opens the login page and finishes.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class WithdrawMoneyActivity extends CommonWebViewActivity {

    @Override
    public void initView() {
        super.initView();

        // Added after super.initView so the parent's navigation bar is ready; each click inflates
        // and shows a new dialog.
        navigationBar.addRightTextDefault("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View contentView = LayoutInflater.from(WithdrawMoneyActivity.this).inflate(R.layout.widge_customer_server_dialog, null);
                final BaseUIDialog mVolumeDialog = new BaseUIDialog(WithdrawMoneyActivity.this, R.style.Theme_Normal_Dialog);
                mVolumeDialog.setContentView(contentView);
                ImageView close = contentView.findViewById(R.id.close_btn);
                close.setOnClickListener(new SingleClickHelper.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mVolumeDialog != null) {
                            mVolumeDialog.dismiss();
                        }
                    }
                });
                mVolumeDialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        // Set after super.initData, so this title wins over whatever the parent set;
        // WithdrawActivity also passes the same text as its title extra.
        super.initData();
        mTitle = "提现记录";
        navigationBar.setTitle(mTitle);
    }

    public void onTokenOverdue(String msg) {
        LoginLoadingActivity.smartStartLoginPage(mContext);
        finish();
    }
}
