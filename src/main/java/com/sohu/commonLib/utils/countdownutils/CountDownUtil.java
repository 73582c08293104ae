/*
 * Keeps at most one running countdown per tag in a shared static map, and starting a tag cancels
 * and replaces any earlier timer for it. Each timer is an MCountDownTimer: its onTick records the
 * time left, and its onFinish removes the tag before it notifies the caller's CountDownCallBack.
 * Callbacks arrive as onStart, then any number of onTick calls, then onFinish. Callers can cancel
 * a tag, ask whether it is still counting, or read the remaining time recorded at the last tick.
 */
package com.sohu.commonLib.utils.countdownutils;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;

import java.util.HashMap;

/**
 * 封装public 方法
 *
 */
public class CountDownUtil {

    /**
     * Maps each tag to its live timer. It stays null until the first countdown starts, and an
     * entry is removed on cancel or finish.
     */
    static HashMap<String, MCountDownTimer> timers;

    public static void startCountDown(final String actionTag, long millisInFuture, final CountDownCallBack callBack) {
        // Uses a default tick interval of one second.
        startCountDownWithInterval(actionTag, 1000, millisInFuture, callBack);

    }


    public static void startCountDownWithInterval(final String actionTag, long countDownInterval, long millisInFuture, final CountDownCallBack callBack) {
        // Stops and drops any timer already under this tag, so only one runs per tag.
        cancel(actionTag);
        MCountDownTimer countDownTimer = new MCountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // super.onTick stores the remaining millis so that getRemainingTime can report
                // them.
                super.onTick(millisUntilFinished);
                if (callBack != null) {
                    callBack.onTick(this, millisUntilFinished);
                }

            }

            @Override
            public void onFinish() {
                // The tag is removed before the callback runs, so isCounting is false inside
                // onFinish and the callback can start a new countdown under the same tag.
                CountDownUtil.cancel(actionTag);
                if (callBack != null) {
                    callBack.onFinish(this);
                }

            }
        };
        if (timers == null) {
            timers = new HashMap<>();
        }
        timers.put(actionTag, countDownTimer);

        // onStart runs before start(), so it fires even when millisInFuture is zero or negative
        // and start() finishes at once.
        if (callBack != null) {
            callBack.onStart(countDownTimer);
        }
        countDownTimer.start();
    }

    public static void startCountDownToFinish(final String actionTag, long millisInFuture, final FinishCallBack callBack) {
        // No remaining time below Integer.MAX_VALUE millis reaches this interval, so the timer
        // never ticks and only waits until it finishes.
        startCountDownWithInterval(actionTag, Integer.MAX_VALUE, millisInFuture, callBack);

    }

    /**
     * Adapter for callers that only need completion; onTick and onStart do nothing.
     */
    public abstract static class FinishCallBack implements CountDownCallBack {

        @Override
        public void onTick(CountDownTimer5 countDownTimer, long millisUntilFinished) {

        }

        @Override
        public void onStart(CountDownTimer5 countDownTimer) {

        }

        @Override
        public abstract void onFinish(CountDownTimer5 countDownTimer);
    }

    public static void startCountDownToTime(final String actionTag, long endTime, final CountDownCallBack callBack) {
        // endTime must use the same clock as TimeUtil.now().
        final long millisInFuture = endTime - TimeUtil.now();
        LogUtil.logInfoWithTag("kami", "CountDownToTime currentTime = " + TimeUtil.formatDateTimeSlash(TimeUtil.now()));
        // If the end time has already passed, the countdown finishes at once with a null timer and
        // no tag is registered, so the callback must accept null.
        if (millisInFuture <= 0) {
            if (callBack != null) {
                callBack.onFinish(null);
            }

        } else {
            startCountDown(actionTag, millisInFuture, callBack);
        }
    }

    /**
     * 不管当前status 状态。只要tag 对应的CD Timer有的 无条件取消！
     *
     * @param actionTag
     */
    public static void cancel(String actionTag) {
        LogUtil.logInfoWithTag("kami", "CountDownUtil cancel  tag = " + actionTag);
        if (timers != null) {
            CountDownTimer5 timer5 = timers.get(actionTag);
            if (timer5 != null) {
                timer5.cancel();
                timers.remove(actionTag);
            }
        }
    }

    public static long getRemainingTime(String actionTag) {
        if (timers != null) {
            MCountDownTimer timer5 = timers.get(actionTag);
            if (timer5 != null) {
                // Returns the value from the last tick, so it can lag by up to one interval and is
                // 0 before the first tick runs; an unknown tag also gives 0.
                return timer5.getRemaining();
            }
        }
        return 0;
    }

    public static boolean isCounting(String actionTag) {
        if (timers != null) {
            // A tag counts as running from registration until cancel or finish removes it.
            return timers.containsKey(actionTag);
        }
        return false;
    }


    /**
     * onFinish may receive null when startCountDownToTime is given an end time that has already
     * passed.
     */
    public interface CountDownCallBack {

        void onTick(CountDownTimer5 countDownTimer, long millisUntilFinished);

        void onStart(CountDownTimer5 countDownTimer);

        void onFinish(CountDownTimer5 countDownTimer);
    }

    /**
     * Stores the remaining millis from each tick; its onFinish does nothing, so subclasses supply
     * the completion behaviour.
     */
    public static class MCountDownTimer extends CountDownTimer5 {
        long remaining;

        public MCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.remaining = millisUntilFinished;
        }

        public long getRemaining() {
            return remaining;
        }

        @Override
        public void onFinish() {

        }
    }
}
