/*
 * Shows one exchange item's detail page on the base MVP activity: createPresenter supplies a
 * MallDetailPresenter, initData starts it, and the activity serves as its MallDetailView. Every
 * accessor, from the picture and both integral texts to the submit button, is a findViewById in
 * lucky_activity_exchange_mall_detail, so the lookup repeats on each call and yields null before
 * the layout is set. The top bar is white with a dark back icon and a black title, and back
 * reports result code 217.
 */
package com.yd.task.lucky.newyear.module.mall.activity;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.mall.presenter.MallDetailPresenter;
import com.yd.task.lucky.newyear.module.mall.view.MallDetailView;

/**
 * 积分兑换商品详情
 */
public class MallDetailActivity extends BaseMVPActivity<MallDetailView, MallDetailPresenter> implements ShowTabBarListener, MallDetailView {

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
    public void setTopBarViewContent(LinearLayout backLinearLayout, LinearLayout titleLinearLayout, LinearLayout rightLinearLayout) {
        ImageView backImageView = BaseTopBarView.backImageView(this, backLinearLayout);
        // The default back icon is swapped for this selector because the bar on this screen is
        // white, as getTopBarColor returns.
        backImageView.setImageResource(R.drawable.yd_base_back_selector1);
        TextView contentTextView = BaseTopBarView.contentTextView(this, "商品详情", titleLinearLayout);
        // Black text keeps the title readable on the white bar; the view is not stored, so no
        // accessor returns it.
        contentTextView.setTextColor(getResources().getColor(R.color.black));
    }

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
        setResult(217);
        super.onBackPressed();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }

    @Override
    public int getTopBarColor() {
        return Color.WHITE;
    }
}
