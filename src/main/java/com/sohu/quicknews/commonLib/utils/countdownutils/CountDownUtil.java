/*
 * Keeps one CountDownTimerImpl per string tag in a static map, and cancels any old timer for a tag
 * before starting a new one. Each timer forwards start, tick and finish to a CountDownListener and
 * removes its own map entry on finish. That is why isCounting and getRemaining reflect only
 * running timers. End times are measured against DateUtils.getCurrentServerTime().
 */
package com.sohu.quicknews.commonLib.utils.countdownutils;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LogUtil;

import java.util.HashMap;

/**
 * 封装倒数工具类, 一个 String 标记和一个 CountDownTimer 实例 一一对应
 * 保证封装的倒计时类都存在超时自动cancel操作
 */
public class CountDownUtil {
    /**
     * Created on the first start; an entry is removed on finish or on cancel.
     */
    static HashMap<String, CountDownTimerImpl> timers;

    public static void countDownToTime(String tag, long endTime, CountDownListener countDownListener) {
        long delay = endTime - DateUtils.getCurrentServerTime();
        LogUtil.debug("kami", "CountDownToTime currentTime = "+ DateUtils.formatDateTimeSeconds(DateUtils.getCurrentServerTime()));
        // An end time already reached calls onFinish(null) with no timer and no onStart. It also
        // does not cancel a timer already running under the tag.
        if (delay<=0) {
            if (null!=countDownListener) {
                countDownListener.onFinish(null);
            }
        } else {
            countDownFor(tag, delay, countDownListener);
        }
    }

    /**
     * 开启倒计时
     *
     * @param tag        String
     * @param tick       倒计时间隔
     * @param delay      延时时间
     * @param countDownListener 倒数回调
     */
    public static void startCountDown(final String tag, long tick, long delay, final CountDownListener countDownListener) {
        cancel(tag);

        final CountDownTimerImpl timer = new CountDownTimerImpl(delay, tick) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                if (null != countDownListener) countDownListener.onTick(this, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The entry is removed before the listener runs, so inside onFinish isCounting is
                // false and getRemaining returns 0.
                CountDownUtil.cancel(tag);
                if (null != countDownListener) countDownListener.onFinish(this);
            }
        };
        if (timers == null) {
            timers = new HashMap<>();
        }
        // Registered before onStart and start, so the listener already sees isCounting return
        // true.
        timers.put(tag, timer);//每个tag对应一个实例

        if (null != countDownListener) countDownListener.onStart(timer);

        timer.start();
    }

    public static void countDownFor(String tag, long delay, CountDownListener countDownListener) {
        // One-second ticks: with a 5000 ms delay, the first onTick fires at once with about 5000
        // ms left.
        startCountDown(tag, 1000, delay, countDownListener);
    }

    /**
     * Java picks this overload whenever the listener is a CountDownAdapter, and the long is then a
     * delay, not an end time. An interval of Integer.MAX_VALUE ms, about 24.8 days, exceeds any
     * shorter delay. So no onTick runs, and onFinish fires after the whole delay.
     */
    public static void countDownToTime(String tag, long delay, CountDownAdapter countDownListener) {
        startCountDown(tag, Integer.MAX_VALUE, delay, countDownListener);
    }

    public static boolean isCounting(String tag) {
        return timers != null && timers.containsKey(tag);//tag存在，则是启动过倒计时的
    }

    /**
     * Returns the value from the last onTick, not a live count. It is 0 for an unknown tag or
     * before any tick.
     */
    public static long getRemaining(String tag) {
        if (timers != null) {
            CountDownTimerImpl timer = timers.get(tag);
            if (timer != null) return timer.getRemaining();
        }
        return 0;
    }

    public static void cancel(String tag) {
        LogUtil.debug("kami","CountDownUtil cancel  tag = "+tag);
        if (timers != null) {
            CountDownTimer2 timer = timers.get(tag);
            if (timer != null) {
                timer.cancel();
                timers.remove(tag);
            }
        }
    }

    public static abstract class CountDownAdapter implements CountDownUtil.CountDownListener {
        @Override
        public void onStart(CountDownTimer2 timer) {
        }

        @Override
        public void onTick(CountDownTimer2 timer, long millisUntilFinished) {
        }

        @Override
        public abstract void onFinish(CountDownTimer2 timer);
    }

    public interface CountDownListener {
        public void onStart(CountDownTimer2 countDownTimer);
        public void onTick(CountDownTimer2 countDownTimer, long millisUntilFinished);
        public void onFinish(CountDownTimer2 countDownTimer);
    }

    public static class CountDownTimerImpl extends CountDownTimer2 {
        long remaining;

        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remaining = millisUntilFinished;
        }

        @Override
        public void onFinish() {
        }

        public long getRemaining() {
            return remaining;
        }
    }
}
