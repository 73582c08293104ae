package com.yd.activity.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.yd.activity.R;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.helper.HDDataStorage;

/**
 * 金币总数，由资产区的金币数字转场打开
 */
public class GoldDetailActivity extends BaseCustomActivity implements ShowTabBarListener {

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_plain;
    }

    @Override
    protected void initData() {
        TextView contentTextView = findViewById(R.id.content_tv);
        ViewCompat.setTransitionName(contentTextView, "NcbB7L7*EMG;Xh");
        contentTextView.setText("当前" + HDDataStorage.getInstance().getCurrency() + "：" + getIntent().getStringExtra("tH@bq7bEprt6)Z"));
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this, leftLayout);
        BaseTopBarView.contentTextView(this, "金币明细", centerLayout);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
