/*
 * Builds a three-page voting tab screen with recommended votes, the user's own votes and posted
 * votes, plus a button that opens the vote publishing screen. initListeners creates one
 * ChannelBean per page, backs the ViewPager with a TabPagerAdapter and hands both to the tab
 * strip. initArguments styles the tab strip and keeps every page alive. loadData refreshes the
 * my-votes page whenever it is selected and wires the publish button behind a login check.
 * initFragment replays these three steps, in that order, only when restoring from a saved state.
 */
package com.sohu.businesslibrary.guessModel.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.widget.ArticleChannelTabLayout;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.guessModel.activity.VotePublishActivity;
import com.sohu.businesslibrary.guessModel.bean.VoteRequestBean;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 竞猜投票tab
 */
public class VoteTabFragment extends BaseFragment {
    /**
     * Range values are stored on each ChannelBean and switched on in createFragment to pick a page
     * fragment; because channels are added in this same order, each value also equals its page
     * index.
     */
    public static final int RANGE_RECOMMEND = 0;
    public static final int RANGE_MY = 1;
    public static final int RANGE_POST = 2;

    @BindView(R2.id.article_tabs)
    ArticleChannelTabLayout articleTabs;//竞猜tab view
    @BindView(R2.id.article_viewpager)
    ViewPager pointViewpager;
    @BindView(R2.id.ll_vote_publish)
    LinearLayout llPublish;

    /**
     * Stays null until initListeners runs, which selectTab relies on to ignore calls made before
     * the pager is set up.
     */
    TabPagerAdapter pagerAdapter;
    List<ChannelBean> channels;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vote_table;
    }

    /**
     * Besides wiring, this builds the page list in the fixed order recommend, my, post, so page
     * index 1 is the my-votes page that onPageSelected refreshes.
     */
    @Override
    protected void initListeners() {
        // The new-person dialog is requested only while the host is a HomeActivity that is not
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).handleNewPersonDialog("guess");
        }
        channels = new ArrayList<>();
        ChannelBean channelBean = new ChannelBean();
        channelBean.setRange(RANGE_RECOMMEND);
        channelBean.setName(getResources().getString(R.string.point_table_recommend));
        channels.add(channelBean);
        channelBean = new ChannelBean();
        channelBean.setRange(RANGE_MY);
        channelBean.setName(getResources().getString(R.string.point_table_my));
        channels.add(channelBean);
        channelBean = new ChannelBean();
        channelBean.setRange(RANGE_POST);
        channelBean.setName(getResources().getString(R.string.point_table_post));
        channels.add(channelBean);


        // The child fragment manager owns the pages, and onPageSelected searches this same manager
        // to find the MyVotesTabFragment instance.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), channels);
        pointViewpager.setAdapter(pagerAdapter);
        articleTabs.setTitleList(channels, pointViewpager, 0);
    }


    @Override
    protected void initArguments() {
        articleTabs.setHasMoreButton(false);
        // Copies the tab layout's existing size into RelativeLayout params so that only the 18dp
        // right margin and vertical centering change.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(articleTabs.tabLayout.getLayoutParams());
        params.setMargins(0, 0, DisplayUtil.dp2px(18.0F), 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        articleTabs.tabLayout.setLayoutParams(params);
        // With three pages, a limit of 2 on each side keeps all of them alive from any position;
        // from page 0, for example, pages 1 and 2 are both retained.
        pointViewpager.setOffscreenPageLimit(2);
        articleTabs.tabLayout.setOverScrollEnable(false);
        articleTabs.setStyle(R.color.cl_bg_separate);
    }


    @Override
    public void dispatchFragmentResume(boolean resumed) {
        super.dispatchFragmentResume(resumed);
        // Runs on every resume dispatch, so the ImmersionBar chain is reapplied with the skin's
        // current cl_bg_separate color after returning to this tab.
        ImmersionBar.e3(this).v2(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_separate)).C2(true).P0();
    }

    @Override
    protected void initFragment(@Nullable Bundle savedInstanceState) {
        // A null bundle skips these steps here; with a saved state they run in the order styling,
        // pages, then listeners, because loadData expects the views to be bound.
        if (savedInstanceState != null) {
            initArguments();
            initListeners();
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page name and a fresh PageInfoBean are set before any click, so
        // createDefaultBuryPoint in the publish handler has them available.
        pageSpmC = "vote";
        pageInfo = new PageInfoBean();
    }

    @Override
    protected void loadData() {
        pointViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the RANGE_MY page given the channel order, so selecting it makes
                // the user's vote list reload.
                if (position == 1) {
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    if (fragments == null || fragments.size() == 0) {
                        return;
                    }
                    // Every attached MyVotesTabFragment is refreshed; other child fragments are
                    // skipped.
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof MyVotesTabFragment) {
                            ((MyVotesTabFragment) fragment).refresh();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clicks within 2000 ms of the previous one are dropped, so a double tap does not open two
        // publish screens.
        SingleClickHelper.setSingleClickListener(llPublish, 2000L, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // execute runs through the LoginInterceptor, so publishing and its event are gated
                // on that login check.
                InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
                    @Override
                    public void execute() {
                        VotePublishActivity.Companion.startPublish(context);
                        JsonObject voteObj = new JsonObject();
                        // The "from" value is 1-based; a tap on the recommend page sends 1, on my
                        // votes 2, and on posted 3.
                        voteObj.addProperty("from", pointViewpager.getCurrentItem() + 1);
                        DataAnalysisUtil.sendEventExt("9867", createDefaultBuryPoint(), voteObj.toString());
                    }
                });
            }
        });
    }


    /**
     * Creates a new page fragment whenever FragmentStatePagerAdapter asks for one, choosing the
     * type from the channel's range; the page count equals the size of the list it was given.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        List<ChannelBean> channels;

        public TabPagerAdapter(FragmentManager fm, List<ChannelBean> data) {
            super(fm);
            channels = data;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Fragment getItem(int i) {
            return createFragment(i);
        }


        private Fragment createFragment(int position) {
            // Any range other than the three constants falls back to a recommended-votes page.
            switch (channels.get(position).getRange()) {
                case RANGE_RECOMMEND:
                    return new RecommendVoteTabFragment(VoteRequestBean.CATEGORY_RECOMMEND);
                case RANGE_MY:
                    return new MyVotesTabFragment();
                case RANGE_POST:
                    return new PostVotesTabFragment();
                default:
                    return new RecommendVoteTabFragment(VoteRequestBean.CATEGORY_RECOMMEND);
            }
        }


        /**
         * Swaps the list that getCount and createFragment read.
         */
        public void setData(List<ChannelBean> data) {
            this.channels = data;
        }
    }


    /**
     * Ignores negative indexes, indexes at or past the page count, and calls made before the
     * adapter exists; with three pages, index 3 returns without moving.
     */
    public void selectTab(int index) {
        if (index < 0 || pagerAdapter == null || index >= pagerAdapter.getCount()) {
            return;
        }
        pointViewpager.setCurrentItem(index);
    }


    /**
     * No presenter backs this screen, so this returns null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
