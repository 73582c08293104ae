/*
 * Exchange-detail list screen titled 兑换明细. It reuses the list layout that the records screen also
 * inflates, shows a white top bar, and passes loading to MallDetailListPresenter.init(). The
 * presenter fills the RecyclerView, the tips text and the no_iv image through the MallListView
 * accessors.
 */
package com.yd.task.lucky.module.mall.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.R;
import com.yd.task.lucky.module.mall.presenter.MallDetailListPresenter;
import com.yd.task.lucky.module.mall.view.MallListView;

public class MallDetailListActivity extends BaseMVPActivity<MallListView, MallDetailListPresenter> implements ShowTabBarListener,MallListView {

    /**
     * Kept because the title view comes from BaseTopBarView rather than from the layout; it is
     * null until setTopBarViewContent runs.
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
        return R.layout.lucky_activity_list;
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this,leftLayout)
                .setImageResource(R.drawable.yd_base_back_selector1);
        titleTextView = BaseTopBarView.contentTextView(this,"兑换明细",centerLayout);
        // Black text keeps the title readable on the white bar returned by getTopBarColor.
        titleTextView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public TextView titleTextView() {
        return titleTextView;
    }

    @Override
    public RecyclerView listRecyclerView() {
        // The ids rv, tips_tv and no_iv belong to the shared lucky_activity_list layout, so
        // MallRecordsListActivity resolves the same views.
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
