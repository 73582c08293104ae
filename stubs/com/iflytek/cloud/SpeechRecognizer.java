// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): speech recognition is not available in
// this build. A start answers "not available" through the listener, on the main thread, and the
// recognizer never listens.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    /** The error code of the "not available" answer. */
    public static final int NOT_AVAILABLE = -1;

    private SpeechRecognizer() {
    }

    /** A recognizer; the listener of its setup may be null. */
    public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean isListening() {
        return false;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(NOT_AVAILABLE,
                            "not available: speech recognition is not part of this build"));
                }
            });
        }
        return NOT_AVAILABLE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
