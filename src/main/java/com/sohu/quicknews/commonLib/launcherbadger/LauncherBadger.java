/*
 * Contract for a launcher-specific badge writer that sets a count for a component and names the
 * packages it handles.
 */
package com.sohu.quicknews.commonLib.launcherbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface LauncherBadger {

    void setBadgeCount(Context context, ComponentName componentName, int
            badgeCount) throws ShortcutBadgeException;


    List<String> getSupportedPackages();

}
