package com.yd.activity.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;

/**
 * TopN 排行任务页
 */
public class TopNActivity extends BaseCustomActivity implements ShowTabBarListener {

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_plain;
    }

    @Override
    protected void initData() {
        TextView contentTextView = findViewById(R.id.content_tv);
        contentTextView.setText("暂无排行");
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this, leftLayout);
        BaseTopBarView.contentTextView(this, "排行榜", centerLayout);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
