/*
 * Wraps one shared iFlytek SpeechRecognizer that listens for Mandarin speech and checks whether
 * the recognized text contains a target word. setCallback must run first, because it creates the
 * recognizer that startButton and stopButton use; startButton stores the target and starts
 * listening. Recognizer events come back to this object and are forwarded to the IVoiceCallback as
 * volume and VoiceStatus updates. Destory releases the recognizer and clears the callback and the
 * context.
 */
package com.sohu.app.ads.sdk.voice;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.iterface.IVoiceCallback;
import com.sohu.app.ads.sdk.model.emu.VoiceStatus;

/**
 * 语音识别
 * 
 */
public class Iflytek implements RecognizerListener {
	/**
	 * Created eagerly; all callers share its recognizer, callback and target word.
	 */
	private static Iflytek instance = new Iflytek();

	private IVoiceCallback callback;

	private SpeechRecognizer isrRecognizer;
	private String distKey = null;
	private Context mContext;

	private Iflytek() {
	}

	protected static Iflytek getInstance() {
		return instance;
	}

	public void setCallback(Context context, IVoiceCallback callback) {
		this.mContext = context;
		this.callback = callback;

		isrRecognizer = SpeechRecognizer.createRecognizer(mContext, null);
	}

	public void startButton(String s) {

		// The target is updated even while listening, so a second call during a session only
		// changes the word being matched.
		this.distKey = s;
		if (!isrRecognizer.isListening()) {
			isrRecognizer.setParameter("params", null);
			isrRecognizer.setParameter("engine_type", "cloud");
			isrRecognizer.setParameter("result_type", "json");
			isrRecognizer.setParameter("language", "zh_cn"); // 设置语言
			isrRecognizer.setParameter("accent", "mandarin "); // 设置语言区域
			isrRecognizer.startListening(this);
			AdLogger.info("VOICE", "startListening...");
		}
	}

	public void stopButton() {
		if (isrRecognizer.isListening()) {
			isrRecognizer.stopListening();
			AdLogger.info("VOICE", "stopListening...");
		}

	}

	@Override
	public void onVolumeChanged(int arg0, byte[] arg1) {
		if (callback != null) {
			callback.onVoice(arg0);
		}
	}

	@Override
	public void onBeginOfSpeech() {
		AdLogger.info("VOICE", "onBeginOfSpeech");

		if (callback != null) {
			callback.onStatus(VoiceStatus.START, null);
		}
	}

	@Override
	public void onError(SpeechError arg0) {
		AdLogger.info("VOICE", "errorCode=" + arg0.getErrorCode());
		if (callback != null) {
			callback.onStatus(VoiceStatus.ERROR, arg0.getErrorCode() + "");
		}

	}

	@Override
	public void onEndOfSpeech() {
		AdLogger.info("VOICE", "onEndOfSpeech");
		if (callback != null) {
			callback.onStatus(VoiceStatus.END, null);
		}
	}

	@Override
	public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {

		// Runs for every result, not only the last one. FAILED is only reported for the last
		// result.
		String text = TextNormalizer.normalize(results.getResultString());

		AdLogger.debug("VOICE", "text=" + text);
		// SUCESS can be reported more than once per session, once for each result whose text
		// contains the target. distKey must already be set by startButton, since contains throws
		// on null.
		if (callback != null) {
			// 识别文本包含目标词即视为成功
			if (text.contains(distKey)) {
				callback.onStatus(VoiceStatus.SUCESS, distKey);
			} else if (isLast) {
				callback.onStatus(VoiceStatus.FAILED, null);
			}
		}
	}

	public boolean isRecodeing() {
		if (isrRecognizer != null) {
			return isrRecognizer.isListening();
		} else {
			return false;
		}
	}

	/**
	 * Clearing the callback first keeps any later events from reaching it; afterwards isRecodeing
	 * returns false, and setCallback must run again before startButton.
	 */
	public void Destory() {
		callback = null;

		if (isrRecognizer != null) {
			isrRecognizer.cancel();
			isrRecognizer.destroy();
		}
		isrRecognizer = null;
		mContext = null;
	}

	public void login(Context context) {
		AdLogger.info("VOICE", "Iflytek login...");
		Setting.setLocationEnable(false);
		SpeechUtility.createUtility(context, "appid=" + "YOUR_IFLYTEK_APP_ID");

	}

}
