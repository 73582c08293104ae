/*
 * Product-detail screen. It inflates the detail layout, builds a white top bar with a dark back
 * icon and a black title, and passes setup to MallDetailPresenter.init(). The presenter works on
 * the picture, integral, name, description, rule and submit widgets through the MallDetailView
 * accessors below. Pressing back returns result code 217 to the starting activity.
 */
package com.yd.task.lucky.module.mall.activity;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.mall.presenter.MallDetailPresenter;
import com.yd.task.lucky.module.mall.view.MallDetailView;

public class MallDetailActivity extends BaseMVPActivity<MallDetailView, MallDetailPresenter> implements ShowTabBarListener,MallDetailView {

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected MallDetailPresenter createPresenter() {
        return new MallDetailPresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_exchange_mall_detail;
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        // The back icon and the title colour are set right after each view is created, to suit the
        // white bar that getTopBarColor returns.
        BaseTopBarView.backImageView(this,leftLayout)
                .setImageResource(R.drawable.yd_base_back_selector1);
        BaseTopBarView.contentTextView(this,"商品详情",centerLayout)
                .setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Each accessor looks the view up with findViewById on every call; an id missing from the
     * layout gives null.
     */
    @Override
    public ImageView picImageView() {
        return findViewById(R.id.pic_iv);
    }

    @Override
    public TextView integralTextView() {
        return findViewById(R.id.integral_tv);
    }

    @Override
    public TextView nativeIntegralTextView() {
        return findViewById(R.id.native_integral_tv);
    }

    @Override
    public TextView ruleTextView() {
        return findViewById(R.id.rule_tv);
    }

    @Override
    public TextView nameTextView() {
        return findViewById(R.id.name_tv);
    }

    @Override
    public TextView descTextView() {
        return findViewById(R.id.desc_tv);
    }

    @Override
    public ImageView descImageView() {
        return findViewById(R.id.desc_iv);
    }

    @Override
    public Button submitButton() {
        return findViewById(R.id.submit_btn);
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so the result is attached before the activity finishes.
        setResult(217);
        super.onBackPressed();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // Returning this registers the activity itself as the ShowTabBarListener that the base
        // class asks for.
        return this;
    }

    @Override
    public int getTopBarColor() {
        return Color.WHITE;
    }
}
