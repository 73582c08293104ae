/*
 * Product detail screen built on the base MVP activity. It supplies its layout, creates a
 * DetailPresenter, and in initData hands the work to the presenter's init. It is also its own
 * top-bar listener, drawing a white close icon and a white title. As the DetailView, it gives the
 * presenter the picture view.
 */
package com.yd.task.lucky.newyear.module.detail.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.detail.presenter.DetailPresenter;
import com.yd.task.lucky.newyear.module.detail.view.DetailView;

public class DetailActivity extends BaseMVPActivity<DetailView, DetailPresenter> implements ShowTabBarListener, DetailView {
    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_new_year_activity_detail;
    }


    @Override
    public void setTopBarViewContent(LinearLayout leftLinearLayout, LinearLayout titleLinearLayout, LinearLayout rightLinearLayout) {
        BaseTopBarView.backImageView(this, leftLinearLayout).setImageResource(R.drawable.yd_base_close_white);
        BaseTopBarView.contentTextView(this, "商品详情", titleLinearLayout).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }

    @Override
    public ImageView picImageView() {
        // Looks the view up by id on every call instead of keeping it in a field.
        return findViewById(R.id.pic_iv);
    }
}
