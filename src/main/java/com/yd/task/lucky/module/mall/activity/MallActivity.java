/*
 * Exchange-mall screen in the MVP pattern. The activity supplies the layout, a MallPresenter and a
 * purple top bar with a back button and title, then passes setup to mPresenter.init(). The
 * presenter reaches the widgets through the MallView accessors implemented here. Activity results
 * are forwarded to the presenter, and leaving with back reports result code 217 to the activity
 * that started this screen.
 */
package com.yd.task.lucky.module.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.mall.presenter.MallPresenter;
import com.yd.task.lucky.module.mall.view.MallView;

public class MallActivity extends BaseMVPActivity<MallView, MallPresenter> implements ShowTabBarListener,MallView {

    /**
     * The title view is created in code rather than found in the layout, so it is kept here; it is
     * null until setTopBarViewContent runs.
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
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this,leftLayout);
        titleTextView = BaseTopBarView.contentTextView(this,"兑换商城",centerLayout);
    }

    @Override
    public TextView titleTextView() {
        return titleTextView;
    }

    /**
     * Each accessor calls findViewById on every call instead of caching the view, and returns null
     * if the inflated layout lacks the id.
     */
    @Override
    public TextView coinsTextView() {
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
       // The presenter sees a result only after the base class has handled it; the null check
       // skips forwarding when no presenter exists.
       super.onActivityResult(requestCode, resultCode, data);
       if (mPresenter != null){
           mPresenter.onActivityResult(requestCode,resultCode,data);
       }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity; otherwise the
        // caller gets the default cancelled result instead of 217.
        setResult(217);
        super.onBackPressed();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
