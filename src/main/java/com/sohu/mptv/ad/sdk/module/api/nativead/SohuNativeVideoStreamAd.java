/*
 * Wraps one parsed video-stream ad record and turns player lifecycle calls into exposure, click,
 * close and playback-progress reports. The host sets the video listener first, which builds a
 * handler; onStart, onResume and reset then start a 200 ms polling loop that reads the current
 * play time and reports it against the ad's progress monitors. onPause, onEnd, onError and onClose
 * send a stop message that cancels the loop and reports one last time. The getters read creative
 * fields from the wrapped record and return blanks, zeros or fixed fallbacks when parts are
 * missing.
 */
package com.sohu.mptv.ad.sdk.module.api.nativead;

import app.download.DownloadListener2;
import app.ad.model.NativeAdData;
import app.ad.util.AdJumpUtils;
import app.ad.util.ExposeReporter;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.mptv.ad.sdk.module.api.NativeAdVideoListener;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 视频流广告数据
 */
public class SohuNativeVideoStreamAd implements ISohuNativeVideoStreamAd {
	public static final String TAG = "SohuNativeVideoStreamAd";

	/**
	 * Message codes understood by MyHandler; start keeps rescheduling itself, stop makes one final
	 * report and ends the chain.
	 */
	public static final int START_VIDEO_LISTENER = 1;
	public static final int STOP_VIDEO_LISTENER = 2;
	/**
	 * Delay in milliseconds between progress polls while playing, so a given whole second is
	 * usually sampled several times.
	 */
	public static final int INTERVAL_TIME = 200;

	public Context mContext;
	public NativeAdData mNativeAd;
	public String mIndex;
	/**
	 * Starts at 0 in the constructor and is only stored and returned here; any meaning is set by
	 * callers.
	 */
	public int isParseInValid;

	/**
	 * The activity and download callback are stored only so onClick can forward them to
	 * AdJumpUtils.handleNativeClick.
	 */
	public Activity mActivity;
	public DownloadListener2 mDownloadCallback;

	public String mSpm;
	/**
	 * Becomes true once onShow has either reported the show monitors or found the ad invalid, so
	 * later onShow calls do nothing.
	 */
	public boolean avReported = false;

	public NativeAdVideoListener mNativeAdVideoListener;

	/**
	 * Static class with weak references, so a queued message does not keep the activity, listener
	 * or ad record alive.
	 */
	public static class MyHandler extends Handler {
		public final WeakReference<Activity> activity;
		public final WeakReference<NativeAdVideoListener> nativeAdVideoListener;
		public final WeakReference<NativeAdData> nativeAd;

		public MyHandler(NativeAdVideoListener nativeAdVideoListener, Activity activity, NativeAdData nativeAd) {
			this.nativeAdVideoListener = new WeakReference<>(nativeAdVideoListener);
			this.activity = new WeakReference<>(activity);
			this.nativeAd = new WeakReference<>(nativeAd);
		}

		@Override
		public void handleMessage(Message msg) {
			// When the activity is gone or finishing, or the listener or ad has been collected,
			// the message is dropped without rescheduling, which ends the polling loop.
			if (msg == null || activity.get() == null || activity.get().isFinishing()
					|| nativeAdVideoListener.get() == null || nativeAd.get() == null) {
				return;
			}
			if (Logger2.isDebug) {
				Logger2.log(TAG, "mHandler.handleMessage().what:" + msg.what);
			}
			switch (msg.what) {
				case START_VIDEO_LISTENER:
					// Clearing pending starts first means that back-to-back onStart and onResume
					// calls still leave only one delayed tick queued, so there is a single loop.
					removeMessages(START_VIDEO_LISTENER);

					int millsSeconds = nativeAdVideoListener.get().getCurrentPlayTime();
					Plugin_ExposeAdBoby entryName = Plugin_ExposeAdBoby.NATIVE;
					List<MonitorEntity> mProgressMonitorList = nativeAd.get().getProgressMonitorList();
					// Integer division truncates, e.g. 12345 ms reports as second 12.
					int Seconds = millsSeconds / 1000;
					ExposeReporter.reportByTime(entryName, mProgressMonitorList, Seconds);
					if (Logger2.isDebug) {
						Logger2.log(TAG, "updateProgress reportProgress millsSeconds: " + millsSeconds + ", Seconds: "
								+ Seconds);
					}

					// Rescheduling is what keeps the loop running; only the stop message, or the
					// early return above, breaks it.
					sendEmptyMessageDelayed(START_VIDEO_LISTENER, INTERVAL_TIME);
					break;

				case STOP_VIDEO_LISTENER:
					// Cancels the queued tick, takes one final reading so the last second played
					// is reported, and does not schedule another tick.
					removeMessages(START_VIDEO_LISTENER);

					int millsSeconds2 = nativeAdVideoListener.get().getCurrentPlayTime();
					Plugin_ExposeAdBoby entryName2 = Plugin_ExposeAdBoby.NATIVE;
					List<MonitorEntity> mProgressMonitorList2 = nativeAd.get().getProgressMonitorList();
					int Seconds2 = millsSeconds2 / 1000;
					ExposeReporter.reportByTime(entryName2, mProgressMonitorList2, Seconds2);
					if (Logger2.isDebug) {
						Logger2.log(TAG, "updateProgress reportProgress end millsSeconds: " + millsSeconds2 + ", Seconds: "
							+ Seconds2);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Stays null until setNativeAdVideoListener runs with an ad present; every lifecycle method
	 * checks it before sending.
	 */
	public MyHandler myHandler = null;

	public SohuNativeVideoStreamAd(Context context, NativeAdData nativeAd) {
		this.mContext = context;
		this.mNativeAd = nativeAd;
		this.isParseInValid = 0;
	}

	@Override
	public NativeAdData getNativeAd() {
		return mNativeAd;
	}

	@Override
	public void setNativeAd(NativeAdData nativeAd) {
		this.mNativeAd = nativeAd;
	}

	@Override
	public void setIndex(String index) {
		this.mIndex = index;
	}

	@Override
	public String getIndex() {
		return mIndex;
	}

	@Override
	public String getImpId() {
		if (mNativeAd != null) {
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getImpId mNativeAd.getImpId(): " + mNativeAd.getImpId());
			}
			return mNativeAd.getImpId();
		} else {
			return "";
		}
	}

	@Override
	public String getSpm() {
		return mSpm;
	}

	@Override
	public void setSpm(String spm) {
		this.mSpm = spm;
	}

	/**
	 * Builds impId.spm.index, e.g. "abc.s1.3"; a null or empty impId becomes "null". A null spm or
	 * index is also appended as "null" by StringBuilder.
	 */
	@Override
	public String getNativeId() {
		StringBuilder sb = new StringBuilder();
		if (mNativeAd == null || TextUtils.isEmpty(mNativeAd.getImpId())) {
			sb.append("null");
		} else {
			sb.append(mNativeAd.getImpId());
		}
		sb.append(".").append(mSpm).append(".").append(mIndex);
		if (Logger2.isDebug) {
			Logger2.log(TAG, "getNativeId(): " + sb.toString());
		}
		return sb.toString();
	}

	@Override
	public void setIsParseInValid(int isParseInValid) {
		this.isParseInValid = isParseInValid;
	}

	@Override
	public int getIsParseInValid() {
		return isParseInValid;
	}

	/**
	 * Only clickable is used for handling; the touch coordinates are written to the debug log and
	 * nothing else.
	 */
	@Override
	public void onClick(ISohuNativeAd.Clickable clickable, int clickTouchDownX, int clickTouchDownY, int clickTouchUpX,
						int clickTouchUpY) {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onClick + clickable：" + clickable);
		}

		if (mNativeAd != null) {

			// Navigation or download handling runs before the click report, and nothing happens at
			// all when no ad record is set.
			int CreativeType = AdJumpUtils.getAdType(mNativeAd);
			AdJumpUtils.handleNativeClick(mContext, Plugin_ExposeAdBoby.NATIVE, mNativeAd, CreativeType, clickable
					, mDownloadCallback, mActivity);
			ExposeReporter.reportClick(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getClickMonitorList());

			if (Logger2.isDebug) {
				Logger2.log(TAG, "onClick reportClick clickTouchDownX："
						+ clickTouchDownX + "，" +
						" clickTouchDownY： "
						+ clickTouchDownY + "，" +
						" clickTouchUpX："
						+ clickTouchUpX + "，" +
						" clickTouchUpY："
						+ clickTouchUpY);
			}
		}
	}

	@Override
	public void onShow() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onShow");
			if (mNativeAd != null && mNativeAd.isEmpty()) {
				Logger2.log(TAG, "onShow empty_ad");
			}
		}

		// If the ad is valid but its show-monitor list is empty, or the record is null, avReported
		// stays false and a later onShow tries again.
		if (!avReported) {
			// An invalid ad is marked as reported without sending anything, so it is never
			// retried.
			if (ExposeReporter.isInvalidAd(this, mNativeAd)) {
				if (Logger2.isDebug) {
					Logger2.log(TAG, "onShow reportAv InValidAd");
				}
				avReported = true;
			} else {
				if (mNativeAd != null) {
					List<MonitorEntity> showMonitorList = mNativeAd.getShowMonitorList();
					if (!CollectionUtils.isEmpty(showMonitorList)) {

						ExposeReporter.reportShow(Plugin_ExposeAdBoby.NATIVE, showMonitorList);

						if (Logger2.isDebug) {
							Logger2.log(TAG, "onShow reportAv");
						}
						avReported = true;
					}
				}
			}

		}
	}

	@Override
	public void onClose() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onClose");
		}
		if (mNativeAd != null) {
			// The close report is sent whenever a record exists, even an empty one; the stop
			// message below also needs a non-empty ad and a listener.
			ExposeReporter.reportClose(Plugin_ExposeAdBoby.NATIVE, mNativeAd.getCloseMonitorList());
			if (Logger2.isDebug) {
				Logger2.log(TAG, "onClose reportClose");
			}
		}

		if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null) {
			if (myHandler != null) {
				myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
				if (Logger2.isDebug) {
					Logger2.log(TAG, "onClose() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
				}
			}
		}
	}

	@Override
	public void registerInteractionViews(ViewGroup nativeAdView, List<View> clickViewList, List<View> creativeViewList) {
		// ISohuNativeVideoStreamAd不需要此方法
	}

	@Override
	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	@Override
	public void setDownloadCallback(DownloadListener2 downloadCallback) {
		mDownloadCallback = downloadCallback;
	}

	@Override
	public void updateProgress(int time) {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "updateProgress  progress: " + time);
		}
	}

	/**
	 * Must run before the lifecycle methods can report progress. Handler() binds to the calling
	 * thread's Looper, so this must be called on a thread that has one. The handler keeps the ad
	 * that is current at this moment, and a later setNativeAd does not update it.
	 */
	@Override
	public void setNativeAdVideoListener(NativeAdVideoListener nativeAdVideoListener, Activity activity) {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "setNativeAdVideoListener");
		}
		if (mNativeAd != null) {
			mNativeAdVideoListener = nativeAdVideoListener;
			myHandler = new MyHandler(mNativeAdVideoListener, activity, mNativeAd);
			if (Logger2.isDebug) {
				Logger2.log(TAG, "setNativeAdVideoListener mNativeAdVideoListener" + mNativeAdVideoListener);
			}
		}
	}

	/**
	 * The start, resume, reset, pause, end and error methods share one guard: non-empty ad,
	 * listener set and handler built; otherwise the call only logs.
	 */
	@Override
	public void onStart() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onStart()");
		}
		if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null) {
			if (myHandler != null) {
				myHandler.sendEmptyMessage(START_VIDEO_LISTENER);
				if (Logger2.isDebug) {
					Logger2.log(TAG, "onStart() sendEmptyMessage START_VIDEO_LISTENER " + START_VIDEO_LISTENER);
				}
			}
		}
	}

	@Override
	public void onResume() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onResume()");
		}
		if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null) {
			if (myHandler != null) {
				myHandler.sendEmptyMessage(START_VIDEO_LISTENER);
				if (Logger2.isDebug) {
					Logger2.log(TAG, "onResume() sendEmptyMessage START_VIDEO_LISTENER " + START_VIDEO_LISTENER);
				}
			}
		}
	}

	@Override
	public void onPause() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onPause()");
		}
		if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null) {
			if (myHandler != null) {
				myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
				if (Logger2.isDebug) {
					Logger2.log(TAG, "onPause() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
				}
			}
		}
	}

	/**
	 * Sends a start message, so reset restarts progress polling rather than stopping it.
	 */
	@Override
	public void reset() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "reset()");
		}
		if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null) {
			if (myHandler != null) {
				myHandler.sendEmptyMessage(START_VIDEO_LISTENER);
				if (Logger2.isDebug) {
					Logger2.log(TAG, "reset() sendEmptyMessage START_VIDEO_LISTENER " + START_VIDEO_LISTENER);
				}
			}
		}
	}

	@Override
	public void onEnd() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onEnd()");
		}
		if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null) {
			if (myHandler != null) {
				myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
				if (Logger2.isDebug) {
					Logger2.log(TAG, "onEnd() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
				}
			}
		}
	}

	@Override
	public void onError() {
		if (Logger2.isDebug) {
			Logger2.log(TAG, "onError()");
		}
		if (mNativeAd != null && !mNativeAd.isEmpty() && mNativeAdVideoListener != null) {
			if (myHandler != null) {
				myHandler.sendEmptyMessage(STOP_VIDEO_LISTENER);
				if (Logger2.isDebug) {
					Logger2.log(TAG, "onError() sendEmptyMessage STOP_VIDEO_LISTENER " + STOP_VIDEO_LISTENER);
				}
			}
		}
	}

	@Override
	public String getTitle() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getTitle() != null) {
			String content = mNativeAd.getCreatives().getTitle().getContent();
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getTitle:" + content);
			}
			return content;
		}
		return "";
	}

	@Override
	public String getVideoUrl() {
		// The video creative supplies the URL, width, height and duration; each returns an empty
		// string or 0 when the creative chain is missing.
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
			String url = mNativeAd.getCreatives().getVideo().getContent();
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getVideoUrl:" + url);
			}
			return url;
		}
		return "";
	}

	@Override
	public int getWidth() {
		int width = 0;
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
			width = mNativeAd.getCreatives().getVideo().getWidth();
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getWidth" + width);
			}
		}
		return width;
	}

	@Override
	public int getHeight() {
		int height = 0;
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
			height = mNativeAd.getCreatives().getVideo().getHeight();
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getHeight" + height);
			}
		}
		return height;
	}

	@Override
	public int getDuration() {
		int duration = 0;
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getVideo() != null) {
			duration = mNativeAd.getCreatives().getVideo().getDuration();
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getDuration:" + duration);
			}
		}
		return duration;
	}

	@Override
	public String getAdvertiser() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdvertiser() != null) {
			String content = mNativeAd.getCreatives().getAdvertiser().getContent();
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getAdvertiser:" + content);
			}
			return content;
		}
		return "";
	}

	/**
	 * A missing or empty logo value falls back to a fixed image address, so this never returns an
	 * empty string.
	 */
	@Override
	public String getAdLogoUrl() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdLogo() != null) {
			String content = mNativeAd.getCreatives().getAdLogo().getContent();
			if (!TextUtils.isEmpty(content)) {
				if (Logger2.isDebug) {
					Logger2.log(TAG, "getAdLogoUrl:" + content);
				}
				return content;
			}
		}
		return "https://images.example/ytv/BJ/11657/20020020200813143043.png";
	}

	@Override
	public String getNickName() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getAdNickName() != null) {
			return mNativeAd.getCreatives().getAdNickName().getContent();
		}
		return "";
	}

	@Override
	@Deprecated
	public String getBaseImageUrl() {
		return "";
	}

	@Override
	public String getButtonLogoUrl() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonLogo() != null) {
			String content = mNativeAd.getCreatives().getButtonLogo().getContent();
			if (!TextUtils.isEmpty(content)) {
				if (Logger2.isDebug) {
					Logger2.log(TAG, "getButtonLogoUrl:" + content);
				}
				return content;
			}
		}
		// Same fallback rule as the ad logo, with a different fixed image.
		return "https://images.example/ytv/BJ/11657/1207020200814153124.png";
	}

	@Override
	public String getButtonText() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null && mNativeAd.getCreatives().getButtonText() != null) {
			String content = mNativeAd.getCreatives().getButtonText().getContent();
			if (!TextUtils.isEmpty(content)) {
				if (Logger2.isDebug) {
					Logger2.log(TAG, "getButtonText:" + content);
				}
				return content;
			}
		}
		// When no button text is present, the label comes from AdJumpUtils based on the ad record
		// and context.
		return AdJumpUtils.getJumpButtonText(mNativeAd, mContext);
	}

	/**
	 * Without an ad or its exts this defaults to true; isUnion defaults to false and
	 * isShowAdHardFlag to true.
	 */
	@Override
	public boolean isSupportUnion() {
		if (mNativeAd != null) {
			if (mNativeAd.getExts() != null) {
				boolean supportUnion = mNativeAd.getExts().isSupportUnion();
				if (Logger2.isDebug) {
					Logger2.log(TAG, "isSupportUnion:" + supportUnion);
				}
				return supportUnion;
			}
		}
		return true;
	}

	@Override
	public boolean isUnion() {
		if (mNativeAd != null) {
			if (mNativeAd.getExts() != null) {
				boolean isUnion = mNativeAd.getExts().isUnion();
				if (Logger2.isDebug) {
					Logger2.log(TAG, "isUnion:" + isUnion);
				}
				return isUnion;
			}
		}
		return false;
	}

	@Override
	public String getUnionHardFlagUrl() {
		return "";
	}

	@Override
	public boolean isShowAdHardFlag() {
		if (mNativeAd != null) {
			if (mNativeAd.getExts() != null) {
				boolean isShowAdHardFlag = mNativeAd.getExts().isShowAdHardFlag();
				if (Logger2.isDebug) {
					Logger2.log(TAG, "isShowAdHardFlag:" + isShowAdHardFlag);
				}
				return isShowAdHardFlag;
			}
		}
		return true;
	}

	/**
	 * Returns true unless the record is non-null, non-empty and not judged invalid by
	 * ExposeReporter.
	 */
	@Override
	public boolean isEmptyOrIsInValidAd() {
		boolean emptyAd = true;
		if (mNativeAd != null) {
			if (!mNativeAd.isEmpty()) {
				if (ExposeReporter.isInvalidAd(this, mNativeAd)) {
					emptyAd = true;
				} else {
					emptyAd = false;
				}
			}
		}
		if (Logger2.isDebug) {
			Logger2.log(TAG, "isEmptyOrIsInValidAd:" + emptyAd);
		}
		return emptyAd;
	}

	/**
	 * The type string depends only on creatives being present, e.g. a record with null creatives
	 * yields "".
	 */
	@Override
	public String getNativeAdType() {
		if (mNativeAd != null && mNativeAd.getCreatives() != null) {
			if (Logger2.isDebug) {
				Logger2.log(TAG, "getNativeAdType:" + "video_stream");
			}
			return "video_stream";
		}
		if (Logger2.isDebug) {
			Logger2.log(TAG, "getNativeAdType:");
		}
		return "";
	}

}
