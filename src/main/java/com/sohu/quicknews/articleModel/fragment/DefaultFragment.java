/*
 * Fallback detail page: once its data initialisation runs, it shows an unsupported-article-type
 * toast for 2000 ms and backs out of DetailActivity. Views are bound with ButterKnife in
 * onCreateView, and the bound back and close views serve as the base class's shared buttons. It
 * has no presenter and no exposure tracker.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.exposure.ExposureTracker;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.uilib.widget.toast.ToastUtils;

public class DefaultFragment extends BaseDetailFragment<BasePresenter> {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.from_more)
    ImageView fromMore;

    @BindView(R.id.from_bar)
    RelativeLayout fromBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; before this runs, getBackView and
        // getCloseView return null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View getCloseView() {
        return close;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public ExposureTracker getExposureTracker() {
        return null;
    }

    @Override
    protected void initData() {
        // Leaves right away through DetailActivity's back handling; the cast assumes the fragment
        // is hosted there.
        ToastUtils.show(MApplication.mContext, "不支持文章类型！", 2000f);
        ((DetailActivity) getActivity()).onBackPressed();
    }

    @Override
    protected void initView() {

    }

    @Override
    public View getBackView() {
        return back;
    }
}
