package com.sohu.quicknews.commonLib.utils.action;

import android.content.Context;
import android.os.Bundle;

/**
 * A default implementation of {@link ActionTarget}, which opens the target page
 * with the extras when the chain reaches it.
 */
public class LaunchTarget extends ActionTarget{

    public LaunchTarget(Context context, int targetId) {
        super(context, targetId);
    }

    public LaunchTarget(Context context, int targetId, Bundle extras) {
        super(context, targetId, extras);
    }

    /**
     * Uses whatever extras are set when the chain reaches here, including a bundle swapped in by
     * resumeWith.
     */
    @Override
    public void run() {
        UriRouter.openPageWithBundle(context, targetId, extras);
    }

}
