// Stand-in for the WeBank face check SDK (com.webank.facelight): the face check is not available
// in this build. The setup and the check answer "not available" through the listener, on the
// main thread, and no camera screen opens.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;

public class WbCloudFaceVerifySdk {
    /** The error code of the "not available" answer. */
    public static final String NOT_AVAILABLE = "-1";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle extras, final WbCloudFaceVeirfyLoginListner listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(notAvailable());
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(new WbFaceVerifyResult(false, notAvailable()));
            }
        });
    }

    private static WbFaceError notAvailable() {
        return new WbFaceError(NOT_AVAILABLE, "not available: the face check is not part of this build");
    }
}
