/*
 * Shows the exchange detail list: createPresenter supplies a MallDetailListPresenter, initData
 * starts it, and the activity serves as its MallListView, sharing that view type and the
 * lucky_activity_list layout with the records screen. The list, tips text and no_iv image are
 * looked up by id on each call, while the title comes from the white top bar built in
 * setTopBarViewContent.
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
import com.yd.task.lucky.newyear.module.mall.presenter.MallDetailListPresenter;
import com.yd.task.lucky.newyear.module.mall.view.MallListView;

/**
 * 积分兑换明细
 */
public class MallDetailListActivity extends BaseMVPActivity<MallListView, MallDetailListPresenter> implements ShowTabBarListener, MallListView {

    /**
     * Filled only by setTopBarViewContent; until that callback runs, titleTextView() returns null.
     */
    private TextView titleTextView;

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected MallDetailListPresenter createPresenter() {
        return new MallDetailListPresenter();
    }

    @Override
    protected int rootLayoutId() {
        // Same layout as the records screen, so the ids rv, tips_tv and no_iv read below must all
        // exist in it.
        return R.layout.lucky_activity_list;
    }

    @Override
    public void setTopBarViewContent(LinearLayout backLinearLayout, LinearLayout titleLinearLayout, LinearLayout rightLinearLayout) {
        ImageView backImageView = BaseTopBarView.backImageView(this, backLinearLayout);
        backImageView.setImageResource(R.drawable.yd_base_back_selector1);
        titleTextView = BaseTopBarView.contentTextView(this, "兑换明细", titleLinearLayout);
        titleTextView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public TextView titleTextView() {
        return titleTextView;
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
