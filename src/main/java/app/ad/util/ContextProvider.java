package app.ad.util;

import android.content.Context;

/**
 * Holds the application context that SohuAdConfig.init hands to the SDK, for the classes that
 * have no context of their own.
 */
public final class ContextProvider {

    private static final ContextProvider INSTANCE = new ContextProvider();

    private volatile Context context;

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }
}
