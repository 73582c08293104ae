/*
 * Drives a lucky-draw home screen. init wires the view's notice flipper, grids, pager and click
 * handlers to their adapters, then fetches home-page data and a notice list. Home data flows
 * through loadData into loadReward, which sizes the draw grid and button after layout, starts the
 * pulse animation and the blink handler, and may trigger a check-in whose result starts the reward
 * adapter's spin. Tapping the draw button disables it and plays a reward video, and only a granted
 * reward leads to requestRotate. The blink handler, the draw button's tag and the adapters are
 * state shared by these callbacks, and destroy cancels animation and pending messages.
 */
package com.yd.task.lucky.newyear.module.main.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.yd.base.base.Presenter;
import com.yd.base.dialog.TipDialogFragment;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.HelpPoJo;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.base.util.log.LogUtil;
import com.yd.config.exception.YdError;
import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearDataStorage;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.dialog.LuckyDialogFragment;
import com.yd.task.lucky.newyear.module.dialog.LuckyGuideDialogFragment;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.module.main.adapter.ExhibitionAdapter;
import com.yd.task.lucky.newyear.module.main.adapter.RecentNoticeAdapter;
import com.yd.task.lucky.newyear.module.main.adapter.RewardAdapter;
import com.yd.task.lucky.newyear.module.main.adapter.RewardExchangeAdapter;
import com.yd.task.lucky.newyear.module.main.adapter.RewardExhibitionAdapter;
import com.yd.task.lucky.newyear.module.main.view.MainView;
import com.yd.task.lucky.newyear.pojo.checkin.CheckInResultPoJo;
import com.yd.task.lucky.newyear.pojo.main.MainResultPoJo;
import com.yd.task.lucky.newyear.pojo.notice.NoticeResultPoJo;

import java.lang.ref.WeakReference;

public class MainPresenter extends Presenter<MainView> implements View.OnClickListener {


    /**
     * A no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * its messages run on that thread.
     */
    private final CountDownTimerHandler countDownTimerHandler = new CountDownTimerHandler();
    private RewardExhibitionAdapter rewardExhibitionAdapter;
    private ExhibitionAdapter exhibitionAdapter;
    private RewardExchangeAdapter rewardExchangeAdapter;
    private RewardAdapter rewardAdapter;
    private RecentNoticeAdapter recentNoticeAdapter;
    /**
     * Message codes for countDownTimerHandler; here only the fact that the two differ matters.
     */
    private static final int START = 0x84;
    private static final int STOP = 0x4CF;

    /**
     * While START keeps re-posting itself, the aura image flips its enabled state every 200 ms,
     * which makes it blink; STOP ends the loop and leaves it disabled.
     */
    private class CountDownTimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive after the view or activity is gone, since both branches
            // touch the view.
            if (getView() == null || mActivity == null) return;

            if (msg.what == START) {
                // Removing any queued START before re-posting keeps a single loop alive, even when
                // START is sent again after each home-data reload.
                removeMessages(START);
                getView().auraImageView().setEnabled(!getView().auraImageView().isEnabled());
                sendEmptyMessageDelayed(START, 200);
            } else if (msg.what == STOP) {
                // A null token removes every pending message and callback, so no further START
                // arrives.
                removeCallbacksAndMessages(null);
                getView().auraImageView().setEnabled(false);
            }

        }
    }

    /**
     * Must run after the view is attached, because every step reads getView(); the data storage
     * singleton is cleared first and the progress bar stays up until the home request answers.
     */
    public void init() {
        LuckyNewYearDataStorage.getInstance().destroy();
        showProgressBar(true);
        getView().noticeAdapterViewFlipper().setInAnimation(mApplicationContext, R.animator.yd_base_notice_in);
        getView().noticeAdapterViewFlipper().setOutAnimation(mApplicationContext, R.animator.yd_base_notice_out);
        getView().noticeAdapterViewFlipper().setAnimateFirstView(false);
        recentNoticeAdapter = new RecentNoticeAdapter();
        getView().noticeAdapterViewFlipper().setAdapter(recentNoticeAdapter);
        getView().noticeRelativeLayout().setOnClickListener(this);
        getView().ruleTextView().setOnClickListener(this);
        getView().recordTextView().setOnClickListener(this);
        rewardExchangeAdapter = new RewardExchangeAdapter();
        // Two-column grid that refuses scrolling both ways, so the exchange list never scrolls on
        // its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before any data arrives every position takes one column.
                if (rewardExchangeAdapter == null) return 1;
                if (rewardExchangeAdapter.getItemCount() == 0) return 1;
                // With an odd item count above one, the last item spans both columns. For example,
                // with 5 items, positions 0 to 3 take one column each and position 4 takes two.
                return (position == rewardExchangeAdapter.getItemCount() - 1 && rewardExchangeAdapter.getItemCount() > 1 && rewardExchangeAdapter.getItemCount() % 2 != 0) ? 2 : 1;
            }
        });
        // Any data callback from the exchange adapter reloads the whole home page, which rebinds
        // every section through loadData.
        rewardExchangeAdapter.setOnDataListener(new RewardExchangeAdapter.OnDataListener() {
            @Override
            public void data() {
                requestGetHomePageData();
            }
        });
        getView().rewardListRecyclerView().setLayoutManager(gridLayoutManager);
        getView().rewardListRecyclerView().setAdapter(rewardExchangeAdapter);
        rewardAdapter = new RewardAdapter(mActivity);
        rewardAdapter.setMainPresenter(this);
        // Starts at four columns; loadReward resets this to three or four once the prize count is
        // known.
        GridLayoutManager rewardGridLayoutManager = new GridLayoutManager(mActivity, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        getView().gameConsoleRecyclerView().setLayoutManager(rewardGridLayoutManager);
        getView().gameConsoleRecyclerView().setAdapter(rewardAdapter);
        exhibitionAdapter = new ExhibitionAdapter(mActivity);
        getView().viewpager().setAdapter(exhibitionAdapter);
        rewardExhibitionAdapter = new RewardExhibitionAdapter();
        // A refresh from the draw grid also reloads the full home page.
        rewardAdapter.setOnRefreshListener(new RewardAdapter.OnRefreshListener() {
            @Override
            public void refresh() {
                requestGetHomePageData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getView().rewardExhibitionRecyclerView().setLayoutManager(linearLayoutManager);
        getView().rewardExhibitionRecyclerView().setAdapter(rewardExhibitionAdapter);
        // The home request and the notice request run independently; each callback updates only
        // its own views.
        requestGetHomePageData();
        requestGetChannelRewardDetail();
    }

    /**
     * Renders one home-page result; called from every successful home request, so it must tolerate
     * running many times on the same views.
     */
    private void loadData(final MainResultPoJo mainResultPoJo) {
        // Fills the total draw count, then the remaining count; for example totalNumber 5 and
        // remainNumber 3 give "5次抽奖机会，剩余次数3次".
        String tipsText = String.format("%s次抽奖机会，剩余次数%s次", mainResultPoJo.totalNumber, mainResultPoJo.remainNumber);
        String rewardTitleText = "" + mainResultPoJo.desc;
        String rewardDescText = "" + mainResultPoJo.activityTime;
        getView().tipsTextView().setText(tipsText);
        getView().rewardTitleTextView().setText(rewardTitleText);
        getView().rewardDescTextView().setText(rewardDescText);
        // onClick reads this tag back to learn the remaining count and the ad to play, so the tag
        // must be set before the listener.
        getView().luckyBtnRelativeLayout().setTag(mainResultPoJo);
        getView().luckyBtnRelativeLayout().setOnClickListener(this);
        getView().luckyTipsTextView().setText(mainResultPoJo.turntableValue);
        // Size 9 is set before loadReward, which lowers it to 7 when there are nine or fewer
        // prizes, so the later call wins.
        getView().luckyTipsTextView().setTextSize(9);
        loadReward(mainResultPoJo);
        // A null exchange list hides the whole exchange section; one product gets a single column
        // so it fills the width, more get two.
        if (mainResultPoJo.fragmentProductPoJos == null) {
            setFragmentVisibility(View.GONE);
        } else {
            setFragmentVisibility(View.VISIBLE);
            if (mainResultPoJo.fragmentProductPoJos.size() == 1) {
                ((GridLayoutManager) getView().rewardListRecyclerView().getLayoutManager()).setSpanCount(1);
            } else {
                ((GridLayoutManager) getView().rewardListRecyclerView().getLayoutManager()).setSpanCount(2);
            }
            rewardExchangeAdapter.setData(mainResultPoJo.fragmentProductPoJos);
        }
        // When a guide is present, the check-in waits until the guide dialog is dismissed;
        // loadReward handles the no-guide case, so each path submits the check-in at most once.
        if (mainResultPoJo.guides != null) {
            LuckyGuideDialogFragment luckyGuideDialogFragment = new LuckyGuideDialogFragment();
            luckyGuideDialogFragment.showDialog(mActivity.getSupportFragmentManager(), mainResultPoJo);
            luckyGuideDialogFragment.setOnDismiss(new LuckyGuideDialogFragment.OnDismiss() {
                @Override
                public void dismiss() {
                    if (mainResultPoJo.isCheckInToday) requestOrderSubmit();
                }
            });
        }
        // Prize exhibition and its heading are hidden for a null or empty list; otherwise the
        // pager is filled and its arrows and counter are wired.
        if (mainResultPoJo.prizeProductPoJos == null || mainResultPoJo.prizeProductPoJos.size() == 0) {
            mActivity.findViewById(R.id.product_rl_).setVisibility(View.GONE);
            mActivity.findViewById(R.id.all_reward_tv_).setVisibility(View.GONE);
        } else {

            mActivity.findViewById(R.id.product_rl_).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.all_reward_tv_).setVisibility(View.VISIBLE);
            exhibitionAdapter.setData(mainResultPoJo.prizeProductPoJos);
            loadAllProduct();
        }
        // An empty title keeps whatever text the title view already shows.
        if (!TextUtils.isEmpty(mainResultPoJo.title))
            getView().titleTextView().setText(mainResultPoJo.title);
        ImageLoadManager.getInstance().loadImage(mainResultPoJo.titleUrl, getView().titleImageView());
        ImageLoadManager.getInstance().loadImage(mainResultPoJo.descUrl, getView().descImageView());
        ImageLoadManager.getInstance().loadImage(mainResultPoJo.descUrl1, getView().descImageView1());
    }

    /**
     * With a null prize list nothing in the draw grid, button or blink handler changes.
     */
    private void loadReward(final MainResultPoJo mainResultPoJo) {
        if (mainResultPoJo.productPoJos == null) return;
        ((GridLayoutManager) getView().gameConsoleRecyclerView().getLayoutManager()).setSpanCount(4);
        // Nine or fewer prizes use three columns, more use four; for example 8 prizes give 3
        // columns and 12 give 4.
        if (mainResultPoJo.productPoJos.size() <= 9) {
            ((GridLayoutManager) getView().gameConsoleRecyclerView().getLayoutManager()).setSpanCount(3);
            getView().luckyTipsTextView().setTextSize(7);
        }
        // Posting defers the sizing until the grid has been laid out, so getWidth returns its
        // measured width instead of zero.
        getView().gameConsoleRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                // Recomputes the same column count chosen above, since the layout manager's value
                // is not read back.
                int spanNumber = mainResultPoJo.productPoJos.size() <= 9 ? 3 : 4;
                // Cell width is the grid width split by columns minus a 4 dp margin; for example
                // 900 px over 3 columns gives 300 px minus dip2px(4f).
                int width = getView().gameConsoleRecyclerView().getWidth() / spanNumber - DensityUtils.dip2px(4f);
                rewardAdapter.setYdAdManager(getAdManager());
                rewardAdapter.setViewWidth(width);
                rewardAdapter.setData(mainResultPoJo.productPoJos);
                RelativeLayout relativeLayout = (RelativeLayout) mActivity.findViewById(R.id.lucky_btn_rl);
                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                // With more than nine prizes the draw button covers about two cells; a 296 px cell
                // gives (int)(296 * 2 * 0.92) = 544 px square.
                if (rewardAdapter.getItemCount() > 9) width = (int) (width * 2 * 0.92);
                layoutParams.width = width;
                layoutParams.height = width;
                relativeLayout.setLayoutParams(layoutParams);
                Animation animation = AnimationUtils.loadAnimation(getView().luckyBtnRelativeLayout().getContext(), R.anim.lucky_anim_scale);
                animation.setRepeatCount(Animation.INFINITE);//设置动画循环播放
                animation.setRepeatMode(Animation.REVERSE);
                getView().luckyBtnRelativeLayout().startAnimation(animation);
                luckyBtnEnabled(true);
                getView().luckyBtnRelativeLayout().setEnabled(true);
                // With no draws left the button is disabled, the adapter is put in its end state
                // and the pulse is cancelled.
                if (mainResultPoJo.remainNumber <= 0) {
                    getView().luckyBtnRelativeLayout().setEnabled(false);
                    rewardAdapter.setEnd();
                    if (getView().luckyBtnRelativeLayout().getAnimation() != null) {
                        getView().luckyBtnRelativeLayout().getAnimation().cancel();
                    }
                }
                // Blinking starts while draws remain and stops otherwise.
                if (countDownTimerHandler != null)
                    countDownTimerHandler.sendEmptyMessage(mainResultPoJo.remainNumber <= 0 ? STOP : START);
                // Without a guide dialog, a check-in today is submitted right after the grid is
                // filled, so the adapter already holds its data when start runs.
                if (mainResultPoJo.isCheckInToday && mainResultPoJo.guides == null) {
                    requestOrderSubmit();
                }
            }
        });

    }

    /**
     * Each arrow's tag holds the current page index, and the counter shows "0" followed by the
     * page number; for example index 2 shows "03".
     */
    private void loadAllProduct() {
        getView().allLeftIvBtn().setTag(0);
        getView().allRightIvBtn().setTag(0);
        getView().allNumberTextView().setText(String.format("0%s", 1));
        // Keeps both arrow tags and the counter in step with swipes as well as arrow taps.
        getView().viewpager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getView().allLeftIvBtn().setTag(position);
                getView().allRightIvBtn().setTag(position);
                getView().allNumberTextView().setText(String.format("0%s", (position + 1)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The arrows start hidden; their listeners below only act once something else makes them
        // visible.
        getView().allLeftIvBtn().setVisibility(View.GONE);
        getView().allRightIvBtn().setVisibility(View.GONE);
        getView().allLeftIvBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left wraps around: from page 0 the index becomes -1, so the pager jumps to the
                // last page, for example page 3 of 4.
                int page = (int) v.getTag();
                page = page - 1;
                if (page < 0) {
                    getView().viewpager().setCurrentItem(exhibitionAdapter.getCount() - 1);
                } else {
                    getView().viewpager().setCurrentItem(page);
                }
            }
        });
        getView().allRightIvBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right wraps around: from the last page the index reaches the count, so the pager
                // returns to page 0.
                int page = (int) v.getTag();
                page = page + 1;
                if (page >= exhibitionAdapter.getCount()) {
                    getView().viewpager().setCurrentItem(0);
                } else {
                    getView().viewpager().setCurrentItem(page);
                }
            }
        });
    }

    /**
     * Relies on the layout hierarchy: shows or hides the exchange list's parent and the
     * grandparent's children at positions 1 and 2.
     */
    private void setFragmentVisibility(int visibility) {
        ((ViewGroup) getView().rewardListRecyclerView().getParent()).setVisibility(visibility);
        ((ViewGroup) ((ViewGroup) getView().rewardListRecyclerView().getParent()).getParent()).getChildAt(1).setVisibility(visibility);
        ((ViewGroup) ((ViewGroup) getView().rewardListRecyclerView().getParent()).getParent()).getChildAt(2).setVisibility(visibility);
    }

    /**
     * Loads the notice list with argument 0; an empty list or a failed request hides the notice
     * frame.
     */
    private void requestGetChannelRewardDetail() {
        LuckyNewYearHttpDataStorage.getInstance().requestGetChannelRewardDetail(0, new LuckyNewYearHttpDataStorage.OnHttpDataListener<NoticeResultPoJo>() {
            @Override
            public void resort(NoticeResultPoJo resultPoJo) {
                // The activity may be gone by the time the response arrives, and every step below
                // touches views.
                if (mActivity == null) return;
                if (resultPoJo.noticePoJos == null || resultPoJo.noticePoJos.size() == 0) {
                    getView().noticeFrameLayout().setVisibility(View.GONE);
                } else {
                    recentNoticeAdapter.setData(resultPoJo.noticePoJos);
                    getView().noticeFrameLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(Exception exception) {
                if (mActivity == null) return;
                getView().noticeFrameLayout().setVisibility(View.GONE);
                LogUtil.printE(exception.getMessage());
            }
        });
    }

    /**
     * A failed request only hides the progress bar, leaving previously rendered content in place.
     */
    private void requestGetHomePageData() {
        LuckyNewYearHttpDataStorage.getInstance().requestGetHomePageData(new LuckyNewYearHttpDataStorage.OnHttpDataListener<MainResultPoJo>() {
            @Override
            public void resort(MainResultPoJo mainResultPoJo) {
                if (mActivity == null) return;
                hideProgressBar();
                loadData(mainResultPoJo);
            }

            @Override
            public void error(Exception exception) {
                if (mActivity == null) return;
                hideProgressBar();
            }
        });
    }


    /**
     * Submits today's check-in; a result with a product is turned into dialog data, the draw
     * button is made unclickable and the reward adapter spins with that data. Failures are
     * ignored.
     */
    private void requestOrderSubmit() {
        LuckyNewYearHttpDataStorage.getInstance().requestCheckIn(new LuckyNewYearHttpDataStorage.OnHttpDataListener<CheckInResultPoJo>() {
            @Override
            public void resort(CheckInResultPoJo checkInResultPoJo) {
                if (mActivity == null) return;
                // A check-in without a product starts no spin and leaves the button as it was.
                if (checkInResultPoJo.productPoJo == null) return;
                LuckyDialogPoJo dialogPoJo = new LuckyDialogPoJo();
                dialogPoJo.getDialogPoJoByCheckInPoJo(checkInResultPoJo);
                luckyBtnEnabled(false);
                rewardAdapter.start(dialogPoJo);
            }

            @Override
            public void error(Exception exception) {

            }
        });
    }

    /**
     * Every tap is ignored before init or while the reward adapter reports it is not clickable, so
     * a running spin blocks navigation and dialogs too.
     */
    @Override
    public void onClick(View v) {
        if (rewardAdapter == null || mActivity == null) return;
        if (!rewardAdapter.isClick()) return;
        if (v == getView().noticeRelativeLayout()) {
            Navigator.getInstance().navigateToNoticeActivity(mActivity);
        } else if (v == getView().ruleTextView()) {
            LuckyDialogPoJo dialogPoJo = new LuckyDialogPoJo().getDialogPoJoByRule();
            LuckyDialogFragment luckyDialogFragment = new LuckyDialogFragment();
            luckyDialogFragment.showDialog(mActivity.getSupportFragmentManager(), dialogPoJo);
        } else if (v == getView().recordTextView()) {
            Navigator.getInstance().navigateToRecordActivity(mActivity);
        } else if (v == getView().luckyBtnRelativeLayout()) {
            // Only loadData sets this button's listener, and it sets the tag first, so the tag is
            // a MainResultPoJo here.
            MainResultPoJo mainResultPoJo = (MainResultPoJo) getView().luckyBtnRelativeLayout().getTag();
            // Guards against taps after draws run out, even though loadReward also disables the
            // button.
            if (mainResultPoJo.remainNumber <= 0) return;
            mActivity.baiDuAnalyseEvent("TurntableButtonClick", "抽奖");
            luckyBtnEnabled(false);
            // The null listener is not used; the override below always supplies its own.
            requestVideo(mainResultPoJo.adPoJo, null);
        }
    }


    /**
     * Returns early when the activity is already gone; otherwise it clears the storage singleton,
     * stops the pulse, releases the reward adapter and removes every queued blink message.
     */
    public void destroy() {
        if (mActivity == null) return;
        LuckyNewYearDataStorage.getInstance().destroy();
        if (getView().luckyBtnRelativeLayout().getAnimation() != null) {
            getView().luckyBtnRelativeLayout().getAnimation().cancel();
            getView().luckyBtnRelativeLayout().clearAnimation();
        }
        if (rewardAdapter != null) {
            rewardAdapter.destroy();
        }
        if (countDownTimerHandler != null) {
            countDownTimerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Replaces whatever listener the caller passes with one that spins on a granted reward and
     * re-enables the button otherwise.
     */
    @Override
    public void requestVideo(final AdPoJo adPoJo, OnAdVideoListener onAdVideoListener) {
        super.requestVideo(adPoJo, new OnAdVideoListener() {

            // Set by onVideoReward and read when the ad closes; each requestVideo call gets its
            // own listener and flag.
            boolean isReward = false;

            @Override
            public void onVideoReward() {
                isReward = true;
            }

            @Override
            public void onAdClose() {
                if (mActivity == null) return;
                // Close events are dropped whenever isFastClick returns false, before the reward
                // flag is checked.
                if (!isFastClick()) return;
                if (isReward) {
                    rewardAdapter.requestRotate();
                } else {
                    // Without a reward, a background thread waits 200 ms and then, on the UI
                    // thread, makes the button clickable again and shows a tip that the ad must be
                    // watched to draw.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    luckyBtnEnabled(true);
                                    // The button is re-enabled before this check, so it becomes
                                    // usable even when the tip cannot be shown because the
                                    // activity is finishing.
                                    if (context == null || ((FragmentActivity) context).isFinishing()) return;
                                    TipDialogFragment tipDialogFragment = new TipDialogFragment();
                                    Bundle bundle = new Bundle();
                                    HelpPoJo helpPoJo = new HelpPoJo();
                                    helpPoJo.title = "提示";
                                    helpPoJo.button = "我知道了";
                                    helpPoJo.desc = "观看完广告即可抽奖哦~";
                                    bundle.putSerializable("xzDJ82iMCrP&]H", helpPoJo);
                                    tipDialogFragment.showDialog(new WeakReference<>((FragmentActivity) context).get().getSupportFragmentManager(),bundle);
                                }
                            });
                        }
                    }).start();
                }
                // Clears the flag so a later close on the same listener does not count an earlier
                // reward.
                isReward = false;
            }

            @Override
            public void onAdFailed(YdError ydError) {
                if (mActivity == null) return;
                luckyBtnEnabled(true);
            }
        });

    }

    /**
     * Toggles clickability, not the enabled state set in loadReward; enabling restarts the
     * infinite reversing pulse, disabling cancels and clears it.
     */
    public void luckyBtnEnabled(boolean enabled) {
        getView().luckyBtnRelativeLayout().setClickable(enabled);
        if (enabled) {
            Animation animation = AnimationUtils.loadAnimation(getView().luckyBtnRelativeLayout().getContext(), R.anim.lucky_anim_scale);
            animation.setRepeatCount(Animation.INFINITE);//设置动画循环播放
            animation.setRepeatMode(Animation.REVERSE);
            getView().luckyBtnRelativeLayout().startAnimation(animation);
        } else {
            if (getView().luckyBtnRelativeLayout().getAnimation() != null) {
                getView().luckyBtnRelativeLayout().getAnimation().cancel();
                getView().luckyBtnRelativeLayout().clearAnimation();
            }
        }

    }

    /**
     * Only result code 217 triggers a reload of both the home data and the notice list; any other
     * code leaves the screen unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 217) {
            requestGetHomePageData();
            requestGetChannelRewardDetail();
        }
    }
}
