/*
 * Hosts a three-page ViewPager2 under a row of radio buttons: page 0 is a cached-engine Flutter
 * feed, and pages 1 and 2 are ImmersiveMixFragment instances with tab types 1 and 2. initListeners
 * builds the page list and adapter, and initArguments positions and sizes the radio row. loadData
 * links radio checks and page changes in both directions, and adds an RxBus listener that jumps to
 * page 2. Each page selection restyles the radio row, the host HomeActivity's footer items and the
 * status bar, and records the position in the static selectedTab. The bus subscription lasts until
 * onDestroy disposes it.
 */
package com.sohu.businesslibrary.articleModel.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.widget.VideoFooterItem;
import com.sohu.businesslibrary.commonLib.utils.VideoPlayStateManager;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.location.SohuLocationWrapper;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.uilib.widget.footer.UIFooterItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImmersiveHomeFragment extends BaseFragment {


    @BindView(R2.id.rg_news_home)
    RadioGroup rgNewsHome;

    @BindView(R2.id.rb_rss)
    RadioButton rbRss;

    @BindView(R2.id.rb_recommend)
    RadioButton rbRecommend;

    @BindView(R2.id.rb_follow)
    RadioButton rbFollow;
    @BindView(R2.id.vp_content)
    ViewPager2 vpContent;
    /**
     * Page list read by TabPagerAdapter; its order must match the TAB_ constants, so index 0 is
     * the feed, 1 is follow and 2 is recommend.
     */
    private List<Fragment> fragments;
    /**
     * Held so onDestroy can dispose the RxBus subscription opened in loadData.
     */
    private Disposable busSubscription;

    /**
     * Page fragments are kept in fields and created only when null, so a repeated initListeners
     * call puts the same instances into the rebuilt list.
     */
    private Fragment feedFragment;
    private ImmersiveMixFragment followFragment;
    private ImmersiveMixFragment recommendFragment;

    TabPagerAdapter adapter;

    public static final int TAB_RSS = 0;
    public static final int TAB_FOLLOW = 1;
    public static final int TAB_RECOMMEND = 2;
    /**
     * Static, so the last selected position is shared by every instance; onPageSelected writes it
     * on each page change.
     */
    public static int selectedTab;

    /**
     * Radio-to-pager half of the tab sync. Each branch moves the pager only if it is not already
     * on that page. onPageSelected then calls setChecked on a button that is already checked, so
     * the two listeners do not keep triggering each other. An unknown id changes nothing.
     */
    private void onNewsTabChecked(RadioGroup group, int checkedId) {
        int currentItem = vpContent.getCurrentItem();

        if (checkedId == R.id.rb_rss) {
            if (currentItem != TAB_RSS) {
                vpContent.setCurrentItem(TAB_RSS);
            }

        } else if (checkedId == R.id.rb_follow) {
            if (currentItem != TAB_FOLLOW) {
                vpContent.setCurrentItem(TAB_FOLLOW);
            }

        } else if (checkedId == R.id.rb_recommend) {
            if (currentItem != TAB_RECOMMEND) {
                vpContent.setCurrentItem(TAB_RECOMMEND);
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_immersive_home;
    }

    @Override
    protected void initListeners() {
        // Asks the host to show its new-user dialog for the news section, only when the activity
        // is a HomeActivity that is not finishing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).handleNewPersonDialog("news");
        }
        // The list is rebuilt on each call, but the fields below keep their fragments, so the
        // pages are not recreated.
        fragments = new ArrayList<>();
        if (feedFragment == null) {
            // parameters handed to the Flutter feed page
            Map<String, Object> properties = new HashMap<>();
            properties.put("os", "android");
            properties.put("name", "recommend");
            properties.put("brand", Build.BRAND);
            properties.put("appVersion", CommonLibrary.getInstance().getAppVersion());
            properties.put("appId", "120010");
            properties.put("did", DeviceUtil.getInstance().getCid2());
            // These values are read once, when the feed fragment is first built; a reused
            // feedFragment keeps the user id and token it was created with, even if the login
            // changes later.
            properties.put("userId", UserInfoManager.getInstance().getUserId());
            properties.put("token", UserInfoManager.getInstance().getAppSessionToken());
            properties.put("sourceType", CommonLibrary.getInstance().getSourceType());
            properties.put("appName", CommonLibrary.getInstance().getAppName());
            properties.put("ua", System.getProperty("http.agent"));
            properties.put("from", 1);
            // mid is not the raw id: it is the same cid2 value passed through encryptDid, while
            // did sends it unchanged.
            properties.put("mid", SohuLocationWrapper.encryptDid(DeviceUtil.getInstance().getCid2()));
            properties.put("pid", SohuLocationWrapper.getLocationKey());

            // Builds a FlutterBoost fragment on a cached engine that opens the feed route, with
            // the map above as its URL parameters.
            feedFragment = new FlutterBoostFragment.CachedEngineFragmentBuilder()
                    .url("sohu://com.sohu.infoNews/feedsNew")
                    .urlParams(properties)
                    .build();
        }
        fragments.add(feedFragment);
        if (followFragment == null) {
            followFragment = new ImmersiveMixFragment();
            // Tab types 1 and 2 are what set the follow and recommend pages apart, since both use
            // ImmersiveMixFragment.
            followFragment.setTabType(1);
        }
        fragments.add(followFragment);
        if (recommendFragment == null) {
            recommendFragment = new ImmersiveMixFragment();
            recommendFragment.setTabType(2);
        }
        fragments.add(recommendFragment);

        // Constructed with this fragment, so FragmentStateAdapter hosts the pages in this
        // fragment's child fragment manager and lifecycle.
        adapter = new TabPagerAdapter(this);
        vpContent.setAdapter(adapter);
        // Starts on the feed page, matching the radio button checked in initArguments.
        vpContent.setCurrentItem(0);
    }


    @Override
    protected void initArguments() {

        // Copies the existing layout params and pushes the radio row below the status bar. The top
        // margin is the status bar height plus 16dp: for example, 72px + 48px = 120px on a screen
        // where 16dp is 48px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rgNewsHome.getLayoutParams());
        lp.setMargins(0, DisplayUtil.getStatusBarHeight() + DisplayUtil.dp2px(16), 0, 0);
        rgNewsHome.setLayoutParams(lp);

        // Initial look for the feed tab: it is checked and set to 18dip, and the other two are set
        // to 15dip. onPageSelected applies the same sizes on later changes.
        rbRss.setChecked(true);
        rbRss.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        rbRecommend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        rbFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);


    }

    @Override
    protected void loadData() {
        // Checking a radio button moves the pager through onNewsTabChecked; when the pager already
        // shows that page, nothing happens.
        rgNewsHome.setOnCheckedChangeListener((group, checkedId) -> onNewsTabChecked(group, checkedId));


        // Pager-to-radio half of the sync: every page change, whether from a swipe, a radio check
        // or the bus event, arrives here.
        vpContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Map<String, Object> params = new HashMap<>();
                params.put("selectedIndex", position);
                params.put("isLogined", UserInfoManager.isLoggedIn());
                // Sends a native tab-change action carrying the new index and the login state,
                // before any local restyling.
                Actions.build("sohu://com.sohu.infoNews/native_change_tab").withParams(params).withContext(context).navigationWithoutResult();

                selectedTab = position;
                // Feed page: swiping is turned off, so the pager can leave it only through the
                // radio buttons or the bus event. The content is padded 40dp down below the tab
                // row. The footer titles and radio text switch to the level1/level2 text colours,
                // with the plain divider.
                if (position == TAB_RSS) {
                    vpContent.setUserInputEnabled(false);
                    ((HomeActivity) getActivity()).changeUiVisibleAndColor(false);
                    VideoFooterItem newsFooterItem = ((HomeActivity) getActivity()).newsFooterItem;
                    UIFooterItem videoFooterItem = ((HomeActivity) getActivity()).videoFooterItem;
                    UIFooterItem guessFooterItem = ((HomeActivity) getActivity()).guessFooterItem;
                    UIFooterItem mineFooterItem = ((HomeActivity) getActivity()).mineFooterItem;

                    // Each footer item is null-checked on its own, so a host that lacks one of
                    // them still gets the others restyled.
                    if (newsFooterItem != null) {
                        newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level1));
                        newsFooterItem.setDividerBackgroundResource(R.drawable.shape_corner_footer_divider);
                    }

                    if (videoFooterItem != null) {
                        videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level2));
                    }
                    if (guessFooterItem != null) {
                        guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level2));
                    }
                    if (mineFooterItem != null) {
                        mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_text_level2));
                    }

                    vpContent.setPadding(0, DisplayUtil.dp2px(40), 0, 0);
                    SystemUtil.setStatusBarDarkMode(context, ((Activity) context).getWindow(), InfoNewsSkinManager.isSkinResource(R.bool.videoStatusBarStyle));
                    SystemUtil.setStatusBarDarkMode(context, ((Activity) context).getWindow(), !InfoNewsSkinManager.isDarkMode());

                    rbRss.setChecked(true);
                    rbRss.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    rbFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    rbRecommend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    rbRss.setTextColor(ContextCompat.getColor(context, R.color.cl_text_level1));
                    rbFollow.setTextColor(ContextCompat.getColor(context, R.color.cl_text_level1));
                    rbRecommend.setTextColor(ContextCompat.getColor(context, R.color.cl_text_level1));
                    // Sets the shared VideoPlayStateManager tab-changed flag; the follow and
                    // recommend branches set it as well.
                    VideoPlayStateManager.getInstance().setTabChanged(true);

                } else if (position == TAB_FOLLOW) {
                    // Follow page: swiping is allowed again and padding drops to 0. The footer,
                    // radio row and activity UI switch to the white colour set, with the video
                    // divider. The recommend branch below differs only in which button is checked
                    // and enlarged.
                    vpContent.setUserInputEnabled(true);
                    VideoFooterItem newsFooterItem = ((HomeActivity) getActivity()).newsFooterItem;
                    UIFooterItem videoFooterItem = ((HomeActivity) getActivity()).videoFooterItem;
                    UIFooterItem guessFooterItem = ((HomeActivity) getActivity()).guessFooterItem;
                    UIFooterItem mineFooterItem = ((HomeActivity) getActivity()).mineFooterItem;

                    if (newsFooterItem != null) {
                        newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white1));
                        newsFooterItem.setDividerBackgroundResource(R.drawable.shape_corner_footer_divider_video);
                    }

                    if (videoFooterItem != null) {
                        videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                    }
                    if (guessFooterItem != null) {
                        guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                    }
                    if (mineFooterItem != null) {
                        mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                    }
                    // If this button was not checked yet, onNewsTabChecked fires, finds the pager
                    // already on this page and does nothing.
                    rbFollow.setChecked(true);
                    rbFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    rbRss.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    rbRecommend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    vpContent.setPadding(0, 0, 0, 0);
                    ((HomeActivity) getActivity()).changeUiVisibleAndColor(true);
                    VideoPlayStateManager.getInstance().setTabChanged(true);

                    rbRss.setTextColor(ContextCompat.getColor(context, R.color.cl_white1));
                    rbFollow.setTextColor(ContextCompat.getColor(context, R.color.cl_white1));
                    rbRecommend.setTextColor(ContextCompat.getColor(context, R.color.cl_white1));

                } else if (position == TAB_RECOMMEND) {
                    // Recommend page: same styling as follow, with the recommend button checked
                    // and set to 18dip.
                    vpContent.setUserInputEnabled(true);
                    VideoFooterItem newsFooterItem = ((HomeActivity) getActivity()).newsFooterItem;
                    UIFooterItem videoFooterItem = ((HomeActivity) getActivity()).videoFooterItem;
                    UIFooterItem guessFooterItem = ((HomeActivity) getActivity()).guessFooterItem;
                    UIFooterItem mineFooterItem = ((HomeActivity) getActivity()).mineFooterItem;

                    if (newsFooterItem != null) {
                        newsFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white1));
                        newsFooterItem.setDividerBackgroundResource(R.drawable.shape_corner_footer_divider_video);
                    }

                    if (videoFooterItem != null) {
                        videoFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                    }
                    if (guessFooterItem != null) {
                        guessFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                    }
                    if (mineFooterItem != null) {
                        mineFooterItem.getItemTitle().setTextColor(ContextCompat.getColor(context, R.color.cl_white2));
                    }


                    rbRecommend.setChecked(true);
                    rbRss.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    rbFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    rbRecommend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    vpContent.setPadding(0, 0, 0, 0);
                    ((HomeActivity) getActivity()).changeUiVisibleAndColor(true);
                    VideoPlayStateManager.getInstance().setTabChanged(true);

                    rbRss.setTextColor(ContextCompat.getColor(context, R.color.cl_white1));
                    rbFollow.setTextColor(ContextCompat.getColor(context, R.color.cl_white1));
                    rbRecommend.setTextColor(ContextCompat.getColor(context, R.color.cl_white1));

                } else {
                    // The adapter has three pages, so positions outside 0–2 are not expected; they
                    // are only logged.
                    LogUtil.logInfo("click");
                }
            }

        });

        // Receives every BaseEvent posted on the shared RxBus; events of any other type are
        // ignored.
        busSubscription = RxBus.getInstance().observeEvent(BaseEvent.class)
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        // event 1001 switches to the recommend tab
                        if (baseEvent.eventType == 1001) {
                            vpContent.setCurrentItem(TAB_RECOMMEND);
                        }
                    }
                });
    }

    /**
     * Inner class, so it can read the outer fragments list; both the page count and the page order
     * come from it. createFragment returns the stored instance for a position rather than building
     * a new one.
     */
    public class TabPagerAdapter extends FragmentStateAdapter {

        public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public TabPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * No presenter: this fragment drives its views directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription exists only once loadData has run, hence the null check before
        // disposing.
        if (busSubscription != null && !busSubscription.isDisposed()) {
            busSubscription.dispose();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // pageSpmC is an inherited field assigned after super.onViewCreated returns, so code
        // inside that call still sees its earlier value.
        super.onViewCreated(view, savedInstanceState);
        pageSpmC = "home";
    }
}
