/*
 * Receives the outcome of LogReporter.send together with the Log that was passed alongside the
 * bytes.
 */
package com.sohu.commonLib.log.listener;

import com.sohu.proto.rawlog.nano.Log;

public interface UploadCallback {

    void onSuccess(Log log);

    void onFailure(Log log);
}
