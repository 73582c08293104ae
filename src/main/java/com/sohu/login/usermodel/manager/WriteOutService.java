/*
 * Action handler for the write-off route. serve passes itself and its context to
 * WriteOutManager.writeOut. notifyWriteOutService returns the boolean under the result extra with
 * result code 0.
 */
package com.sohu.login.usermodel.manager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.commonLib.utils.LogUtil;

/**
 * <p>description:空壳service</p>
 */
@Action(path = "sohu://com.telvira.writeoff/native/writeoff")
public class WriteOutService extends AbsService {

    private static final String TAG = "WriteOutService";

    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);
        WriteOutManager.getInstance().writeOut(this, context);
    }

    /**
     * WriteOutManager drops its reference to this service right after calling this method.
     */
    public void notifyWriteOutService(boolean isSuccess) {
        LogUtil.logInfoWithTag(TAG, "notifyWriteOutService() called with: result = [" + isSuccess + "]");
        Intent intent = new Intent();
        intent.putExtra("result", isSuccess);
        Actions.setResult(this, 0, intent);
    }
}
