package com.sohu.quicknews.certifyModel.certifyface;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.switchproxy.TencentCloudFaceSwitchProxy;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * =======================================
 * <p>
 * 腾讯云人脸识别: 通过 TencentCloudFaceSwitchProxy 登录人脸 SDK, 再启动人脸比对
 * <p>
 * 失败时发出 CustomError:
 * 1000 SDK 登录失败, 1001 人脸识别不可用或没有结果, 1002 人脸比对失败
 * <p>
 * =======================================
 */
public class TencentCloudFaceManager {

    private static final String TAG = "TencentCloudFaceManager";

    public static final String ERROR_LOGIN = "1000";
    public static final String ERROR_UNAVAILABLE = "1001";
    public static final String ERROR_VERIFY = "1002";

    private TencentCloudFaceManager() {
    }

    public static class Companion {
        private static final TencentCloudFaceManager INSTANCE = new TencentCloudFaceManager();

        public static TencentCloudFaceManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 人脸比对, 比对通过时发出结果; 结果在 SDK 回调的线程上发出
     */
    public Observable<WbFaceVerifyResult> certifyFace(final TencentCloudFaceRequestBean request) {
        return Observable.create(new ObservableOnSubscribe<WbFaceVerifyResult>() {
            @Override
            public void subscribe(final ObservableEmitter<WbFaceVerifyResult> emitter) throws Exception {
                final TencentCloudFaceSwitchProxy proxy = TencentCloudFaceSwitchProxy.getInstance();
                // 开关只在第一次使用时初始化; 开关关闭时不会回调, 所以直接结束
                if (!proxy.initialized()) {
                    proxy.initialize((Application) request.getContext().getApplicationContext());
                }
                if (!proxy.initialized()) {
                    emitter.onError(new CustomError(ERROR_UNAVAILABLE, null));
                    return;
                }
                proxy.initTencentCloudFace(request.getContext(), request.toBundle(), new WbCloudFaceVeirfyLoginListner() {
                    @Override
                    public void onLoginSuccess() {
                        proxy.startFaceVerify(request.getContext(), new WbCloudFaceVeirfyResultListener() {
                            @Override
                            public void onFinish(WbFaceVerifyResult result) {
                                LogUtil.d(TAG, "startFaceVerify onFinish: " + result);
                                if (result == null) {
                                    emitter.onError(new CustomError(ERROR_UNAVAILABLE, null));
                                } else if (result.isSuccess()) {
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new CustomError(ERROR_VERIFY, result.getError()));
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoginFailed(WbFaceError error) {
                        LogUtil.d(TAG, "initSdk onLoginFailed: " + error);
                        emitter.onError(new CustomError(ERROR_LOGIN, error));
                    }
                });
            }
        });
    }

    /**
     * 人脸识别的请求参数, 由服务器的身份校验结果得到
     */
    public static class TencentCloudFaceRequestBean {
        private final Context context;
        private final String compareType;
        private final String userId;
        private final String faceId;
        private final String orderNo;
        private final String nonce;
        private final String sign;

        public TencentCloudFaceRequestBean(Context context, String compareType, String userId, String faceId,
                                           String orderNo, String nonce, String sign) {
            this.context = context;
            this.compareType = compareType;
            this.userId = userId;
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.nonce = nonce;
            this.sign = sign;
        }

        public Context getContext() {
            return context;
        }

        Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("compareType", compareType);
            bundle.putString("userId", userId);
            bundle.putString("faceId", faceId);
            bundle.putString("orderNo", orderNo);
            bundle.putString("nonce", nonce);
            bundle.putString("sign", sign);
            return bundle;
        }
    }

    /**
     * 人脸识别失败: errorCode 是上面的 1000/1001/1002, error 是 SDK 给出的错误 (可能为空)
     */
    public static class CustomError extends Exception {
        private final String errorCode;
        private final WbFaceError error;

        public CustomError(String errorCode, WbFaceError error) {
            super("face certify failed: " + errorCode + (error == null ? "" : " " + error));
            this.errorCode = errorCode;
            this.error = error;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public WbFaceError getError() {
            return error;
        }
    }
}
