/*
 * Shows the exchange records list: createPresenter supplies a MallRecordsListPresenter, initData
 * starts it, and the activity serves as its MallListView. It differs from the detail-list screen
 * only in presenter and title text, using the same lucky_activity_list layout and ids, a white top
 * bar, a dark back icon and a black title.
 */
package com.yd.task.lucky.newyear.module.mall.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.mall.presenter.MallRecordsListPresenter;
import com.yd.task.lucky.newyear.module.mall.view.MallListView;

/**
 * 积分兑换记录
 */
public class MallRecordsListActivity extends BaseMVPActivity<MallListView, MallRecordsListPresenter> implements ShowTabBarListener, MallListView {

    /**
     * Assigned in setTopBarViewContent; titleTextView() returns null before that callback runs.
     */
    private TextView titleTextView;

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected MallRecordsListPresenter createPresenter() {
        return new MallRecordsListPresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_activity_list;
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLinearLayout, LinearLayout titleLinearLayout, LinearLayout rightLinearLayout) {
        ImageView backImageView = BaseTopBarView.backImageView(this, backLinearLayout);
        backImageView.setImageResource(R.drawable.yd_base_back_selector1);
        titleTextView = BaseTopBarView.contentTextView(this, "兑换记录", titleLinearLayout);
        // Black title for contrast with the white bar from getTopBarColor; the view is kept in the
        // field so titleTextView() can return it later.
        titleTextView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public RecyclerView listRecyclerView() {
        return findViewById(R.id.rv);
    }

    @Override
    public TextView tipsTextView() {
        return findViewById(R.id.tips_tv);
    }

    @Override
    public TextView titleTextView() {
        return titleTextView;
    }

    @Override
    public ImageView noImageView() {
        return findViewById(R.id.no_iv);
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
