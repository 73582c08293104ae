/*
 * An MVP activity for the prize-record screen, with the top bar titled "中奖记录". It builds a
 * RecordPresenter, starts it in initData, and gives the presenter its views through the RecordView
 * accessors below. onActivityResult and onResume are passed on to the presenter after the
 * framework's own handling. The activity returns itself as the ShowTabBarListener, so the top-bar
 * colour and content also come from this class. Each accessor looks its view up again on every
 * call rather than caching it.
 */
package com.yd.task.lucky.module.record.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.record.presenter.RecordPresenter;
import com.yd.task.lucky.module.record.view.RecordView;

public class RecordActivity extends BaseMVPActivity<RecordView, RecordPresenter> implements ShowTabBarListener, RecordView {


    /**
     * Presenter setup happens here, with the presenter instance created by createPresenter.
     */
    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_record_;
    }

    /**
     * Fixed top-bar colour parsed from a #RRGGBB string.
     */
    @Override
    public int getTopBarColor() {
        return Color.parseColor("#6236FF");
    }

    /**
     * Fills only the back button and the centred title; the right-hand group is left empty.
     */
    @Override
    public void setTopBarViewContent(LinearLayout backViewGroup, LinearLayout centerViewGroup, LinearLayout rightViewGroup) {
        BaseTopBarView.backImageView(this, backViewGroup);
        BaseTopBarView.contentTextView(this, "中奖记录", centerViewGroup);
    }

    /**
     * These accessors return whatever findViewById finds in lucky_activity_record_; an id missing
     * from that layout yields null.
     */
    @Override
    public RelativeLayout rewardRelativeLayout() {
        return findViewById(R.id.reward_rl);
    }


    @Override
    public CollapsingToolbarLayout collapsingToolbarLayout() {
        return findViewById(R.id.collapsing_toolbar);
    }

    @Override
    public TextView rewardTextView() {
        return findViewById(R.id.reward_tv);
    }

    @Override
    public Button rewardButton() {
        return findViewById(R.id.reward_btn);
    }

    @Override
    public RelativeLayout moneyRelativeLayout() {
        return findViewById(R.id.money_rl);
    }

    @Override
    public TextView moneyTextView() {
        return findViewById(R.id.money_tv);
    }

    @Override
    public TextView moneyUnitTextView() {
        return findViewById(R.id.money_unit_tv);
    }

    @Override
    public Button moneyButton() {
        return findViewById(R.id.money_btn);
    }

    @Override
    public TextView rateTextView() {
        return findViewById(R.id.rate_tv);
    }

    @Override
    public TextView xjhbTextView() {
        return findViewById(R.id.xjhb_tv);
    }

    @Override
    public TextView fldTextView() {
        return findViewById(R.id.fld_tv_);
    }

    @Override
    public TabLayout tabLayout() {
        return findViewById(R.id.tabLayout);
    }

    @Override
    public ViewPager viewPager() {
        return findViewById(R.id.viewPager);
    }

    /**
     * Forwarded after super, and only when a presenter exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on every return to the foreground, so the presenter is told each time the screen
     * becomes visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    /**
     * Returning this is what makes getTopBarColor and setTopBarViewContent above the top-bar
     * source.
     */
    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }

}
