/*
 * Drives the lucky-draw main screen: init wires four adapters, layout managers and click listeners
 * onto the view, then requests the home page data and the notice list. A home page response fills
 * the screen through loadData, which sizes and fills the draw grid after layout, fills the
 * exhibition and exchange lists, may send a check-in request and show a guide dialog, and starts
 * or stops a blinking aura run by an inner Handler. The draw adapter's refresh listener, the
 * check-in dialog's dismissal and onActivityResult all loop back to reload the home page. destroy
 * clears the store, the draw adapter and pending blink messages.
 */
package com.yd.task.lucky.module.main.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yd.base.base.Presenter;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.base.util.log.LogUtil;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.helper.LuckyDataStorage;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.dialog.LuckyDialogFragment;
import com.yd.task.lucky.module.dialog.LuckyGuideDialogFragment;
import com.yd.task.lucky.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.module.main.adapter.RecentNoticeAdapter;
import com.yd.task.lucky.module.main.adapter.RewardAdapter;
import com.yd.task.lucky.module.main.adapter.RewardExchangeAdapter;
import com.yd.task.lucky.module.main.adapter.RewardExhibitionAdapter;
import com.yd.task.lucky.module.main.view.MainView;
import com.yd.task.lucky.pojo.checkin.CheckInResultPoJo;
import com.yd.task.lucky.pojo.main.MainResultPoJo;
import com.yd.task.lucky.pojo.notice.NoticeResultPoJo;

public class MainPresenter extends Presenter<MainView> implements View.OnClickListener {
    /**
     * Message codes for CountDownTimerHandler: START toggles the aura and schedules itself again,
     * STOP ends the cycle.
     */
    private static final int START = 132;
    private static final int STOP = 1231;

    /**
     * A Handler built with no looper argument binds to the looper of the constructing thread, so
     * the presenter has to be created on a looper thread; the main thread fits, since the handler
     * touches views.
     */
    private final CountDownTimerHandler countDownTimerHandler = new CountDownTimerHandler();

    private RecentNoticeAdapter recentNoticeAdapter;
    private RewardAdapter rewardAdapter;
    private RewardExchangeAdapter rewardExchangeAdapter;
    private RewardExhibitionAdapter rewardExhibitionAdapter;

    public void init() {
        // Resets the shared store first, the same call destroy makes, so the screen starts from a
        // fresh store.
        LuckyDataStorage.getInstance().destroy();
        showProgressBar(true);

        getView().noticeAdapterViewFlipper().setInAnimation(mApplicationContext, R.animator.yd_base_notice_in);
        getView().noticeAdapterViewFlipper().setOutAnimation(mApplicationContext, R.animator.yd_base_notice_out);
        // The first notice appears without the in animation; only later flips animate.
        getView().noticeAdapterViewFlipper().setAnimateFirstView(false);
        recentNoticeAdapter = new RecentNoticeAdapter();
        getView().noticeAdapterViewFlipper().setAdapter(recentNoticeAdapter);
        // All three views route to onClick, which tells them apart by identity.
        getView().noticeRelativeLayout().setOnClickListener(this);
        getView().ruleTextView().setOnClickListener(this);
        getView().recordTextView().setOnClickListener(this);

        rewardExchangeAdapter = new RewardExchangeAdapter();
        // Two-column exchange grid with scrolling turned off in both directions, so the list never
        // scrolls on its own.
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
        // With an odd count above one the last item spans both columns: with 5 items, position 4
        // gets span 2. A missing or empty adapter, or a sole item, gives span 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (rewardExchangeAdapter == null) {
                    return 1;
                }
                if (rewardExchangeAdapter.getItemCount() == 0) {
                    return 1;
                }
                return position == rewardExchangeAdapter.getItemCount() - 1 && rewardExchangeAdapter.getItemCount() > 1 && rewardExchangeAdapter.getItemCount() % 2 != 0 ? 2 : 1;
            }
        });
        getView().rewardListRecyclerView().setLayoutManager(gridLayoutManager);
        getView().rewardListRecyclerView().setAdapter(rewardExchangeAdapter);

        // The adapter keeps a reference back to this presenter.
        rewardAdapter = new RewardAdapter(mActivity);
        rewardAdapter.setMainPresenter(this);
        // Three-column draw grid, also unscrollable; loadData sizes each cell to a third of the
        // grid's width.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        getView().gameConsoleRecyclerView().setLayoutManager(layoutManager);
        getView().gameConsoleRecyclerView().setAdapter(rewardAdapter);

        rewardExhibitionAdapter = new RewardExhibitionAdapter();
        rewardAdapter.setOnRefreshListener(new RewardAdapter.OnRefreshListener() {
            @Override
            public void refresh() {
                requestGetHomePageData();//刷新数据;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getView().rewardExhibitionRecyclerView().setLayoutManager(linearLayoutManager);
        getView().rewardExhibitionRecyclerView().setAdapter(rewardExhibitionAdapter);

        // The progress bar shown above stays up until the home page request answers, with data or
        // with an error.
        requestGetHomePageData();
        requestGetChannelRewardDetail();
    }

    private void loadData(final MainResultPoJo mainResultPoJo) {
        // With 5 total and 2 remaining this reads "5次抽奖机会，剩余次数2次".
        String tips = String.format("%s次抽奖机会，剩余次数%s次", mainResultPoJo.totalNumber, mainResultPoJo.remainNumber);
        // Concatenating with an empty string shows a null field as the text "null".
        String title = mainResultPoJo.desc + "";
        String desc = mainResultPoJo.activityTime + "";

        getView().tipsTextView().setText(tips);
        getView().rewardTitleTextView().setText(title);
        getView().rewardDescTextView().setText(desc);

        // Deferred with post so it runs after the grid has been laid out; before layout getWidth
        // returns 0 and every cell would be sized from that.
        getView().gameConsoleRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                int width = getView().gameConsoleRecyclerView().getWidth();
                // Example: a 1080-pixel grid gives 360 per cell; if 4dp converts to 12 pixels the
                // cell width becomes 348.
                int viewWidth = width / 3;

                int padding = DensityUtils.dip2px(4.0F);
                viewWidth = viewWidth - padding;

                rewardAdapter.setYdAdManager(getAdManager(), mainResultPoJo.adPoJo);//广告管理器;
                rewardAdapter.setViewWidth(viewWidth);
                rewardAdapter.setData(mainResultPoJo.productPoJos);

                // With no draws left the grid is marked ended and STOP is sent; otherwise START
                // begins the blink cycle.
                if (mainResultPoJo.remainNumber <= 0) {//无使用次数
                    rewardAdapter.setEnd();
                }
                if (countDownTimerHandler != null) {
                    countDownTimerHandler.sendEmptyMessage(mainResultPoJo.remainNumber <= 0 ? STOP : START);
                }
            }
        });

        // The exhibition list takes the prize list from the same response.
        rewardExhibitionAdapter.setData(mainResultPoJo.prizeProductPoJos);

        // Only a null list hides the exchange section; an empty list keeps it visible with no
        // items.
        if (mainResultPoJo.fragmentProductPoJos == null) {
            setFragmentVisibility(View.GONE);
        } else {
            setFragmentVisibility(View.VISIBLE);
            // One item gets a single full-width column; any other count uses two, where the span
            // lookup from init widens an odd last item.
            if (mainResultPoJo.fragmentProductPoJos.size() == 1) {
                ((GridLayoutManager) getView().rewardListRecyclerView().getLayoutManager()).setSpanCount(1);
            } else {
                ((GridLayoutManager) getView().rewardListRecyclerView().getLayoutManager()).setSpanCount(2);
            }
            rewardExchangeAdapter.setData(mainResultPoJo.fragmentProductPoJos);
        }

        // When the response sets this flag a check-in request goes out at once, and its dialog may
        // trigger another reload.
        if (mainResultPoJo.isCheckInToday) {
            requestOrderSubmit();
        }

        // Any non-null guides value opens the guide dialog, which is given the whole response.
        if (mainResultPoJo.guides != null) {
            LuckyGuideDialogFragment luckyGuideDialogFragment = new LuckyGuideDialogFragment();
            luckyGuideDialogFragment.showDialog(mActivity.getSupportFragmentManager(), mainResultPoJo);
        }

        ImageLoadManager.getInstance().loadImage(mainResultPoJo.titleUrl, getView().titleImageView());
        ImageLoadManager.getInstance().loadImage(mainResultPoJo.descUrl, getView().descImageView());
    }

    /**
     * Shows or hides the exchange section by toggling the list's parent and the second and third
     * children of that parent's parent, so it depends on that exact nesting; reordering the layout
     * changes which views are toggled.
     */
    private void setFragmentVisibility(int visibility) {
        ((ViewGroup) getView().rewardListRecyclerView().getParent()).setVisibility(visibility);
        ((ViewGroup) ((ViewGroup) getView().rewardListRecyclerView().getParent()).getParent()).getChildAt(1).setVisibility(visibility);
        ((ViewGroup) ((ViewGroup) getView().rewardListRecyclerView().getParent()).getParent()).getChildAt(2).setVisibility(visibility);
    }

    private void requestGetChannelRewardDetail() {
        LuckyHttpDataStorage.getInstance().requestGetChannelRewardDetail(0, new LuckyHttpDataStorage.OnHttpDataListener<NoticeResultPoJo>() {
            @Override
            public void resort(NoticeResultPoJo noticeResult) {
                if (mActivity == null) {
                    return;
                }

                // A null or empty notice list hides the notice strip instead of leaving an empty
                // flipper on screen.
                if (noticeResult.noticePoJos == null || noticeResult.noticePoJos.size() == 0) {
                    getView().noticeFrameLayout().setVisibility(View.GONE);
                    return;
                }
                recentNoticeAdapter.setData(noticeResult.noticePoJos);
                getView().noticeFrameLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void error(Exception e) {
                // A failed request hides the notice strip and only logs the message.
                getView().noticeFrameLayout().setVisibility(View.GONE);
                LogUtil.printE(e.getMessage());
            }
        });
    }

    private void requestGetHomePageData() {
        LuckyHttpDataStorage.getInstance().requestGetHomePageData(new LuckyHttpDataStorage.OnHttpDataListener<MainResultPoJo>() {
            @Override
            public void resort(MainResultPoJo mainResult) {
                if (mActivity == null) {
                    return;
                }
                // The progress bar is hidden on both success and failure so it never stays up
                // after the request ends.
                hideProgressBar();
                loadData(mainResult);//加载数据;
            }

            @Override
            public void error(Exception e) {
                hideProgressBar();
            }
        });
    }

    /**
     * Sends the check-in request; a result without a product shows nothing, otherwise a dialog
     * built from it appears and closing it reloads the home page.
     */
    private void requestOrderSubmit() {
        LuckyHttpDataStorage.getInstance().requestCheckIn(new LuckyHttpDataStorage.OnHttpDataListener<CheckInResultPoJo>() {
            @Override
            public void resort(CheckInResultPoJo checkInResult) {
                if (mActivity == null) {
                    return;
                }
                if (checkInResult.productPoJo == null) {
                    return;
                }

                LuckyDialogPoJo luckyDialogPoJo = new LuckyDialogPoJo();
                luckyDialogPoJo.getDialogPoJoByCheckInPoJo(checkInResult);

                LuckyDialogFragment luckyDialogFragment = new LuckyDialogFragment();
                luckyDialogFragment.showDialog(mActivity.getSupportFragmentManager(), luckyDialogPoJo);
                luckyDialogFragment.setDismissListener(new LuckyDialogFragment.OnDismissListener() {
                    @Override
                    public void dismiss() {
                        requestGetHomePageData();//刷新数据;
                    }
                });
            }

            // A failed check-in shows nothing and leaves the screen as it was.
            @Override
            public void error(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (rewardAdapter == null || mActivity == null) {
            return;
        }
        // Every click is ignored while the draw adapter's isClick returns false.
        if (!rewardAdapter.isClick()) {
            return;
        }

        if (v == getView().noticeRelativeLayout()) {
            Navigator.getInstance().navigateToNoticeActivity(mActivity);
        } else if (v == getView().ruleTextView()) {
            LuckyDialogPoJo luckyDialogPoJo = new LuckyDialogPoJo().getDialogPoJoByRule();
            LuckyDialogFragment luckyDialogFragment = new LuckyDialogFragment();
            luckyDialogFragment.showDialog(mActivity.getSupportFragmentManager(), luckyDialogPoJo);
        } else if (v == getView().recordTextView()) {
            Navigator.getInstance().navigateToRecordActivity(mActivity);
        }
    }

    /**
     * Clears the shared store, releases the draw adapter and removes all queued handler messages,
     * so the blink cycle cannot fire after the screen is gone.
     */
    public void destroy() {
        LuckyDataStorage.getInstance().destroy();

        if (rewardAdapter != null) {
            rewardAdapter.destroy();
        }

        if (countDownTimerHandler != null) {
            countDownTimerHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 217 reloads both the home page and the notices; any other code is ignored.
        if (resultCode == 217) {
            requestGetHomePageData();
            requestGetChannelRewardDetail();
        }
    }

    /**
     * Blinks the aura image: START flips its enabled state and posts itself again after 200 ms,
     * about five toggles a second, until STOP clears the queue and leaves it disabled.
     */
    private class CountDownTimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message arriving with no view is dropped, and since nothing is rescheduled the
            // cycle ends there.
            if (getView() == null) {
                return;
            }
            if (msg.what == START) {
                // Removing queued STARTs first keeps a single cycle running when loadData sends
                // START again on each refresh; without it cycles would stack and the aura would
                // blink faster.
                removeMessages(START);
                getView().auraImageView().setEnabled(!getView().auraImageView().isEnabled());

                sendEmptyMessageDelayed(START, 200);
            } else if (msg.what == STOP) {
                removeCallbacksAndMessages(null);
                getView().auraImageView().setEnabled(false);
            }
        }
    }
}
