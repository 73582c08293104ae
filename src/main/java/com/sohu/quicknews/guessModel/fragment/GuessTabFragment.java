/*
 * Hosts two guess lists, all and my, as GuessHomeFragment pages of a ViewPager under a tab strip.
 * initData builds one ChannelBean per page, whose range becomes that page's tab, then attaches
 * TabPagerAdapter and opens pendingIndex. jumpToFragment switches pages once the adapter exists
 * and otherwise stores the index for initData. Selecting the my page reloads it, and child pages
 * send their click parameters back through setBuryParams.
 */
package com.sohu.quicknews.guessModel.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GuessTabFragment extends BaseFragment {

    // 切换栏
    @BindView(R.id.article_tabs)
    ArticleChannelTabLayout articleTabs;
    // ViewPager
    @BindView(R.id.article_viewpager)
    ViewPager articleViewpager;

    TabPagerAdapter adapter;

    List<ChannelBean> mData;

    /**
     * Each value is both a page index and the range given to that page. initData adds the all
     * channel first, so position 0 is TAB_ALL and position 1 is TAB_MY, which onPageSelected
     * relies on.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_MY = 1;


    @Deprecated
    public static final int TAB_RECOMMEND = 0;
    @Deprecated
    public static final int TAB_GUESS = 1;

    @Deprecated
    public static final int TAB_TOPIC = 2;
    @Deprecated
    public static final int TAB_MINE = 3;

    /**
     * The page asked for before initData built the pages (home opened on this tab): initData opens it.
     */
    private int pendingIndex = TAB_ALL;

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_guess_table;
    }

    @Override
    protected com.sohu.commonLib.base.mvp.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        articleTabs.setHasMoreButton(false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(articleTabs.tabLayout.getLayoutParams());
        lp.setMargins(0, 0, DisplayUtil.dip2px(18), 0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        articleTabs.tabLayout.setLayoutParams(lp);
        // With only two pages, a limit of 2 keeps both pages created while switching between them.
        articleViewpager.setOffscreenPageLimit(2);
        articleTabs.tabLayout.setOverScrollEnable(false);
        articleTabs.setStyle(R.color.cl_bg_separate);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page report values for this screen, set once the view exists.
        spmB = "guess";
        pageInfoBean = new PageInfoBean();
    }

    @Override
    protected void initData() {

        mData = new ArrayList<>();

        ChannelBean channelBean = new ChannelBean();
        channelBean.setRange(GuessTabFragment.TAB_ALL);
        channelBean.setName(getResources().getString(R.string.interaction_table_all));
        mData.add(channelBean);

        channelBean = new ChannelBean();
        channelBean.setRange(GuessTabFragment.TAB_MY);
        channelBean.setName(getResources().getString(R.string.interaction_table_my));
        mData.add(channelBean);

        adapter = new TabPagerAdapter(getChildFragmentManager(), mData);
        articleViewpager.setAdapter(adapter);
        // pendingIndex is TAB_ALL unless jumpToFragment ran before the adapter existed.
        articleViewpager.setCurrentItem(pendingIndex);
        articleTabs.setTitleList(mData, articleViewpager, pendingIndex);
    }

    @Override
    protected void setListener() {
        articleViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换到我的竞猜，刷新我的竞猜列表
                if (position == GuessTabFragment.TAB_MY) {
                    // The adapter returns the page it holds for this position, whatever the
                    // order of the child fragments.
                    if(adapter != null && adapter.getCount() > position) {
                        Object fragment = adapter.instantiateItem(articleViewpager, position);
                        if(fragment instanceof GuessHomeFragment) {
                            ((GuessHomeFragment)fragment).topRefresh();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // After recreation, the view, pages and listeners are rebuilt here by hand; with no saved
        // state nothing happens.
        if (null != savedInstanceState) {
            initView();
            initData();
            setListener();
        }
    }

    public void jumpToFragment(int index) {
        if (adapter == null) {
            pendingIndex = index;
            return;
        }
        // Once the adapter exists, indexes outside the pages are ignored; before that, the index
        // is stored unchecked.
        if(index<0 || index >=adapter.getCount()) {
            return;
        }
        articleViewpager.setCurrentItem(index);
    }



    @Override
    public void onFragmentResume(boolean isFirstResume) {
        super.onFragmentResume(isFirstResume);
        // Each resume tints the status bar in the tab strip's color with dark icons.
        ImmersionBar.with(this)
                .statusBarColorInt(InfoNewsSkinManager.getColor(R.color.cl_bg_separate))
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Each position gets a new GuessHomeFragment built with its channel's range.
     * FragmentStatePagerAdapter keeps created pages, and instantiateItem returns the one already
     * held for a position. getCount reads the list on each call, so setData changes the count.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        List<ChannelBean> data;

        public TabPagerAdapter(FragmentManager fm, List<ChannelBean> data) {
            super(fm);
            this.data = data;
        }

        public void setData(List<ChannelBean> data) {
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        private Fragment getFragment(int position) {
            GuessHomeFragment newsHomeFragment = new GuessHomeFragment(data.get(position).getRange());
            return newsHomeFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

}
