/*
 * Counts down a set number of milliseconds in steps on an Android Handler. It calls onTick with
 * the time left before each step and onFinish once that time reaches zero or below. start posts
 * the first message at once, and each handled message schedules the next one after the interval.
 * pause and cancel drop the pending message, and resume posts a new one. The time-left field and
 * the cancelled flag are shared by callers and the handler under the instance lock.
 */
package app.ad.util;

import android.os.Handler;
import android.os.Message;

public abstract class CountDownTimer2 {
    public int mMillisInFuture;
    public long mCountdownInterval;
    public boolean mCancelled = false;

    public CountDownTimer2(int millisInFuture, int countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public int getLeftTime(){
        return mMillisInFuture;
    }

    public boolean isCancelled(){
        return mCancelled;
    }

    public boolean isRuning() {
        return mMillisInFuture > 0;
    }

    public void pause() {
        mHandler.removeMessages(MSG);
    }

    public void resume() {
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), mCountdownInterval);
    }

    public void setMillisInFuture(int millis){
        mMillisInFuture = millis;
    }

    public abstract void onTick(int millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountDownTimer2 start() {
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Built with no Looper argument, so messages run on the thread that constructed the timer.
     * With 3000 ms and a 1000 ms interval, ticks report 3000, 2000 and 1000, and the next message
     * finds 0 and calls onFinish.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer2.this) {
                if (mCancelled) {
                    return;
                }

                if (mMillisInFuture <= 0) {
                    mCancelled = true;
                    onFinish();
                } else {
                    onTick(mMillisInFuture);
                    mMillisInFuture -= mCountdownInterval;
                    sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
                }
                return ;
            }
        }
    };
    public static final int MSG = 1;
}
