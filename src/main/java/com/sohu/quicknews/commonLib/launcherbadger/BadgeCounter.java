/*
 * Keeps an app icon badge count in shared preferences and pushes it to the launcher through
 * ShortcutBadger.
 */
package com.sohu.quicknews.commonLib.launcherbadger;

import android.content.Context;

import com.sohu.commonLib.utils.SpUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeCounter {
    private static final String COUNT_KEY = "BadgerCount";

    public static int getBadgeCount() {
        return SpUtil.getInstance().getInt(COUNT_KEY);
    }

    public static int incrementBadgeCount() {
        int badgeCount = getBadgeCount();
        badgeCount++;
        SpUtil.getInstance().putInt(COUNT_KEY, badgeCount);
        return badgeCount;
    }

    public static void applyBadge(Context context) {
        // Each call raises the stored count by one before showing it; example: a stored 2 shows 3.
        ShortcutBadger.applyCount(context, incrementBadgeCount());
    }

    public static void resetBadge(Context context) {
        // Zeroes the stored count and removes the badge, so the next applyBadge shows 1.
        SpUtil.getInstance().putInt(COUNT_KEY, 0);
        ShortcutBadger.removeCount(context);
    }
}
