/*
 * Floating red-packet entry widget. It keeps a priority-sorted list of pending RedPacketBean
 * items. When that list is empty it can instead show a single ad (AdNativeBean), with its own
 * image and close button. addRedPacket and showAd fill this state; onRedPacketClick consumes the
 * head packet or opens the ad's link; the remove methods hide the view once neither packets nor an
 * ad remain. A Handler drives a per-second countdown label, a repeating 30 s timer shakes the
 * icon, and slideIn/scheduleSlideOut move the ad icon aside and back, with two flags keeping those
 * animations from overlapping.
 */
package com.sohu.quicknews.articleModel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdNativeBean;
import com.sohu.quicknews.articleModel.bean.request.CommonRedPacketBean;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownTimer2;
import com.sohu.quicknews.commonLib.utils.countdownutils.CountDownUtil;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.bean.AdReportBean;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.newTaskModel.redpacket.NewUserRedPacketDialog;
import com.sohu.quicknews.taskCenterModel.dialog.RedPacketTaskUtil;
import com.sohu.quicknews.taskCenterModel.dialog.TimeLimitedTaskUtil;
import com.sohu.quicknews.userModel.bean.SubRedPacketTaskBean;
import com.sohu.uilib.bean.RedPacketBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RedPackets extends RelativeLayout {

    public RedPackets(Context context) {
        this(context, null);
    }

    public RedPackets(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    TextView countView;

    ImageView redBagView, closeView;

    TextView timeCounterView;

    AnimatorSet shakeAnimator, slideOutAnimator, slideInAnimator;

    /**
     * isAnimating is true while the slide-in runs. isSlideOutRunning is true from when the delayed
     * slide-out starts until its end listener fires. Both flags gate slideIn and scheduleSlideOut.
     */
    private boolean isAnimating, isSlideOutRunning;

    /**
     * Pending packets. The list is created on the first add and re-sorted highest priority first
     * after each add, so index 0 is the packet a click opens.
     */
    private List<RedPacketBean> redPackets;

    /**
     * Cleared when the ad is dismissed, either by the close button or by a click on a showType 2
     * ad. While false, slideIn and scheduleSlideOut do nothing. addRedPacket and showAd set it
     * back to true.
     */
    private boolean isAdVisible=true;
    private AdNativeBean adBean;

    public RedPackets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.redpackets, this);
        countView = (TextView) findViewById(R.id.red_count);
        timeCounterView = (TextView) findViewById(R.id.time_counter_tv);
        redBagView = (ImageView) findViewById(R.id.red_bag);
        closeView = (ImageView) findViewById(R.id.close_iv);
        redBagView.setImageResource(R.drawable.img_redbag_small);
        SingleClickHelper.click(this, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRedPacketClick(v);
            }
        });
        SingleClickHelper.click(closeView, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only acts in ad mode (no packets and an ad set). The dismissed ad is
                // saved with its click time under restore_packet_ad, so showAd can skip the same
                // showType 2 ad for the rest of that day.
                if(getCount()==0&&adBean!=null){
                    isAdVisible=false;
                    adBean.clickTime = TimeUtil.currentTimeMillis();
                    setVisibility(GONE);
                    SpUtil.getInstance().putObject("restore_packet_ad", adBean);
                    adBean=null;

                    ReportUtil.getInstance().reportEvent(276,null);
                }
            }
        });
        initShakeAnimation();
    }

    /**
     * Seconds left on the limited-time label, decremented once per handler tick.
     */
    private int countdownSeconds;
    /**
     * Set by tickCountdown so that addRedPacket does not start a second tick chain while one is
     * pending.
     */
    private boolean isCountingDown;

    /**
     * 停止倒计时显示
     */
    private void stopCountdown(){
        isCountingDown = false;
        timeCounterView.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Each message 108 shows the current seconds, decrements them and posts the next tick a second
     * later. With 3 left, it shows 3, 2, 1 over three ticks; on the fourth tick (0 left) it hides
     * the label and the whole widget.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 108){
                if(countdownSeconds > 0){
                    timeCounterView.setText(TimeUtil.formatCountdown(countdownSeconds));
                    countdownSeconds--;
                    tickCountdown();
                }else{
                    stopCountdown();
                }

            }
        }
    };

    /**
     * Ignored when red packets are disabled or a packet with the same id is already queued.
     * Otherwise the packet is added, the list is re-sorted and the view switches to packet mode:
     * the badge is updated, the close button is hidden and the default red-bag image replaces any
     * ad image.
     */
    public void addRedPacket(RedPacketBean redPacketBean) {
        if(ConfigurationUtil.getInstance().isRedPacketDisabled()){
            return;
        }
        if(hasId(redPacketBean.id)){
            return;
        }

        if (redPackets == null) redPackets = new ArrayList<>();
        isAdVisible=true;
        redPackets.add(redPacketBean);
        Collections.sort(redPackets, new PriorityComparator());
        setCountView(getCount());
        setVisibility(VISIBLE);
        closeView.setVisibility(GONE);
        redBagView.setImageResource(R.drawable.img_redbag_small);
        // If a time-limited sub task is current, the label counts down to its endTime. For
        // example, an endTime 90,500 ms after now gives 90500/1000 = 90 seconds. A new tick chain
        // starts only if none is running; a running chain simply picks up the new value.
        SubRedPacketTaskBean subRedPacketTaskBean= TimeLimitedTaskUtil.currentSubTask;
        if(subRedPacketTaskBean!=null){
            countdownSeconds = (int) ((TimeUtil.parseTime(subRedPacketTaskBean.endTime)-TimeUtil.currentTimeMillis()) / 1000L);
            timeCounterView.setVisibility(VISIBLE);
            LogUtil.e("devx","timeTotal = "+countdownSeconds);
            if(!isCountingDown) tickCountdown();
        }
    }

    public void hideTimeCounter() {
        timeCounterView.setVisibility(GONE);
    }

    public void showAd(AdNativeBean adNativeBean) {
        // Outside debug builds, the disabled switch blocks the ad. A stored ad with the same id,
        // showType 2 and a click on today's formatted day is not shown again.
        if(!CommonLibrary.getInstance().isDebug()) {
            if (ConfigurationUtil.getInstance().isRedPacketDisabled()) {
                return;
            }
        }
        AdNativeBean buffer= SpUtil.getInstance().getObject("restore_packet_ad",AdNativeBean.class,null);
        if(buffer!=null&&adNativeBean.id== buffer.id){
            String today = TimeUtil.formatDay(TimeUtil.currentTimeMillis());
            String clickDay = TimeUtil.formatDay(buffer.clickTime);
            if(buffer.showType==2&&today.equals(clickDay)){
                return;
            }
        }
        // The incoming ad overwrites the stored one before the count check, so it is saved even
        // when queued packets keep it from showing.
        SpUtil.getInstance().putObject("restore_packet_ad",adNativeBean);
        // The ad takes over the icon only when no packets are queued. It then starts the 30 s
        // shake loop, hides the countdown label and loads the ad image into the red-bag view.
        if(getCount()<=0) {
            isAdVisible = true;
            setNativeBean(adNativeBean);
            setCountView(getCount());
            setVisibility(VISIBLE);
            startTimer();
            hideTimeCounter();
            ImageLoaderUtil.loadImage(getContext(), adBean.imageUrl, redBagView);
            if(adNativeBean.showType==0||adNativeBean.showType==1||adNativeBean.showType==2) {
                closeView.setVisibility(VISIBLE);
            }
            // Exposure report. configType 1 and configType 2 take different report paths, and any
            // other value reports nothing.
            if(adNativeBean.configType==1) {//非动态化数据上报
                AdReportBean reportBean = new AdReportBean();
                reportBean.adPosition = 6;
                reportBean.landingUrl = adNativeBean.url;
                reportBean.url = adNativeBean.imageUrl;//图片url
                reportBean.adResource = 4;
                reportBean.adType = 16;
                reportBean.adopTimes = adNativeBean.sort+"";
                reportBean.advertId = adNativeBean.id+""; //广告Id
                reportBean.adTitle = adBean.title;//广告标题
                reportBean.advertiserName = adBean.advertiser;//广告商
                reportBean.adstyle = adNativeBean.ad_style;
                ReportUtil.getInstance().reportAd(36, reportBean, null);
            }else if(adNativeBean.configType==2) {//动态化数据上报
                DyncBean bean = new DyncBean();
                bean.id = adNativeBean.id + "";
                bean.element = 10;
                bean.actA = adNativeBean.positionId+"";
                bean.actB = adNativeBean.title;
                bean.actC = adNativeBean.sort+"";
                bean.actD = adNativeBean.url;//落地页地址
                ReportUtil.getInstance().reportDyncExposure(bean,null, new String[0]);
            }
        }
    }

    /**
     * Shake sequence: 0→10° in 50 ms, then 10→-10° played three times with REVERSE (ending at
     * -10°), then -10→0° in 50 ms. The total is 50+300+50 = 400 ms.
     */
    private void initShakeAnimation() {
        ObjectAnimator rotate1 = ObjectAnimator.ofFloat(this, "rotation", 0, 10).setDuration(50);
        ObjectAnimator rotate3 = ObjectAnimator.ofFloat(this, "rotation", 10, -10).setDuration(100);
        ObjectAnimator rotate5 = ObjectAnimator.ofFloat(this, "rotation", -10, 0).setDuration(50);
        // The pivot is fixed in pixels, so the view always rotates about the point 50 px right and
        // 100 px down from its top-left, whatever its size.
        setPivotX(50);
        setPivotY(100);
        shakeAnimator = new AnimatorSet();
        rotate3.setRepeatCount(2);
        rotate3.setRepeatMode(ValueAnimator.REVERSE);
        shakeAnimator.play(rotate1);
        shakeAnimator.play(rotate3).after(rotate1);
        shakeAnimator.play(rotate5).after(rotate3);
    }

    /**
     * Offset used by the last slideIn. scheduleSlideOut waits until translationX reaches this
     * value and slides back from it.
     */
    private int slideDistance;

    /**
     * 红包图标：沿x轴平移到指定距离，透明度从1变换到0.5
     * @param distance x轴的距离
     */
    public void slideIn(int distance){
        // Runs only from rest (translationX 0), in ad mode with no packets and nothing animating.
        // Any prepared slide-out animator is cancelled first. isAnimating is set after start() and
        // cleared by the listener on the translation animator.
        if(getTranslationX() == 0 && isAdVisible&&getCount()==0&&!isAnimating){
            if(slideOutAnimator != null){
                slideOutAnimator.cancel();
                slideOutAnimator = null;
            }
            slideDistance = distance;
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationX", 0, slideDistance);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", 1, 0.5f);
            slideInAnimator = new AnimatorSet();
            slideInAnimator.playTogether(animator1, animator2);
            slideInAnimator.setDuration(500);
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating = false;
                }
            });
            slideInAnimator.start();
            isAnimating = true;
        }
    }

    private Runnable hideRunnable;

    /**
     * 3s 后红包图标恢复到原位置
     * @param delay true 立刻执行，不需要3s
     */
    public void scheduleSlideOut(boolean delay){

        // When delay is true and no slide-out is running, the pending runnable and prepared
        // animator are dropped, so the return is rebuilt and posted with zero delay.
        if(delay && !isSlideOutRunning){
            if(hideRunnable != null){
                removeCallbacks(hideRunnable);
                hideRunnable = null;
            }
            if(slideOutAnimator != null){
                slideOutAnimator.cancel();
                slideOutAnimator = null;
            }
        }

        // Acts only when the view is displaced, in ad mode, with no packets and neither animation
        // running. If a slide-in is still in progress or short of slideDistance, this call does
        // nothing and a later call has to retry.
        if(getTranslationX() > 0 && isAdVisible&&getCount()==0&&!isAnimating && !isSlideOutRunning){
            if(slideInAnimator!=null&&slideInAnimator.isRunning()){//平移未完成时不处理
                return;
            }
            if(getTranslationX()<slideDistance){//未到达指定位置时不处理
                return;
            }
            if(slideOutAnimator == null){
                initSlideOutAnimator(slideDistance);
            }
            int duration = delay ? 0 : 3000;

            // Posting replaces the previous runnable, so repeated calls within 3 s restart the
            // wait rather than stacking slide-outs.
            if(hideRunnable != null){
                removeCallbacks(hideRunnable);
                hideRunnable = null;
            }

            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    // If a slide-in began in the meantime, it wins: the slide-out is skipped and
                    // the running flag stays cleared.
                    if(slideOutAnimator != null && !isAnimating){
                        slideOutAnimator.start();
                        isSlideOutRunning = true;
                    } else {
                        isSlideOutRunning = false;
                    }
                }
            };
            postDelayed(hideRunnable, duration);
        }
    }

    /**
     * Reverse of the slide-in: translationX goes from the distance back to 0 and alpha from 0.5 to
     * 1 over 500 ms. The end listener drops the animator so the next scheduleSlideOut builds a
     * fresh one.
     */
    private void initSlideOutAnimator(int slideDistance){
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "translationX", slideDistance, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1);
        slideOutAnimator = new AnimatorSet();
        slideOutAnimator.playTogether(animator1, animator2);
        slideOutAnimator.setDuration(500);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isSlideOutRunning = false;
                slideOutAnimator = null;
            }
        });
    }

    /**
     * Counts 30 s under the tag "redbag". On finish it shakes the icon and re-registers the same
     * tag, so the shake repeats every 30 s until that tag is cancelled.
     */
    public void startTimer() {
        CountDownUtil.countDownToTime("redbag", 30 * 1000L, new CountDownUtil.CountDownAdapter() {
            @Override
            public void onFinish(CountDownTimer2 timer) {
                shakeAnimator.start();
                startTimer();
            }
        });
    }

    public void cancelTimer() {
        CountDownUtil.cancel("redbag");
    }

    public int getCount() {
        return redPackets != null ? redPackets.size() : 0;
    }

    /**
     * Returns the head of the sorted list, which is the highest-priority packet, or null when the
     * list is empty or not yet created.
     */
    public RedPacketBean getRedPacket() {
        return redPackets != null && redPackets.size() > 0 ? redPackets.get(0) : null;
    }

    public List<RedPacketBean> getAllRedPackets() {
        // Returns the list field itself, which is null before the first add.
        return redPackets;
    }

    public boolean hasType(RedPacketBean.TYPE type) {
        if (redPackets != null && redPackets.size() > 0) {
            for (RedPacketBean redPacketBean : redPackets) {
                if (redPacketBean.type == type) return true;
            }
        }
        return false;
    }

    public boolean hasId(int id) {
        if (redPackets != null && redPackets.size() > 0) {
            for (RedPacketBean redPacketBean : redPackets) {
                if (redPacketBean.id == id) return true;
            }
        }
        return false;
    }

    /**
     * Removes every packet of the given type. The view becomes INVISIBLE and the shake timer stops
     * only when no packets and no ad remain; otherwise the badge is refreshed.
     */
    public void removeByType(RedPacketBean.TYPE type) {
        if (redPackets != null && redPackets.size() > 0) {
            Iterator<RedPacketBean> iterator = redPackets.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().type == type) iterator.remove();
            }
        }

        if (getCount() == 0&&adBean==null) {
            setVisibility(INVISIBLE);
            cancelTimer();
        } else {
            setCountView(getCount());
        }

    }

    /**
     * Same hiding rule as removeByType, but matches by id. onRedPacketClick calls it to drop the
     * packet it opens.
     */
    public void removeById(int id) {
        if (redPackets != null && redPackets.size() > 0) {
            Iterator<RedPacketBean> iterator = redPackets.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().id == id) iterator.remove();
            }
        }
        if (getCount() == 0&&adBean==null) {
            setVisibility(INVISIBLE);
            cancelTimer();
        } else {
            setCountView(getCount());
        }
    }

    /**
     * Drops the head packet and hides the view under the same rule, without touching the shake
     * timer.
     */
    public void removeFirst() {
        if (redPackets != null && redPackets.size() > 0) {
            redPackets.remove(0);
        }
        if (getCount() == 0&&adBean==null) {
            setVisibility(INVISIBLE);
        } else {
            setCountView(getCount());
        }
    }

    /**
     * Empties the list and hides the view even when an ad is set; the ad and the timer are left as
     * they are.
     */
    public void clear() {
        if (redPackets != null && redPackets.size() > 0) redPackets.clear();
        setVisibility(INVISIBLE);

    }

    private void setCountView(int count) {
        // The badge shows only for two or more packets; zero or one hides it. The text is read
        // from getCount(), not from the argument.
        if (count > 1) {
            countView.setVisibility(VISIBLE);
            countView.setText("" + getCount());
        } else countView.setVisibility(GONE);
    }

    public void onRedPacketClick(View v) {
        // With no packets, the click belongs to the ad. If needLogin is 1, the URL goes to
        // UriRouter.openUri; otherwise a non-empty URL opens page type 3 with url and title
        // "blank". A click report follows. A showType 2 ad is then dismissed and saved with its
        // click time, as the close button does; other ads stay visible.
        if (getCount() == 0) {
            if(adBean!=null){
                LogUtil.e("devx","入口跳转 = "+adBean.url);
                if(adBean.needLogin==1) {
                    UriRouter.openUri(getContext(), adBean.url);
                }else {
                    if(!TextUtils.isEmpty(adBean.url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", adBean.url);
                        bundle.putString("title", "blank");
                        UriRouter.openPageWithBundle(getContext(), 3, bundle);
                    }
                }
                if(adBean.configType==1) {//非动态化数据上报
                    AdReportBean reportBean = new AdReportBean();
                    reportBean.adPosition = 6;
                    reportBean.landingUrl = adBean.url;//落地页地址
                    reportBean.url = adBean.imageUrl;//图片url
                    reportBean.adResource = 4;
                    reportBean.adType = 16;
                    reportBean.adopTimes = adBean.sort+"";
                    reportBean.advertId = adBean.id+""; //广告Id
                    reportBean.adTitle = adBean.title;//广告标题
                    reportBean.advertiserName = adBean.advertiser;//广告商
                    reportBean.adstyle = adBean.ad_style;
                    ReportUtil.getInstance().reportAd(37, reportBean, null);
                }else if(adBean.configType==2) {//动态化数据上报
                    DyncBean bean = new DyncBean();
                    bean.id = adBean.id + "";
                    bean.element = 15;
                    bean.actA = adBean.positionId + "";
                    bean.actB = adBean.title;
                    bean.actC = adBean.sort + "";
                    bean.actD = adBean.url;//落地页地址
                    ReportUtil.getInstance().reportDyncClick(bean, null, new String[0]);
                }
                if(adBean.showType==2) {
                    isAdVisible = false;
                    adBean.clickTime = TimeUtil.currentTimeMillis();
                    setVisibility(GONE);
                    SpUtil.getInstance().putObject("restore_packet_ad", adBean);
                    adBean = null;
                }else {
                    isAdVisible = true;
                    setVisibility(VISIBLE);
                }
            }
        } else {
            // With packets, the head (highest-priority) packet is removed first, then its type
            // picks the dialog. Every branch except NEW_PERSON casts the packet to
            // CommonRedPacketBean.
            RedPacketBean redPacketBean = redPackets.get(0);
            if (redPacketBean != null) {
                removeById(redPacketBean.id);
                switch (redPacketBean.type) {
                    case NEW_PERSON:
                        NewUserRedPacketDialog.show(getContext());
                        break;
                    case ACTIVITY_RED_BAG:
                        RedPacketTaskUtil.showActivityRedBagDialog(getContext(), (CommonRedPacketBean) redPacketBean);
                        break;
                    case LIMIT_TIME:
                        TimeLimitedTaskUtil.showLimitTimeDialog(getContext(), (CommonRedPacketBean) redPacketBean, 1);
                        break;
                    default:
                        RedPacketTaskUtil.showRewardDialog(getContext(), (CommonRedPacketBean) redPacketBean);
                        break;
                }
            }
        }
    }

    /**
     * Sorts by priority in descending order, because the higher priority returns -1. For example,
     * priorities 1, 5, 3 sort to 5, 3, 1. Collections.sort is stable, so equal priorities keep
     * their insertion order.
     */
    public final class PriorityComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return comparePriority((RedPacketBean) o1, (RedPacketBean) o2);
        }

        public int comparePriority(RedPacketBean o1, RedPacketBean o2) {
            int o1Priority = o1.priority;
            int o2Priority = o2.priority;
            if (o1Priority < o2Priority) {
                return 1;
            } else if (o1Priority > o2Priority)
                return -1;
            return 0;
        }
    }

    /**
     * 1秒后发送倒计时消息，刷新倒计时显示
     */
    public void tickCountdown(){
        // Marks the chain as running. The handler calls this again after each tick, so each tick
        // posts the next one.
        isCountingDown = true;
        Message message = countdownHandler.obtainMessage(108);
        countdownHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Seeds the seconds, shows the view and posts the first tick directly; it does not set
     * isCountingDown.
     */
    public void startCountdown(int limitedTaskSeconds) {
        countdownSeconds = limitedTaskSeconds;
        setVisibility(VISIBLE);
        Message message = countdownHandler.obtainMessage(108);
        countdownHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * 获取广告数据
     */
    public AdNativeBean getNativeBean() {
        return adBean;
    }

    /**
     * 设置广告数据
     */
    public void setNativeBean(AdNativeBean nativeBean) {
        this.adBean = nativeBean;
    }

    /**
     * Posts a BaseEvent with requestTag 105 on the shared RxBus for any subscriber.
     */
    public static void getPacketEventSuc() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 105;
        RxBus.getInstance().post(baseEvent);
    }
}
