/*
 * Runs the detail page of a two-option guess, where the user stakes coins or a guess ticket on one
 * side. On the first resume it asks GuessPresenter for the detail. The presenter answers through
 * the GuessView callbacks here. showGuessBaseInfo fills the option maps, the times and
 * guessDetail, then calls showGuessInfo. showGuessInfo works out the state from server time and
 * re-arms a 10-second poll on mHandler until the result is announced. Taps on the option bar open
 * a bet dialog built in placeBet, and bet callbacks update the history rows, balance and tickets.
 * A SimpleGuessBean summary is kept in a bundle that onRemoved passes on.
 */
package com.sohu.quicknews.guessModel.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.DisplayEvent;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.OldReferArticleAdapter;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.ArticlePageItem;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.constants.NewsTypes;
import com.sohu.quicknews.commonLib.constants.TemplateUtil;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.quicknews.commonLib.widget.ScrollAppBarLayout;
import com.sohu.quicknews.commonLib.widget.fragmentPager.PageItemFactory;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.commonLib.widget.fragmentPager.view.FragmentRelativeLayout;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.OnItemEventListener;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.quicknews.guessModel.action.GuessBundleAction;
import com.sohu.quicknews.guessModel.adapter.GuessTicketAdapter;
import com.sohu.quicknews.guessModel.bean.BetInfoBean;
import com.sohu.quicknews.guessModel.bean.BetOptionBean;
import com.sohu.quicknews.guessModel.bean.BetResponseBody;
import com.sohu.quicknews.guessModel.bean.BetResultBean;
import com.sohu.quicknews.guessModel.bean.GuessBaseInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessBillboardResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessDetailBean;
import com.sohu.quicknews.guessModel.bean.GuessInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessRankModel;
import com.sohu.quicknews.guessModel.bean.GuessTicketDetailBean;
import com.sohu.quicknews.guessModel.bean.SimpleGuessBean;
import com.sohu.quicknews.guessModel.bean.TopicRelateArticleBean;
import com.sohu.quicknews.guessModel.presenter.GuessPresenter;
import com.sohu.quicknews.guessModel.view.GuessView;
import com.sohu.quicknews.guessModel.widget.BetItemLayout;
import com.sohu.quicknews.guessModel.widget.BetOptionViewGroup;
import com.sohu.quicknews.guessModel.widget.GuessInfoItem;
import com.sohu.quicknews.guessModel.widget.GuessRankView;
import com.sohu.quicknews.guessModel.widget.GuessTicketOption;
import com.sohu.quicknews.guessModel.widget.PathBackgroundDrawable;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.util.MessageModel;
import com.sohu.uilib.style.ViewFlags;
import com.sohu.uilib.style2.DrawableFactory;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.IconToast;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 竞猜详情
 */

public class GuessDetailFragment extends PageFragment implements GuessView {
    /**
     * Values of currentGuessState. STATE_CANCELED is negative and STATE_NOT_STARTED is zero, so
     * the currentGuessState > 0 test in showGuessInfo lets only betting, waiting and announced
     * load counts and bet history.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_BETTING = 1;
    public static final int STATE_WAITING_ANNOUNCE = 2;
    public static final int STATE_ANNOUNCED = 3;
    public static final int STATE_CANCELED = -1;
    /**
     * The what code handled by mHandler. Each such message reloads the guess info through the
     * presenter.
     */
    private static final int MSG_REFRESH_RESULT = 2;
    /**
     * Request code passed when the login page is opened, both from placeBet when there is no
     * session token and from showContentView.
     */
    private static final int LOGIN_REQUEST_CODE = 3;
    //每10s刷新结果
    private static final int REFRESH_DELAY_MS = 10 * 1000;
    private static final String EXPOSURE_EVENT_KEY = "exposureEventKey";
    private static final String CLOSE_EVENT_KEY = "closeEventKey";
    /**
     * Views bound from R.layout.fragment_guess_detail, the layout returned by getLayoutId. They
     * are valid only between view creation and onDestroyView.
     */
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.navigation_bar)
    UINavigation uiNavigation;
    @BindView(R.id.navigation_bar_temp)
    UINavigation uiNavigationTemp;
    @BindView(R.id.parent_panel)
    FragmentRelativeLayout parentPanel;
    @BindView(R.id.guess_body)
    LinearLayout guessBody;
    @BindView(R.id.guess_topic_pic)
    ImageView mGuessTopicPic;
    @BindView(R.id.guess_title)
    TextView mGuessTitle;
    @BindView(R.id.guess_desc)
    TextView mGuessDesc;
    @BindView(R.id.guess_time)
    TextView mGuessTime;
    @BindView(R.id.guess_rule_btn)
    ImageView mGuessRuleBtn;
    @BindView(R.id.guess_option_layout)
    RelativeLayout mGuessOptionLayout;
    @BindView(R.id.guess_judge_condition)
    TextView mGuessJudgeCondition;
    @BindView(R.id.guess_judge_time)
    TextView mGuessJudgeTime;
    @BindView(R.id.refer_articles)
    SohuRecyclerView referArticles;
    @BindView(R.id.guess_info_layout)
    LinearLayout mGuessInfoLayout;
    @BindView(R.id.bet_state_layout)
    RelativeLayout mBetStateLayout;
    @BindView(R.id.left_info)
    LinearLayout mOptionLeftInfo;
    @BindView(R.id.right_info)
    LinearLayout mOptionRightInfo;
    @BindView(R.id.option_left)
    TextView mOptionLeft;
    @BindView(R.id.option_right)
    TextView mOptionRight;
    @BindView(R.id.left_count)
    TextView mLeftCount;
    @BindView(R.id.right_count)
    TextView mRightCount;
    @BindView(R.id.option_progress)
    ProgressBar mOptionProgressBar;
    @BindView(R.id.guess_result)
    TextView mGuessResult;
    @BindView(R.id.bet_expand_arrow)
    ExpandTouchImageView mBetExpandArrow;
    //参加竞猜
    @BindView(R.id.guess_item_info)
    BetItemLayout mGuessItemInfo;
    @BindView(R.id.guess_item_info_divider)
    UIDivider mGuessItemInfoDivider;
    @BindView(R.id.loading_bar)
    UIBlankPage loadingBar;
    @BindView(R.id.loading_exception_bar)
    UIBlankPage loadingExceptionBar;
    @BindView(R.id.guess_cbcommentView)
    CombinationCommentView mCombinationCommentView;
    @BindView(R.id.rank_layout)
    LinearLayout rankLayout;
    @BindView(R.id.rank_view)
    GuessRankView guessRankView;
    @BindView(R.id.guess_total_gold)
    TextView mGuessTotalGold;
    //竞猜奖券
    @BindView(R.id.guess_ticket_container)
    View mGuessTicketContainer;
    @BindView(R.id.guess_ticket_list)
    RecyclerView mGuessTicketRecycleView;
    @BindView(R.id.guess_draw_hint_layout)
    LinearLayout guessDrawHintLayout;
    @BindView(R.id.status_cover)
    LinearLayout statusCover;
    @BindView(R.id.guess_result_layout)
    LinearLayout guessResultLayout;
    @BindView(R.id.guess_result_divider)
    UIDivider mGuessResultDivider;
    @BindView(R.id.guess_ticket_hint_detail_fragment)
    TextView mGuessTicketHint;
    @BindView(R.id.user_bet_result)
    TextView userBetResult;
    @BindView(R.id.guess_header_tip_layout)
    RelativeLayout guessHeaderTipLayout;
    /**
     * Set by setPageItem from an ArticlePageItem. initViews reads articleUrl and newsId from it
     * without a null check, so the page item must be set before the views are initialised.
     */
    public ArticleItemBean article;
    /**
     * Copied from the page item. On the first balance callback, setFollowState passes a positive
     * value to handleOptionClick as an x coordinate, which replays a tap on one side of the option
     * bar.
     */
    protected int clickPosition;
    /**
     * Sent as the first argument of every reportBet call. showReadReward does nothing unless it
     * equals 4.
     */
    protected int sourceType = -1;
    /**
     * Consumed by the first setFollowState call, so the replayed tap from clickPosition happens at
     * most once.
     */
    protected boolean isFirst = true;
    private boolean statusBarDark = false;
    /**
     * Scroll distance over which the status cover fades in. -1 means it has not been measured yet;
     * it is computed lazily inside the first scroll callback.
     */
    private int scrollThreshold = -1;
    private int scrollOffsetY;
    /**
     * Set only in showGuessInfo (and to STATE_CANCELED there). updateStatusView changes views
     * only, so every caller sets this field beside it.
     */
    private int currentGuessState = STATE_NOT_STARTED;
    /**
     * Stays empty until an announced result arrives. updateStatusView compares it with the first
     * option id to pick which side is highlighted.
     */
    private String winOption = "";
    private OldReferArticleAdapter referAdapter;
    private GuessDetailBean guessDetail;
    private String articleUrl;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Start, betting deadline and announce times in milliseconds, compared against
     * DateUtils.getCurrentServerTime; buildBean divides them by 1000.
     */
    private long startTime3, deadlineTime, announceTime;
    /**
     * Holds the wall-clock time when initViews runs. showGuessBaseInfo replaces it with the
     * elapsed load time and sets loadTimeRecorded.
     */
    private long startTime;
    private boolean loadTimeRecorded;
    /**
     * Ids of the first and second topic option, filled in showGuessBaseInfo. showGuessInfo matches
     * option counts against them.
     */
    private String leftOptionId;
    private String rightOptionId;
    private String newsId;
    private int maxCommentScrollY;//评论列表已看到的最大位置
    /**
     * Server-side cap on one user's total stake for this guess. Zero or less means no cap, both in
     * placeBet and in the dialog validation.
     */
    private long personalTopLimit;
    /**
     * Sum of the user's stakes. showBetHistory rebuilds it from scratch and a successful bet adds
     * its count. placeBet subtracts it from personalTopLimit to get the remaining allowance.
     */
    private long userBetTotal;
    /**
     * Latest coin balance, written only by setFollowState. Zero blocks the bet dialog unless guess
     * tickets are held.
     */
    private int userCoinBalance;
    private Dialog betDialog;
    private String selectedOptionId;
    private ShareInfoBean shareInfo;
    private ShareActionListener shareHelper;
    private ShareUpSpringDialog shareDialog;
    /**
     * Time of the last accepted tap on the option bar; handleOptionClick ignores taps within 1000
     * ms of it.
     */
    long lastClickTime = 0L;
    /**
     * Index in referAdapter's data of the article last opened. updateArticle bounds-checks it, and
     * indexOf gives -1 when the item is not found.
     */
    private int clickedIndex;
    private HashMap<String, String> optionNames;//options ID -> options name
    private HashMap<String, Integer> optionColors;//options ID -> options color
    /**
     * True until the first onFragmentResume, which schedules the initial detail request instead of
     * a poll.
     */
    private boolean isFirstResume = true;
    /**
     * False on the first pass through showGuessInfo, so that pass loads the bet history. Once a
     * poll is armed it is true, so polls skip the history. showLoading and the announced branch
     * reset it to false.
     */
    private boolean isNeedRefresh;
    /**
     * Poll loop. A MSG_REFRESH_RESULT message reloads the guess info, and the presenter's
     * showGuessInfo callback posts the next message 10 s later unless the result is announced. The
     * handler runs on the main looper, so views are touched on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_RESULT:
                    ((GuessPresenter) presenter).loadGuessInfo(newsId);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Makes showContentView act only once per fragment instance.
     */
    private boolean mTokenOverdue;
    /**
     * Set by showLoading when the guess is cancelled. From then on, taps on either option show the
     * cancel tip rather than a bet dialog.
     */
    private boolean hasCancelResult;
    private boolean hasBetHistory;
    private boolean showRefer;
    /**
     * Set once the page knows there are no related articles. Together with commentNormalState it
     * lets updateScrollToComment show the comment views.
     */
    private boolean isAdapterNull = false;
    private boolean isArticleShow;
    private int totalBetCount;
    private long bonusGold;
    private boolean hasResult;
    private boolean isAutoScrollComment = false;
    private boolean commentNormalState = false;
    /**
     * Lazily created holder for syncGuessBean under "guess_sync_key". onRemoved caches or sends
     * it.
     */
    private Bundle bundle;
    private SimpleGuessBean syncGuessBean;
    private String shareTitle;
    private String shareDescription;
    private String luckyActivityUrl;
    /**
     * Views of the bet dialog currently open, replaced each time placeBet builds a new dialog.
     * showMessage and hideLoading act on whichever dialog was built last.
     */
    private BetOptionViewGroup betOptionGroup;
    private List<GuessTicketDetailBean> mTicketDetailBeans;
    private Button confirmButton;
    private GuessTicketOption ticketOption;
    private GuessTicketAdapter ticketAdapter;
    private boolean isLoadData = true;
    /**
     * RxBus subscription made in initListeners and disposed in onDestroy rather than
     * onDestroyView.
     */
    private Disposable displayEventDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setPageItem(PageItem pageItem) {
        super.setPageItem(pageItem);
        if (pageItem instanceof ArticlePageItem) {
            article = ((ArticlePageItem) pageItem).article;
            clickPosition = ((ArticlePageItem) pageItem).clickPosition;
            isAutoScrollComment = ((ArticlePageItem) pageItem).autoScrollToComment;
        }
    }

    protected GuessPresenter buildPresenter() {
        return new GuessPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both navigation bars share one params object whose top margin equals the status bar
        // height, so they sit below a translucent status bar on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) uiNavigation
                    .getLayoutParams();
            params.setMargins(0, DensityUtils.getStatusBarHeight(), 0, 0);
            uiNavigation.setLayoutParams(params);
            uiNavigationTemp.setLayoutParams(params);
            KeyboardUtils.setStatusBarDark(context, getActivity().getWindow(), true);
        }
        uiNavigation.setBackgroundColor(Color.TRANSPARENT);
        guessHeaderTipLayout.setBackgroundDrawable(new PathBackgroundDrawable());
        startTime = System.currentTimeMillis();
        articleUrl = article.articleUrl;
        newsId = article.newsId;
        // Without an article URL and news id nothing can be loaded. The activity is finished and
        // the rest of setup, including the ticket request, is skipped.
        if (TextUtils.isEmpty(articleUrl) || TextUtils.isEmpty(newsId)) {
            getActivity().finish();
            return;
        }
        // buildShareInfo passes shareUrl to setImageUrl and shareImageUrl to setUrl.
        shareUrl = Constants.GUESS_SHARE_ICON;
        shareImageUrl = Constants.getShareUrl(newsId);
        //recycleView
        optionNames = new HashMap<>();
        optionColors = new HashMap<>();
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        referArticles.setLayoutManager(linearLayout);
        referArticles.setLoadingMoreEnabled(false);
        referArticles.setPullRefreshEnabled(false);
        // With no item animator, the notifyItemChanged call in updateArticle redraws the row in
        // place without an animation.
        referArticles.setItemAnimator(null);
        referArticles.setNeedExpand(true);
        referAdapter = new OldReferArticleAdapter(context, uniqueId);
        referArticles.setAdapter(referAdapter);
        initCommentBar();
        ((GuessPresenter) presenter).loadTicket();
        ((PageFragmentActivity) getActivity()).setNeedTouchEventView(mGuessTicketRecycleView);
        parentPanel.setNeedInterceptEvent(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess_detail;
    }

    /**
     * Empty. The first network-refresh listener in initListeners calls it, and that listener is
     * registered again further down.
     */
    @Override
    protected void initData() {
    }

    /**
     * The comment widget is bound to a stand-alone bean that carries the guess newsId with
     * template and content type 7, the same type the share and bet reports use. The bar and the
     * hot-comment list start hidden, and only updateScrollToComment makes them visible.
     */
    private void initCommentBar() {
        //初始化评论的bean
        ArticleItemBean articleItemBean = new ArticleItemBean();
        articleItemBean.setTemplate(7);
        articleItemBean.setNewsId(newsId);
        articleItemBean.setContentType(7);
        //竞猜评论直接使用其id
        mCombinationCommentView.bindData(articleItemBean, uniqueId);

        mCombinationCommentView.setCommentBarClickListener(new CombinationCommentView.CommentBarClickListener() {
            @Override
            public void onClick() {
                showShareDialog(true);
            }
        });
        mCombinationCommentView.getCommentBarView().setVisibility(View.GONE);
        mCombinationCommentView.getHotCommentView().setVisibility(View.GONE);
    }

    /**
     * Builds a fresh shareInfo and a report bean for newsId. Success and cancel do nothing, and an
     * error shows its text as a 2-second toast.
     */
    private ShareActionListener createShareHelper() {
        shareInfo = buildShareInfo();
        ShareReportBean reportBean = new ShareReportBean();
        reportBean.articleId = newsId;
        reportBean.contentType = 7;
        shareHelper = new ShareActionListener(context, reportBean) {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String text) {
                ToastUtils.makeToast(MApplication.mContext, text, 2000).display();
            }
        };
        return shareHelper;
    }

    /**
     * Called once, 200 ms after the first resume. The presenter replies with showGuessBaseInfo on
     * success or with setGuessState for the blank-page states.
     */
    private void requestDetail() {
        ((GuessPresenter) presenter).loadGuessDetail(articleUrl, newsId);
    }

    /**
     * Updates only the time line, result text, bet panel and option background for a state; it
     * does not set currentGuessState. The announced branch reads guessDetail.topic_options, so it
     * may run only after showGuessBaseInfo has stored guessDetail.
     */
    private void updateStatusView(int newState) {
        switch (newState) {
            case STATE_NOT_STARTED:
                mGuessTime.setVisibility(View.VISIBLE);
                mGuessTime.setText(DateUtils.formatDateSmart(startTime3) + "开始");
                mGuessResult.setVisibility(View.GONE);
                mBetStateLayout.setVisibility(View.GONE);
                mGuessOptionLayout.setBackgroundResource(R.drawable.bet_button_normal);
                mGuessJudgeTime.setVisibility(View.VISIBLE);
                mGuessJudgeTime.setText("预计揭晓时间：" + DateUtils.formatDateSmart(announceTime));
                break;
            case STATE_BETTING:
                mGuessTime.setVisibility(View.VISIBLE);
                mGuessTime.setText(DateUtils.formatDateSmart(deadlineTime) + "截止");
                mBetStateLayout.setVisibility(View.VISIBLE);
                mGuessResult.setVisibility(View.GONE);
                mGuessItemInfo.setVisibility(View.VISIBLE);
                mGuessOptionLayout.setBackgroundResource(R.drawable.bet_button_normal);
                mGuessJudgeTime.setVisibility(View.VISIBLE);
                mGuessJudgeTime.setText("预计揭晓时间：" + DateUtils.formatDateSmart(announceTime));
                break;
            case STATE_WAITING_ANNOUNCE:
                mGuessTime.setVisibility(View.VISIBLE);
                mGuessTime.setText(DateUtils.formatDateSmart(announceTime) + "揭晓");
                mBetStateLayout.setVisibility(View.VISIBLE);
                mGuessResult.setVisibility(View.GONE);
                mGuessItemInfo.setVisibility(View.VISIBLE);
                mGuessOptionLayout.setBackgroundResource(R.drawable.bet_button_normal);
                mGuessJudgeTime.setVisibility(View.GONE);
                break;
            case STATE_ANNOUNCED:
                mGuessTime.setVisibility(View.INVISIBLE);
                mBetStateLayout.setVisibility(View.VISIBLE);
                mGuessResult.setVisibility(View.VISIBLE);
                mGuessItemInfo.setVisibility(View.VISIBLE);
                // Any winOption other than the first option id, including the empty default,
                // highlights the right side. For example, winOption "" gives the right-win
                // background.
                if (winOption.equals(guessDetail.topic_options.get(0).id)) {
                    // 左赢
                    mGuessOptionLayout.setBackgroundResource(R.drawable.bet_button_1);
                    mOptionLeft.setTextColor(SkinResources.getColor(R.color.cl_white1));
                    mOptionLeft.setTextAppearance(context, R.style.H4);
                    mOptionRight.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                    mOptionRight.setTextAppearance(context, R.style.T2);
                } else {
                    // 右赢
                    mGuessOptionLayout.setBackgroundResource(R.drawable.bet_button_2);
                    mOptionLeft.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                    mOptionLeft.setTextAppearance(context, R.style.T2);
                    mOptionRight.setTextColor(SkinResources.getColor(R.color.cl_white1));
                    mOptionRight.setTextAppearance(context, R.style.H4);
                }
                mGuessJudgeTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        uiNavigationTemp.setBackListener(getBackClickListener());
        uiNavigationTemp.setCloseClickListener(getFinishClickListener());
        DrawableFactory.tintImageDrawable((ImageView) uiNavigation.getLeftViews().get(0),
                SkinResources.getDrawable(R.drawable.ic_back),
                SkinResources.getColor(R.color.cl_white1));
        DrawableFactory.tintImageDrawable((ImageView) uiNavigation.getLeftViews().get(1),
                SkinResources.getDrawable(R.drawable.ic_close),
                SkinResources.getColor(R.color.cl_white1));
        ImageView ivMore = (ImageView) uiNavigation.getRightViews().get(0);
        DrawableFactory.tintImageDrawable(ivMore,
                SkinResources.getDrawable(R.drawable.ic_more),
                SkinResources.getColor(R.color.cl_white1));
        ivMore.setVisibility(View.GONE);
        loadingBar.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingBar.setState(1);
                initData();
            }
        });
        // Only ACTION_UP counts, using x relative to the option layout. The listener returns
        // false, so the layout still receives the event.
        mGuessOptionLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handleOptionClick(event.getX());
                }
                return false;
            }
        });
        SingleClickHelper.click(mBetExpandArrow, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGuessItemInfo.expand();
            }
        });
        mGuessItemInfo.setExpandListener(new BetItemLayout.ExpandListener() {
            @Override
            public void onExpand() {
                mBetExpandArrow.setImageResource(R.drawable.ic_info_fold);
            }

            @Override
            public void onFold() {
                mBetExpandArrow.setImageResource(R.drawable.ic_info_unfold);
            }
        });
        //ScrollLayout
        mCombinationCommentView.setScaleView(mGuessTopicPic);
        // Maps how far the app bar has scrolled to the cover's alpha. For example, with a
        // threshold of 300 px, an offset of 150 gives alpha 0.5, which flips neither branch
        // because both tests are strict. An offset of 450 is clamped to 300, giving alpha 1 and a
        // dark status bar. The statusBarDark flag stops repeated window calls.
        mCombinationCommentView.setOnScrollChangedListener(new ScrollAppBarLayout.OnScrollChangedListener() {
            @Override
            public void onOffsetChanged(int top) {
                scrollOffsetY = top;
                if (getActivity() == null) {
                    //页面销毁时
                    return;
                }
                // A negative measurement stays below zero and is measured again on the next
                // callback. A result of exactly zero is kept, and from then on the early return
                // skips the fade.
                if (scrollThreshold < 0) {
                    scrollThreshold = topLayout.getBottom() - uiNavigation.getBottom() - DensityUtils.dpToPx(20);
                }
                if (scrollThreshold <= 0) {
                    return;
                }
                int tempVal = scrollOffsetY > scrollThreshold ? scrollThreshold : scrollOffsetY;
                float alpha = (float) tempVal / scrollThreshold;
                statusCover.setAlpha(alpha);
                if (alpha > 0.5 && !statusBarDark) {
                    statusBarDark = true;
                    KeyboardUtils.setStatusBarDark(context, getActivity()
                            .getWindow(), statusBarDark);
                }
                if (alpha < 0.5 && statusBarDark) {
                    statusBarDark = false;
                    KeyboardUtils.setStatusBarDark(context, getActivity()
                            .getWindow(), statusBarDark);
                }
                updateMaxCommentPosition();
            }

            @Override
            public void onScrollFinish(boolean atTop) {

            }
        });

        mCombinationCommentView.setOnRecycleViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateMaxCommentPosition();
            }
        });

        // The comment widget reporting a state change is one of the two conditions, with
        // isAdapterNull, that updateScrollToComment needs.
        mCombinationCommentView.setStateChangedListener(new CombinationCommentView.StateChangedListener() {
            @Override
            public void onStateChanged() {
                commentNormalState = true;
                updateScrollToComment();
            }
        });
        // Retry from the loading page re-requests the detail, which reaches showGuessBaseInfo
        // again.
        loadingBar.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GuessPresenter) presenter).loadGuessDetail(articleUrl, newsId);
            }
        });
        SingleClickHelper.click(mGuessRuleBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRuleWebPage();
            }
        });
        if (referAdapter != null) {
            referAdapter.setItemClickListener(new MBaseItemListener() {
                @Override
                public void onItemClick(View v, int position) {
                    showArticleDetail(referAdapter.getItem(position));
                }

                @Override
                public void onItemLongClick(View v, int position) {

                }
            });
        }
        // The draw-hint row does nothing without a lucky-activity URL. Otherwise it reports
        // element 26 with the URL and opens it through UriRouter.
        SingleClickHelper.click(guessDrawHintLayout, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (luckyActivityUrl == null || "".equals(luckyActivityUrl)) {
                    return;
                }
                if (article != null) {
                    ReportUtil.getInstance().reportDyncElement(26, article.newsId, null, new String[]{luckyActivityUrl});
                }
                UriRouter.openUri(context, luckyActivityUrl);
            }
        });
        // Two kinds of display event arrive here. The existing comment below covers how each is
        // handled.
        displayEventDisposable = RxBus.getInstance().toObservableDeprecated(DisplayEvent.class).subscribe(new Consumer<DisplayEvent>() {
            @Override
            public void accept(DisplayEvent event) throws Exception {
                // A secondaryFlag event carries a context hash code in data. Other events close
                // the page only when switchOn (guess hidden) is set and the activity still exists.
                if (event.type == ViewFlags.secondaryFlag) {
                    if (((Integer) event.data).intValue() == context.hashCode()) {
                        context = null;
                    }
                } else if (event.switchOn && getActivity() != null) {
                    getActivity().finish();
                    UriRouter.openUri(context, "infonews://app.example/channel.goto?tab=1");
                }
            }
        });
    }

    /**
     * Records the deepest comment row seen, once the app bar has scrolled at least its height
     * minus the navigation bar height. For example, with 12 adapter items, 1 header, 1 footer and
     * last visible position 7, calPos = min(10, 7) = 7. maxCommentScrollY never decreases.
     */
    private void updateMaxCommentPosition() {
        if (scrollOffsetY > 0 && scrollOffsetY >= mCombinationCommentView.getAppBarLayoutHeight() - DensityUtils.getNavigationBarHeight()) {
            SohuRecyclerView sohuRecyclerView = mCombinationCommentView.getHotCommentView().getCommentRecyclerView();
            if (sohuRecyclerView.getAdapter() != null) {
                int last = ((LinearLayoutManager) sohuRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int calPos = Math.min(sohuRecyclerView.getAdapter().getItemCount() - (sohuRecyclerView.getHeadersCount() + sohuRecyclerView.getFootersCount()), last);
                maxCommentScrollY = Math.max(maxCommentScrollY, calPos);
            }
        }
    }

    /**
     * A new share info and helper are built for each dialog. The extra report entry opens page 8
     * with the topic id and dismisses the dialog.
     */
    private void showShareDialog(boolean fromCommentBar) {
        shareDialog = new ShareUpSpringDialog(context, buildShareInfo(), createShareHelper());
        shareDialog.setFromCommentBar(fromCommentBar);
        shareDialog.addViewInLine2(getResources().getString(R.string.report_title),
                SkinResources.getDrawable(R.drawable.ic_report), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", newsId);
                        bundle.putInt("articleRecReason", 1);
                        bundle.putInt("articleType", 7);
                        UriRouter.openPageWithBundle(context, 8, bundle);
                        shareDialog.dismiss();
                    }
                });
        shareDialog.show();
    }

    /**
     * The 1-second debounce starts even when guessDetail is still null and the tap is dropped.
     * Left and right are split at half of the screen width minus 36 dp. For example, 1080 px width
     * with 36 dp = 108 px gives an integer midpoint of 486, so x = 400 picks the first option. A
     * cancel flag takes precedence over the state checks.
     */
    private void handleOptionClick(float x) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            if (x < (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(36)) / 2) {
                // 点击左边A
                if (guessDetail == null) {
                    return;
                }
                if (hasCancelResult) {
                    showBetCancelTip();
                } else if (currentGuessState == STATE_NOT_STARTED) {//点击竞猜时未开始
                    ToastUtils.makeToast(MApplication.mContext,
                            R.string.bet_tip_error_not_start, 2000)
                            .display();
                } else if (currentGuessState == STATE_BETTING) {//点击竞猜时开始
                    selectedOptionId = guessDetail.topic_options.get(0).id;
                    placeBet(guessDetail.topic_options.get(0).id);
                } else {
                    ToastUtils.makeToast(MApplication.mContext,
                            R.string.bet_tip_error_end, 2000).display();
                }
            } else {// 点击右边B
                if (guessDetail == null) {
                    return;
                }
                if (hasCancelResult) {
                    showBetCancelTip();
                } else if (currentGuessState == STATE_NOT_STARTED) {
                    ToastUtils.makeToast(MApplication.mContext,
                            R.string.bet_tip_error_not_start, 2000)
                            .display();
                } else if (currentGuessState == STATE_BETTING) {
                    selectedOptionId = guessDetail.topic_options.get(1).id;
                    placeBet(guessDetail.topic_options.get(1).id);
                } else {
                    ToastUtils.makeToast(MApplication.mContext,
                            R.string.bet_tip_error_end, 2000).display();
                }
            }
        }
    }

    /**
     * Overwrites the shareInfo field each call; showShareDialog and createShareHelper each call
     * it, so the latest title and description are always used.
     */
    private ShareInfoBean buildShareInfo() {
        shareInfo = new ShareInfoBean();
        shareInfo.setTitle(shareTitle);
        shareInfo.setDescription(shareDescription);
        shareInfo.setDisplayStyle(4);
        shareInfo.setImageUrl(shareUrl);
        shareInfo.setUrl(shareImageUrl);
        shareInfo.setNewsId(newsId);
        shareInfo.setType(7);
        return shareInfo;
    }

    /**
     * Prepares the ticket picker inside a freshly inflated bet dialog and always assigns
     * ticketOption, which placeBet then queries. With exactly one valid ticket, that ticket is
     * preselected with its amount and id. Tapping the picker clears the coin selection, so a coin
     * count and a ticket are never both chosen. With no tickets the picker is hidden.
     */
    private void onBackClick(View v) {
        ticketOption = (GuessTicketOption) v.findViewById(R.id.guess_ticket_option_container);
        int mHasTicket = mTicketDetailBeans != null ? mTicketDetailBeans.size() : 0;
        if (mHasTicket > 0) {
            ticketOption.setData(mTicketDetailBeans);
            int mSize = ticketOption.getValidGuessTicketSize();
            ticketOption.setGuessTicketHint(true);
            if (mSize == 1) {
                int index = ticketOption.getFirstValidGuessTicketPosition();
                if (index >= 0 && index < mTicketDetailBeans.size()) {
                    int amount = mTicketDetailBeans.get(index).amount;
                    String id = mTicketDetailBeans.get(index).id;
                    ticketOption.setOptionSelect(amount, true, id);
                }
            }
            ticketOption.setBackgroundResource(mSize == 1);
            ticketOption.setOnOptionClickListener(new GuessTicketOption.onOptionClickListener() {
                @Override
                public void onOptionClick() {
                    betOptionGroup.clearSelectBetCount();
                }
            });
        } else {
            ticketOption.setVisibility(View.GONE);
        }
    }

    /**
     * The gates are checked in order. With no session token, the tap is reported and the login
     * page opens with LOGIN_REQUEST_CODE. With a zero balance and no tickets, a balance toast
     * shows. When the running total equals the cap, a limit toast shows. Only after all three does
     * the dialog open. guessDetail must be non-null, which handleOptionClick checks.
     */
    private void placeBet(final String id) {
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getAppSessionToken())) {
            ReportUtil.getInstance().reportBet(sourceType, 1, toStatusCode(currentGuessState), guessDetail.article_id, 7, null);
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsActivity");
            UriRouter.openPageWithRequestCode(context, 37, bundle, LOGIN_REQUEST_CODE);
        } else {
            if (userCoinBalance == 0 && (mTicketDetailBeans == null || (mTicketDetailBeans != null && mTicketDetailBeans.size() < 1))) {
                ToastUtils.makeToast(MApplication.mContext,
                        getResources().getString(R.string.guess_under_balance), 2000)
                        .display();
            } else {
                if (personalTopLimit > 0 && personalTopLimit == userBetTotal) {
                    ToastUtils.makeToast(MApplication.mContext,
                            String.format(getResources().getString(R.string.guess_under_limit), personalTopLimit + ""), 2000)
                            .display();
                } else {
                    ReportUtil.getInstance().reportBet(sourceType, 1, toStatusCode(currentGuessState), guessDetail.article_id, 7, null);
                    betDialog = new BaseUIDialog(context, R.style.Theme_Normal_Dialog);
                    final View betDialogContentView = LayoutInflater.from(context).inflate(
                            R.layout.guess_bet_dialog, null);
                    TextView viewBetRule = (TextView) betDialogContentView
                            .findViewById(R.id.view_bet_rule);
                    betOptionGroup = (BetOptionViewGroup) betDialogContentView.findViewById(R.id.bet_dialog_option);
                    // The allowance is the smaller of the remaining cap and the balance. For
                    // example, a cap of 1000 with 400 staked and a balance of 800 gives 600; with
                    // a balance of 500 it gives 500. With no cap the balance is the allowance.
                    long betLimit = 0;
                    if (personalTopLimit > 0) {
                        if ((personalTopLimit - userBetTotal) < userCoinBalance) {
                            betLimit = personalTopLimit - userBetTotal;
                        } else {
                            betLimit = userCoinBalance;
                        }
                    } else {
                        betLimit = userCoinBalance;
                    }
                    // Must run before getValidGuessTicketSize, because onBackClick is what assigns
                    // ticketOption for this dialog.
                    onBackClick(betDialogContentView);
                    int mSize = ticketOption.getValidGuessTicketSize();
                    betOptionGroup.setData(betLimit, guessDetail.guess_number, mSize != 1);
                    final Button btnCancel = (Button) betDialogContentView
                            .findViewById(R.id.bet_dialog_btn_cancel);
                    confirmButton = (Button) betDialogContentView
                            .findViewById(R.id.bet_dialog_btn_ok);
                    TextView count = (TextView) betDialogContentView
                            .findViewById(R.id.bet_dialog_count);
                    count.setText("我的狐币：" + userCoinBalance);
                    TextView title = (TextView) betDialogContentView
                            .findViewById(R.id.bet_dialog_title);
                    final TextView wrongTip = (TextView) betDialogContentView
                            .findViewById(R.id.bet_wrong_tip);
                    if (id.equals(guessDetail.topic_options.get(0).id)) {
                        title.setText(String.format(
                                getResources().getString(R.string.bet_dialog_title),
                                guessDetail.topic_options.get(0).option_content));
                    } else {
                        title.setText(String.format(
                                getResources().getString(R.string.bet_dialog_title),
                                guessDetail.topic_options.get(1).option_content));
                    }
                    // The confirm button starts disabled when no coin amount is chosen, unless a
                    // single ticket was preselected above.
                    if (betOptionGroup.getBetCount() <= 0 && mSize != 1) {
                        confirmButton.setEnabled(false);
                    }
                    // Checks in order: zero disables confirm, more than the balance shows the
                    // balance error, and more than the remaining cap shows the limit error.
                    // Otherwise confirm is enabled and the ticket choice is cleared, keeping coins
                    // and ticket exclusive. Text that is not a number disables confirm.
                    betOptionGroup.setSelectedChangeListener(new BetOptionViewGroup.onSelectedChangeListener() {
                        @Override
                        public void onSelectedChange(String betCount) {
                            try {
                                int count = Integer.parseInt(betCount);
                                if (count == 0) {
                                    confirmButton.setEnabled(false);
                                } else if (count > userCoinBalance) {
                                    confirmButton.setEnabled(false);
                                    wrongTip.setText(context.getString(R.string.bet_tip_error_3));
                                    wrongTip.setVisibility(View.VISIBLE);
                                } else if (personalTopLimit > 0
                                        && count > (personalTopLimit - userBetTotal)) {
                                    confirmButton.setEnabled(false);
                                    wrongTip.setText(String.format(
                                            context.getString(R.string.bet_tip_error_over_upper_limit),
                                            personalTopLimit,
                                            (personalTopLimit - userBetTotal)));
                                    wrongTip.setVisibility(View.VISIBLE);
                                } else {
                                    confirmButton.setEnabled(true);
                                    wrongTip.setVisibility(View.INVISIBLE);
                                    if (betOptionGroup.getBetCount() != 0) {
                                        ticketOption.setGuessTicketHint(false);
                                        ticketOption.setOptionSelect(0, false, null);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                confirmButton.setEnabled(false);
                                wrongTip.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            betDialog.dismiss();
                        }
                    });
                    // A selected ticket with a positive count wins and sends its card id.
                    // Otherwise the coin count is used: a negative value or one above the balance
                    // shows the tip and keeps the dialog open, zero does nothing, and any other
                    // value places the bet with an empty card id. Results come back through
                    // showBetResult.
                    confirmButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (ticketOption != null && ticketOption.isBetInTicket() && ticketOption.getBetCount() > 0) {
                                ((GuessPresenter) presenter).placeBet(newsId, id, UserInfoManager.getInstance().getUserId(),
                                        ticketOption.getBetCount(), UserInfoManager.getInstance().getAppSessionToken(), ticketOption.mSelectedCardId);
                                betDialog.dismiss();
                                return;
                            }
                            int betCount = betOptionGroup.getBetCount();
                            if (betCount < 0 || betCount > userCoinBalance) {
                                wrongTip.setVisibility(View.VISIBLE);
                            } else if (betCount == 0) {
                                return;
                            } else {
                                ((GuessPresenter) presenter).placeBet(newsId, id,
                                        UserInfoManager.getInstance().getUserId(),
                                        betOptionGroup.getBetCount(), UserInfoManager.getInstance().getAppSessionToken(), "");
                                betDialog.dismiss();
                            }
                        }
                    });
                    SingleClickHelper.click(viewBetRule, new SingleClickHelper.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openRuleWebPage();
                        }
                    });
                    betDialog.setContentView(betDialogContentView);
                    // The dialog closes only through its own buttons or a successful submit.
                    betDialog.setCanceledOnTouchOutside(false);
                    betDialog.show();
                }
            }
        }
    }

    /**
     * Reports action 5 for the current status and reads guessDetail.article_id, so it must run
     * after the detail has loaded. The rule URL is the rule_url string formatted with the app
     * host.
     */
    private void openRuleWebPage() {
        ReportUtil.getInstance().reportBet(sourceType, 5, toStatusCode(currentGuessState), guessDetail.article_id, 7, null);
        Intent i = new Intent(getActivity(), CommonWebViewActivity.class);
        i.putExtra("url", String.format(getResources().getString(R.string.rule_url),
                ServerHost.appHost));
        startActivity(i);
    }

    /**
     * 推荐阅读
     */
    @Override
    public void showArticles(final List<ArticleItemBean> articles) {
        if (articles.size() > 0) {
            referArticles.setVisibility(View.VISIBLE);
            referAdapter.setData(articles);
            referAdapter.notifyDataSetChanged();
        }
        referArticles.postDelayed(new Runnable() {
            @Override
            public void run() {
                showRefer = DensityUtils.isViewVisible(referArticles);
            }
        }, 300);
    }

    @Override
    public boolean isArticleSelected(ArticleItemBean articleItemBean) {
        boolean isSelected = false;
        if ((NewsTypes.isType1(articleItemBean.contentType)
                || NewsTypes.isErrorType(articleItemBean.contentType))
                && (TemplateUtil.isSingleImageTemplate(articleItemBean.template)
                || TemplateUtil.isMultiImageTemplate(articleItemBean.template))) {
            isSelected = true;
        }
        return isSelected;
    }

    @Override
    public void showEmptyView() {
        isAdapterNull = true;
        updateScrollToComment();
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void setGuessState(int state) {
        if (!isAdded()) {
            return;
        }
        switch (state) {
            case 1:
                loadingBar.setState(2);
                loadingExceptionBar.setState(4);
                break;
            case 2:
                loadingBar.setState(4);
                uiNavigation.getRightViews().get(0).setVisibility(View.GONE);
                uiNavigationTemp.getRightViews().get(0).setVisibility(View.GONE);
                loadingExceptionBar.setIcon(R.drawable.img_blank_error);
                loadingExceptionBar.setTip(getResources().getString(R.string.empty_error_tip));
                loadingExceptionBar.setDescribe(getResources().getString(R.string.empty_error_des));
                loadingExceptionBar.setState(3);
                break;
            case 3:
                loadingBar.setState(4);
                uiNavigation.getRightViews().get(0).setVisibility(View.GONE);
                uiNavigationTemp.getRightViews().get(0).setVisibility(View.GONE);
                loadingExceptionBar.setIcon(R.drawable.img_blank_topics);
                loadingExceptionBar.setTip(getResources().getString(R.string.guess_empty_cancel_tip));
                loadingExceptionBar.setDescribe(getResources().getString(R.string.guess_empty_cancel_des));
                loadingExceptionBar.setState(3);
                break;
            default:
                loadingBar.setState(2);
                loadingExceptionBar.setState(4);
                break;
        }
    }

    @Override
    public void showGuessInfo(GuessInfoBean guessInfoBean) {
        if (guessInfoBean.status == 4) {//status 状态判断
            currentGuessState = STATE_CANCELED;
            showLoading();
            return;
        }
        startTime3 = guessInfoBean.startTime;
        deadlineTime = guessInfoBean.endTime;
        announceTime = guessInfoBean.announceTime;
        personalTopLimit = guessInfoBean.personalBetTopLimit;
        long now = DateUtils.getCurrentServerTime();
        if (now < startTime3) {
            updateStatusView(STATE_NOT_STARTED);
            currentGuessState = STATE_NOT_STARTED;
        } else if (now < deadlineTime) {
            updateStatusView(STATE_BETTING);
            currentGuessState = STATE_BETTING;
        } else if (now < announceTime) {
            updateStatusView(STATE_WAITING_ANNOUNCE);
            currentGuessState = STATE_WAITING_ANNOUNCE;
        } else if (guessInfoBean.status == 2) {
            winOption = guessInfoBean.winOption == null ? "" : guessInfoBean.winOption;
            currentGuessState = STATE_ANNOUNCED;
            mGuessResult.setVisibility(View.VISIBLE);
            mGuessResult.setText("揭晓结果：" + guessInfoBean.resultDetail);
            updateStatusView(STATE_ANNOUNCED);
            // isNeedRefresh still true means this is the poll that first sees the result, so the
            // balance is reloaded too, since payouts change it.
            if (isNeedRefresh) {
                ((GuessPresenter) presenter).loadBalance();
                ((GuessPresenter) presenter).loadBillboard(newsId);
            }
        } else {
            updateStatusView(STATE_WAITING_ANNOUNCE);
            currentGuessState = STATE_WAITING_ANNOUNCE;
        }

        if (currentGuessState > 0) {
            if (guessInfoBean.options != null && guessInfoBean.options.size() > 0) {
                int leftCount = 0;
                int rightCount = 0;
                for (BetOptionBean bean : guessInfoBean.options) {
                    // Options whose id matches neither side are ignored, and a side with no entry
                    // keeps a count of 0.
                    if (bean.optionId.equals(leftOptionId)) {
                        leftCount = bean.count;
                    } else if (bean.optionId.equals(rightOptionId)) {
                        rightCount = bean.count;
                    }
                }
                if (leftCount <= 0 && rightCount <= 0) {
                    mOptionLeftInfo.setVisibility(View.INVISIBLE);
                    mOptionRightInfo.setVisibility(View.INVISIBLE);
                    mOptionProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mOptionLeftInfo.setVisibility(View.VISIBLE);
                    mOptionRightInfo.setVisibility(View.VISIBLE);
                    mOptionProgressBar.setVisibility(View.VISIBLE);
                    // The bar shows the left share, clamped to 1..99 so both colours stay visible.
                    // For example, 3 against 1 gives 75; 1 against 999 gives 0, shown as 1; 5
                    // against 0 gives 100, shown as 99.
                    int sum = leftCount + rightCount;
                    totalBetCount = sum;
                    mLeftCount.setText(NumberFormatUtil.formatCountWithUnit(leftCount) + getResources().getString(R.string.money_name));
                    mRightCount.setText(NumberFormatUtil.formatCountWithUnit(rightCount) + getResources().getString(R.string.money_name));
                    int proPer = (int) ((double) leftCount / sum * 100.0);
                    if (proPer == 0) {
                        proPer = 1;
                    } else if (proPer >= 100) {
                        proPer = 99;
                    }
                    mOptionProgressBar.setProgress(proPer);
                    if (sum > 0) {
                        mGuessTotalGold.setText("总投注：" + NumberFormatUtil.formatCountWithUnit(sum) + "狐币");
                    } else {
                        mGuessTotalGold.setText(getResources().getString(R.string.guess_tip));
                    }
                }
            }
            // Bet history is loaded only on the first pass. Later 10 s polls set isNeedRefresh, so
            // they skip it, so the history rows are not rebuilt on every poll.
            if (!isNeedRefresh) {
                ((GuessPresenter) presenter).loadBetList(newsId);
            }
        }
        if (currentGuessState == STATE_ANNOUNCED) {
            ((GuessPresenter) presenter).loadBetResult(newsId);
            ((GuessPresenter) presenter).loadBillboard(newsId);
        }
        // Removing pending messages first keeps a single poll in flight even when a resume or bet
        // also triggered a refresh. Announcing clears every callback, which ends the loop.
        if (currentGuessState != STATE_ANNOUNCED) {
            mHandler.removeMessages(MSG_REFRESH_RESULT);
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_RESULT, REFRESH_DELAY_MS);
            isNeedRefresh = true;
        } else {
            isNeedRefresh = false;
            mHandler.removeCallbacksAndMessages(null);
        }
        // Refreshes the sync bundle with the new state and totals.
        saveSyncBean();
    }

    @Override
    public void showBetHistory(List<BetInfoBean> betHistory) {
        if (betHistory != null && betHistory.size() > 0) {
            hasBetHistory = true;
            guessResultLayout.setVisibility(View.VISIBLE);
            mGuessInfoLayout.setVisibility(View.VISIBLE);
            mGuessResultDivider.setVisibility(View.VISIBLE);
            mGuessItemInfo.setVisibility(View.VISIBLE);
            userBetTotal = 0;
            mGuessItemInfo.removeAllViews();
            for (int i = 0; i < betHistory.size(); i++) {
                GuessInfoItem participateItem = new GuessInfoItem(context);
                String optionName = optionNames.get(betHistory.get(i).optionId);
                // optionColors stores Integer, so this unboxing needs every history option id to
                // be one of the two ids stored by showGuessBaseInfo.
                int optionInt = optionColors.get(betHistory.get(i).optionId);
                int count = betHistory.get(i).count;
                participateItem.setData(optionName, optionInt, count,
                        DateUtils.formatMonthDayTime(betHistory.get(i).createTime), betHistory.get(i).isGuessVoucher);
                mGuessItemInfo.addView(participateItem);
                userBetTotal += count;
            }
            mGuessItemInfo.initLayout();
            if (betHistory.size() > 5) {
                mBetExpandArrow.setVisibility(View.VISIBLE);
            } else {
                mBetExpandArrow.setVisibility(View.GONE);
            }
        } else {
            hasBetHistory = false;
            guessResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBetResultDetail(BetResultBean betResultBean) {
        if (betResultBean.result == -1) {
            userBetResult.setVisibility(View.GONE);
            mGuessItemInfoDivider.setVisibility(View.GONE);
        } else {
            userBetResult.setVisibility(View.VISIBLE);
            mGuessItemInfoDivider.setVisibility(View.VISIBLE);
            showBetResultText(betResultBean.result, betResultBean.bonus, betResultBean.betCount);
            bonusGold = betResultBean.bonus;
        }
        hasResult = true;
        saveSyncBean();
    }

    /**
     * A tie or a win shows the absolute value of bonus plus stake; a loss shows the absolute
     * bonus. For example, a win with bonus 50 on a stake of 100 shows 150, and a loss with bonus
     * -100 shows 100.
     */
    private void showBetResultText(int result, int bonus, int count) {
        switch (result) {
            case 0:
                // 平局
                userBetResult.setText(String.format(
                        getResources().getString(R.string.bet_result_tie),
                        NumberFormatUtil.formatCountWithUnit(Math.abs(bonus + count))));
                break;
            case 1:
                // 赢
                userBetResult.setText(String.format(
                        getResources().getString(R.string.bet_result_win),
                        NumberFormatUtil.formatCountWithUnit(Math.abs(bonus + count))));
                break;
            case 2:
                // 输
                userBetResult.setText(String.format(
                        getResources().getString(R.string.bet_result_fail),
                        NumberFormatUtil.formatCountWithUnit(Math.abs(bonus))));
                break;
            default:
                break;
        }
    }

    /**
     * Confirms a ticket bet and repeats the expected announce time, because the ticket stake is
     * resolved only at announcement.
     */
    private void showTicketUsedDialog() {
        new UINormalDialog.Builder(context)
                .setTitle2("竞猜券使用成功")
                .setContentWithGravity("预计竞猜时间揭晓时间为：\n" + DateUtils.formatDateSmart(announceTime), Gravity.CENTER_HORIZONTAL)
                .setSingleBtn("好的", true, new BaseUIDialog.OnBtnClickListener() {
                    @Override
                    public void onBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void showBetResult(int code, BetResponseBody betResponseBody, String id, int count,
                              boolean isUseGuessVoucher) {
        switch (code) {
            case 0:
                // 成功参加竞猜
                if (isUseGuessVoucher) {
                    showTicketUsedDialog();
                    MessageModel.getInstance().postBetInGuessTicketSuccess();
                } else {
                    IconToast.makeToast(MApplication.mContext, R.string.bet_tip_success,
                            ContextCompat.getDrawable(MApplication.mContext, R.drawable.private_ic_success),
                            3000).display();
                }
                // Integer.parseInt throws on a balance string that is not a number.
                setFollowState(Integer.parseInt(betResponseBody.balance), false);
                ((GuessPresenter) presenter).loadTicket();
                break;
            case 1:
                // 投注状态为已经结束
                ToastUtils
                        .makeToast(MApplication.mContext,
                                R.string.bet_tip_error_end, 2000).display();
                break;
            case 2:
                // 投注状态为没开始
                ToastUtils
                        .makeToast(MApplication.mContext,
                                R.string.bet_tip_error_not_start, 2000)
                        .display();
                break;
            case 3:
                // 超过上限
                ToastUtils
                        .makeToast(MApplication.mContext,
                                R.string.bet_tip_error_over_more, 2000)
                        .display();
                break;
            case 4:
                // 竞猜取消
                showLoading();
                showBetCancelTip();
                break;
            case 5:
                // 余额不足
                ToastUtils
                        .makeToast(MApplication.mContext,
                                R.string.bet_tip_error_lack, 2000)
                        .display();
                setFollowState(Integer.parseInt(betResponseBody.balance), false);
                break;
            default:
                break;
        }
        if (code == 0) {
            guessResultLayout.setVisibility(View.VISIBLE);
            mGuessInfoLayout.setVisibility(View.VISIBLE);
            mGuessResultDivider.setVisibility(View.VISIBLE);
            mGuessItemInfo.setVisibility(View.VISIBLE);
            GuessInfoItem participateItem = new GuessInfoItem(context);
            String optionName = optionNames.get(id);
            int optionColor = optionColors.get(id);
            long createTime = System.currentTimeMillis();
            participateItem.setData(optionName, optionColor, count,
                    DateUtils.formatMonthDayTime(createTime), isUseGuessVoucher);
            // The new row goes to the top with the device's current time, matching the
            // newest-first order of the history.
            mGuessItemInfo.addView(participateItem, 0);
            mGuessItemInfo.initLayout();
            if (mGuessItemInfo.getChildCount() > 5) {
                mBetExpandArrow.setVisibility(View.VISIBLE);
            }
            // The first row also marks that the user has bet, which changes the wording of the
            // cancel tip.
            if (mGuessItemInfo.getChildCount() == 1) {
                hasBetHistory = true;
            }
            userBetTotal += count;
            // Refreshes the totals at once; the showGuessInfo that follows clears any pending poll
            // before posting the next.
            mHandler.sendEmptyMessage(MSG_REFRESH_RESULT);
        }
    }

    /**
     * The wording depends on whether the user has already staked on this guess.
     */
    private void showBetCancelTip() {
        if (hasBetHistory) {
            ToastUtils
                    .makeToast(MApplication.mContext,
                            R.string.bet_tip_error_cancel_2, 2000)
                    .display();
        } else {
            ToastUtils
                    .makeToast(MApplication.mContext,
                            R.string.bet_tip_error_cancel, 2000)
                    .display();
        }
    }

    @Override
    public void setFollowState(int coin, boolean following) {
        userCoinBalance = coin;
        if (isFirst) {
            isFirst = false;
            if (clickPosition > 0) {
                handleOptionClick(clickPosition);
            }
        }
    }

    @Override
    public void showContentView() {
        if (!mTokenOverdue) {
            EventItem event = new EventItem();
            event.type = 56;
            RxBus.getInstance().post(event);
            mTokenOverdue = true;
            ToastUtils.makeToast(MApplication.mContext, R.string.guess_token_overdue, 2000).display();
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("loginTipsType", "loginTipsActivity");
                        UriRouter.openPageWithRequestCode(context, 37, bundle, LOGIN_REQUEST_CODE);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void refreshGuess() {
        mCombinationCommentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCombinationCommentView.scrollToTop();
            }
        }, 200);
    }

    @Override
    public void onBetSuccess() {
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getAppSessionToken())) {
            ((GuessPresenter) presenter).loadBalance();
        }
        ((GuessPresenter) presenter).loadBetList(newsId);
        ((GuessPresenter) presenter).loadTicket();
        if (currentGuessState == STATE_ANNOUNCED) {
            ((GuessPresenter) presenter).loadBetResult(newsId);
        }
    }

    @Override
    public void onBetFailure() {
        showBetHistory(null);
        userBetResult.setVisibility(View.GONE);
        mGuessItemInfoDivider.setVisibility(View.GONE);
        showTicketDetails(null);
    }

    @Override
    public void showLoading() {
        hasCancelResult = true;
        isNeedRefresh = false;
    }

    @Override
    public void hideLoading() {
        ticketOption.setGuessTicketHint(false);
        ticketOption.setOptionSelect(0, false, null);
        betOptionGroup.setDefaultChooseOption();
    }

    @Override
    public void showReadReward(int type, final int amount) {
        if (4 != sourceType) {
            return;
        }
        PolicySwitches.requestPolicyState(1, new PolicySwitches.PolicyStateListener() {
            @Override
            public void onPolicyState(int state) {
                if (state == 1) {
                    ToastUtils.makeToast(context, "阅读+1", 2000).display();
                } else {
                    RewardDialogs.showRewardToast(1, amount);
                }
            }
        });
    }

    @Override
    public void showMessage(String result) {
        int mSize = mTicketDetailBeans != null ? mTicketDetailBeans.size() : 0;
        int amount = 0;
        String name = null;
        for (int i = 0; i < mSize; i++) {
            if (result != null && result.equals(mTicketDetailBeans.get(i).id)) {
                amount = mTicketDetailBeans.get(i).amount;
                name = mTicketDetailBeans.get(i).name;
                break;
            }
        }
        if (amount > 0 && !TextUtils.isEmpty(name)) {
            if (!confirmButton.isEnabled()) {
                confirmButton.setEnabled(true);
            }
            confirmButton.setEnabled(true);
            ticketOption.setSelectedOptionHint(name);
            ticketOption.setOptionSelect(amount, true, result);
            ticketOption.hideDialog();
            betOptionGroup.clearSelectBetCount();
        }
    }

    @Override
    public void showBillboard(List<GuessBillboardResponseBean> list) {
        if (list == null || list.size() == 0) {
            rankLayout.setVisibility(View.GONE);
        } else {
            List<GuessRankModel> rankList = new ArrayList<>();
            for (GuessBillboardResponseBean betInfoBean : list) {
                GuessRankModel rankModel = new GuessRankModel();
                rankModel.rankIndex = betInfoBean.rank;
                rankModel.userName = betInfoBean.userName;
                rankModel.count = betInfoBean.gainCount;
                rankModel.userPicUrl = betInfoBean.userPic;
                rankList.add(rankModel);
            }
            guessRankView.setData(rankList);
            rankLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showArticleDetail(ArticleItemBean articleItemBean) {
        clickedIndex = referAdapter.getData().indexOf(articleItemBean);
        if (article != null) {
            articleItemBean.groupId = article.newsId;
        }
        articleItemBean.setSeeBefore(articleItemBean.isSee);
        postPageItem(PageItemFactory.create(articleItemBean));
        //点击后置为已读
        articleItemBean.setIsSee(true);
        ((GuessPresenter) presenter).cacheArticle(articleItemBean);
    }

    @Override
    public void updateArticle(ArticleItemBean articleItemBean) {
        if (clickedIndex < 0 || referAdapter.getData() == null || clickedIndex >= referAdapter.getData().size()) {
            return;
        }
        ArticleItemBean clickArticle = referAdapter.getData().get(clickedIndex);
        if (clickArticle.articleUrl.equals(articleItemBean.articleUrl)) {
            clickArticle.commentNum = articleItemBean.commentNum;
            referAdapter.notifyItemChanged(clickedIndex);
            new ArticleCache().saveArticleRx(clickArticle);
        }
    }

    /**
     * Puts a space between the characters of a two-character option, so "AB" becomes "A B". Other
     * lengths are returned unchanged, and null or empty gives "".
     */
    private String formatOptionContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (content.length() == 2) {
            content = content.substring(0, 1) + " " + content.substring(1, 2);
        }
        return content;
    }

    @Override
    public void showGuessBaseInfo(GuessBaseInfoBean baseInfoBean) {
        KeyboardUtils.setStatusBarDark(context, getActivity().getWindow(), false);
        statusCover.setAlpha(0);
        loadingBar.setState(4);
        guessBody.setVisibility(View.VISIBLE);
        mCombinationCommentView.getHotCommentView().setArticleCreateTime(baseInfoBean.guessDetailBean.publish_time);
        mCombinationCommentView.setAppBarLayoutMinimumHeight(statusCover.getHeight());
        shareTitle = baseInfoBean.guessDetailBean.title;
        String description = baseInfoBean.guessDetailBean.description;
        shareDescription = description.length() > 30 ? description.substring(0, 30) : description;
        // A missing winOption keeps the earlier value rather than clearing it.
        if (!TextUtils.isEmpty(baseInfoBean.guessInfoBean.winOption)) {
            winOption = baseInfoBean.guessInfoBean.winOption;
        }
        guessDetail = baseInfoBean.guessDetailBean;
        startTime3 = baseInfoBean.guessInfoBean.startTime;
        deadlineTime = baseInfoBean.guessInfoBean.endTime;
        announceTime = baseInfoBean.guessInfoBean.announceTime;
        DateUtils.setServerTime(baseInfoBean.guessInfoBean.currentTime, GuessDetailFragment.class.getName());
        //图片适配
        float width = DensityUtils.getScreenWidth();
        float topicWidth = guessDetail.topic_cover_big.width;
        float topicHeight = width * guessDetail.topic_cover_big.height / topicWidth;
        ViewGroup.LayoutParams params = mGuessTopicPic.getLayoutParams();
        params.height = (int) topicHeight;
        mGuessTopicPic.setLayoutParams(params);
        ImageLoaderUtil.displayUrlDefault(context, guessDetail.topic_cover_big.url,
                mGuessTopicPic);
        mGuessTitle.setText(guessDetail.title);
        mGuessDesc.setText(guessDetail.description);
        mOptionLeft.setText(formatOptionContent(guessDetail.topic_options.get(0).option_content));
        mOptionRight.setText(formatOptionContent(guessDetail.topic_options.get(1).option_content));
        mGuessJudgeCondition.setText("揭晓依据：" + guessDetail.published_reason);
        optionNames.clear();
        optionNames.put(guessDetail.topic_options.get(0).id,
                guessDetail.topic_options.get(0).option_content);
        optionNames.put(guessDetail.topic_options.get(1).id,
                guessDetail.topic_options.get(1).option_content);
        leftOptionId = guessDetail.topic_options.get(0).id;
        rightOptionId = guessDetail.topic_options.get(1).id;
        optionColors.clear();
        optionColors.put(guessDetail.topic_options.get(0).id, R.color.cl_red1);
        optionColors.put(guessDetail.topic_options.get(1).id, R.color.cl_blue1);
        showGuessInfo(baseInfoBean.guessInfoBean);
        // startTime is still the value set in initViews, so this turns it into the load duration.
        if (startTime > 0) {
            startTime = System.currentTimeMillis() - startTime;
            loadTimeRecorded = true;
        }
        // With no related articles, the page marks the list empty at once so the comments can
        // appear; otherwise showArticles or showEmptyView follows.
        if (guessDetail.topic_relate_articles != null && guessDetail.topic_relate_articles.size() > 0) {
            ArrayList<String> articleIds = new ArrayList<>();
            for (TopicRelateArticleBean bean : guessDetail.topic_relate_articles) {
                articleIds.add(bean.article_id);
            }
            ((GuessPresenter) presenter).loadReferArticles(articleIds);
        } else {
            isAdapterNull = true;
            updateScrollToComment();
        }
        // The read reward of the guess article: a reading report for newsId.
        ((GuessPresenter) presenter).reportTaskBehavior(new TaskInfoBean(0, 0L, newsId));
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getAppSessionToken())) {
            ((GuessPresenter) presenter).loadBalance();
        }
        // The shared article's title is overwritten with the guess title.
        article.title = baseInfoBean.guessDetailBean.title;
        luckyActivityUrl = baseInfoBean.guessInfoBean.luckyActivityUrl;
        if (baseInfoBean.guessInfoBean.luckyActivityUrl == null || "".equals(baseInfoBean.guessInfoBean.luckyActivityUrl)) {
            guessDrawHintLayout.setVisibility(View.GONE);
        } else {
            guessDrawHintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFragmentPause(boolean isPaused) {
        super.onFragmentPause(isPaused);
        if (presenter != null) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_REFRESH_RESULT);
            }
        }
    }

    @Override
    public void onFragmentResume(boolean isPullPage) {
        super.onFragmentResume(isPullPage);
        if (presenter != null && mHandler != null) {
            mCombinationCommentView.getHotCommentView().loadComments();
            if (isFirstResume) {
                isFirstResume = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestDetail();
                    }
                }, 200);
            } else if (currentGuessState != STATE_ANNOUNCED) {
                mHandler.removeMessages(MSG_REFRESH_RESULT);
                mHandler.sendEmptyMessage(MSG_REFRESH_RESULT);
            }
        }
    }

    @Override
    public void onPageShow() {
        uiNavigation.getLeftViews().get(1).setVisibility(View.VISIBLE);
        uiNavigationTemp.getLeftViews().get(1).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageHide() {
        uiNavigation.getLeftViews().get(1).setVisibility(View.INVISIBLE);
        uiNavigationTemp.getLeftViews().get(1).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        mCombinationCommentView.release();
        releaseResources();
        shareHelper = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscribed once in initListeners, which a recreated view does not run again.
        if (displayEventDisposable != null) {
            displayEventDisposable.dispose();
            displayEventDisposable = null;
        }
    }

    private void saveSyncBean() {
        // A logged-in user on an announced guess waits for showBetResultDetail, so the bundle is
        // not written before bonusGold is known.
        if (UserInfoManager.isLoggedIn() && !hasResult && currentGuessState == STATE_ANNOUNCED) {
            return;
        }
        buildBean();
    }

    /**
     * Converts times to whole seconds; for example, 90,500 ms becomes 90. isjoin and hasResult are
     * written as 1 or 0. The same bean and bundle are reused, so each call overwrites the previous
     * summary.
     */
    private void buildBean() {
        if (syncGuessBean == null) {
            syncGuessBean = new SimpleGuessBean();
        }
        syncGuessBean.guessId = newsId;
        syncGuessBean.startTime = startTime3 / 1000;
        syncGuessBean.deadlineTime = deadlineTime / 1000;
        syncGuessBean.endTime = announceTime / 1000;
        syncGuessBean.isjoin = hasBetHistory ? 1 : 0;
        syncGuessBean.beanpool = totalBetCount;
        syncGuessBean.gainGolds = bonusGold;
        if (currentGuessState == STATE_ANNOUNCED) {
            syncGuessBean.hasResult = 1;
        } else {
            syncGuessBean.hasResult = 0;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("guess_sync_key", syncGuessBean);
    }

    @Override
    public void onRemoved() {
        if (visible && pageItem.pagePosition == 0) {
            if (UriRouter.isCurrentPage(GuessBundleAction.class)) {
                if (bundle != null) {
                    UriRouter.cacheParams(bundle);
                } else {
                    UriRouter.flushPending();
                }
            }
        }
        //移除后再发送一次数据
        if (visible) {
            if (bundle != null) {
                sendBundle(bundle);
            }
        }
    }

    private void updateScrollToComment() {
        // Both the comment state change and the empty-article signal are needed. Auto-scrolling
        // also requires that the page was opened with autoScrollToComment.
        if (isAutoScrollComment && commentNormalState && isAdapterNull) {
            mCombinationCommentView.scrollToTop();
        }
        if (commentNormalState && isAdapterNull) {
            mCombinationCommentView.getCommentBarView().setVisibility(View.VISIBLE);
            mCombinationCommentView.getHotCommentView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTicketDetails(List<GuessTicketDetailBean> list) {
        mTicketDetailBeans = list;
        int count = mTicketDetailBeans != null ? mTicketDetailBeans.size() : 0;
        if (count > 0) {
            mGuessTicketContainer.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayout = new LinearLayoutManager(context);
            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mGuessTicketRecycleView.setLayoutManager(linearLayout);
            ticketAdapter = new GuessTicketAdapter(context, mTicketDetailBeans);
            mGuessTicketRecycleView.setAdapter(ticketAdapter);
        } else {
            mGuessTicketContainer.setVisibility(View.GONE);
        }
    }

    private void releaseResources() {
    }

    /**
     * Maps the states to report codes 1 to 4, and STATE_CANCELED or any other value to 0.
     */
    private int toStatusCode(int state) {
        switch (state) {
            case STATE_NOT_STARTED:
                return 1;
            case STATE_BETTING:
                return 2;
            case STATE_WAITING_ANNOUNCE:
                return 3;
            case STATE_ANNOUNCED:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public void setPageState(int state) {
    }

}
