/*
 * Returns a new AdLoaderImpl bound to the given Context on each call.
 */
package app.ad.model;

import android.content.Context;

import app.ad.request.AdLoaderImpl;

public class AdLoaderFactory {

    public static AdLoader2 createAdLoader(Context context) {
        return new AdLoaderImpl(context);
    }
}
