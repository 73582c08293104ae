package com.yd.activity.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.pojo.deal.PayResultPoJo;

/**
 * 提现申请提交后的进度页
 */
public class DrawPlanDealActivity extends BaseCustomActivity implements ShowTabBarListener {

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_plain;
    }

    @Override
    protected void initData() {
        TextView contentTextView = findViewById(R.id.content_tv);
        PayResultPoJo payResultPoJo = (PayResultPoJo) getIntent().getSerializableExtra("dbw9+gvYU3uP@N");
        String tip = payResultPoJo == null || TextUtils.isEmpty(payResultPoJo.tip) ? "" : "\n" + payResultPoJo.tip;
        contentTextView.setText("提现申请已提交，请等待到账" + tip);
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this, leftLayout);
        BaseTopBarView.contentTextView(this, "提现进度", centerLayout);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
