/*
 * A floating widget runs a ring progress loop while the user reads. Each finished loop asks the
 * server for a reading reward, then shows either a rising "+coins" notice or a full-status label.
 * A click sends the user to login, claims a reward when drawStatus is 1, or shows a minimum-coin
 * toast. updateAnimators is the single gate for the ring: the flags started, active, paused,
 * waitingResult, turnStatus and articleCode decide whether it runs, pauses or resets. In
 * non-forever mode, countdownTick on lifeHandler stops the ring once deadlineMillis passes.
 * progressValue, savedX and savedY are static, so every instance shares the ring position and the
 * drag position.
 */
package com.sohu.businesslibrary.commonLib;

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

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.commonLib.bean.FloatingRedPacketEarnBean;
import com.sohu.businesslibrary.commonLib.bean.FloatingRedPacketStateBean;
import com.sohu.businesslibrary.commonLib.bean.FloatingRedPacketTurnBean;
import com.sohu.businesslibrary.commonLib.bean.request.RedPacketRequest;
import com.sohu.businesslibrary.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.commonLib.animationx.Animator;
import com.sohu.commonLib.animationx.ValueAnimatorX;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonlibrary.R;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.util.lifebinding.LifeBindingHandler;
import com.sohu.uilib.widget.DragView;
import com.sohu.uilib.widget.RingView;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Reward ring widget whose timing is driven by start, pause, setEnabledState and setArticleCode,
 * and by login-related bus events.
 */
public class FloatingRedPacketView extends FrameLayout {
    private LinearLayout addIconContainer;
    private TextView popIconText;
    private TextView fullStatusText;
    private RingView ringView;
    private ImageView popIconImage;
    private TextView bottomDescText;
    private TextView totalCoinText;
    /**
     * 关联的文章id
     */
    private String articleCode;
    /**
     * Seconds per ring loop, taken from the state response; fetchState turns it into the progress
     * duration as speed * 1000 ms.
     */
    private int speed;
    /**
     * 是否可抽奖
     */
    private int drawStatus;
    /**
     * 进度动画
     */
    private ValueAnimatorX progressAnimator;
    /**
     * 进度动画的时长
     */
    private long cycleSeconds = 10L;
    /**
     * 转发状态，为0时不计时
     */
    private int turnStatus = 0;
    /**
     * 是否正在等待接口结果
     */
    private boolean waitingResult = false;
    /**
     * 是否暂停动画
     */
    private boolean paused = false;
    /**
     * 本次计时是否开始了
     */
    private boolean started = false;
    /**
     * 是否外面设置过了本次计时是需要进行的
     */
    private boolean active = false;
    /**
     * 是否永续阅读
     */
    private boolean forever = false;
    /**
     * 可抽奖时的文字切换动画
     */
    private ValueAnimatorX drawAnimator;
    /**
     * 是否已安排定时器
     */
    private boolean tickScheduled = false;
    /**
     * 若是非永续阅读模式，根据重设时间设置deadline
     */
    private long deadlineMillis = 0;
    //最低金币数
    private int minCoin;
    //进度值
    private static int progressValue;
    /**
     * Length of the non-forever reading window: repeated start calls push deadlineMillis this far
     * ahead, and updateAnimators schedules the first tick at this delay.
     */
    private static final long timeoutMillis = 10000;
    private static final int animatorDurationMillis = 1000;
    /**
     * turnStatus value at which updateAnimators keeps the ring paused.
     */
    private static final int stateIdle = 0;
    private ValueAnimatorX fadeAnimator;
    /**
     * Posts countdownTick; it exists only when the context is an Activity, and while it is null
     * scheduleTick and cancelTick do nothing.
     */
    private LifeBindingHandler lifeHandler;
    /**
     * Static screen coordinates of where the drag parent last came to rest, shared by all
     * instances and restored in bindDragParent.
     */
    private static Integer savedX;
    private static Integer savedY;
    /**
     * Handles of in-flight requests, kept so onDetachedFromWindow can dispose them.
     */
    private Disposable stateDisposable = null;
    private Disposable turnDisposable = null;
    private Disposable earnDisposable = null;
    private Disposable busDisposable = null;
    //是否开启
    private boolean enabled = true;
    /**
     * Passed unchanged to every analytics report made by trackClick and trackNum.
     */
    BuryPointBean buryPoint;

    public FloatingRedPacketView(Context context) {
        this(context, null);
    }

    public FloatingRedPacketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingRedPacketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * lifeHandler is created before inflating, and setupAnimators must run before refreshView,
     * because refreshView resets and feeds those animators.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        initLifeHandler();
        inflate(context, R.layout.view_floating_red_packet, this);
        addIconContainer = findViewById(R.id.mAddIconContainer);
        popIconText = findViewById(R.id.mPopIconTv);
        fullStatusText = findViewById(R.id.mFullStatusTv);
        popIconImage = findViewById(R.id.mPopIconIv);
        totalCoinText = findViewById(R.id.mTotalIconTv);
        bottomDescText = findViewById(R.id.mBottomDescTv);
        ringView = findViewById(R.id.mRingView);
        totalCoinText.setText("0");
        ringView.setRoundCap(true);
        setupAnimators();
        refreshView();
        // Matching bus events reach onBusEvent, which refreshes the view; this subscription is
        // disposed in disposeRequests on detach.
        busDisposable = RxBus.getDefault().toObservable(BaseEvent.class)
                .subscribe(baseEvent -> FloatingRedPacketView.this.onBusEvent(baseEvent));
        // Each click outcome is reported through trackClick: "0" when not logged in, "1" when not
        // drawable, and "2" from a successful claim.
        SingleClickHelper.setOnClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoManager.isLogin()) {
                    Actions.build("infonews://sohu.com/native/login").withContext(context).navigationWithoutResult();
                    trackClick("0", "0");
                } else {
                    if (isDrawable()) {
                        requestEarn();
                    } else {
                        String toastShowString;
                        // With minCoin 0 the message carries no number; otherwise the format
                        // string gets minCoin, so minCoin 50 puts 50 into the text.
                        if (minCoin == 0) {
                            toastShowString = getResources().getString(R.string.float_packet_can_not_earn_min_0);
                        } else {
                            toastShowString = String.format(getResources().getString(R.string.float_packet_can_not_earn_min_not_0), minCoin);
                        }
                        UINormalToast.makeText(FloatingRedPacketView.this.getContext(), toastShowString, 2000).show();
                        trackClick("1", "0");
                    }
                }
            }
        });
    }

    private void setupAnimators() {
        //下面这里是进度条相关的
        progressAnimator = ValueAnimatorX.ofInt(0, 1000);
        progressAnimator.setTimeScale(1f);
        progressAnimator.setDuration(cycleSeconds);
        // Resumes at the fraction saved in the static progressValue: progressValue 500 seeks
        // halfway through the current duration.
        progressAnimator.setCurrentPlayTime((long) (progressValue * 0.001 * cycleSeconds));
        // Repeats without end; each repeat marks one finished loop.
        progressAnimator.setRepeatMode(1);
        progressAnimator.setRepeatCount(-1);
        progressAnimator.addUpdateListener(new Animator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(Animator animation) {
                if (!(animation instanceof ValueAnimatorX)) {
                    return;
                }
                ValueAnimatorX anima = (ValueAnimatorX) animation;
                // Kept static so another instance can resume the ring where this one stopped.
                progressValue = (Integer) anima.getAnimatedValue();
                ringView.setProgress(progressValue);
            }
        });
        progressAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // A finished loop requests the turn result; fetchTurn sets waitingResult, which
                // pauses the ring until the response arrives.
                fetchTurn();
            }
        });
        //下面这里是大奖相关的
        drawAnimator = ValueAnimatorX.ofFloat(0, 11.8f);
        drawAnimator.setTimeScale(1f);
        drawAnimator.setDuration(11800);
        drawAnimator.setRepeatCount(1);
        drawAnimator.setRepeatCount(-1);
        drawAnimator.addUpdateListener(new Animator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(Animator animation) {
                if (!(animation instanceof ValueAnimatorX)) {
                    return;
                }
                TextView totalCoinTextTemp = totalCoinText;
                TextView bottomDescTextTemp = bottomDescText;
                if (totalCoinTextTemp == null || bottomDescTextTemp == null) {
                    return;
                }
                ValueAnimatorX anima = (ValueAnimatorX) animation;
                float mVal = (float) anima.getAnimatedValue();
                // For the first 10 s of each loop the coin total is fully shown and the
                // description hidden.
                if (mVal <= 10f) {
                    if (totalCoinTextTemp.getAlpha() != 1) {
                        totalCoinTextTemp.setAlpha(1f);
                    }
                    if (bottomDescTextTemp.getAlpha() != 0) {
                        bottomDescTextTemp.setAlpha(0f);
                    }
                } else if (mVal <= 10.3f) {
                    float calTemp = 10.3f - mVal;
                    calTemp = calTemp * 3.3f;
                    totalCoinTextTemp.setAlpha(calTemp);
                    float calTemp2 = (mVal - 10f) * 3.3f;
                    bottomDescTextTemp.setAlpha(calTemp2);
                }
            }
        });
        //下面这里是回流信息的渐现
        fadeAnimator = ValueAnimatorX.ofFloat(0, 1.55f);
        fadeAnimator.setTimeScale(1f);
        fadeAnimator.setDuration(1550);
        fadeAnimator.addUpdateListener(new Animator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(Animator animation) {
                if (!(animation instanceof ValueAnimatorX)) {
                    return;
                }
                LinearLayout container = addIconContainer;
                if (container == null) {
                    return;
                }
                container.setVisibility(VISIBLE);
                ValueAnimatorX anima = (ValueAnimatorX) animation;
                float mVal = (float) anima.getAnimatedValue();
                // First 0.3 s: the notice fades in while sliding up from 22 dp below; at 0.15
                // alpha is 0.5 and the offset is half of 22 dp.
                if (mVal <= 0.3) {
                    float alpha = mVal * 3.33f;
                    container.setAlpha(alpha);
                    float y = (0.3f - mVal) * 3.33f;
                    float ydis = DisplayUtil.dp2px(22);
                    container.setTranslationY(y * ydis);
                } else if (mVal <= 1.3) {
                    // 中间阶段保持不变
                } else {
                    // Last 0.25 s: alpha falls from 1 at 1.3 to 0 at 1.55; the container stays
                    // VISIBLE but transparent.
                    float alpha = (1.55f - mVal) * 4f;
                    container.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * Posted so the parent is set by the time it runs; it only acts when the direct parent is a
     * DragView.
     */
    private void bindDragParent() {
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent viewParent = getParent();
                if (!(viewParent instanceof DragView)) {
                    return;
                }
                // The saved screen position is turned into coordinates inside the DragView's
                // parent: savedX 300 with the container at screen x 20 gives setX(280).
                if (savedX != null && savedY != null) {
                    ViewParent viewParentY = viewParent.getParent();
                    if (viewParentY instanceof ViewGroup) {
                        ViewGroup container = (ViewGroup) viewParentY;
                        int[] containerLocation = new int[2];
                        container.getLocationOnScreen(containerLocation);
                        DragView dragView = (DragView) viewParent;
                        dragView.setX((float) (savedX - containerLocation[0]));
                        dragView.setY((float) (savedY - containerLocation[1]));
                    }
                }
                ((DragView) viewParent).addDragListener(new DragView.DragListener() {
                    @Override
                    public void onDragIdle(DragView dragView) {
                        int[] location = new int[2];
                        dragView.getLocationOnScreen(location);
                        savedX = location[0];
                        savedY = location[1];
                    }

                    @Override
                    public void onDragStart(DragView dragView) {

                    }
                });
            }
        });
    }

    /**
     * Called from init and onAttachedToWindow, so a handler dropped by release on detach is
     * created again on reattach.
     */
    private void initLifeHandler() {
        if (getContext() instanceof Activity) {
            if (lifeHandler == null) {
                lifeHandler = new LifeBindingHandler((Activity) getContext());
            }
        }
    }

    /**
     * Logged out stops the tick and every animator and shows a full ring with the description.
     * Clearing started makes the next successful fetchState reapply the speed and call markStarted
     * again.
     */
    private void refreshView() {
        if (UserInfoManager.isLogin()) {
            ringView.setProgress(0);
            bottomDescText.setAlpha(0f);
            totalCoinText.setAlpha(1f);
            fetchState();
        } else {
            cancelTick();
            resetAnimator(progressAnimator);
            resetAnimator(drawAnimator);
            resetAnimator(fadeAnimator);
            started = false;
            ringView.setProgress(1000);
            bottomDescText.setAlpha(1f);
            totalCoinText.setAlpha(0f);
        }
    }

    /**
     * refreshTime true forces the countdown to be rescheduled from now; false keeps any tick
     * already pending.
     */
    private void updateAnimators(boolean refreshTime) {
        if (!started) {
            cancelTick();
            if (progressAnimator.isRunning()) {
                resetAnimator(progressAnimator);
            }
        } else {
            // Any one of these conditions holds the ring where it is: idle turn status, a turn
            // request in flight, paused, inactive, or no article.
            if (turnStatus == stateIdle || waitingResult || paused || !active || articleCode == null) {
                if (progressAnimator.isRunning()) {
                    progressAnimator.pause();
                }
            } else {
                // cancelTick clears every pending callback on lifeHandler; forever mode keeps no
                // countdown at all.
                if (forever || refreshTime) {
                    cancelTick();
                }
                if (!forever) {
                    if (refreshTime || !tickScheduled) {
                        scheduleTick(timeoutMillis);
                    }
                }
                // A paused animator still reports isRunning, so pausing and resuming keep the
                // position instead of restarting at 0.
                if (!progressAnimator.isRunning()) {
                    progressAnimator.start();
                } else if (progressAnimator.isPaused()) {
                    progressAnimator.resume();
                }
            }
        }
    }

    /**
     * Only the listed event types refresh the view; all others are ignored.
     */
    private void onBusEvent(BaseEvent busEvent) throws Exception {
        int eventType = busEvent.eventType;
        switch (eventType) {
            case 55:
            case 56:
            case 60:
            case 121:
                refreshView();
                break;
        }
    }

    /**
     * Logged out shows 0 and sends no request. A null articleCode is still sent when logged in.
     */
    private void fetchState() {
        if (!UserInfoManager.isLogin()) {
            totalCoinText.setText("0");
            return;
        }
        RedPacketRequest redPacketRequest = new RedPacketRequest();
        redPacketRequest.setArticleId(articleCode);
        DefaultHttpManager.getInstance()
                .requestRedPacketState(redPacketRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new BaseResponseSubscriberX<FloatingRedPacketStateBean>() {
                    @Override
                    public void onSuccess(FloatingRedPacketStateBean bean) {
                        speed = bean.getSpeed();
                        minCoin = bean.getMinCoin();
                        String coin = bean.getTotalCoin();
                        if (coin == null) {
                            coin = "0";
                        }
                        totalCoinText.setText(coin);
                        // Only the first success of a run applies the speed: speed 30 with
                        // progressValue 400 gives a 30000 ms duration and seeks to 12000 ms.
                        if (!started) {
                            progressAnimator.setDuration(speed * 1000);
                            progressAnimator.setCurrentPlayTime((long) (speed * 1000 * progressValue * 0.001f));
                            markStarted();
                        }
                        // Applied after markStarted, so the updateAnimators calls these setters
                        // make already see started as true.
                        setDrawStatus(bean.getDrawStatus());
                        setTurnStatus(bean.getTurnStatus());
                        setFullStatus(bean.getFullStatus());
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable cause) {
                        totalCoinText.setText("0");
                        // Code -2 shows 0 without a toast; any other failure shows the server
                        // message.
                        if (code == -2) {
                            return;
                        }
                        UINormalToast.makeText(FloatingRedPacketView.this.getContext(), message, 2000).show();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        stateDisposable = disposable;
                    }
                });
    }

    private boolean isDrawable() {
        return drawStatus == 1;
    }

    /**
     * Without a handler nothing is posted and tickScheduled stays false.
     */
    private void scheduleTick(long pendingTime) {
        if (lifeHandler != null) {
            tickScheduled = true;
            lifeHandler.postDelayed(countdownTick, pendingTime);
        }
    }

    private void disposeRequests() {
        if (stateDisposable != null) {
            if (!stateDisposable.isDisposed()) {
                stateDisposable.dispose();
            }
        }
        if (turnDisposable != null) {
            if (!turnDisposable.isDisposed()) {
                turnDisposable.dispose();
                // waitingResult is cleared only when a turn request was actually cut off, so the
                // ring is not left waiting for a reply that will never come.
                waitingResult = false;
            }
        }
        if (earnDisposable != null) {
            if (!earnDisposable.isDisposed()) {
                earnDisposable.dispose();
            }
        }
        if (busDisposable != null) {
            if (!busDisposable.isDisposed()) {
                busDisposable.dispose();
            }
        }
    }

    private void release() {
        cancelTick();
        lifeHandler = null;
    }

    /**
     * removeCallbacksAndMessages(null) drops everything posted on lifeHandler, not only
     * countdownTick.
     */
    private void cancelTick() {
        if (lifeHandler != null) {
            tickScheduled = false;
            lifeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * On success the remaining coins replace the total. setTurnStatus(1) lets timing continue,
     * setDrawStatus(0) stops the label swap, and the "+coins" overlay is reset to hidden.
     */
    private void requestEarn() {
        RedPacketRequest redPacketRequest = new RedPacketRequest();
        redPacketRequest.setArticleId(articleCode);
        DefaultHttpManager.getInstance()
                .requestRedPacketEarn(redPacketRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new BaseResponseSubscriberX<FloatingRedPacketEarnBean>() {
                    @Override
                    public void onSuccess(FloatingRedPacketEarnBean bean) {
                        String addCoin = bean.getEarnCoin();
                        String totalCoin = bean.getRemainCoin();
                        if (totalCoin == null) {
                            totalCoin = "0";
                        }
                        totalCoinText.setText(totalCoin);
                        try {
                            // Integer.valueOf throws on null or non-numeric text, so the coin
                            // toast is then skipped and the rest of the update still runs.
                            CusToastUtil.showCoinToast(1, Integer.valueOf(addCoin));
                        } catch (Exception e) {
                            // 金币数无法解析时不提示
                        }
                        minCoin = bean.getMinCoin();
                        setTurnStatus(1);
                        setDrawStatus(0);
                        popIconImage.setVisibility(VISIBLE);
                        popIconText.setVisibility(VISIBLE);
                        fullStatusText.setVisibility(GONE);
                        addIconContainer.setAlpha(0f);
                        trackClick("2", addCoin);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable cause) {
                        UINormalToast.makeText(FloatingRedPacketView.this.getContext(), message, 2000).show();
                        trackClick("1", "0");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        earnDisposable = disposable;
                    }
                });
    }

    /**
     * Sends a JSON payload such as {"s":"2","num":"5"}; num is added only for s "2".
     */
    private void trackClick(String s, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("s", s);
        if ("2".equals(s)) {
            map.put("num", num);
        }
        DataAnalysisUtil.reportEvent("9085", buryPoint, new Gson().toJson(map));
    }

    /**
     * If the deadline is still ahead, it re-posts itself for the time left (4000 ms left means a
     * repost in 4000 ms). Otherwise it deactivates and pauses until start is called again.
     */
    private Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            long remain = deadlineMillis - System.currentTimeMillis();
            if (remain > 0) {
                scheduleTick(remain);
            } else {
                active = false;
                pause();
            }
        }
    };

    /**
     * Reports the total coin text when a turn comes back full.
     */
    private void trackNum(String num) {
        Map<String, String> map = new HashMap<>();
        map.put("num", num);
        DataAnalysisUtil.reportEvent("9122", buryPoint, new Gson().toJson(map));
    }

    /**
     * refreshTime true makes updateAnimators start a fresh countdown along with the ring.
     */
    private void markStarted() {
        started = true;
        updateAnimators(true);
    }

    /**
     * setFullStatus(0) resets the overlay to transparent at rest before the fade restarts from its
     * beginning; a null amount shows "+0".
     */
    private void showAddCoin(String addCoinText) {
        if (addCoinText == null) {
            addCoinText = "+0";
        }
        popIconText.setText(addCoinText);
        setFullStatus(0);
        if (fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
        fadeAnimator.start();
    }

    /**
     * Seeks to 0 before cancel so a later start begins from the first frame.
     */
    private void resetAnimator(ValueAnimatorX animator) {
        animator.setCurrentPlayTime(0);
        animator.cancel();
    }

    /**
     * setWaitResult(true) pauses the ring until a result arrives. Both success and failure clear
     * it, which lets the ring continue.
     */
    private void fetchTurn() {
        setWaitResult(true);
        RedPacketRequest redPacketRequest = new RedPacketRequest();
        redPacketRequest.setArticleId(articleCode);
        DefaultHttpManager.getInstance()
                .requestRedPacketTurn(redPacketRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new BaseResponseSubscriberX<FloatingRedPacketTurnBean>() {
                    @Override
                    public void onSuccess(FloatingRedPacketTurnBean bean) {
                        setDrawStatus(bean.getDrawStatus());
                        setTurnStatus(bean.getTurnStatus());
                        minCoin = bean.getMinCoin();
                        String total = bean.getTotalCoin(), add = bean.getAddCoin();
                        if (total == null) {
                            // A null total shows an empty text here, whereas fetchState and
                            // requestEarn fall back to "0".
                            total = "";
                        }
                        totalCoinText.setText(total);
                        // fullStatus 0 animates the added coins in; any other value shows the full
                        // label and reports the total.
                        if (bean.getFullStatus() == 0) {
                            showAddCoin(add);
                        } else {
                            setFullStatus(bean.getFullStatus());
                            trackNum(total);
                        }
                        setWaitResult(false);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable cause) {
                        UINormalToast.makeText(FloatingRedPacketView.this.getContext(), message, 2000).show();
                        setWaitResult(false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        turnDisposable = disposable;
                    }
                });
    }

    /**
     * Drawable starts the looping label swap; leaving that state stops it and rewinds it to 0.
     */
    private void setDrawStatus(int drawStatus) {
        this.drawStatus = drawStatus;
        //可抽奖时开始文字切换动画
        if (isDrawable()) {
            if (!drawAnimator.isRunning()) {
                drawAnimator.start();
            }
        } else {
            if (drawAnimator.isRunning()) {
                resetAnimator(drawAnimator);
                drawAnimator.setCurrentPlayTime(0);
            }
        }
    }

    /**
     * 0 shows the coin icon and amount with the overlay transparent, ready for fadeAnimator. Any
     * other value shows only the full-status text at full opacity.
     */
    private void setFullStatus(int s) {
        if (s == 0) {
            popIconImage.setVisibility(VISIBLE);
            popIconText.setVisibility(VISIBLE);
            fullStatusText.setVisibility(GONE);
            addIconContainer.setAlpha(0f);
            addIconContainer.setTranslationY(0);
        } else {
            popIconImage.setVisibility(GONE);
            popIconText.setVisibility(GONE);
            fullStatusText.setVisibility(VISIBLE);
            addIconContainer.setAlpha(1f);
            addIconContainer.setTranslationY(0);
        }
    }

    /**
     * Each change re-evaluates the gate without resetting a pending countdown.
     */
    private void setTurnStatus(int turnStatus) {
        this.turnStatus = turnStatus;
        updateAnimators(false);
    }

    private void setWaitResult(boolean waitResult) {
        this.waitingResult = waitResult;
        updateAnimators(false);
    }

    /**
     * When disabled, pause is called once and the method returns. When already running non-forever
     * with an unchanged mode, only the deadline moves: repeated start(false) keeps it at now +
     * 10000 ms. Any other case activates, unpauses, takes the new mode and restarts the countdown.
     */
    public void start(boolean newForever) {
        if (!enabled) {
            if (!paused) {
                pause();
            }
            return;
        }
        if (forever == newForever && !forever && !paused && !waitingResult && active && articleCode != null) {
            deadlineMillis = System.currentTimeMillis() + timeoutMillis;
        } else {
            active = true;
            forever = newForever;
            paused = false;
            updateAnimators(true);
        }
    }

    /**
     * start(forever) then either pauses (off) or resumes with the current mode (on).
     */
    public void setEnabledState(boolean on) {
        this.setVisibility(on ? VISIBLE : GONE);
        enabled = on;
        start(forever);
    }

    public void pause() {
        paused = true;
        updateAnimators(false);
    }

    /**
     * Reloads server state and rebinds to the drag parent, restoring the saved position.
     */
    public void refresh() {
        fetchState();
        bindDragParent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initLifeHandler();
        bindDragParent();
    }

    /**
     * Stops timing, disposes requests and the bus subscription, and drops the handler before
     * releasing animators. The static progress and position survive for the next instance.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
        disposeRequests();
        release();
        drawAnimator.release();
        progressAnimator.release();
        fadeAnimator.release();
    }

    /**
     * Triggers a state fetch only before timing has started; later changes only affect the gating
     * and the next requests.
     */
    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
        if (!started) {
            fetchState();
        }
    }

    public void setBuryData(BuryPointBean buryPointBean) {
        this.buryPoint = buryPointBean;
    }
}
