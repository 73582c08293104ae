/*
 * Shows an error page whose tip and description come from the Intent extras "ERRORTIP" and
 * "ERRORDESCRIBE", with a back button that closes the activity.
 */
package com.sohu.quicknews.commonLib.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class ErrorActivity extends BaseActivity {
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    @BindView(R.id.navigation_bar)
    UINavigation navigation;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_error;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String errorTip = intent.getStringExtra("ERRORTIP");
        String errorDescribe = intent.getStringExtra("ERRORDESCRIBE");
        // Each text is applied only when its extra is present, so a missing extra leaves whatever
        // the blank page already shows.
        if (errorTip != null) {
            blankPage.setTip(errorTip);
        }
        if (errorDescribe != null) {
            blankPage.setDescribe(errorDescribe);
        }

        navigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
