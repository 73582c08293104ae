/*
 * Wraps a page id and an optional Bundle as an ActionTarget whose execute opens the page with
 * ActionUtils.openPageWithBundle, so interceptor chains end in the usual page-opening path.
 */
package com.sohu.businesslibrary.commonLib.utils.actionutils;

import android.content.Context;
import android.os.Bundle;

import com.sohu.commonLib.utils.actionutils.ActionTarget;

/**
 * Intent开始的页面跳转
 */
public class IntentTarget extends ActionTarget {

    public IntentTarget(Context context, int targetId) {
        super(context, targetId);
    }

    public IntentTarget(Context context, int targetId, Bundle b) {
        super(context, targetId, b);
    }

    @Override
    public void execute() {
        ActionUtils.openPageWithBundle(context, targetId, bundle);
    }
}
