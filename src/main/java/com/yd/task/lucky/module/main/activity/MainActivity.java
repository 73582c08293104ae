/*
 * Hosts the lucky-wheel screen in an MVP setup: rootLayoutId and createPresenter supply the layout
 * and MainPresenter to the base activity, and initData hands setup to the presenter. The presenter
 * reaches each widget through the MainView getters, and each getter runs findViewById afresh
 * rather than caching. Activity results are passed on to the presenter. The activity also acts as
 * its own tab-bar listener, so its top-bar colour and content methods style the bar.
 */
package com.yd.task.lucky.module.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.main.presenter.MainPresenter;
import com.yd.task.lucky.module.main.view.MainView;

public class MainActivity extends BaseMVPActivity<MainView, MainPresenter> implements ShowTabBarListener, MainView {

    @Override
    protected void initData() {
        // Setup logic lives in the presenter, which fills the screen only through the MainView
        // getters below.
        mPresenter.init();
    }

    @NonNull
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_main;
    }

    @Override
    public int getTopBarColor() {
        // Color.parseColor turns the #RRGGBB string into an opaque ARGB int on every call.
        return Color.parseColor("#2A0C7E");
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLayout, LinearLayout titleLayout, LinearLayout rightLayout) {
        // Back button goes in the left slot and a text title in the centre slot; the right slot is
        // left empty.
        BaseTopBarView.backImageView(this, backLayout);
        BaseTopBarView.contentTextView(this, "大转盘夺宝", titleLayout);
    }

    @Override
    public ScrollView scrollView() {
        // findViewById returns null if the id is not in the inflated layout, and each call repeats
        // the lookup.
        return findViewById(R.id.sv);
    }

    @Override
    public ImageView titleImageView() {
        return findViewById(R.id.title_text_tv_);
    }

    @Override
    public ImageView descImageView() {
        return findViewById(R.id.desc_text_tv_);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handling always runs first; results reach the presenter only when one exists.
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // Returning this makes this activity's getTopBarColor and setTopBarViewContent the source
        // of top-bar styling.
        return this;
    }
}
