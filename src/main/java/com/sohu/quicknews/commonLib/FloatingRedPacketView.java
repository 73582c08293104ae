/*
 * Shows a floating red-packet widget whose ring fills while an article is read. Each full ring
 * asks the server to turn coins into the packet, and a tap collects them when the draw state
 * allows. The host calls collect, pause and setArticleCode, and judgeAction weighs init,
 * turnStatus, waitResult, pause, collectWish and articleCode to start, resume or pause the ring
 * animator. A handler-posted runnable pauses the ring ten seconds after the last collect unless
 * collecting forever. State, turn and earn requests run on RxJava, deliver on the main thread and
 * feed their results back through the setters, while RxBus login events reset or reload the view.
 */
package com.sohu.quicknews.commonLib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sohu.commonLib.animationx.Animator;
import com.sohu.commonLib.animationx.ValueAnimatorX;
import com.sohu.commonLib.bean.FloatingRedPacketEarnBean;
import com.sohu.commonLib.bean.FloatingRedPacketStateBean;
import com.sohu.commonLib.bean.FloatingRedPacketTurnBean;
import com.sohu.commonLib.bean.request.RedPacketRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.util.lifebinding.LifeBindingHandler;
import com.sohu.uilib.widget.DragView;
import com.sohu.uilib.widget.RingView;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FloatingRedPacketView extends FrameLayout {
    /**
     * Ten seconds; a repeated collect(false) while the ring runs pushes the pause deadline this
     * far past the current time.
     */
    private static final long DEFAULT_ACTIVE_TIME_AFTER_RUN = 1000 * 10;

    private LinearLayout mAddIconContainer;
    private TextView mPopIconTv;
    private TextView mFullStatusTv;
    private ImageView mPopIconIv;
    private TextView mTotalIconTv;
    private TextView mBottomDescTv;
    private RingView mRingView;

    private LifeBindingHandler handler;
    private ValueAnimatorX collectAnimator;
    private ValueAnimatorX noticeAnimator;
    private ValueAnimatorX popAnimator;
    /**
     * Ring duration in ms until the first state response replaces it with speed seconds.
     */
    private long timePerRound = 10;
    /**
     * Seconds per full ring, from the server; loadCurrentState turns it into a duration of 1000 *
     * speed ms.
     */
    private int speed;
    /**
     * Shown in the refusal toast when a tap cannot collect yet.
     */
    private int minCoin;
    /**
     * Zero keeps the ring paused in judgeAction; any other value lets it run.
     */
    private int turnStatus = 0;
    /**
     * Only 1 counts as collectable (meetDrawStatus), and it also decides whether the notice
     * animation runs.
     */
    private int drawStatus;
    /**
     * True while a turn request is in flight, so the ring holds still and cannot start a second
     * turn.
     */
    private boolean waitResult = false;
    private boolean pause = false;
    /**
     * Set once the first state response has configured the ring, and cleared again on logout.
     */
    private boolean init = false;
    /**
     * Set by collect and cleared when the timed pause fires; the ring runs only while it is true.
     */
    private boolean collectWish = false;
    /**
     * In forever mode no timed pause is scheduled, and any pending one is dropped.
     */
    private boolean collectForever = false;

    /**
     * Marks that PAUSE_RUNNABLE is queued, so a judgeAction call that does not cancel pending work
     * leaves the queued pause alone.
     */
    private boolean pendingPause = false;
    /**
     * Absolute epoch-ms deadline, written by collect and read when the runnable fires.
     */
    private long pausePendingTime = 0;
    /**
     * Re-checks the deadline when it fires because collect may have moved it: if the runnable was
     * posted for 10 s but collect pushed the deadline 4 s later, it reposts itself for the
     * remaining ~4000 ms instead of pausing.
     */
    private Runnable PAUSE_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            long pendingTime = pausePendingTime - System.currentTimeMillis();
            if (pendingTime > 0) {
                pendingPause(pendingTime);
            } else {
                collectWish = false;
                pause();
            }
        }
    };

    /**
     * Passing false hides the view (GONE) and makes collect pause the ring; passing true shows it,
     * and collect with the current mode then lets the ring run again.
     */
    public void invisibleAndDisable(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
        this.enable = enable;
        collect(collectForever);
    }

    private boolean enable = true;
    private String articleCode;
    private Disposable getStateDisposable;
    private Disposable turnDisposable;
    private Disposable earnDisposable;
    private Disposable rxBusDisposable;//订阅用户登录状态变化

    /**
     * Ring progress runs from 0 to 1000 and is static, so a new view resumes the ring where the
     * last instance stopped.
     */
    private static final int PROGRESS_MAX = 1000;
    private static final int PROGRESS_MIN = 0;
    private static int progress;

    /**
     * Screen position saved when a drag settles; it is static so the next instance restores the
     * same spot.
     */
    private static Integer rawX;
    private static Integer rawY;

    public FloatingRedPacketView(Context context) {
        this(context, null);
    }

    public FloatingRedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Created before anything else because initWithLogStatus may clear pending pauses through
        // it.
        initHandler();
        inflate(context, R.layout.view_floating_red_packet, this);

        mAddIconContainer = findViewById(R.id.mAddIconContainer);
        mPopIconTv = findViewById(R.id.mPopIconTv);
        mFullStatusTv = findViewById(R.id.mFullStatusTv);
        mPopIconIv = findViewById(R.id.mPopIconIv);
        mTotalIconTv = findViewById(R.id.mTotalIconTv);
        mBottomDescTv = findViewById(R.id.mBottomDescTv);

         mRingView = findViewById(R.id.mRingView);
        mTotalIconTv.setText("0");
        mRingView.setZeroAsFull(true);

        // Animators must exist before initWithLogStatus, whose logged-out path cancels them.
        initAnimator();
        initWithLogStatus();
        // Lives until dispose() runs on detach, and reloads or resets the view on the listed tags.
        rxBusDisposable = RxBus.getDefault().toObservable(BaseEvent.class).subscribe((Consumer<BaseEvent>) baseEvent -> {
            int tag = baseEvent.requestTag;
            // request tags of the login state events
            if (tag == 55 ||
                    tag == 56 ||
                    tag == 60 ||
                    tag == 121
            ) {
                initWithLogStatus();
            }
        });
        // A logged-out tap opens login. A logged-in tap collects when the draw status allows;
        // otherwise it shows a toast.
        SingleClickHelper.click(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoManager.isLogin()) {
                    LoginLoadingActivity.smartStartLoginPage(getContext());
                    reportClick("0","0");
                    return;
                }
                if (meetDrawStatus()) {
                    earnRedPacket();
                } else {
                    String info;
                    // A minCoin of 0 picks the message without a number; otherwise minCoin is
                    // formatted into the text.
                    if (minCoin == 0) {
                        info = getResources().getString(R.string.float_packet_can_not_earn_min_0);
                    } else {
                        info = String.format(getResources().getString(R.string.float_packet_can_not_earn_min_not_0), minCoin);
                    }
                    UINormalToast.makeText(getContext(), info, 2000f).show();
                    reportClick("1","0");
                }
            }
        });
    }

    BuryPointBean buryPointBean;

    public void setBuryData(BuryPointBean buryPointBean) {//设置埋点所需参数
        this.buryPointBean = buryPointBean;
    }

    /**
     * s is "0" for a logged-out tap, "1" for a refused or failed collect, and "2" for a successful
     * one; num is sent only with "2".
     */
    private void reportClick(String s,String num){
        HashMap<String,String> params=new HashMap<>();
        params.put("s",s);
        if(("2").equals(s)){
            params.put("num",num);
        }
        // Parameters go out as a JSON object such as {"s":"2","num":"5"}.
        DataAnalysisUtil.event("9085",buryPointBean,new Gson().toJson(params));
    }
    private void reportMatchMax(String num){
        HashMap<String,String> params=new HashMap<>();
        params.put("num",num);
        DataAnalysisUtil.event("9122",buryPointBean,new Gson().toJson(params));
    }

    /**
     * removeCallbacksAndMessages(null) drops every queued callback on this handler, not only
     * PAUSE_RUNNABLE; with no handler nothing is cleared.
     */
    private void removePendingPause() {
        if (handler != null) {
            pendingPause = false;
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Without a handler (non-Activity context) no timed pause is ever queued.
     */
    private void pendingPause(long millis) {
        if (handler != null) {
            pendingPause = true;
            handler.postDelayed(PAUSE_RUNNABLE, millis);
        }
    }

    /**
     * Logged in, the ring is emptied, the total is shown and the state is reloaded. Logged out,
     * every animation and pending pause stops and the ring is drawn full behind the description.
     */
    private void initWithLogStatus() {
        if (UserInfoManager.isLogin()) {
            mRingView.setProgress(PROGRESS_MIN);
            mBottomDescTv.setAlpha(0);
            mTotalIconTv.setAlpha(1);

            loadCurrentState();
        } else {
            removePendingPause();
            stopAnim(collectAnimator);
            stopAnim(noticeAnimator);
            stopAnim(popAnimator);
            init = false;
            mRingView.setProgress(PROGRESS_MAX);
            mBottomDescTv.setAlpha(1);
            mTotalIconTv.setAlpha(0);
        }
    }

    private void initAnimator() {
        // Counts from 0 to 1000 over one ring and repeats forever, and each repeat (one full ring)
        // triggers turnRedPacket.
        collectAnimator = ValueAnimatorX.ofInt(PROGRESS_MIN, PROGRESS_MAX);
        collectAnimator.overrideDurationScale(1);
        collectAnimator.setDuration(timePerRound);
        // Starts part way through the ring: progress 500 with a 10 ms round gives a 5 ms play
        // time, half a ring.
        collectAnimator.setCurrentPlayTime((long) (progress * 0.001 * timePerRound));
        collectAnimator.setRepeatMode(1);
        collectAnimator.setRepeatCount(-1);
        collectAnimator.addUpdateListener(new Animator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(Animator animation) {
                if (!(animation instanceof ValueAnimatorX)) {
                    return;
                }
                // Written back to the static progress so the next animator or instance can resume
                // from it.
                progress = (int) ((ValueAnimatorX) animation).getAnimatedValue();
                mRingView.setProgress(progress);
            }
        });
        collectAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                turnRedPacket();
            }
        });

        // The value runs from 0 to 11.8 over 11800 ms, so it equals elapsed seconds: total text
        // for 10 s, a crossfade to the description up to 10.3 s, then the last alphas hold until
        // the loop restarts.
        noticeAnimator = ValueAnimatorX.ofFloat(0, 11.8f);
        noticeAnimator.overrideDurationScale(1);
        noticeAnimator.setDuration(11800);
        noticeAnimator.setRepeatCount(1);
        noticeAnimator.setRepeatCount(-1);
        noticeAnimator.addUpdateListener(new Animator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(Animator animation) {
                if (!(animation instanceof ValueAnimatorX)) {
                    return;
                }
                View totalTv = mTotalIconTv;
                View descTv = mBottomDescTv;
                if (totalTv == null || descTv == null) {
                    return;
                }
                float value = (float) ((ValueAnimatorX) animation).getAnimatedValue();
                if (value <= 10) {
                    if (totalTv.getAlpha() != 1f) {
                        totalTv.setAlpha(1f);
                    }
                    if (descTv.getAlpha() != 0f) {
                        descTv.setAlpha(0f);
                    }
                } else if (value <= 10.3f) {
                    // At value 10.15 both alphas are about 0.5; at 10.3 the total is 0 and the
                    // description 0.99.
                    float totalTvAlpha = (10.3f - value) * 3.3f;
                    float descTvAlpha = (value - 10) * 3.3f;
                    totalTv.setAlpha(totalTvAlpha);
                    descTv.setAlpha(descTvAlpha);
                }
            }
        });

        // The value equals seconds over 1550 ms: fade in and rise until 0.3, hold until 1.3, then
        // fade out.
        popAnimator = ValueAnimatorX.ofFloat(0, 1.55f);
        popAnimator.overrideDurationScale(1);
        popAnimator.setDuration(1550);
        popAnimator.addUpdateListener(new Animator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(Animator animation) {
                if (!(animation instanceof ValueAnimatorX)) {
                    return;
                }
                View addIcon = mAddIconContainer;
                if (addIcon == null) {
                    return;
                }
                addIcon.setVisibility(VISIBLE);
                float value = (float) ((ValueAnimatorX) animation).getAnimatedValue();
                if (value <= 0.3) {
                    addIcon.setAlpha(value * 3.33f);
                    // The offset starts at about 22dp below (0.3 * 3.33 ≈ 1) and reaches 0 at
                    // value 0.3.
                    addIcon.setTranslationY((0.3f - value) * 3.33f * DisplayUtil.dip2px(22));
                } else if (value <= 1.3) {
                    // hold fully shown
                } else {
                    // The factor 4 takes alpha from 1 at value 1.3 down to 0 at 1.55.
                    addIcon.setAlpha((1.55f - value) * 4);
                }
            }
        });
    }

    /**
     * Only an Activity context gets a handler. It is called again on attach to rebuild the one
     * dropped on detach.
     */
    private void initHandler() {
        if (getContext() instanceof Activity && handler == null) {
            handler = new LifeBindingHandler((Activity) getContext());
        }
    }

    private void releaseHandler() {
        removePendingPause();
        handler = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initHandler();
        initGlobalPosition();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses the ring and cancels requests before the handler is dropped, so
        // removePendingPause can still clear queued pauses.
        pause();
        dispose();
        releaseHandler();
        noticeAnimator.end();
        collectAnimator.end();
        popAnimator.end();
    }

    /**
     * The ring runs only when it is initialised, turning is allowed, no turn is pending, it is not
     * paused, collect was asked for and an article is set. needCancelPending (true from collect
     * and setInit) restarts the 10 s pause window; false keeps an existing timer.
     */
    private void judgeAction(boolean needCancelPending) {
        if (!init) {
            removePendingPause();
            if (collectAnimator.isStarted()) {
                stopAnim(collectAnimator);
            }
        } else if (turnStatus != 0 &&
                !waitResult &&
                !pause &&
                collectWish &&
                articleCode != null
        ) {
            if (collectForever || needCancelPending) {
                removePendingPause();
            }
            // collect(false) with nothing pending queues a pause in 10 s; a later setTurnStatus
            // call leaves that timer as it is.
            if (!collectForever && (needCancelPending || !pendingPause)) {
                pendingPause(1000 * 10);
            }
            if (!collectAnimator.isStarted()) {
                collectAnimator.start();
            } else if (collectAnimator.isPaused()) {
                collectAnimator.resume();
            }
        } else {
            if (collectAnimator.isStarted()) {
                collectAnimator.pause();
            }
        }
    }

    public void updatePositionAndStatus() {
        loadCurrentState();
        initGlobalPosition();
    }

    /**
     * While disabled this only pauses. A repeated non-forever collect on a running ring just moves
     * the deadline, and PAUSE_RUNNABLE later reads it, so no timer is rescheduled.
     */
    public void collect(boolean forever) {
        if (!enable) {
            if (!pause) {
                pause();
            }
            return;
        }
        if (this.collectForever == forever && !this.collectForever) {
            if (!pause &&
                    !waitResult &&
                    collectWish &&
                    articleCode != null) {
                pausePendingTime = System.currentTimeMillis() + DEFAULT_ACTIVE_TIME_AFTER_RUN;
                return;
            }
        }
        collectWish = true;
        this.collectForever = forever;
        pause = false;
        judgeAction(true);
    }

    public void pause() {
        pause = true;
        judgeAction(false);
    }

    private void setWaitResult(boolean waiting) {
        waitResult = waiting;
        judgeAction(false);
    }

    /**
     * 0 shows the pop icon and text with the plus container hidden; any other value shows the full
     * status text with the container fully visible.
     */
    private void setFullStatus(int full) {
        if (full == 0) {
            mPopIconIv.setVisibility(VISIBLE);
            mPopIconTv.setVisibility(VISIBLE);
            mFullStatusTv.setVisibility(GONE);
            mAddIconContainer.setAlpha(0);
            mAddIconContainer.setTranslationY(0);
        } else {
            mPopIconIv.setVisibility(GONE);
            mPopIconTv.setVisibility(GONE);
            mFullStatusTv.setVisibility(VISIBLE);
            mAddIconContainer.setAlpha(1);
            mAddIconContainer.setTranslationY(0);
        }
    }

    private void setTurnStatus(int turn) {
        turnStatus = turn;
        judgeAction(false);
    }

    /**
     * The notice crossfade runs only while collectable. On leaving that state it is rewound so the
     * next start shows the total first.
     */
    private void setDrawStatus(int draw) {
        drawStatus = draw;
        if (meetDrawStatus()) {
            if (!noticeAnimator.isStarted()) {
                noticeAnimator.start();
            }
        } else {
            if (noticeAnimator.isStarted()) {
                stopAnim(noticeAnimator);
                noticeAnimator.setCurrentPlayTime(0);
            }
        }
    }

    private boolean meetDrawStatus() {
        return drawStatus == 1;
    }

    private void setInit() {
        init = true;
        judgeAction(true);
    }

    private void startPopAnimator(String addCoin) {
        // A null amount shows as "+0".
        mPopIconTv.setText(addCoin == null ? "+0" : addCoin);
        setFullStatus(0);
        // Cancelled first so a second pop restarts from the beginning instead of being ignored.
        if (popAnimator.isStarted()) {
            popAnimator.cancel();
        }
        popAnimator.start();
    }

    /**
     * Posted so the parent is attached when it runs. A saved screen position becomes coordinates
     * local to the drag container's parent: rawX 300 with the parent at screen x 20 gives
     * setX(280).
     */
    private void initGlobalPosition() {
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent commonParent = getParent();
                if (commonParent instanceof DragView) {
                    if (rawX != null && rawY != null) {
                        ViewParent actualParent = commonParent.getParent();
                        if (actualParent instanceof ViewGroup) {
                            int[] parentPosition = new int[2];
                            ((ViewGroup) actualParent).getLocationOnScreen(parentPosition);
                            ((DragView) commonParent).setX(rawX - parentPosition[0]);
                            ((DragView) commonParent).setY(rawY - parentPosition[1]);
                        }
                    }
                    ((DragView) commonParent).addDragListener(new DragView.DragListener() {
                        @Override
                        public void onDragStart(DragView view) {
                        }

                        @Override
                        public void onDragIdle(DragView view) {
                            int[] selfPosition = new int[2];
                            view.getLocationOnScreen(selfPosition);
                            rawX = selfPosition[0];
                            rawY = selfPosition[1];
                        }
                    });
                }
            }
        });
    }

    /**
     * Triggers a state load only before init; after that, later turn and earn requests use the new
     * code.
     */
    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
        if (!init) {
            loadCurrentState();
        }
    }

    /**
     * waitResult is cleared when an in-flight turn is dropped, so the ring is not left blocked.
     */
    private void dispose() {
        if (getStateDisposable != null && !getStateDisposable.isDisposed()) {
            getStateDisposable.dispose();
        }
        if (turnDisposable != null && !turnDisposable.isDisposed()) {
            turnDisposable.dispose();
            waitResult = false;
        }
        if (earnDisposable != null && !earnDisposable.isDisposed()) {
            earnDisposable.dispose();
        }
        if (rxBusDisposable != null && !rxBusDisposable.isDisposed()) {
            rxBusDisposable.dispose();
        }
    }

    /**
     * Logged out, it shows 0 and sends no request.
     */
    private void loadCurrentState() {
        if (!UserInfoManager.isLogin()) {
            mTotalIconTv.setText("0");
            return;
        }
        RedPacketRequest request = new RedPacketRequest();
        request.setArticleId(articleCode);
        DefaultHttpManager.getInstance().getRedPacketState(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseResponseSubscriberX<FloatingRedPacketStateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getStateDisposable = d;
                    }

                    @Override
                    public void onSuccess(FloatingRedPacketStateBean response) {
                        speed = response.getSpeed();
                        minCoin = response.getMinCoin();

                        String totalCoin = response.getTotalCoin();
                        mTotalIconTv.setText(totalCoin == null ? "0" : totalCoin);
                        // Only the first response configures the ring: speed 30 with progress 400
                        // gives a 30000 ms ring starting at 12000 ms, and setInit may then start
                        // it.
                        if (!init) {
                            collectAnimator.setDuration(1000 * speed);
                            collectAnimator.setCurrentPlayTime((long) (1000 * speed * progress * 0.001f));
                            setInit();
                        }
                        setDrawStatus(response.getDrawStatus());
                        setTurnStatus(response.getTurnStatus());
                        setFullStatus(response.getFullStatus());
                    }

                    @Override
                    public void onFailed(int code, String msg,
                            Throwable throwable) {
                        mTotalIconTv.setText("0");
                        // Code -2 fails without a toast.
                        if (code != -2) {
                            UINormalToast.makeText(getContext(), msg, 2000f).show();
                        }
                    }
                });
    }

    /**
     * Runs on each ring repeat; waitResult holds the ring until the response or failure arrives.
     */
    private void turnRedPacket() {
        setWaitResult(true);
        RedPacketRequest request = new RedPacketRequest();
        request.setArticleId(articleCode);
        DefaultHttpManager.getInstance().turnRedPacket(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseResponseSubscriberX<FloatingRedPacketTurnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        turnDisposable = d;
                    }

                    @Override
                    public void onSuccess(FloatingRedPacketTurnBean response) {
                        setDrawStatus(response.getDrawStatus());
                        setTurnStatus(response.getTurnStatus());
                        minCoin = response.getMinCoin();

                        String totalCoin = response.getTotalCoin();
                        String addCoin = response.getAddCoin();
                        mTotalIconTv.setText(totalCoin == null ? "" : totalCoin);
                        // 0 pops the gained coins; any other value switches to the full display
                        // and reports the total reached.
                        if (response.getFullStatus() == 0) {
                            startPopAnimator(addCoin);
                        } else {
                            setFullStatus(response.getFullStatus());
                            reportMatchMax(totalCoin);
                        }
                        // Cleared last, so judgeAction sees the updated turn status before the
                        // ring may resume.
                        setWaitResult(false);
                    }

                    @Override
                    public void onFailed(int code, String msg,
                            Throwable throwable) {
                        UINormalToast.makeText(getContext(), msg, 2000f).show();
                        setWaitResult(false);
                    }
                });
    }

    private void earnRedPacket() {
        RedPacketRequest request = new RedPacketRequest();
        request.setArticleId(articleCode);
        DefaultHttpManager.getInstance().earnRedPacket(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseResponseSubscriberX<FloatingRedPacketEarnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        earnDisposable = d;
                    }

                    @Override
                    public void onSuccess(FloatingRedPacketEarnBean response) {
                        String earnCoin = response.getEarnCoin();
                        String remainCoin = response.getRemainCoin();
                        mTotalIconTv.setText(remainCoin == null ? "0" : remainCoin);
                        // Integer.valueOf throws on a null or non-numeric amount, and the catch
                        // then skips the reward toast.
                        try {
                            CusToastUtil.showRewardToast(1,  Integer.valueOf(earnCoin));
                        } catch (Exception ex) {
                            // no reward toast for a missing or non-numeric amount
                        }
                        minCoin = response.getMinCoin();
                        // After collecting, turning is allowed again and drawing is not, which
                        // also stops the notice animation.
                        setTurnStatus(1);
                        setDrawStatus(0);
                        mPopIconIv.setVisibility(VISIBLE);
                        mPopIconTv.setVisibility(VISIBLE);
                        mFullStatusTv.setVisibility(GONE);
                        mAddIconContainer.setAlpha(0);
                        reportClick("2",earnCoin);
                    }

                    @Override
                    public void onFailed(int code, String msg,
                            Throwable throwable) {
                        UINormalToast.makeText(getContext(), msg, 2000f).show();
                        reportClick("1","0");
                    }
                });
    }

    /**
     * Rewound before cancel so the next start begins from zero.
     */
    private void stopAnim(ValueAnimatorX animatorX) {
        animatorX.setCurrentPlayTime(0);
        animatorX.cancel();
    }
}
