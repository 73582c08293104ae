/*
 * Runs the per-request state machine for an ad request sent to several DSPs in parallel, on the
 * Looper it is given. NEW_ONLY_REQUEST stores a RequestConfig under the request key and marks
 * every DSP running; DSP_SUCCESS and DSP_FAILURE update one DSP's state and decide whether to wait
 * or finish; REQUEST_TIME_OUT finishes with whatever succeeded. Finishing removes the key from
 * requestConfigMap and calls the request's NetRequestCallback, so later messages for that key find
 * no config and do nothing. Each message carries its RequestArgs in obj and, for DSP results, the
 * DspName under "key_arg1".
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import app.ad.request.NetRequestCallback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.io.Serializable;

public class AdRequestHandler extends Handler {

    public static final String TAG = "SOHUSDK:AdRequestHandler";

    /**
     * 取消 DSP 请求
     */
    public static final int CANCEL_REQUEST = 0x2;
    public static final int DSP_SUCCESS = 0x3;
    public static final int DSP_FAILURE = 0x4;
    public static final int REQUEST_TIME_OUT = 0x5;
    public static final int NEW_ONLY_REQUEST = 0x6;

    /**
     * Holds in-flight requests by key. sizeOf returns 1, so the cap of 50 counts entries; when a
     * 51st key is put the least recently used entry is evicted, and its later DSP or timeout
     * messages find null and produce no callback.
     */
    public LruCache<String, RequestConfig> requestConfigMap = new LruCache<String, RequestConfig>(50) {
        @Override
        public int sizeOf(String key, RequestConfig value) {
            return 1;
        }
    };

    public AdRequestHandler(Looper looper) {
        super(looper);
    }

    /**
     * Removes the config before calling back, so DSP results arriving after the outcome is
     * reported are dropped by the null checks in handleMessage.
     */
    private void notifyFailure(RequestArgs requestArgs) {
        String requestKey = requestArgs.getKey();
        requestConfigMap.remove(requestKey);
        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "notifyFailure() " + requestArgs);
        }
        NetRequestCallback netRequest = requestArgs.getNetRequest();
        if (netRequest != null) {
            netRequest.notifyFailure();
        }
    }

    /**
     * Same removal-then-callback order as notifyFailure; a null requestArgs does nothing.
     */
    private void notifySuccess(RequestArgs requestArgs, DspName dspName) {
        if (requestArgs != null) {
            String requestKey = requestArgs.getKey();
            requestConfigMap.remove(requestKey);
            if (LogUtil.DEBUG) {
                LogUtil.i(TAG, "notifySuccess() dspName = " + dspName + ", key = " + requestKey);
            }
            NetRequestCallback netRequest = requestArgs.getNetRequest();
            if (netRequest != null) {
                netRequest.notifySuccess(dspName);
            }
        }
    }

    /**
     * Reads the reporting DSP from the message Bundle under "key_arg1"; a missing bundle or a
     * value that isn't a DspName gives DspName.NULL, which the DSP cases treat as a message to
     * drop.
     */
    public DspName getDspName(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return DspName.NULL;
        }
        Serializable serializable = bundle.getSerializable("key_arg1");
        if (!(serializable instanceof DspName)) {
            return DspName.NULL;
        }
        DspName dspName = (DspName) serializable;
        return dspName;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception, such as obj not being a RequestArgs or args being null, is caught and
        // logged here instead of reaching the Looper.
        try {
            RequestArgs args = (RequestArgs) msg.obj;
            if (LogUtil.DEBUG) {
                LogUtil.i(TAG, "handleMessage() args = " + args);
            }
            int what = msg.what;
            switch (what) {
                case NEW_ONLY_REQUEST:
                    String key = args.getKey();
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() key = " + key + ", what = NEW_REQUEST");
                    }
                    RequestConfig config = RequestConfig.newInstance(args);
                    // A put with a key already present replaces the earlier config, so results
                    // still coming for the earlier run are applied to the new one.
                    requestConfigMap.put(key, config);
                    config.run();
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() requestConfig = " + config);
                    }
                    break;

                // Dropping the config silences this request: later DSP and timeout messages find
                // null and no callback is made; the pending timeout message is not removed here.
                case CANCEL_REQUEST:
                    key = args.getKey();
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() key = " + key + ", what = CANCEL_REQUEST");
                    }
                    requestConfigMap.remove(key);
                    break;

                case DSP_SUCCESS:
                    key = args.getKey();
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() key = " + key + ", what = DSP_SUCCESS");
                    }
                    config = requestConfigMap.get(key);
                    DspName successDspName = getDspName(msg);
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() config = " + config + ", dspName = " + successDspName);
                    }
                    if (successDspName == DspName.NULL) {
                        break;
                    }
                    if (config != null && config.isRunning()) {
                        // The DSP's priority is its index in configList, as RequestConfig builds
                        // it, so a lower index means higher priority; the Integer is unboxed, so a
                        // name with no entry throws into the outer catch.
                        int priority = config.priorities.get(successDspName);
                        DspConfig dspConfig = config.configList.get(priority);
                        // 更新广告源状态
                        dspConfig.state = State.SUCCESS;
                        if (LogUtil.DEBUG) {
                            LogUtil.i(TAG, "handleMessage() change SUCCESS new config = " + config);
                        }
                        // 更高优先级的广告源仍在请求时需要等待
                        boolean needWait = false;
                        // Example: configList [A, B, C] with B reporting success while A is still
                        // running sets needWait and sends nothing yet, leaving the outcome to
                        // later messages or the timeout; had A already failed, B would be reported
                        // at once even with C still running.
                        for (int i = 0; i < priority; i++) {
                            dspConfig = config.configList.get(i);
                            if (dspConfig.isRunning()) {
                                LogUtil.i(TAG, "handleMessage() high priority wait config.configList = " + config.configList);
                                needWait = true;
                                break;
                            }
                        }

                        if (!needWait) {
                            // 移除超时 detect
                            AdRequestDispatcher.getInstance().removeTimeoutMessage(args);
                            LogUtil.i(TAG, "handleMessage() highest priority return");
                            notifySuccess(args, successDspName);
                        }
                    }
                    break;

                case DSP_FAILURE:
                    key = args.getKey();
                    config = requestConfigMap.get(key);
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() key = " + key + ", what = DSP_FAILURE");
                    }
                    // A failure for a request that is unknown or no longer tracked is ignored.
                    if (config == null || !config.isRunning()) {
                        break;
                    }
                    DspName failureDspName = getDspName(msg);
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() config = " + config + ", dspName = " + failureDspName);
                    }
                    if (failureDspName == DspName.NULL) {
                        break;
                    }
                    int priority = config.priorities.get(failureDspName);
                    DspConfig dspConfig = config.configList.get(priority);
                    // 更新广告源状态
                    dspConfig.state = State.FAILURE;
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() change failure configList = " + config.configList);
                    }
                    boolean needWait = false;
                    // Unlike the success case, any DSP still running, of any priority, keeps the
                    // request open.
                    for (DspConfig it : config.configList) {
                        if (it.isRunning()) {
                            needWait = true;
                            if (LogUtil.DEBUG) {
                                LogUtil.i(TAG, "handleMessage() need wait dspConfig = " + it);
                            }
                            break;
                        }
                    }

                    if (!needWait) {
                        // 不需要等待，判断是否有成功的广告可返回
                        for (DspConfig it : config.configList) {
                            // 返回第一个成功的
                            if (it.isSuccess()) {
                                if (LogUtil.DEBUG) {
                                    LogUtil.i(TAG, "handleMessage() low priority success dspConfig = " + it);
                                }
                                AdRequestDispatcher.getInstance()
                                        .removeTimeoutMessage(args);
                                notifySuccess(args, it.dsp);
                                return;
                            }
                        }

                        LogUtil.i(TAG, "handleMessage() no success dspConfig");

                        // Every DSP finished without success, so the timeout is cancelled and the
                        // request reports failure.
                        AdRequestDispatcher.getInstance()
                                .removeTimeoutMessage(args);
                        notifyFailure(args);
                    }
                    break;

                case REQUEST_TIME_OUT:
                    key = args.getKey();
                    LogUtil.i(TAG, "handleMessage() key = " + key + ", what = REQUEST_TIME_OUT");
                    NetRequestCallback netRequest = args.getNetRequest();
                    // remove both fetches and drops the config, so any DSP result arriving after
                    // the timeout is ignored; the timeout acts whether or not higher-priority DSPs
                    // are still running.
                    config = requestConfigMap.remove(key);
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "handleMessage() no success config = " + config);
                    }
                    if (config == null) {
                        break;
                    }
                    boolean find = false;
                    // The first SUCCESS in priority order is reported even if a higher-priority
                    // DSP never answered; with none, notifyTimeout is called rather than
                    // notifyFailure.
                    for (DspConfig it : config.configList) {
                        if (it.isSuccess()) {
                            find = true;
                            if (LogUtil.DEBUG) {
                                LogUtil.i(TAG, "handleMessage() low priority success dspConfig = " + it);
                            }
                            if (netRequest != null) {
                                netRequest.notifySuccess(it.dsp);
                            }
                            break;
                        }
                    }

                    if (!find && netRequest != null) {
                        if (LogUtil.DEBUG) {
                            LogUtil.i(TAG, "handleMessage() no success dspConfig");
                        }
                        netRequest.notifyTimeout();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.printException(TAG, e);
        }
    }
}
