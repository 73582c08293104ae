/*
 * Runs multi-DSP ad requests on this handler's looper thread. A new-request message builds a
 * RequestConfig, caches it under the request key and marks every DSP running; per-DSP success and
 * failure messages then update that entry until a result can be decided. A success is reported
 * once no higher-priority DSP is still running, and when none are running the highest-priority
 * success wins, otherwise failure. Cancel drops the entry, and timeout reports any success so far
 * or a timeout. Reporting removes the entry, so later messages for that key are ignored.
 */
package app.ad.request;

import app.ad.util.Logger2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.State;

/**
 * 新请求消息管理类
 * 负责管理AdRequestDispatcher的消息，维护一个缓存，管理所有消息，决定消息最外层的生死
 */
public class AdRequestHandler extends Handler {

    public static final String TAG = "SOHUSDK:AdRequestHandler";

    public static final int MSG_CANCEL_REQUEST = 2;
    public static final int MSG_DSP_SUCCESS = 3;
    public static final int MSG_DSP_FAILURE = 4;
    public static final int MSG_REQUEST_TIMEOUT = 5;
    public static final int MSG_NEW_REQUEST = 6;
    /**
     * Each entry counts as 1, so at most 50 requests are kept and the least recently used is
     * evicted; messages for an evicted key then find null and are ignored, timeout included.
     */
    public LruCache<String, RequestConfig> requestCache = new LruCache<String, RequestConfig>(50){
        @Override
        public int sizeOf(String key, RequestConfig value) {
            return 1;
        }
    };

    public AdRequestHandler(Looper looper) {
        super(looper);
    }

    /**
     * Reads the reporting DSP from the Serializable stored under "key_arg1"; a missing bundle or a
     * value of another type yields DspName.NULL, which the success and failure branches treat as
     * nothing to do.
     */
    public DspName getDspName(Message msg) {
        DspName dspName = DspName.NULL;
        Bundle bundle = msg.getData();
        if (null == bundle) {
            return dspName;
        }
        Object object = bundle.getSerializable("key_arg1");

        if (!(object instanceof  DspName)) {
            return DspName.NULL;
        }
        return (DspName) object;
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            // If msg.obj is not a RequestArgs, the cast throws and the outer catch logs it and
            // drops the message, as it does for any other exception here.
            RequestArgs args = (RequestArgs) msg.obj;
            if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() args = " + args);
            switch (msg.what) {
            case MSG_NEW_REQUEST:
                String key = args.getKey();
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() key = " + key + ", what = NEW_REQUEST");
                RequestConfig requestConfig = RequestConfig.create(args);
                // Caching before start() puts the entry in place before any DSP can report; a key
                // already cached is replaced, discarding the old request's state.
                requestCache.put(key, requestConfig);
                requestConfig.start();
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() requestConfig = " + requestConfig);
                break;
            case MSG_DSP_SUCCESS:
                key = args.getKey();
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() key = " + key + ", what = DSP_SUCCESS");
                requestConfig = requestCache.get(key);
                DspName dspName = getDspName(msg);
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() config = " + requestConfig + ", dspName = " + dspName);
                // Reports without a DSP, for unknown keys, or for a request not yet started are
                // ignored.
                if (dspName == DspName.NULL) {
                    return;
                }
                if (null == requestConfig || !requestConfig.isRunning()) {
                    return;
                }
                // Priority is the DSP's index in configList, so a lower index means a higher
                // priority.
                int currPriority = requestConfig.priorities.get(dspName);
                requestConfig.configList.get(currPriority).state = State.SUCCESS;
                boolean needWait = false;
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() change SUCCESS new config = " + requestConfig);
                // Example: with configList [A, B, C], B succeeds at index 1 while A is still
                // running, so the result waits for A's report or the timeout.
                for (int i = 0; i < currPriority; ++i) {
                    if (requestConfig.configList.get(i).isRunning()) {
                        Logger2.debug(TAG, "handleMessage() high priority wait config.configList = " + requestConfig.configList);
                        needWait = true;
                        break;
                    }
                }
                // No higher-priority DSP can still win, so the pending timeout is cancelled and
                // this DSP is reported at once, even if lower ones are still running.
                if (!needWait) {
                    AdRequestDispatcher.getInstance().removeTimeoutMessage(args);
                    Logger2.debug(TAG, "handleMessage() highest priority return");
                    notifySuccess2(args, dspName);
                }
                break;
            case MSG_DSP_FAILURE:
                key = args.getKey();
                requestConfig = requestCache.get(key);
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() key = " + key + ", what = DSP_FAILURE");
                if (null == requestConfig || !requestConfig.isRunning()) {
                    return;
                }
                dspName = getDspName(msg);
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() config = " + requestConfig + ", dspName = " + dspName);
                if (dspName == DspName.NULL) {
                    return;
                }
                currPriority = requestConfig.priorities.get(dspName);
                requestConfig.configList.get(currPriority).state = State.FAILURE;
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() change failure configList = " + requestConfig.configList);
                needWait = false;
                for (DspConfig dspConfig : requestConfig.configList) {
                    if (!dspConfig.isRunning()) {
                        continue;
                    }
                    if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() need wait dspConfig = " + dspConfig);
                    needWait = true;
                    break;
                }
                if (!needWait) {
                    // Continuing the example: if A then fails and C has already failed, nothing is
                    // running, and this scan in list order picks B, the highest-priority success.
                    for (DspConfig dspConfig : requestConfig.configList) {
                        if (dspConfig.isSuccess()) {
                            if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() low priority success dspConfig = " + dspConfig);
                            AdRequestDispatcher.getInstance().removeTimeoutMessage(args);
                            notifySuccess2(args, dspConfig.dsp);
                            return;
                        }
                    }
                    Logger2.debug(TAG, "handleMessage() no success dspConfig");
                    // No DSP succeeded and none is running, so the request ends as a failure.
                    AdRequestDispatcher.getInstance().removeTimeoutMessage(args);
                    notifyFailure2(args);
                }
                break;
            case MSG_CANCEL_REQUEST:
                key = args.getKey();
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() key = " + key + ", what = CANCEL_REQUEST");
                // Only the cache entry goes; DSP reports and the timeout message that arrive later
                // find no entry, so no callback is made.
                requestCache.remove(key);
                break;
            case MSG_REQUEST_TIMEOUT:
                key = args.getKey();
                Logger2.debug(TAG, "handleMessage() key = " + key + ", what = REQUEST_TIME_OUT");
                NetRequestCallback netRequest = args.getNetRequest();
                // Removing here ends the request whatever DSPs are still running; a key already
                // removed by success, failure or cancel gives null and nothing is reported.
                RequestConfig config = requestCache.remove(key);
                if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() no success config = " + config);
                if (config == null) {
                    return;
                }
                for (DspConfig dspConfig : config.configList) {
                    if (dspConfig.isSuccess()) {
                        if (Logger2.isDebug) Logger2.debug(TAG, "handleMessage() low priority success dspConfig = " + dspConfig);
                        if (netRequest != null) {
                            netRequest.notifySuccess(dspConfig.dsp);
                        }
                        return;
                    }
                }
                if (netRequest != null) {
                    if(Logger2.isDebug) Logger2.debug(TAG, "handleMessage() no success dspConfig");
                    netRequest.notifyTimeout();
                }
                break;
            }
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
    }

    /**
     * Removes the entry before calling back, so messages still queued for this key are ignored; a
     * null args does nothing.
     */
    private void notifySuccess2(RequestArgs args, DspName dspName) {
        if (args != null) {
            String key = args.getKey();
            requestCache.remove(key);
            if (Logger2.isDebug) Logger2.debug(TAG, "notifySuccess() dspName = " + dspName + ", key = " + key);
            NetRequestCallback netRequest = args.getNetRequest();
            if (netRequest != null) {
                netRequest.notifySuccess(dspName);
            }
        }
    }

    /**
     * Same steps as notifySuccess2 but reports failure; args is dereferenced without a check.
     */
    private void notifyFailure2(RequestArgs args) {
        String key = args.getKey();
        requestCache.remove(key);
        if (Logger2.isDebug) Logger2.debug(TAG, "notifyFailure() " + args);
        NetRequestCallback netRequest = args.getNetRequest();
        if (netRequest != null) {
            netRequest.notifyFailure();
        }
    }
}
