/*
 * Shows an error page whose tip and description text come from two optional intent extras. The
 * back button on the navigation bar closes the page. The screen has no presenter and loads no
 * data.
 */
package com.sohu.businesslibrary.commonLib.activity;

import android.view.View;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class ErrorActivity extends BaseActivity {

    @BindView(R2.id.navigation_bar)
    UINavigation navigation;
    @BindView(R2.id.blank_page)
    UIBlankPage blankPage;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_error;
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because the page only displays values passed in through the
        // intent.
        return null;
    }

    @Override
    protected void initView() {
        // A missing extra leaves the layout's own text in the blank page, since each setter is
        // called only for non-null values.
        String tip = getIntent().getStringExtra("ERRORTIP");
        String describe = getIntent().getStringExtra("ERRORDESCRIBE");
        if (tip != null)
            blankPage.setTip(tip);
        if (describe != null)
            blankPage.setDescribe(describe);
        // The back click finishes only this activity and returns to whatever screen started it.
        navigation.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorActivity.this.finish();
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
