/*
 * Turns the chain's final step into an activity start by passing the context, action id and bundle
 * to ActionUtils.startActivity.
 */
package com.sohu.quicknews.commonLib.utils.actionutils;

import android.content.Context;
import android.os.Bundle;

public class IntentTarget extends ActionTarget {
    public IntentTarget(Context context, int actionId) {
        super(context, actionId);
    }

    public IntentTarget(Context context, int actionId, Bundle bundle) {
        super(context, actionId, bundle);
    }

    @Override
    public void proceed() {
        ActionUtils.startActivity(context, actionId, bundle);
    }
}
