/*
 * Runs the points-exchange mall screen on the base MVP activity: createPresenter supplies a
 * MallPresenter, initData hands control to its init, and the activity itself serves as that
 * presenter's MallView. Each view accessor looks its widget up in lucky_activity_exchange_mall,
 * except the title, which the top-bar callback builds. Activity results are forwarded to the
 * presenter, and leaving by back reports result code 217 to the caller.
 */
package com.yd.task.lucky.newyear.module.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.mall.presenter.MallPresenter;
import com.yd.task.lucky.newyear.module.mall.view.MallView;

/**
 * 积分兑换商城
 */
public class MallActivity extends BaseMVPActivity<MallView, MallPresenter> implements ShowTabBarListener, MallView {

    /**
     * Set only in setTopBarViewContent, so titleTextView() returns null until the base class has
     * built the top bar.
     */
    private TextView titleTextView;

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter();
    }

    @Override
    public int getTopBarColor() {
        return Color.parseColor("#6236FF");
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_exchange_mall;
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLinearLayout, LinearLayout titleLinearLayout, LinearLayout rightLinearLayout) {
        BaseTopBarView.backImageView(this, backLinearLayout);
        titleTextView = BaseTopBarView.contentTextView(this, "兑换商城", titleLinearLayout);
    }

    @Override
    public TextView titleTextView() {
        return titleTextView;
    }

    @Override
    public TextView coinsTextView() {
        // Looked up again on every call; returns null if the current layout has no view with this
        // id.
        return findViewById(R.id.coins_tv);
    }

    @Override
    public TextView currencyTextView() {
        return findViewById(R.id.currency_tv);
    }

    @Override
    public TextView recordTextView() {
        return findViewById(R.id.record_tv);
    }

    @Override
    public TextView detailTextView() {
        return findViewById(R.id.detail_tv);
    }

    @Override
    public RecyclerView listRecyclerView() {
        return findViewById(R.id.list_rv);
    }

    @Override
    public TextView tipsTextView() {
        return findViewById(R.id.tips_tv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no presenter, the result only reaches super.
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Set before the super call so the result code is already in place when the screen closes.
        setResult(217);
        super.onBackPressed();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
