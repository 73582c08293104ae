/*
 * Shows the notice list. It supplies the layout, creates a NoticePresenter and starts it from
 * initData, and serves both as that presenter's NoticeView and as its own top bar styler.
 * listRecyclerView hands the presenter the RecyclerView with id rv.
 */
package com.yd.task.lucky.module.notice.activity;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.notice.presenter.NoticePresenter;
import com.yd.task.lucky.module.notice.view.NoticeView;

public class NoticeActivity extends BaseMVPActivity<NoticeView, NoticePresenter> implements ShowTabBarListener, NoticeView {
    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_notice;
    }

    @Override
    public int getTopBarColor() {
        // The color string is ARGB, so an alpha of 0xFC makes the bar almost fully opaque white.
        return Color.parseColor("#FCFFFFFF");
    }

    @Override
    public void setTopBarViewContent(LinearLayout style1, LinearLayout style2, LinearLayout style3) {
        // All three top bar sections get a white background, but only style1 receives a back icon
        // and only style2 a black title.
        style1.setBackgroundColor(Color.WHITE);
        style2.setBackgroundColor(Color.WHITE);
        style3.setBackgroundColor(Color.WHITE);
        BaseTopBarView.backImageView(this, style1).setImageResource(R.drawable.yd_base_back_selector1);
        BaseTopBarView.contentTextView(this, "中奖公示", style2).setTextColor(Color.BLACK);
    }

    @Override
    public RecyclerView listRecyclerView() {
        // The view is looked up again on each call rather than cached.
        return (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // Returning this makes the activity its own top bar styler through getTopBarColor and
        // setTopBarViewContent.
        return this;
    }
}
