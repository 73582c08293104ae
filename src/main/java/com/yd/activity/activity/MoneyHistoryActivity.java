package com.yd.activity.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;

/**
 * 兑换券的兑换记录
 */
public class MoneyHistoryActivity extends BaseCustomActivity implements ShowTabBarListener {

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_plain;
    }

    @Override
    protected void initData() {
        TextView contentTextView = findViewById(R.id.content_tv);
        contentTextView.setText("暂无兑换记录");
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this, leftLayout);
        BaseTopBarView.contentTextView(this, "兑换记录", centerLayout);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
