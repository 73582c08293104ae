/*
 * Counts a millisecond budget down on the thread whose looper the Handler binds to, calling onTick
 * with the time left and then onFinish once that time reaches zero or less. start posts the first
 * message at once, and each handled message schedules the next one an interval later. cancel and
 * pause both drop the pending message, but only cancel sets the flag the handler checks. The
 * handler and the synchronized methods share the remaining time and that flag under the instance
 * lock.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.os.Handler;
import android.os.Message;

public abstract class CountDownTimer {

	/** 毫秒为单位数,总的倒计时为FUTURE。countDownInterval为间隔的数量。 */
	public int mMillisInFuture;
	/**
	 * 间隔。
	 */
	public long mCountdownInterval;
	/**
	 * 为了区别发送给handler的message和其它message。
	 */
	public static final int MSG = 1;
	/**
	 * Once set, the handler ignores further messages; only start clears it again, so resume after
	 * cancel has no effect.
	 */
	public boolean mCancelled = false;

	/**
	 * @param millisInFuture
	 *            毫秒, millisInFuture
	 * @param countDownInterval
	 *            间隔
	 */
	public CountDownTimer(int millisInFuture, int countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
	}

	/**
	 * 取消倒数计时。
	 */
	public final synchronized void cancel() {
		mCancelled = true;
		mHandler.removeMessages(MSG);
	}

	/**
	 * 获取剩余的时间
	 * 
	 * @return the leftTime
	 */
	public int getLeftTime() {
		return mMillisInFuture;
	}

	/**
	 * 是否已取消
	 * 
	 * @return
	 */
	public boolean isCancelled() {
		return mCancelled;
	}

	/**
	 * 是否运行
	 * 
	 * @return
	 */
	public boolean isRuning() {
		// Stays true after cancel or pause, since neither touches the remaining time.
		return mMillisInFuture > 0;
	}

	/**
	 * 暂停
	 */
	public void pause() {
		mHandler.removeMessages(MSG);
	}

	/**
	 * 继续
	 */
	public void resume() {
		// The first tick after a resume comes one full interval later, not at once.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG),
				mCountdownInterval);
	}

	/**
	 * 设置剩余时间
	 * 
	 * @param millisInFuture
	 *            the leftTime to set
	 */
	public void setMillisInFuture(int millisInFuture) {
		mMillisInFuture = millisInFuture;
	}

	/**
	 * 开始
	 */
	public final synchronized CountDownTimer start() {
		// With a budget of zero or less, onFinish runs synchronously on the caller's thread and no
		// message is posted.
		mCancelled = false;
		if (mMillisInFuture <= 0) {
			onFinish();
			return this;
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG));
		return this;
	}

	// 定时器
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			synchronized (CountDownTimer.this) {
				if (mCancelled) {
					return;
				}
				if (mMillisInFuture <= 0) {
					mCancelled = true;
					onFinish();
				} else {
					onTick(mMillisInFuture);
					// With 3000 and 1000, ticks report 3000, 2000 and 1000, and the fourth message
					// sees 0 and finishes, about 3000 ms after start.
					mMillisInFuture = mMillisInFuture
							- (int) mCountdownInterval;
					sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
				}
			}
		}
	};

	/**
	 * 每个间隔回调一次。
	 * 
	 * @param millisUntilFinished
	 *            还剩下的毫秒数.
	 */
	public abstract void onTick(int millisUntilFinished);

	/**
	 * Callback 在完成时调用。
	 */
	public abstract void onFinish();
}
