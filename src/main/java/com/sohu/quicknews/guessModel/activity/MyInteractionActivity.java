/*
 * Shows the user's guess interactions on one screen. Through the base activity's hooks it supplies
 * the shared layout, titles the navigation bar, and places a home fragment set to the "my" tab
 * into the layout's fragment container. Both the bar's back arrow and the system back key close
 * the screen.
 */
package com.sohu.quicknews.guessModel.activity;

import android.view.View;

import butterknife.BindView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.guessModel.fragment.GuessHomeFragment;
import com.sohu.quicknews.guessModel.fragment.GuessTabFragment;
import com.sohu.uilib.widget.UINavigation;

/**
 * Hosts GuessHomeFragment, opened on the "my" tab, below a titled navigation bar. This screen has no
 * presenter.
 */
public class MyInteractionActivity extends BaseActivity {

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initView() {
        navigationBar.setTitle(getString(R.string.interaction_table_mine));
    }

    @Override
    protected void initData() {
        GuessHomeFragment homeFragment = new GuessHomeFragment();
        // The tab is set on the fragment before the transaction, so the fragment opens on the "my"
        // tab.
        homeFragment.setCurrentTab(GuessTabFragment.TAB_MY);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, homeFragment).commit();
    }

    @Override
    protected void setListener() {
        navigationBar.setBackListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MyInteractionActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so system back behaves like the bar's back
        // arrow.
        finish();
    }
}
