/*
 * Hosts the home screen of the wheel draw. The view is split from its logic: initData starts the
 * presenter, and the presenter then reaches every widget through the MainView accessors. Those
 * accessors look the view up by id in lucky_new_year_activity_main. The activity also passes
 * itself to the base class as the tab-bar listener, which supplies the bar colour and builds the
 * bar's back icon and centre title. Activity results are forwarded to the presenter.
 */
package com.yd.task.lucky.newyear.module.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.main.presenter.MainPresenter;
import com.yd.task.lucky.newyear.module.main.view.MainView;

/**
 * Des:首页
 */
public class MainActivity extends BaseMVPActivity<MainView, MainPresenter> implements ShowTabBarListener, MainView {

    /**
     * Set only when the top bar is built, so titleTextView() returns null before then.
     */
    private TextView titleTextView;

    @Override
    protected void initData() {
        // Relies on the base class having created mPresenter through createPresenter before this
        // runs.
        mPresenter.init();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int rootLayoutId() {
        // Every accessor below looks up its id in this layout.
        return R.layout.lucky_new_year_activity_main;
    }

    @Override
    public int getTopBarColor() {
        // Opaque colour given as RGB hex.
        return Color.parseColor("#DB2834");
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLinearLayout, LinearLayout centerLinearLayout, LinearLayout rightLinearLayout) {
        //返回图标
        BaseTopBarView.backImageView(this, leftLinearLayout);
        //中心文字
        titleTextView = BaseTopBarView.contentTextView(this, "大转盘夺宝", centerLinearLayout);
    }

    @Override
    public ScrollView scrollView() {
        // findViewById searches again on every call and returns null if the id is absent.
        return findViewById(R.id.sv);
    }

    @Override
    public TextView titleTextView() {
        return titleTextView;
    }

    @Override
    public ImageView titleImageView() {
        // The generic result is cast to the declared return type, so the layout element must have
        // that type or the caller gets a ClassCastException.
        return findViewById(R.id.title_text_tv_);
    }

    @Override
    public ImageView descImageView() {
        return findViewById(R.id.desc_text_tv_);
    }

    @Override
    public ImageView descImageView1() {
        return findViewById(R.id.desc_text_tv__);
    }

    @Override
    public FrameLayout noticeFrameLayout() {
        return findViewById(R.id.notice_fl);
    }

    @Override
    public AdapterViewFlipper noticeAdapterViewFlipper() {
        return findViewById(R.id.adapter_view_flipper);
    }

    @Override
    public RelativeLayout noticeRelativeLayout() {
        return findViewById(R.id.notice_rl);
    }

    @Override
    public TextView ruleTextView() {
        return findViewById(R.id.rule_tv);
    }

    @Override
    public TextView recordTextView() {
        return findViewById(R.id.record_tv);
    }

    @Override
    public RecyclerView gameConsoleRecyclerView() {
        return findViewById(R.id.game_console_rv);
    }

    @Override
    public RelativeLayout luckyBtnRelativeLayout() {
        return findViewById(R.id.lucky_btn_rl);
    }

    @Override
    public TextView luckyTipsTextView() {
        return findViewById(R.id.tips_tv);
    }

    @Override
    public ImageView auraImageView() {
        return findViewById(R.id.aura_iv);
    }

    @Override
    public TextView tipsTextView() {
        return findViewById(R.id.reward_tips_tv);
    }

    @Override
    public TextView rewardTitleTextView() {
        return findViewById(R.id.reward_title_tv);
    }

    @Override
    public TextView rewardDescTextView() {
        return findViewById(R.id.reward_desc_tv);
    }

    @Override
    public RecyclerView rewardListRecyclerView() {
        return findViewById(R.id.reward_list_rv);
    }

    @Override
    public RecyclerView rewardExhibitionRecyclerView() {
        return findViewById(R.id.reward_exhibition_rv);
    }

    @Override
    public TextView allNumberTextView() {
        return findViewById(R.id.all_number_tv);
    }

    @Override
    public ViewPager viewpager() {
        return findViewById(R.id.viewpager);
    }

    @Override
    public ImageView allLeftIvBtn() {
        return findViewById(R.id.all_left_iv_btn);
    }

    @Override
    public ImageView allRightIvBtn() {
        return findViewById(R.id.all_right_iv_btn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is skipped when no presenter exists yet.
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // Makes this activity the tab-bar listener, so the base class uses getTopBarColor and
        // setTopBarViewContent.
        return this;
    }
}
