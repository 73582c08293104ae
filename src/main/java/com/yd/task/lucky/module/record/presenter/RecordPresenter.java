/*
 * Drives the record screen: a two-tab pager of RecordFragment lists plus a collapsible header with
 * balance and reward summaries. init builds the tabs and pager, then requests user info, and
 * onResume requests it again. Each response may rename the first two tabs and show or hide the
 * header. It also inflates only the header layout that the response's flags call for, and animates
 * the displayed counts to the new values. Clicks on the header route either to the withdrawal
 * flow, using the profile stored as the money button's tag, or to the mall.
 */
package com.yd.task.lucky.module.record.presenter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.yd.base.base.Presenter;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.record.fragment.RecordFragment;
import com.yd.task.lucky.module.record.view.RecordView;
import com.yd.task.lucky.pojo.profile.ProfilePoJo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecordPresenter extends Presenter<RecordView> implements View.OnClickListener {

    /**
     * Filled in init in the same order as mTitles, so position i in the pager matches tab i and
     * title i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] mTitles = {
            "奖品明细",
            "实物奖品"
    };

    /**
     * Tabs are set up before the adapter. The fragments must be added before setAdapter, because
     * the adapter reports fragments.size() as its count.
     */
    public void init() {
        initTabLayout();
        fragments.add(RecordFragment.newInstance(0));
        fragments.add(RecordFragment.newInstance(1));
        getView().viewPager().setAdapter(new FragmentAdapter(mActivity.getSupportFragmentManager()));

        requestGetUserInfo();
    }

    private void initTabLayout() {

        getView().viewPager().addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(getView().tabLayout()));
        try {
            // If attaching the tab-selected listener throws, the tab layout is linked to the pager
            // with setupWithViewPager instead.
            getView().tabLayout().addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(getView().viewPager()));
        } catch (Throwable e) {
            getView().tabLayout().setupWithViewPager(getView().viewPager());
        }

        // Tabs are added by hand from mTitles, and loadData may later overwrite their text with
        // titles from the server.
        for (int i = 0; i < mTitles.length; i++) {
            getView().tabLayout().addTab(getView().tabLayout().newTab().setText(mTitles[i]));
        }
        getView().tabLayout().setSelectedTabIndicatorColor(Color.parseColor("#F7B700"));
        try {
            // Gives the indicator 4dp rounded corners and makes it only as wide as the tab's
            // content.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dip2px(4));
            getView().tabLayout().setSelectedTabIndicator(gradientDrawable);
            getView().tabLayout().setTabIndicatorFullWidth(false);
        } catch (Throwable e) {
            //不处理
        }
        getView().tabLayout().setSelectedTabIndicatorHeight(DensityUtils.dip2px(1.5f));
        getView().tabLayout().setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#F7B700"));
    }

    private void requestGetUserInfo() {
        LuckyHttpDataStorage.getInstance().requestGetUserInfo(new LuckyHttpDataStorage.OnHttpDataListener<ProfilePoJo>() {
            @Override
            public void resort(ProfilePoJo response) {
                // Skips the update when mActivity is null, since loadData reads views through it.
                if (mActivity == null) {
                    return;
                }
                loadData(response);
            }

            @Override
            public void error(Exception e) {
                LogUtil.printE(e.getMessage());
            }
        });
    }

    private void loadData(ProfilePoJo profilePoJo) {
        if (profilePoJo.titles != null) {
            // Only the first two server titles are used, one per existing tab. Any extra titles
            // are ignored.
            for (int i = 0; i < profilePoJo.titles.size(); i++) {
                if (i < 2) {
                    getView().tabLayout().getTabAt(i).setText("" + profilePoJo.titles.get(i));
                }
            }
        }

        // With neither flag set, the whole header is hidden and no stub is inflated.
        if (!profilePoJo.isShowIntegral && !profilePoJo.isShowProfile) {
            getView().collapsingToolbarLayout().setVisibility(View.GONE);
            return;
        }

        getView().collapsingToolbarLayout().setVisibility(View.VISIBLE);

        if (profilePoJo.isShowIntegral && profilePoJo.isShowProfile) {
            //按显示内容惰性加载对应布局
            if (mActivity.findViewById(R.id.record_all_vs) != null) {
                ViewStub viewStub = mActivity.findViewById(R.id.record_all_vs);
                viewStub.inflate();
            }

            loadIntegral(profilePoJo);

            loadRewardData(profilePoJo);
        } else if (profilePoJo.isShowIntegral) {
            if (mActivity.findViewById(R.id.record_money_vs) != null) {
                ViewStub viewStub = mActivity.findViewById(R.id.record_money_vs);
                viewStub.inflate();
            }

            loadIntegral(profilePoJo);
        } else if (profilePoJo.isShowProfile) {
            if (mActivity.findViewById(R.id.record_reward_vs) != null) {
                ViewStub viewStub = mActivity.findViewById(R.id.record_reward_vs);
                viewStub.inflate();
            }
            loadRewardData(profilePoJo);
        }
    }

    private void loadIntegral(ProfilePoJo profilePoJo) {
        // Counts up or down from the number currently on screen to the new balance over 500 ms.
        // The current text must therefore parse as an integer.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Integer.parseInt(getView().moneyTextView().getText().toString()), profilePoJo.balance);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getView().moneyTextView().setText("" + animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
        getView().rateTextView().setText(String.format("%s金币=1元", profilePoJo.rate));

        // The rate is in coins per yuan, so the yuan value is balance / rate, rounded half-up to
        // two places. For example, a balance of 1235 at a rate of 1000 gives 1.235, shown as 1.24.
        // A rate of 0 leaves "0.00".
        BigDecimal b0 = new BigDecimal(profilePoJo.rate);
        BigDecimal b1 = new BigDecimal(profilePoJo.balance);

        String p = "0.00";
        if (profilePoJo.rate != 0) {
            p = b1.divide(b0, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        getView().moneyUnitTextView().setText(String.format("约%s元", p));
        getView().xjhbTextView().setText(profilePoJo.cashDesc);
        // The profile is stored on the button so that onClick can read the same balance and rate
        // later.
        getView().moneyButton().setTag(profilePoJo);
        getView().moneyButton().setOnClickListener(this);
        getView().moneyRelativeLayout().setOnClickListener(this);
    }

    private void loadRewardData(ProfilePoJo profilePoJo) {
        getView().rewardButton().setOnClickListener(this);
        getView().rewardRelativeLayout().setOnClickListener(this);
        // Animates the reward count from its displayed value to integral in the same way that
        // loadIntegral animates the balance.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Integer.parseInt(getView().rewardTextView().getText().toString()), profilePoJo.integral);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getView().rewardTextView().setText("" + animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
        getView().fldTextView().setText(profilePoJo.exchangeDesc);
    }

    @Override
    public void onClick(View v) {
        if (v == getView().moneyButton() || v == getView().moneyRelativeLayout()) {
            // The tag is set only by loadIntegral, so the click is ignored until a profile with
            // the integral section has loaded.
            if (getView().moneyButton().getTag() == null) {
                return;
            }
            ProfilePoJo item = (ProfilePoJo) getView().moneyButton().getTag();
            // Recomputes the same rounded yuan value that loadIntegral shows, then passes it with
            // the raw balance and rate to the withdrawal screen.
            BigDecimal bigDecimal;
            String p = "0.00";
            if (item.rate != 0) {
                bigDecimal = new BigDecimal(item.rate);
                BigDecimal b1 = new BigDecimal(item.balance);
                p = b1.divide(bigDecimal, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
            }
            Navigator.getInstance().launchTaskDeal(v.getContext(), 10, String.valueOf(item.balance), p, item.rate, Color.parseColor("#6236FF"));
        } else if (v == getView().rewardButton() || v == getView().rewardRelativeLayout()) {
            Navigator.getInstance().navigateToMallActivity(mActivity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Refreshes the header on each resume, so balances change after the user returns from
     * withdrawing or from the mall.
     */
    public void onResume() {
        requestGetUserInfo();
    }

    /**
     * Serves the fragments prebuilt in init by position, and takes page titles from mTitles rather
     * than from any server-renamed tab text.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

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
