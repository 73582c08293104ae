/*
 * Drives the task-center screen. Views are bound with ButterKnife, loading is handed to a
 * TaskPresenter, and the presenter calls back through the TaskCenterView methods
 * (showTaskContainer, showEntrances, showActWithState, showAct, dismissDialog and others) to fill
 * the header, entrance pager, banner and task list. Scroll callbacks from the rebound scroll view
 * fade in the title bar, pin a row of task-type tabs, and pick the selected tab from offsets
 * measured after the task list is laid out. Resume starts a visit timer and requests the task
 * list, entrances, banner and message count. Pause stops the timer, reports the time, and halts
 * banner autoplay and the logo animation. Most taps go through UriRouter, often behind a handler
 * and a policy-state check that decides whether the target page opens.
 */
package com.sohu.quicknews.taskCenterModel.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.ToggleEvent;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.prefs.InfoNewsConfig;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.commonLib.CommonVariable;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.ErrorActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.GuideHelper;
import com.sohu.quicknews.commonLib.utils.TimeCounter;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.commonLib.widget.ReboundScrollView;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;
import com.sohu.quicknews.commonLib.widget.bannerview.bannerlistener.OnBannerListener;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.bean.TaskContainerBean;
import com.sohu.quicknews.taskCenterModel.bean.TaskContainerData;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;
import com.sohu.quicknews.taskCenterModel.bean.TaskPageItem;
import com.sohu.quicknews.taskCenterModel.dialog.TextStyleUtil;
import com.sohu.quicknews.taskCenterModel.dialog.TimeLimitedTaskUtil;
import com.sohu.quicknews.taskCenterModel.popup.ActPopupDialog;
import com.sohu.quicknews.taskCenterModel.presenter.TaskPresenter;
import com.sohu.quicknews.taskCenterModel.view.TaskCenterView;
import com.sohu.quicknews.taskCenterModel.widget.TaskContainer;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPager;
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayout;
import com.sohu.quicknews.taskCenterModel.widget.taskHeaderView.TaskHeaderView;
import com.sohu.quicknews.userModel.activity.UserInfoActivity;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActTaskBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.GoldNoticeBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.quicknews.userModel.bean.TaskAwardBean;
import com.sohu.uilib.style.ViewFlags;
import com.sohu.uilib.widget.CommonImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务页、赚米页面
 */
public class TaskFragment extends BaseFragment implements TaskCenterView {

    private final static String TAG = "TaskFragment";

    @BindView(R.id.task_header)
    TaskHeaderView taskHeadView;

    @BindView(R.id.ll_login_title)
    LinearLayout loginTitleLL;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.ll_unlogin_title)
    LinearLayout unLoginTitleLl;
    @BindView(R.id.fl_task_title)
    FrameLayout taskTitleLayout;
    @BindView(R.id.iv_task_title_bg)
    ImageView taskTitleBg;
    @BindView(R.id.iv_task_bg_logo)
    CommonImageView ivTaskBgLogo;
    @BindView(R.id.title_money_item_tv)
    TextView moneyTitleItemTv;

    @BindView(R.id.news_first_rl)
    RelativeLayout newsFirstRl;

    @BindView(R.id.news_two_rl)
    RelativeLayout newsTwoRl;

    private int counter = 0;

    @BindView(R.id.rebound_scrollview)
    ReboundScrollView reboundScrollview;

    @BindView(R.id.task_vp_layout)
    TaskViewPagerLayout viewPagerLayout;

    @BindView(R.id.task_container)
    TaskContainer taskContainer;

    @BindView(R.id.task_title_tv)
    TextView taskTitleTv;

    @BindView(R.id.view_task_rule)
    FrameLayout mRuleView;

    @BindView(R.id.task_type_scroll_layout)
    RelativeLayout taskTypeScrollLayout;
    @BindView(R.id.task_type_layout)
    LinearLayout taskTypeLayout;
    @BindView(R.id.task_receive_notice_tv)
    TextView taskUnclaimedTv;

    @BindView(R.id.task_sign_banner_new)
    FrameLayout signAndBannerLayout;

    @BindView(R.id.task_sign_banner)
    FrameLayout taskContainerLayout;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Replaced by showActWithState before each showBanner call. Banner clicks index into it by
     * position, so it must stay in the same order as the image list handed to the banner.
     */
    private List<BannerItem> bannerItems;

    /**
     * Set by the scroll listener once the content scrolls past 45dp and cleared below that. While
     * it is true, updateStatusBarStyle forces a dark status bar style regardless of the skin
     * value.
     */
    private boolean titleBarDark = false;
    /**
     * True until the first dismissDialog call. It is passed to the header's setUserInfo so the
     * header can tell the first fill from later ones.
     */
    private boolean firstLoad = true;
    /**
     * Scroll Y at which the task list's top meets the bottom of the title bar. It is the container
     * layout top plus 12dp minus headerHeight, measured after layout in showTaskContainer. Adding
     * a task group's child top to it gives the scroll target for that group.
     */
    private int taskOffset;
    /**
     * Title bar height in pixels: 45dp plus the status bar. The task-type tab row is pinned once
     * the task container's screen Y falls to this value or below.
     */
    private int headerHeight;
    /**
     * Whether the entrance pager was on screen when the touch began, recorded in onPressed.
     * Exposure is reported again only when the pager comes back into view after being off screen
     * at touch start.
     */
    private boolean pagerWasVisible = true;
    /**
     * False between onPressed and onReleased, so onScrolled does not report pager exposure while a
     * finger is down.
     */
    private boolean scrollIdle = true;
    /**
     * Index of the highlighted task-type tab. It survives rebuilds of the tab row and is clamped
     * to the new tab count in buildTaskTypeTabs.
     */
    private int selectedTypeIndex = 0;

    @BindView(R.id.news_hint_first_iv)
    ImageView newsHintFirstIv;

    @BindView(R.id.news_icon_first_tv)
    TextView newsIconFirstTv;

    @BindView(R.id.news_hint_two_iv)
    ImageView newsHintTwoIv;

    /**
     * Delegates to newPresenter, so a subclass can supply a different TaskPresenter. The
     * (TaskPresenter) presenter casts throughout this class depend on the result being one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected TaskPresenter newPresenter() {
        return new TaskPresenter(this);
    }

    /**
     * Does not return a stored flag. It opens route 1 with articleTabTo set to news, then returns
     * true.
     */
    @Override
    public boolean isContentVisible() {

        Bundle bundle = new Bundle();
        bundle.putString("articleTabTo", "news");
        UriRouter.openPageWithBundle(context, 1, bundle);
        return true;

    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_home_task;
    }

    @Override
    protected void initViews() {

        // The background logo keeps a height of 1.1733 times its width. On a 1080px wide screen it
        // becomes 1080 by 1267 pixels, since 1080 * 1.1733 = 1267.16 is truncated.
        int screenWidth = DensityUtils.getScreenWidth();
        int logoImgHeight = (int) (screenWidth * 1.1733);

        DensityUtils.setViewWidth(ivTaskBgLogo, screenWidth);
        DensityUtils.setViewHeight(ivTaskBgLogo, logoImgHeight);

        // Without a loaded skin, the title text color is read directly from task_top_txt at full
        // alpha.
        if (!SkinResources.isLoaded()) {
            taskTitleTv.setTextColor(SkinResources.getColorWithAlpha(R.color.task_top_txt, 1.0f));
        }
        reboundScrollview.setDownReboundAnimation(false);
        reboundScrollview.setFadingEdgeLength(0);
        // The top slide limit is fixed at 350dp. The bottom limit is the screen height minus the
        // logo height, e.g. 2340 - 1267 = 1073 px.
        reboundScrollview.setMaxSlideLengthTop(DensityUtils.dpToPx(350.0F));
        reboundScrollview.setMaxSlideLengthBottom(DensityUtils.getScreenHeight() - logoImgHeight);

        // The title bar's top margin is set to the status bar height so it sits below the status
        // bar. The existing params object is changed in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) taskTitleLayout.getLayoutParams();
        params.setMargins(0, DensityUtils.getStatusBarHeight(), 0, 0);

        ivTaskBgLogo.setNetLottieImage("lottie/task_lottie.json");

        taskTitleBg.setBackgroundColor(SkinResources.getColor(R.color.cl_bg_normal));
        // The same 45dp the scroll listener uses for the title fade, plus the status bar. At
        // density 3 with a 72px status bar this is 135 + 72 = 207 px.
        headerHeight = DensityUtils.dpToPx(45.0F) + DensityUtils.getStatusBarHeight();
    }

    @Override
    protected void initData() {
        // Starts in the logged-out layout. dismissDialog, when called, switches to the logged-in
        // layout with updateUserInfo(true).
        updateUserInfo(false);

    }

    /**
     * Called from onFragmentPause. It cancels the looping animation that playLottieDelayed starts.
     */
    public void stopLottie() {
        ivTaskBgLogo.cancelAnimation();
    }

    /**
     * Starts the logo animation in a loop after a 3 second delay, posted to the view's queue.
     * onFragmentResume calls this, so every resume posts a new delayed start.
     */
    public void playLottieDelayed() {
        ivTaskBgLogo.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivTaskBgLogo.setLottieLoop(true);
                ivTaskBgLogo.playAnimation();
            }
        }, 3000L);
    }

    @Override
    protected void initListeners() {

        viewPagerLayout.taskViewPager.setOnGridViewItemClickListener(new TaskViewPager.GridItemClickListener() {
            @Override
            public void onItemClick(TaskEntranceConfigBean entranceConfigBean, int position) {
                // Entrance type 2 reports dynamic element 5 and asks the presenter to sign in.
                // Type 1 opens the entry's action URI, or opens route 37 instead when the entry
                // needs login and no user is logged in. Other types do nothing.
                int type = entranceConfigBean.type;
                if (type == 2) {
                    //签到
                    ReportUtil.getInstance().reportDyncElement(5, "", null);
                    ((TaskPresenter) presenter).signIn(context);


                } else if (type == 1) {
                    if (entranceConfigBean.needLogin == 1 && !UserInfoManager.isLoggedIn()) {
                        UriRouter.openPage(context, 37);
                        return;
                    }

                    //外链/内链跳转
                    UriRouter.openUri(context, entranceConfigBean.action);
                }
            }
        });

        // Both news rows share this flow. UriRouter runs ActionTarget 22 through a NoLoginHandler;
        // when it runs, policy 2 is queried. Status 1 shows ErrorActivity with the policy error
        // tip and description; any other status opens route 23.
        SingleClickHelper.click(newsFirstRl, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 22) {
                    @Override
                    public void run() {
                        PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
                            @Override
                            public void onPolicyState(int status) {
                                if (status == 1) {
                                    Intent intent = new Intent(context, ErrorActivity.class);
                                    intent.putExtra("ERRORTIP", context.getResources().getString(R.string.policy_error_tip));
                                    intent.putExtra("ERRORDESCRIBE", context.getResources().getString(R.string.policy_error_describe));
                                    context.startActivity(intent);
                                } else {
                                    UriRouter.openPage(context, 23);
                                }
                            }
                        });
                    }
                });

            }
        });

        // Same flow as the first news row, through the same NoLoginHandler, target 22 and policy 2
        // check.
        SingleClickHelper.click(newsTwoRl, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 22) {
                    @Override
                    public void run() {
                        PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
                            @Override
                            public void onPolicyState(int status) {
                                if (status == 1) {
                                    Intent intent = new Intent(context, ErrorActivity.class);
                                    intent.putExtra("ERRORTIP", context.getResources().getString(R.string.policy_error_tip));
                                    intent.putExtra("ERRORDESCRIBE", context.getResources().getString(R.string.policy_error_describe));
                                    context.startActivity(intent);
                                } else {
                                    UriRouter.openPage(context, 23);
                                }
                            }
                        });
                    }
                });
            }
        });

        // One debounced listener is shared by the logged-out title row and the header layout, so
        // both lead to openUserInfoOrLogin.
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openUserInfoOrLogin();
            }
        };

        unLoginTitleLl.setOnClickListener(debouncedClickListener);
        taskHeadView.taskHeadLayout.setOnClickListener(debouncedClickListener);

        // The logged-in title row and the header's gold item both lead to openGoldPage.
        SingleClickHelper.click(loginTitleLL, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoldPage();
            }
        });

        SingleClickHelper.click(taskHeadView.cashItem, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCashPage();
            }
        });


        SingleClickHelper.click(taskHeadView.goldItem, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoldPage();

            }
        });

        SingleClickHelper.click(taskHeadView.apprenticeItem, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApprenticePage();
            }
        });

        reboundScrollview.setScrollViewListener(new ReboundScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Screen position of the task container. Its Y is compared with headerHeight below
                // to decide whether the type tab row is pinned.
                int[] location = new int[2];
                taskContainer.getLocationOnScreen(location);

                // Within the first 45dp of scroll, the title background fades with the scroll and
                // both title rows and the second news row are hidden. For example, y = 60px at
                // density 3 gives alpha 60 / 135 ≈ 0.44. Past 45dp, the alpha check makes the
                // other branch run only on the first crossing, not on every scroll event.
                if (y <= DensityUtils.dpToPx(45.0F)) {
                    taskTitleBg.setAlpha(y / DensityUtils.dpToFloat(45.0F));
                    unLoginTitleLl.setVisibility(View.GONE);
                    loginTitleLL.setVisibility(View.GONE);
                    newsTwoRl.setVisibility(View.GONE);
                    titleBarDark = false;
                    updateStatusBarStyle();
                } else if (taskTitleBg.getAlpha() != 1) {
                    taskTitleBg.setAlpha((float) 1);
                    newsTwoRl.setVisibility(View.VISIBLE);
                    // Which title row appears depends on login state at the moment of crossing.
                    // updateUserInfo later swaps the rows only while the alpha is 1.
                    if (UserInfoManager.isLoggedIn()) {
                        loginTitleLL.setVisibility(View.VISIBLE);
                    } else {
                        unLoginTitleLl.setVisibility(View.VISIBLE);
                    }
                    titleBarDark = true;
                    updateStatusBarStyle();
                }

                // The tab row is pinned when the container top reaches the title bar. The selected
                // tab is the last group whose start (taskOffset plus child top) is at or above y.
                // With taskOffset 729 and group tops 0, 1500 and 3000, y = 2500 selects tab 1,
                // since 2229 ≤ 2500 < 3729.
                if (location[1] <= headerHeight) {
                    taskTypeScrollLayout.setVisibility(View.VISIBLE);
                    // Only tab rows with three or two children are matched here. With one tab, or
                    // any other count, the selection is left as it is.
                    if (taskTypeLayout.getChildCount() == 3) {
                        taskContainer.getChildTop(0);
                        int growthTop = taskContainer.getChildTop(1);
                        int advancedTop = taskContainer.getChildTop(2);
                        if (y < taskOffset + growthTop) {
                            selectTypeTab(0);
                        } else if (y >= taskOffset + growthTop && y < taskOffset + advancedTop) {
                            selectTypeTab(1);
                        } else if (y >= taskOffset + advancedTop) {
                            selectTypeTab(2);
                        }
                    } else if (taskTypeLayout.getChildCount() == 2) {
                        taskContainer.getChildTop(0);
                        int growthTop = taskContainer.getChildTop(1);
                        if (y < taskOffset + growthTop) {
                            selectTypeTab(0);
                        } else if (y >= taskOffset + growthTop) {
                            selectTypeTab(1);
                        }
                    }
                } else {
                    taskTypeScrollLayout.setVisibility(View.GONE);
                }

                // Exposure is reported only when the scroller has stopped, the pager is now on
                // screen, it was off screen at touch start, and no finger is down. A fling that
                // ends after release can therefore still report.
                if (isScrollerFinished(reboundScrollview)) {
                    if (isPagerOnScreen() && !pagerWasVisible && scrollIdle) {
                        viewPagerLayout.reportExposure(viewPagerLayout.getCurrentPosition());
                    }
                }
            }

            @Override
            public void onOffsetChanged(int offset) {


                // Positive offsets stretch the header's rebound view to the offset height in a
                // posted runnable. Zero or negative offsets leave it alone; onReleased animates it
                // back to 0.
                if (offset > 0) {
                    reboundScrollview.getContentView().post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.debug("offset_debug", "offset: " + offset);
                            taskHeadView.getReboundView().getLayoutParams().height = offset;
                            taskHeadView.getReboundView().requestLayout();
                        }
                    });
                }
            }


            @Override
            public void onReleased() {

                // Release resumes banner autoplay and marks the scroll idle. If the scroller is
                // done and the pager has come back on screen, exposure is reported for the current
                // page.
                banner.startAutoPlay();
                scrollIdle = true;
                if (isScrollerFinished(reboundScrollview)) {
                    if (isPagerOnScreen() && !pagerWasVisible) {
                        viewPagerLayout.reportExposure(viewPagerLayout.getCurrentPosition());
                    }
                }

                reboundScrollview.getContentView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Shrinks the rebound view from its current height to 0 over 300ms. Each
                        // frame writes the animated height back through the layout params and
                        // requests layout.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(taskHeadView.getReboundView().getLayoutParams().height, 0);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int height = (int) animation.getAnimatedValue();
                                RelativeLayout.LayoutParams layoutParams =
                                        (RelativeLayout.LayoutParams) taskHeadView.getReboundView().getLayoutParams();
                                layoutParams.height = height;
                                taskHeadView.getReboundView().setLayoutParams(layoutParams);
                                taskHeadView.getReboundView().requestLayout();
                            }
                        });
                        valueAnimator.setDuration(300L);
                        valueAnimator.start();
                    }
                });
            }

            @Override
            public void onPressed() {

                // Touch start pauses banner autoplay and records the pager's visibility, which
                // onScrolled and onReleased compare against later.
                banner.stopAutoPlay();
                pagerWasVisible = isPagerOnScreen();
                scrollIdle = false;
            }

        });


        // Policy 4 status 1 collapses the rule view to zero height and sets no click handler. Any
        // other status makes the rule view open route 3 with the rule title and a URL of the app
        // host plus the rule path.
        PolicySwitches.requestPolicyState(4, new PolicySwitches.PolicyStateListener() {
            @Override
            public void onPolicyState(int status) {
                if (status == 1) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRuleView.getLayoutParams();
                    params.height = 0;
                } else {
                    SingleClickHelper.click(mRuleView, new SingleClickHelper.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.task_rule));
                            bundle.putString("url", ServerHost.appHost + getResources().getString(R.string.task_rule_url));
                            UriRouter.openPageWithBundle(context, 3, bundle);
                        }
                    });

                }
            }
        });

        // The subscription is added to the presenter's disposables rather than kept in this
        // fragment.
        Disposable disposable = RxBus.getInstance().toObservableDeprecated(ToggleEvent.class)
                .subscribe(new Consumer<ToggleEvent>() {
                    @Override
                    public void accept(ToggleEvent event) throws Exception {

                        // Events of secondaryFlag type carry an Integer in data. When it equals
                        // this fragment's context hash, the context reference is cleared; every
                        // other ToggleEvent shows or hides the balance in the header.
                        if (event.type == ViewFlags.secondaryFlag) {
                            if (context != null && (Integer) event.data == context.hashCode()) {
                                context = null;
                            }
                        } else {
                            taskHeadView.setBalanceVisible(event.switchOn);
                        }

                    }
                });
        ((TaskPresenter) presenter).addDisposable(disposable);
    }

    /**
     * Uses dark status bar text while the title bar is opaque; otherwise the skin's
     * taskStatusBarStyle decides. Any exception is swallowed and the style is left unchanged, for
     * example when context is not an Activity or was cleared by the ToggleEvent above.
     */
    public void updateStatusBarStyle() {
        try {
            boolean dark = SkinResources.getBoolean2(R.bool.taskStatusBarStyle);
            dark = titleBarDark ? true : dark;
            KeyboardUtils.setStatusBarStyle(context, ((Activity) context).getWindow(), dark);
        } catch (Exception e) {

        }
    }

    /**
     * Reports click element 11, then runs ActionTarget 22 through NoLoginHandler and checks policy
     * 1. Status 1 only logs; any other status opens the friends list URL from InfoNewsConfig via
     * route 3. The isAdded check drops the result if the fragment was detached while the request
     * was pending.
     */
    private void openApprenticePage() {
        ReportUtil.getInstance().reportClickElement(11, null);

        UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 22) {
            @Override
            public void run() {
                PolicySwitches.requestPolicyState(1, new PolicySwitches.PolicyStateListener() {
                    @Override
                    public void onPolicyState(int status) {
                        if (isAdded()) {
                            if (status == 1) {
                                LogUtil.error("debug_TaskFragment", "taskHeadView.apprenticeItem state = " + status);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", InfoNewsConfig.getFriendsListUrl());
                                UriRouter.openPageWithBundle(getContext(), 3, bundle);
                            }
                        }
                    }
                });
            }
        });


    }

    /**
     * Follows the same flow as openGoldPage, but reports element 9 and also passes loginTipsType.
     * The URL is the app host, the income path, the literal 2, and hideMoney set to 1 or 0 from
     * the configuration.
     */
    private void openCashPage() {
        ReportUtil.getInstance().reportClickElement(9, null);

        UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 22) {
            @Override
            public void run() {
                PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
                    @Override
                    public void onPolicyState(int status) {
                        if (isAdded()) {
                            if (status == 1) {
                                LogUtil.error("debug_TaskFragment", "taskHeadView.cashItem");
                            } else {
                                Bundle bundle = new Bundle();
                                int hideMoney = ConfigurationUtil.getInstance().isMoneyHidden() ? 1 : 0;
                                bundle.putString("url", ServerHost.appHost + getResources().getString(R.string.income_url_path) + "2" + "&hideMoney=" + hideMoney);
                                bundle.putString("loginTipsType", "loginTipsTask");
                                UriRouter.openPageWithBundle(getContext(), 17, bundle);
                            }
                        }
                    }
                });
            }
        });

    }

    private void openGoldPage() {
        ReportUtil.getInstance().reportClickElement(10, null);
        // Before navigating, the stored map from user id to GoldNoticeBean is updated so the
        // current user's notice is marked shown, then written back. Nothing is written when the
        // map, the user or the user id is missing, or when the user has no entry.
        Map<String, GoldNoticeBean> timestampMap = SpUtil.getInstance().getObjectByType("current_user_gold_notice", new TypeReference<Map<String, GoldNoticeBean>>() {
        }, null);
        UserEntity userEntity = UserInfoManager.getCurrentUser();
        if (timestampMap != null && userEntity != null && !TextUtils.isEmpty(userEntity.getUserId())) {
            GoldNoticeBean goldNoticeBean = timestampMap.get(userEntity.getUserId());
            if (goldNoticeBean != null) {
                goldNoticeBean.hasShowNoticeTag = true;
                timestampMap.put(goldNoticeBean.userId, goldNoticeBean);
                SpUtil.getInstance().putObject("current_user_gold_notice", timestampMap);
            }
        }
        // Navigation runs ActionTarget 22 through NoLoginHandler, then policy 2. Status 1 only
        // logs; any other status opens the income URL through route 17.
        UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 22) {
            @Override
            public void run() {
                PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
                    @Override
                    public void onPolicyState(int status) {
                        if (isAdded()) {
                            if (status == 1) {
                                LogUtil.error("debug_TaskFragment", "taskHeadView.goldItem");
                            } else {
                                Bundle bundle = new Bundle();
                                int hideMoney = ConfigurationUtil.getInstance().isMoneyHidden() ? 1 : 0;
                                bundle.putString("url", ServerHost.appHost + getResources().getString(R.string.income_url_path) + "2" + "&hideMoney=" + hideMoney);
                                UriRouter.openPageWithBundle(getContext(), 17, bundle);
                            }
                        }
                    }
                });
            }
        });

    }

    private void openUserInfoOrLogin() {
        // A non-empty session token counts as logged in and opens UserInfoActivity. Otherwise
        // click element 195 is reported and route 37 opens with the task login tips type.
        // getCurrentUser must not return null here, since its token is read unchecked.
        if (!TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken())) {
            //跳转到个人中心
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else {
            ReportUtil.getInstance().reportClickElement(195, null);
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsTask");
            UriRouter.openPageWithBundle(context, 37, bundle);
        }
    }

    @Override
    public void onFragmentPause(boolean hidden) {

        super.onFragmentPause(hidden);
        LogUtil.error("lifecycle", "taskFragment=======" + "onFragmentPause");

        // Stops this fragment's timer, keyed by uniqueId, and reports the elapsed time with tab 2.
        // The long value is narrowed to int for the report.
        TimeCounter.getTimer(uniqueId).stop();
        long time = TimeCounter.getTimer(uniqueId).getElapsedTime();
        ReportUtil.getInstance().reportChangeTab((int) time, 2, null);

        TimeLimitedTaskUtil.cancelLongCountDown();

        // The banner and header fields are copied to locals and null-checked before use.
        Banner banner = this.banner;
        if (banner != null) {
            banner.stopAutoPlay();
        }
        TaskHeaderView taskHeadView = this.taskHeadView;
        if (taskHeadView != null) {
            taskHeadView.clearAnimation();
        }

        stopLottie();
    }

    @Override
    public void onFragmentResume(boolean hidden) {
        super.onFragmentResume(hidden);
        LogUtil.error("lifecycle", "taskFragment=======" + "onFragmentResume" + "    mEventProducerTag=" + uniqueId);

        TimeCounter.startTimer(uniqueId);

        // The time-limited task is set to state 2 in two cases: no countdown is running, or its
        // state is not 2 and the limit task view exists but is not visible. Because && binds
        // tighter than ||, the second case is the whole three-part conjunction.
        if (!TimeLimitedTaskUtil.isCountDownRunning() || TimeLimitedTaskUtil.taskState != 2
                && viewPagerLayout.taskViewPager.getLimitTaskView() != null
                && viewPagerLayout.taskViewPager.getLimitTaskView().getVisibility() != View.VISIBLE) {
            TimeLimitedTaskUtil.updateTaskState(2, true);
        }

        // Posts a reward-count event with position 1 and count 0. showTaskContainer later posts
        // position 2 with the real count.
        sendRewardCountEvent(1, 0);

        ((TaskPresenter) presenter).loadTaskContainer(hidden);
        // While guide 6 is still needed, it is reset and the current application session is
        // recorded as the act session.
        if (GuideHelper.isGuideNeeded(6)) {
            GuideHelper.resetGuideState(6);
            CommonVariable.actSession = MApplication.getSession();
        }
        ((TaskPresenter) presenter).loadEntrances();
        ((TaskPresenter) presenter).loadActBanner(false);

        // With a session token, the presenter refreshes WeChat binding, the header shows reward
        // info, and the activity popup is requested. Without one, the header shows its logged-out
        // layout.
        if (!TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken())) {
            ((TaskPresenter) presenter).bindWechatStatus();
            taskHeadView.showRewardInfo();
            // 展示活动弹窗
            ((TaskPresenter) presenter).showActPopup();
        } else {
            taskHeadView.showLogoutLayout();
        }

        // Policy 2 status 1 titles the cash item 资产; any other status titles it 现金.
        PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
            @Override
            public void onPolicyState(int status) {
                if (status == 1) {
                    taskHeadView.setCashItemTitle("资产");
                } else {
                    taskHeadView.setCashItemTitle("现金");
                }
            }
        });

        ((TaskPresenter) presenter).loadMessageCount();
        playLottieDelayed();
    }

    /**
     * Builds a popup for a single activity, and only while the fragment is visible. The link is
     * the action if present, else the activity URL. The popup is shown only after its image loads
     * and the fragment is still visible. After a shown load, or a failed one, the activity is
     * marked hasShow and the whole ActBean is saved under act_pop, so showAct picks the next
     * unseen activity later. If the image loads while hidden, hasShow stays false.
     */
    private void showActPopup(ActTaskBean bean, ActBean actBean) {
        if (bean == null) {
            return;
        }

        if (visible) {
            ActPopupDialog dialog = new ActPopupDialog(context);
            String linkUrl = bean.action == null ? bean.activityUrl : bean.action;
            dialog.setImageParams(bean.picUrl, bean.width, bean.height)
                    .setLinkUrl(linkUrl)
                    .setLinkListener(new ActPopupDialog.LinkListener() {
                        @Override
                        public void onLinkClick(String url) {
                            ReportUtil.getInstance().reportDyncElement(6, bean.showId, null);
                            // Activities that need login run through NoLoginHandler with target
                            // 26. The dialog is dismissed only when that target actually runs; the
                            // other branch opens route 3 and dismisses at once.
                            if (bean.needLogin == 1) {
                                UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 26) {
                                    @Override
                                    public void run() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", bean.activityName);
                                        UriRouter.openPageWithBundle(context, 3, bundle);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("title", bean.activityName);
                                UriRouter.openPageWithBundle(context, 3, bundle);
                                dialog.dismiss();
                            }
                        }
                    })
                    .loadActImage(new ActPopupDialog.ActionListener() {
                        @Override
                        public void onLoaded() {
                            if (visible) {
                                ReportUtil.getInstance().reportCustomEvent(4, 1, 100004, bean.actId, bean.showId, null);
                                dialog.show();
                                bean.hasShow = true;
                                SpUtil.getInstance().putObject("act_pop", actBean);
                            }
                        }

                        @Override
                        public void onFailed() {
                            LogUtil.error("debug_TaskFragment", "loadActImage  loadError showId = " + bean.actId);
                            bean.hasShow = true;
                            SpUtil.getInstance().putObject("act_pop", actBean);
                        }
                    });

        }

    }

    //同步帐号信息回调
    @Override
    public void showAccount(AccountEntity accountEntity) {
        UserEntity userEntity = UserInfoManager.getCurrentUser();
        // Nick and picture are copied only when the server value is non-null, differs, and has
        // check status 0. A stored nick or pic that is still null counts as different. Each
        // change is saved on its own.
        if (accountEntity.getNick() != null && !accountEntity.getNick().equals(userEntity.getNick()) && accountEntity.getNickCheckStatus() == 0) {
            // 保存用户昵称
            userEntity.setNick(accountEntity.getNick());
            UserInfoManager.saveUserInfo(userEntity);
        }
        if (accountEntity.getPic() != null && !accountEntity.getPic().equals(userEntity.getPic()) && accountEntity.getPicCheckStatus() == 0) {
            //保存用户头像
            userEntity.setPic(accountEntity.getPic());
            UserInfoManager.saveUserInfo(userEntity);
        }
    }

    @Override
    public void refreshTasks() {
        taskHeadView.showRewardInfo();
    }


    /**
     * An empty result falls back to the logged-out header state.
     */
    @Override
    public void showEmptyState() {
        updateUserInfo(false);
    }

    @Override
    public void dismissDialog() {
        // When the current router page is NoLoginWithExtrasHandler, pending navigation is resolved
        // by launch state. State 14 drops it when getHasMaster returns 1. State 28 drops it unless
        // identity status is -1, 0 or 2. Any other state dispatches it.
        if (UriRouter.isCurrentPage(NoLoginWithExtrasHandler.class)) {
            switch (UriRouter.getLaunchState()) {
                case 14:
                    if (UserInfoManager.getAccountInfo().getHasMaster() == 1) {
                        //如果有师傅了，则不再打开     0没有 1有
                        UriRouter.flushPending();

                    } else {

                        UriRouter.dispatchPending();
                    }

                    break;
                //审核认证
                case 28:
                    int state = UserInfoManager.getAccountInfo().getIdentityStatus();
                    if (state != -1 && state != 2 && state != 0) {
                        UriRouter.flushPending();
                    } else {
                        UriRouter.dispatchPending();
                    }
                    break;
                default:
                    UriRouter.dispatchPending();
                    break;
            }

        }

        // After the pending navigation is resolved, the logged-in header is shown and firstLoad is
        // cleared, so only the first call passes true to setUserInfo.
        updateUserInfo(true);

        firstLoad = false;
    }

    public void updateUserInfo(boolean loggedIn) {
        // The title rows are swapped only when the title background is fully opaque, which means
        // scrolled past 45dp. Below that, the scroll listener keeps both rows hidden. Gold is
        // shown through NumberFormatUtil.formatLargeCount, and the logged-out case clears it.
        if (loggedIn) {
            moneyTitleItemTv.setText(NumberFormatUtil.formatLargeCount(UserInfoManager.getAccountInfo().getGold()));
            if (taskTitleBg.getAlpha() == 1) {
                loginTitleLL.setVisibility(View.VISIBLE);
                unLoginTitleLl.setVisibility(View.GONE);
            }
        } else {
            moneyTitleItemTv.setText("");
            if (taskTitleBg.getAlpha() == 1) {
                unLoginTitleLl.setVisibility(View.VISIBLE);
                loginTitleLL.setVisibility(View.GONE);
            }
        }

        taskHeadView.setUserInfo(UserInfoManager.getAccountInfo(), loggedIn, firstLoad);

    }

    @Override
    public void showNetworkError() {
        // Drops any navigation pending on the extras handler and falls back to the logged-out
        // header.
        if (UriRouter.isCurrentPage(NoLoginWithExtrasHandler.class)) {
            UriRouter.flushPending();
        }
        updateUserInfo(false);
    }

    @Override
    public void showSignInfo(GetSignInfoBean signInfoBean) {
        viewPagerLayout.taskViewPager.setSignInfo(signInfoBean);
    }

    @Override
    public void resetState() {
        viewPagerLayout.taskViewPager.getSignInfoFailed();
    }

    @Override
    public void showMessage(String msg) {
        // The message text is not used. Every call opens route 37 with the task login tips type.
        Bundle bundle = new Bundle();
        bundle.putString("loginTipsType", "loginTipsTask");
        UriRouter.openPageWithBundle(context, 37, bundle);
    }

    public void showBanner(boolean animate) {

        Banner banner = this.banner;
        if (banner == null) {
            return;
        }
        // The banner is returned from early only if it is not bound. Otherwise it is shown with
        // centered indicators and style 1.
        banner.setVisibility(View.VISIBLE);
        this.banner.setIndicatorGravity(Banner.CENTER);
        this.banner.setBannerStyle(1);


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.banner.getLayoutParams();
        int width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32.0F);
        params.width = width;
        // The banner spans the screen width minus 32dp at a 172:51 aspect ratio. For example, 1080
        // - 96 = 984 px wide gives 984 * 51 / 172 = 291 px high after integer division.
        params.height = width * 51 / 172;

        this.banner.setLayoutParams(params);

        // Picture URLs are copied in bannerItems order, so a click position maps straight back to
        // its item. bannerItems must be set before this runs.
        List<String> bannerList = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            bannerList.add(bannerItems.get(i).picUrl);

        }

        this.banner.setImages(bannerList).setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerClick(int position) {
                reportBannerClick(position);
                String url = bannerItems.get(position).actionUrl;
                // Items that need login open route 3 through NoLoginHandler with target 26, even
                // when their URL is empty. Other items open only when the URL is non-empty.
                if (bannerItems.get(position).needLogin == 1) {
                    UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 26) {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", "blank");
                            UriRouter.openPageWithBundle(context, 3, bundle);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        LogUtil.debug("debug_TaskFragment", "banner  = " + url);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "blank");
                        UriRouter.openPageWithBundle(context, 3, bundle);
                    }
                }


            }

            // Click reports use element 74, a fixed act position of 100000, and the clicked item's
            // showId.
            private void reportBannerClick(int position) {
                ClickElementBean clickElementBean = new ClickElementBean();
                clickElementBean.clickElement = 74;
                clickElementBean.actPosition = 100000;
                clickElementBean.showId = bannerItems.get(position).showId;
                ReportUtil.getInstance().reportClickElementBean(clickElementBean, null);
            }
        }).start();

    }

    @Override
    public void showActWithState(ActBean actBean, boolean pagerVisible) {
        // A missing or empty showList hides the banner and leaves bannerItems as it was. Otherwise
        // bannerItems is replaced, preferring action over activityUrl as the popup does, and the
        // banner is rebuilt.
        if (actBean != null && actBean.showList != null && actBean.showList.size() > 0) {
            bannerItems = new ArrayList<>();
            for (ActTaskBean bean : actBean.showList) {
                String linkUrl = bean.action == null ? bean.activityUrl : bean.action;
                bannerItems.add(new BannerItem(bean.picUrl, linkUrl, bean.needLogin, bean.showId));
            }
            showBanner(pagerVisible);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAct(ActBean actBean) {
        ActTaskBean selected = null;
        if (actBean != null && actBean.showList != null && actBean.showList.size() > 0) {
            // 取第一个还未展示过的活动
            for (ActTaskBean bean : actBean.showList) {
                if (!bean.hasShow) {
                    selected = bean;
                    break;
                }
            }
        }
        if (selected != null) {

            showActPopup(selected, actBean);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields against the view the base class inflated. Every
        // bound field is null before this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listeners registered with TimeLimitedTaskUtil when this fragment's view is
        // destroyed.
        TimeLimitedTaskUtil.clearListeners();
    }

    public void refreshTaskList() {
        // With a session token and a presenter, the presenter subscribes to its events. Otherwise
        // the pager's sign task is refreshed in a runnable posted to the pager.
        if (!TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken()) && presenter != null) {
            ((TaskPresenter) presenter).subscribeEvents();
        } else {
            viewPagerLayout.post(new Runnable() {
                @Override
                public void run() {
                    viewPagerLayout.taskViewPager.refreshSignTask();
                }
            });
        }
    }

    @Override
    public void showTaskContainer(TaskContainerData data) {
        // The tabs are rebuilt and the list is set before the offset is measured. The post defers
        // measurement until after the pending layout, so getTop reflects the new content.
        sendRewardCountEvent(2, data.rewardTaskCount);
        buildTaskTypeTabs(data);
        taskContainer.setmTaskList(data);
        taskContainer.post(new Runnable() {
            @Override
            public void run() {
                // Example: a container top of 900px, 12dp = 36px and headerHeight 207 give
                // taskOffset = 900 + 36 - 207 = 729.
                taskOffset = taskContainerLayout.getTop() + DensityUtils.dpToPx(12.0F) - headerHeight;
            }
        });
        taskContainer.setTaskBtnClickListener(new TaskContainer.TaskBtnClickListener() {
            @Override
            public void onTaskClick(final long taskId, final int type, final String url) {
                ReportUtil.getInstance().reportDyncElement(1, taskId + "", null, type + "");
                Bundle bundle = new Bundle();
                bundle.putString("loginTipsType", "loginTipsTask");
                // Task clicks report dynamic element 1 with the task id and type, then run target
                // 38 through NoLoginWithExtrasHandler. dismissDialog and showNetworkError later
                // resolve that pending action.
                UriRouter.openPageWithListener(new NoLoginWithExtrasHandler(), new ActionTarget(context, 38, bundle) {
                    @Override
                    public void run() {
                        // Type 1 claims the reward through the presenter; any other type opens the
                        // task's URL.
                        if (type == 1) {
                            ((TaskPresenter) presenter).receiveReward(taskId);
                        } else {
                            UriRouter.openUri(context, url);
                        }
                    }
                });

            }

            @Override
            public void onCountDownFinished() {
                ((TaskPresenter) presenter).loadTaskContainer(true);
            }

            @Override
            public void onButtonClick(int index) {
                reportTaskTab(index);
                // Index 10 is the same value the unclaimed notice uses. It scrolls past the
                // task-type child view height instead of to a group's child top.
                if (index == 10) {
                    reboundScrollview.smoothScrollTo(0, taskOffset + taskContainer.getTaskTypeChildViewHeight());
                } else {
                    reboundScrollview.smoothScrollTo(0, taskOffset + taskContainer.getChildTop(index));
                }
            }

        });
    }

    private void buildTaskTypeTabs(TaskContainerData data) {
        // Rebuilds the tab row from scratch on every call. The unclaimed notice is shown only when
        // the reward task count is positive, and tapping it scrolls like index 10.
        taskTypeLayout.removeAllViews();
        if (data.rewardTaskCount > 0) {
            taskUnclaimedTv.setVisibility(View.VISIBLE);
            taskUnclaimedTv.setText(data.noticeTitle);
            taskUnclaimedTv.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportTaskTab(10);
                    reboundScrollview.smoothScrollTo(0, taskOffset + taskContainer.getTaskTypeChildViewHeight());
                }
            });
        } else {
            taskUnclaimedTv.setVisibility(View.GONE);
        }
        List<TaskContainerBean> taskTypeBeans = data.taskArray;
        // selectedTypeIndex is clamped to the last tab, e.g. 2 becomes 1 when only two groups come
        // back. With an empty taskArray it becomes -1 and no tab is bold.
        if (selectedTypeIndex >= taskTypeBeans.size()) {
            selectedTypeIndex = taskTypeBeans.size() - 1;
        }
        TextView typeTab;
        for (int i = 0; i < taskTypeBeans.size(); i++) {
            // Each tab is a skin-aware TextView. The selected tab is 20dp bold and the rest are
            // 13dp normal; sizes are given in pixels from the dp conversion.
            typeTab = new SkinCompatTextView2(context);
            typeTab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            typeTab.setGravity(Gravity.CENTER_VERTICAL);
            if (i == selectedTypeIndex) {
                typeTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(20.0F));
                typeTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                typeTab.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
            } else {
                typeTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(13.0F));
                typeTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                typeTab.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
            }
            typeTab.setPadding(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(0.0F), 0, DensityUtils.dpToPx(0.0F));
            typeTab.setText(taskTypeBeans.get(i).typeName);
            final int index = i;
            typeTab.setOnClickListener(new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportTaskTab(index);
                    reboundScrollview.smoothScrollTo(0, taskOffset + taskContainer.getChildTop(index));
                }
            });
            taskTypeLayout.addView(typeTab);
        }

    }

    @Override
    public void showSignInResult(SignInBean bean) {
        // Wraps the sign-in result in a page item of type 6 for page 1 and opens route 34. It then
        // swaps in the bottom push animations, so getActivity must not be null here.
        TaskPageItem pageItem = new TaskPageItem();
        pageItem.type = 6;
        pageItem.whichPage = 1;
        pageItem.signInBean = bean;
        Bundle bundle = new Bundle();
        bundle.putParcelable("pageItem", pageItem);
        UriRouter.openPageWithBundle(context, 34, bundle);
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void showTaskCount(int count) {
        viewPagerLayout.taskViewPager.setSignStatus(count);
    }

    @Override
    public void showEntrances(List<TaskEntranceConfigBean> entrances) {
        // After the pager gets new data, exposure is reported at once if the pager is on screen,
        // and then the task list is refreshed.
        viewPagerLayout.setData(entrances);
        if (isPagerOnScreen()) {
            viewPagerLayout.reportExposure(viewPagerLayout.getCurrentPosition());
        }
        refreshTaskList();
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        // The two hint icons are shown only when policy 2 returns status 0 and refreshing is true.
        // Any other status, or refreshing false, hides both.
        PolicySwitches.requestPolicyState(2, new PolicySwitches.PolicyStateListener() {
            @Override
            public void onPolicyState(int status) {
                if (status == 0) {
                    if (refreshing) {
                        newsHintFirstIv.setVisibility(View.VISIBLE);
                        newsHintTwoIv.setVisibility(View.VISIBLE);
                    } else {
                        newsHintFirstIv.setVisibility(View.GONE);
                        newsHintTwoIv.setVisibility(View.GONE);
                    }
                } else {
                    newsHintFirstIv.setVisibility(View.GONE);
                    newsHintTwoIv.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void scrollToTop() {
        // Does not scroll. After 1.5 seconds it clears the presenter's containerLoading flag and
        // then reloads the task container.
        taskHeadView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TaskPresenter) presenter).containerLoading = false;
                ((TaskPresenter) presenter).loadTaskContainer(true);
            }
        }, 1500L);
    }

    @Override
    public void showTaskAward(TaskAwardBean bean) {
        ((TaskPresenter) presenter).bindWechatStatus();
        if (bean != null) {
            if (bean.addType == 1) {
                UserInfoManager.addGold(bean.addCount);
            } else if (bean.addType == 2) {
                UserInfoManager.addMoney((double) bean.addCount);
            }
            if (bean.actionType == 2 || bean.actionType == 3) {
                RewardDialogs.showTaskAwardDialog(bean, getActivity());
            } else if (bean.actionType == 1) {
                RewardDialogs.showRewardToast(bean.addType, bean.addCount);
            }
        }
    }

    private boolean isPagerOnScreen() {
        int[] location = new int[2];
        viewPagerLayout.getLocationOnScreen(location);
        // The pager counts as on screen while its bottom edge lies below the title bar. For
        // example, a pager top at -100 with height 400 gives 300 > 207, so the pager counts as
        // visible.
        return (location[1] + viewPagerLayout.taskViewPager.getHeight()) > (DensityUtils.getStatusBarHeight() + DensityUtils.dpToPx(45.0F));

    }


    /**
     * Reads the private mScroller field from the direct superclass of the scroll view's class. It
     * returns false for a null view, a missing field, an access failure, or a value that is not an
     * OverScroller, so callers then skip exposure reporting.
     */
    public static boolean isScrollerFinished(ScrollView scrollView) {
        if (null != scrollView) {
            try {
                // ScrollView's private scroller, read via reflection
                Field mScrollerField = scrollView.getClass().getSuperclass().getDeclaredField("mScroller");
                mScrollerField.setAccessible(true);
                Object mScroller = mScrollerField.get(scrollView);
                if (mScroller instanceof OverScroller) {
                    return ((OverScroller) mScroller).isFinished();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * One banner slide: image URL, click URL, login flag (1 routes the click through
     * NoLoginHandler), and the showId sent with click reports.
     */
    class BannerItem {
        public String picUrl;
        public String actionUrl;
        public int needLogin;
        public String showId;

        public BannerItem(String picUrl, String actionUrl, int needLogin, String showId) {
            this.picUrl = picUrl;
            this.actionUrl = actionUrl;
            this.needLogin = needLogin;
            this.showId = showId;
        }

    }

    private void selectTypeTab(int index) {
        // Restyles every tab on each call, so repeated calls with the same index during scrolling
        // leave the row unchanged.
        selectedTypeIndex = index;
        TextView typeTab;
        for (int i = 0; i < taskTypeLayout.getChildCount(); i++) {
            typeTab = (TextView) taskTypeLayout.getChildAt(i);
            if (i == selectedTypeIndex) {
                TextStyleUtil.setBoldText(typeTab, 20, SkinResources.getColor(R.color.cl_text_level1));
            } else {
                TextStyleUtil.setNormalText(typeTab, 13, SkinResources.getColor(R.color.cl_text_level1));
            }
        }
    }

    /**
     * Posts an EventItem of type 109 on RxBus. Position marks the sender, 1 from resume and 2 from
     * showTaskContainer, and data carries the count.
     */
    private void sendRewardCountEvent(int which, int count) {
        EventItem item = new EventItem();
        item.type = 109;
        item.position = which;
        item.data = count;
        RxBus.getInstance().post(item);
    }

    private void reportTaskTab(int index) {
        // Tab indexes 0, 1 and 2 and the notice value 10 map to click elements 172 to 175. Any
        // other index reports a bean whose clickElement keeps its default.
        ClickElementBean clickElementBean = new ClickElementBean();
        if (index == 0) {
            clickElementBean.clickElement = 172;
        } else if (index == 1) {
            clickElementBean.clickElement = 173;
        } else if (index == 2) {
            clickElementBean.clickElement = 174;
        } else if (index == 10) {
            clickElementBean.clickElement = 175;
        }

        ReportUtil.getInstance().reportClickElementBean(clickElementBean, null);
    }


}
