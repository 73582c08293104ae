/*
 * Shows one tab of the guess list as a paged, pull-to-refresh list, with a win/loss summary header
 * only on the "my" tab. refresh() asks GuessHomePresenter for page 1 (plus the summary on the "my"
 * tab), and more() asks for the next page. The presenter answers through loadDataFinish and
 * loadMyInfoFinish, which fill the adapter or the blank page. A tapped row's position is kept so
 * toRefreshGuessItem can later add coins to that item. A static timer, shared by all instances,
 * posts a tagged RxBus event every minute.
 */
package com.sohu.quicknews.guessModel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.bean.GuessItemBean;
import com.sohu.commonLib.bean.GuessListBean;
import com.sohu.commonLib.bean.GuessMyInfoBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.RefreshHeader;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.guessModel.adapter.GuessItemAdapter;
import com.sohu.quicknews.guessModel.iPersenter.GuessHomePresenter;
import com.sohu.quicknews.guessModel.iView.GuessTabView;
import com.sohu.quicknews.routeModel.routes.NewGuessDetailRoute;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.Timer;
import java.util.TimerTask;

public class GuessHomeFragment extends BaseFragment<GuessHomePresenter> implements GuessTabView {
    @BindView(R.id.guess_list)
    SohuRecyclerView mRecyclerView;
    @BindView(R.id.guess_ui_blank)
    UIBlankPage uiBlankPage;

    private View mHeaderView;

    private UITextView mTvMyGuessCount;
    private UITextView mTvMyGuessScore;
    private UITextView mTvMyGuessWinRate;

    @BindView(R.id.refresh_toast)
    TextView refreshToast;

    /**
     * Compared with GuessTabFragment.TAB_ALL (0) and TAB_MY (1). It picks the header, the adapter
     * mode, the login gate and the range sent to the presenter, so it must be set before initView
     * runs.
     */
    private int mCurrentTab = 0;//竞猜Channel 对应range值
    private String mSource;

    /**
     * Adapter position of the last tapped row, header rows included; toRefreshGuessItem subtracts
     * the header count again to reach the item.
     */
    private int mItemClickPosition;

    private GuessItemAdapter mGuessAdapter;

    /**
     * Last page requested: refresh sets 1 and more adds 1. A failed load-more takes 1 back, so the
     * next scroll asks for the same page again.
     */
    private int mPage;

    /**
     * Set once the all tab has received a list; after that, onFragmentResume leaves that tab
     * alone, while the my tab reloads on every resume.
     */
    private boolean mIsFirstLoad = false;

    public GuessHomeFragment() {

    }

    public GuessHomeFragment(int mCurrentTab) {
        this.mCurrentTab = mCurrentTab;
    }

    /**
     * For a host that builds the fragment with the no-arg constructor; call before it is attached.
     */
    public void setCurrentTab(int currentTab) {
        this.mCurrentTab = currentTab;
    }

    /**
     * 打开本页的来源，例如 "guess_and_topic_draw"
     */
    public void setSource(String source) {
        this.mSource = source;
    }

    @Override
    protected GuessHomePresenter createPresenter() {
        return new GuessHomePresenter(this);
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_home_guess;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setItemAnimator(null);
        RefreshHeader header = new RefreshHeader(mContext);
        mRecyclerView.setHeaderAndFooterColor(R.color.cl_bg_separate);
        mRecyclerView.setRefreshHeaderView(header);
        mRecyclerView.setShowPlaceholder(true, R.drawable.channel_bet_background);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_guess_header, null, false);
        mTvMyGuessCount = (UITextView) mHeaderView.findViewById(R.id.tv_my_guess_count);
        mTvMyGuessScore = (UITextView) mHeaderView.findViewById(R.id.tv_my_guess_score);
        mTvMyGuessWinRate = (UITextView) mHeaderView.findViewById(R.id.tv_my_guess_win_rate);
        // Built here rather than in initData: the base class runs setListener, which binds the
        // adapter's click listener, before initData.
        // Only the "my" tab has the summary header, so the header count is 1 there and 0 on
        // TAB_ALL; click and update positions depend on it.
        if (mCurrentTab == GuessTabFragment.TAB_MY) {
            mRecyclerView.addHeaderView(mHeaderView);
        }
        mGuessAdapter = new GuessItemAdapter(mContext, mCurrentTab == GuessTabFragment.TAB_ALL, pvId);
        mRecyclerView.setAdapter(mGuessAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                resetPvId();
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Offline, the list shows its no-network footer and mPage stays as it was.
                if (NetUtil.checkNet()) {
                    more();
                } else {
                    mRecyclerView.setNoNetWork();
                }
            }
        });

        mGuessAdapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Header rows are ignored. On the my tab the summary header is position 0, so a
                // tap at position 3 opens item 2 and reports spmD "3".
                if (mRecyclerView.getHeadersCount() > position) return;
                mItemClickPosition = position;
                int newPosition = position - mRecyclerView.getHeadersCount();
                GuessItemBean guessItemBean = mGuessAdapter.getItem(newPosition);
                setHomeBuryParams(mCurrentTab == GuessTabFragment.TAB_ALL ? "fd" : "fd-my", newPosition + 1 + "", "");
                ActionRouter.route(mContext, NewGuessDetailRoute.getAction(guessItemBean.getId()));
            }
        });

        uiBlankPage.setCustomBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the login button that topRefresh puts on the blank page in state 5.
                LoginLoadingActivity.smartStartLoginPage(mContext);

            }
        });
        uiBlankPage.setNetworkRefreshListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // Retry from the network-error blank page: state 1 is set before topRefresh starts
                // the load.
                uiBlankPage.setState(1);
                topRefresh();
            }
        });
    }

    //根据竞猜结果更新竞猜item对应选项的金币数
    @Override
    public void toRefreshGuessItem(int flag, int coins) {
        // flag is matched against each option's index; e.g. option 1 holding 100 coins with coins
        // 20 becomes 120. A flag matching neither option changes no count, but the row is still
        // redrawn.
        if (mGuessAdapter == null) return;
        GuessItemBean item = mGuessAdapter.getItem(mItemClickPosition - mRecyclerView.getHeadersCount());
        if (item.getOption1Index() == flag) {
            item.setOption1Coins(item.getOption1Coins() + coins);
        } else if (item.getOption2Index() == flag) {
            item.setOption2Coins(item.getOption2Coins() + coins);
        }
        mGuessAdapter.notifyItemChanged(mItemClickPosition);
    }

    public String getEventProducer() {
        return mEventProducerTag;
    }

    @Override
    public void loadDataFinish(GuessListBean guessListBean, int loadType) {
        // A null list means the request failed. On a refresh (loadType 1) the error banner slides
        // in. On a load-more a toast appears, the page number is rolled back and the footer is
        // released.
        if (guessListBean == null) {
            if (loadType == 1) {
                showErrorMessage(getResources().getString(R.string.network_no_or_weak));
            } else {
                UINormalToast.makeText(mContext, R.string.guess_load_more_error, 2000.0F).show();
                mPage--;
                mRecyclerView.loadMoreComplete();
            }
            return;
        }
        // Any successful answer moves the blank page to state 4, replacing an error or login state
        // set earlier.
        if (uiBlankPage.getCurrentState() != 4) {
            uiBlankPage.setState(4);
        }

        if (mCurrentTab == GuessTabFragment.TAB_ALL) {
            mIsFirstLoad = true;
        }
        // Load-more answers are appended; a null or empty page calls setNoMore(true) instead.
        if (!(loadType == 1)) {
            if (guessListBean.getList() == null || guessListBean.getList().size() == 0) {
                mRecyclerView.setNoMore(true);
            } else {
                mGuessAdapter.addData(guessListBean.getList());
                mRecyclerView.loadMoreComplete();
            }
            return;
        }
        // A refresh replaces the whole list. An empty result hides the list and shows the empty
        // blank page (state 3) with the description and button text cleared.
        mRecyclerView.refreshComplete();
        if (guessListBean.getList() == null || guessListBean.getList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            uiBlankPage.setIcon(R.drawable.img_blank_bet);
            uiBlankPage.setTip(getResources().getString(R.string.guess_content_empty_tip1));
            uiBlankPage.setDescribe("");
            uiBlankPage.setBtn1Text("");
            uiBlankPage.setState(3);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        mGuessAdapter.setData(guessListBean.getList());
    }

    @Override
    public void loadMyInfoFinish(GuessMyInfoBean model) {
        if (model == null) return;
        // Wins over wins plus losses, rounded to a whole percent: 3 wins and 1 loss give "75%" and
        // a score of "3:1". With no results the division is 0/0, giving NaN, which Math.round
        // turns into 0%.
        int allCount = model.getWinCount() + model.getLoseCount();

        int winRate = Math.round(model.getWinCount() / (float) allCount * 100);
        mTvMyGuessCount.setText(NumberUtils.formatWanCompact(allCount));
        mTvMyGuessWinRate.setText(winRate + "%");
        mTvMyGuessScore.setText(NumberUtils.formatWanCompact(model.getWinCount()) + ":"
                + NumberUtils.formatWanCompact(model.getLoseCount()));
    }

    /**
     * The banner slides down from one own height above while fading in over 300 ms, then runnable
     * hides it after 1200 ms. Clearing the running animation and the pending runnable first means
     * a second error restarts the 1200 ms instead of being hidden by the first one's timer.
     */
    private void showErrorMessage(String text) {

        refreshToast.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
        refreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        refreshToast.setVisibility(View.VISIBLE);
        refreshToast.clearAnimation();
        mHandler.removeCallbacks(runnable);
        refreshToast.setText(text);
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        refreshToast.startAnimation(set);
        mHandler.postDelayed(runnable, 1200);
        mRecyclerView.refreshComplete();
    }


    /**
     * Fades the banner out over 300 ms; skipped when ActivityUtil reports the activity as
     * finishing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (ActivityUtil.activityIsFinish(getActivity())) {
                return;
            }

            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new AccelerateDecelerateInterpolator());

            Animation alphaAnimation = new AlphaAnimation(1, 0);
            set.setDuration(300);
            set.addAnimation(alphaAnimation);
            refreshToast.startAnimation(set);
            refreshToast.setVisibility(View.GONE);
        }
    };

    @Override
    public void onFragmentResume(boolean isFirstResume) {
        super.onFragmentResume(isFirstResume);
        // Reloads the all tab on resume until its first list arrives, and reloads the my tab on
        // every resume.
        if (mIsFirstLoad == false || mCurrentTab == GuessTabFragment.TAB_MY) {
            topRefresh();
        }

    }

    @Override
    public void notifyDataUpdate() {
        if (mGuessAdapter != null) {
            mGuessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void topRefresh() {
        // Does nothing unless getRefreshState() is 0; resume, tab selection, retry and
        // topRefreshAndReport all pass through this check.
        if (mRecyclerView.getRefreshState() != 0) return;
        // The all tab always loads, and the my tab loads only when logged in. Otherwise the list
        // is hidden, the login blank page (state 5) is shown, and the adapter is emptied so no
        // earlier items remain.
        if (mCurrentTab != GuessTabFragment.TAB_MY || UserInfoManager.isLogin()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.refreshStart();
            refresh();
        } else {
            //显示登录页
            mRecyclerView.setVisibility(View.GONE);
            uiBlankPage.setIcon(R.drawable.img_blank_login);
            uiBlankPage.setTip(getResources().getString(R.string.guess_login_empty_tip));
            uiBlankPage.setDescribe(getResources().getString(R.string.guess_login_empty_des));
            uiBlankPage.setCustomBtn1Text(getResources().getString(R.string.login_btn_text));
            uiBlankPage.setState(5);
            mGuessAdapter.clearData();
            mGuessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void topRefreshAndReport() {
        // The pvId is renewed even when the fragment is not visible; only the reload waits for
        // visibility.
        resetPvId();
        if (!isVisible) return;
        topRefresh();
    }

    private void resetPvId() {
        // Before initView builds the adapter there is nothing to update.
        if (mGuessAdapter == null) return;
        mGuessAdapter.setPvId(DeviceUtil.getInstance().generatePvId());
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Page 1 and, on the my tab, the summary are requested together; their answers arrive
        // separately.
        mPage = 1;
        mPresenter.getGuessList(mCurrentTab, mPage);
        if (mCurrentTab == GuessTabFragment.TAB_MY) {
            mPresenter.getGuessMyInfo();
        }
    }

    /**
     * 加载更多
     */
    private void more() {
        mPage++;
        mPresenter.getGuessList(mCurrentTab, mPage);
    }

    /**
     * Static, so one timer serves every instance. The synchronized start and cancel keep at most
     * one alive, and startTiming does nothing while one runs.
     */
    private static Timer mTimer;
    /**
     * Timer tasks run on the Timer's own thread; posting through this main-looper handler puts the
     * RxBus event on the main thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static synchronized void startTiming() {
        if (mTimer == null) {
            mTimer = new Timer();
            TimerTask taskFiveMin = new TimerTask() {
                @Override
                public void run() {
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseEvent event = new BaseEvent();
                            event.requestTag = 53;//1分钟request标记
                            RxBus.getDefault().post(event);
                        }
                    });
                }
            };
            // First run after 60 s, then every 60 s until cancelTiming.
            mTimer.schedule(taskFiveMin, 1000 * 60, 1000 * 60);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is cleared and the next
     * startTiming creates a new one.
     */
    public static synchronized void cancelTiming() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The system recreates fragments through the no-arg constructor, so the tab is kept here and
     * read back on restore, defaulting to TAB_ALL (0).
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("GuessCurrentTab", mCurrentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            mCurrentTab = bundle.getInt("GuessCurrentTab", 0);
        }

        super.onRestoreInstanceState(bundle);
    }

    /**
     * Forwards the click report only when the parent is GuessTabFragment; under any other parent
     * it is dropped.
     */
    private void setHomeBuryParams(String spmC, String spmD, String pvId2) {
        Fragment parent = getParentFragment();
        if (parent instanceof GuessTabFragment) {
            ((GuessTabFragment) parent).setBuryParams(spmC, spmD, pvId2);
        }
    }


}
