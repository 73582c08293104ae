/*
 * Screen titled "中奖记录" that uses RecordPresenter through BaseMVPActivity. It implements RecordView
 * by looking each widget up by id on every call, so the presenter drives the header blocks, tabs,
 * pager and view stubs through these getters. Resume and activity-result events are passed to the
 * presenter when it exists, and leaving with back reports result code 217 to the caller.
 */
package com.yd.task.lucky.newyear.module.record.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewStub;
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
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.record.presenter.RecordPresenter;
import com.yd.task.lucky.newyear.module.record.view.RecordView;

public class RecordActivity extends BaseMVPActivity<RecordView, RecordPresenter> implements ShowTabBarListener,RecordView {

    @Override
    protected void initData() {
        // Setup is left to the presenter, which reaches the layout only through the RecordView
        // getters below.
        mPresenter.init();
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_new_year_activity_record_;
    }

    @Override
    public int getTopBarColor() {
        // Colour used for the top bar through the ShowTabBarListener this activity returns.
        return Color.parseColor("#6236FF");
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLinearLayout, LinearLayout title, LinearLayout extLayout) {
        BaseTopBarView.backImageView(this, backLinearLayout);
        // Fills the top bar with a back button and the title. The extra slot is left empty.
        BaseTopBarView.contentTextView(this, "中奖记录", title);
    }

    @Override
    public RelativeLayout rewardRelativeLayout() {
        // Getters run findViewById on each call and hold no references, so each returns null when
        // the id is not in the current view tree.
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

    @Override
    public ViewStub allVs() {
        // Once a ViewStub is inflated it removes itself from the tree, so later calls to this stub
        // getter return null.
        return findViewById(R.id.all_vs);
    }

    @Override
    public ViewStub moneyVs() {
        return findViewById(R.id.money_vs);
    }

    @Override
    public ViewStub goldVs() {
        // goldVs is backed by reward_vs and currencyVs by reward1_vs, so the method names and ids
        // do not match one to one.
        return findViewById(R.id.reward_vs);
    }

    @Override
    public ViewStub currencyVs() {
        return findViewById(R.id.reward1_vs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive before a presenter exists, and then they are dropped.
        if (mPresenter!=null){
            mPresenter.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter!=null){
            mPresenter.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive code 217.
        setResult(217);
        super.onBackPressed();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // Gives the base class this activity as the source of the top bar colour and content.
        return this;
    }
}
