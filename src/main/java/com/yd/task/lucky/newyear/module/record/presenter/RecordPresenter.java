/*
 * Drives the record screen: it builds two tabs over a ViewPager, each page a RecordFragment for
 * list type 0 or 1, and fills a header from the user profile fetched through the shared HTTP
 * storage singleton. init creates the tabs and fragments, sets the pager adapter and makes the
 * first profile request; onResume and the second fragment's refresh callback repeat that request.
 * Each profile response renames the tabs, then chooses which header stub to inflate and which
 * counters to animate according to profilePoJo.type. Clicks on the money controls open the
 * exchange screen with values taken from the stored profile, and clicks on the reward controls
 * open the mall.
 */
package com.yd.task.lucky.newyear.module.record.presenter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.yd.base.base.Presenter;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.record.fragment.RecordFragment;
import com.yd.task.lucky.newyear.module.record.view.RecordView;
import com.yd.task.lucky.newyear.pojo.profile.ProfilePoJo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecordPresenter extends Presenter<RecordView> implements View.OnClickListener {

    /**
     * Indexed by tab position; FragmentAdapter serves these entries directly, so it must hold one
     * fragment per title.
     */
    private final List<RecordFragment> fragments = new ArrayList<>();
    /**
     * Default tab titles, used both for the tabs added in initTabLayout and for getPageTitle; a
     * profile response may later overwrite the visible tab text.
     */
    private final String[] mTitles = {"奖品明细", "实物奖品"};

    public void init() {
        initTabLayout();

        fragments.add(RecordFragment.newInstance(0));
        fragments.add(RecordFragment.newInstance(1));
        // The fragments are added before the adapter is set because the pager asks the adapter for
        // its count as soon as it is attached.
        getView().viewPager().setAdapter(new FragmentAdapter(mActivity.getSupportFragmentManager()));
        // Only the second fragment, list type 1, gets a refresh hook; its sendRefresh fetches the
        // profile again so the header counters update.
        fragments.get(1).setOnDismissListener(new RecordFragment.OnRefreshListener() {
            @Override
            public void refresh() {
                requestGetUserInfo();
            }
        });
        requestGetUserInfo();
    }

    private void initTabLayout() {
        // The two listeners sync both ways: swiping the pager moves the tab selection and tapping
        // a tab moves the pager. If adding the tab listener throws, setupWithViewPager links them
        // instead.
        getView().viewPager().addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(getView().tabLayout()));
        try {
            getView().tabLayout().addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(getView().viewPager()));
        } catch (Throwable e) {
            getView().tabLayout().setupWithViewPager(getView().viewPager());
        }

        for (int i = 0; i < mTitles.length; i++) {
            //这里使用newTab()获取一个newTab()，之前提到的newTab()是从对象池里面获取，如果为null会重新new，不用的tab会回收到对象池
            getView().tabLayout().addTab(getView().tabLayout().newTab().setText(mTitles[i]));
        }

        getView().tabLayout().setSelectedTabIndicatorColor(Color.parseColor("#F7B700"));
        // Any Throwable from these indicator calls is swallowed, leaving the default indicator
        // shape and full width.
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dip2px(4));
            getView().tabLayout().setSelectedTabIndicator(drawable);
            getView().tabLayout().setTabIndicatorFullWidth(false);
        } catch (Throwable ignored) {
        }
        // Indicator height is 1.5 dp, converted to pixels for the current screen density.
        getView().tabLayout().setSelectedTabIndicatorHeight(DensityUtils.dip2px(1.5f));
        getView().tabLayout().setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#F7B700"));
    }

    private void requestGetUserInfo() {
        LuckyNewYearHttpDataStorage.getInstance().requestGetUserInfo(new LuckyNewYearHttpDataStorage.OnHttpDataListener<ProfilePoJo>() {
            @Override
            public void resort(ProfilePoJo profilePoJo) {
                // The response can arrive after the screen is gone; a null mActivity ends the
                // callback without touching any view.
                if (mActivity == null) {
                    return;
                }
                loadData(profilePoJo);
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
            }
        });
    }

    private void loadData(ProfilePoJo profilePoJo) {
        // Server titles replace the tab text for at most the first two entries, one per tab, and
        // extra titles are ignored. This relies on initTabLayout having added the tabs, or
        // getTabAt returns null.
        if (profilePoJo.titles != null) {
            for (int i = 0; i < profilePoJo.titles.size(); i++) {
                if (i < 2) {
                    getView().tabLayout().getTabAt(i).setText("" + profilePoJo.titles.get(i));
                }
            }
        }
        // Type 4 hides the whole header. The other types show it and choose a stub: 0 fills both
        // counters, 1 and 2 only the balance counter, and 3 only the reward counter. A type
        // outside 0 to 4 shows the header but inflates nothing.
        if (profilePoJo.type == 4) {
            getView().collapsingToolbarLayout().setVisibility(View.GONE);
        } else {
            getView().collapsingToolbarLayout().setVisibility(View.VISIBLE);

            switch (profilePoJo.type) {
                case 0:
                    // A ViewStub can be inflated only once, after which it leaves the view
                    // hierarchy.
                    if (getView().allVs() != null) {
                        getView().allVs().inflate();
                    }
                    loadIntegral(profilePoJo);
                    loadRewardData(profilePoJo);
                    break;
                case 1:
                    if (getView().currencyVs() != null) {
                        getView().currencyVs().inflate();
                    }
                    loadIntegral(profilePoJo);
                    break;
                case 2:
                    if (getView().moneyVs() != null) {
                        getView().moneyVs().inflate();
                    }
                    loadIntegral(profilePoJo);
                    break;
                case 3:
                    if (getView().goldVs() != null) {
                        getView().goldVs().inflate();
                    }
                    loadRewardData(profilePoJo);
                    break;
            }
        }
    }

    private void loadIntegral(ProfilePoJo profilePoJo) {
        // Counts from the number currently shown up to the new balance over 500 ms, so the text
        // must already hold a plain integer; going from 0 to 1200, the view steps through the
        // values in between.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Integer.parseInt(getView().moneyTextView().getText().toString()), profilePoJo.balance);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getView().moneyTextView().setText(animation.getAnimatedValue().toString() + "");
            }
        });

        valueAnimator.start();
        getView().rateTextView().setText(String.format("%s金币=1元", profilePoJo.rate));

        // Converts the balance to yuan at rate coins per yuan, with two decimals rounded half up:
        // balance 12345 at rate 10000 gives 1.2345, shown as 1.23. A rate of 0 keeps "0.00" and so
        // avoids dividing by zero.
        BigDecimal p3 = new BigDecimal(profilePoJo.rate);
        BigDecimal p1 = new BigDecimal(profilePoJo.balance);
        String result = "0.00";
        if (profilePoJo.rate != 0) {
            result = p1.divide(p3, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        getView().moneyUnitTextView().setText(String.format("约%s元", result));
        getView().xjhbTextView().setText(profilePoJo.cashDesc);
        // The profile is stored as the button's tag so that onClick can rebuild the exchange
        // values from the latest response.
        getView().moneyButton().setTag(profilePoJo);
        getView().moneyButton().setOnClickListener(this);
        if (getView().moneyRelativeLayout() != null) {
            getView().moneyRelativeLayout().setOnClickListener(this);
        }
        if (getView().rewardButton() != null) {
            getView().rewardButton().setOnClickListener(this);
        }
    }

    private void loadRewardData(ProfilePoJo profilePoJo) {
        getView().rewardButton().setOnClickListener(this);
        if (getView().rewardRelativeLayout() != null) {
            getView().rewardRelativeLayout().setOnClickListener(this);
        }
        // Same counting animation as loadIntegral, here running from the shown reward number to
        // profilePoJo.integral.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Integer.parseInt(getView().rewardTextView().getText().toString()), profilePoJo.integral);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getView().rewardTextView().setText(animation.getAnimatedValue().toString() + "");
            }
        });

        valueAnimator.start();
        getView().fldTextView().setText(profilePoJo.exchangeDesc);
    }

    /**
     * Fetches the profile each time the screen resumes, so the header counters stay current.
     */
    public void onResume() {
        requestGetUserInfo();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View view) {
        // The button and its surrounding layout both lead here. The yuan value is recomputed from
        // the tagged profile the same way as in loadIntegral: balance 500 at rate 1000 gives 0.50.
        if (view == getView().moneyButton() || view == getView().moneyRelativeLayout()) {
            // A null tag means loadIntegral has not run yet, so the click does nothing.
            if (getView().moneyButton().getTag() != null) {
                ProfilePoJo profilePoJo = (ProfilePoJo) getView().moneyButton().getTag();
                String result = "0.00";
                if (profilePoJo.rate != 0) {
                    BigDecimal p3 = new BigDecimal(profilePoJo.rate);
                    BigDecimal p1 = new BigDecimal(profilePoJo.balance);
                    result = p1.divide(p3, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
                }
                Navigator.getInstance().launchTaskDeal(view.getContext(),
                        10,
                        String.valueOf(profilePoJo.balance),
                        result,
                        profilePoJo.rate,
                        Color.parseColor("#6236FF"));
            }
        } else if (view == getView().rewardButton() || view == getView().rewardRelativeLayout()) {
            // The reward button and the reward layout both open the mall, with no profile data
            // passed along.
            Navigator.getInstance().navigateToMallActivity(mActivity);
        }
    }

    /**
     * Serves the prebuilt fragments by position, with titles from mTitles. It keeps no state of
     * its own and reads the presenter's lists.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
