/*
 * Records, per spm, whether a channel has done its first initialization, using ChannelState
 * entries that are created on first use. Clearing one channel or all of them makes
 * hasFirstInitByChannel report false again.
 */
package com.sohu.quicknews.articleModel.manager;

import java.util.HashMap;
import java.util.Map;

public class LoadChannelMap {
    private static Map<String, ChannelState> channelStates = new HashMap<>();
    /**
     * Equality compares only spm.
     */
    static class ChannelState {
        String spm;
        String lastSeeNewsId;
        boolean hasFisrtInit;

        public ChannelState(String spm) {
            this.spm = spm;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ChannelState) {
                return ((ChannelState) obj).spm.equals(spm);
            }
            return false;
        }
    }

    /**
     * The entry is created if absent, so this can be called before any other method.
     */
    public static void fisrtInitByChannel(String spm) {
        ChannelState channelState = channelStates.get(spm);
        if (channelState == null) {
            channelState = new ChannelState(spm);
            channelStates.put(spm, channelState);
        }
        channelState.hasFisrtInit = true;
    }

    public static boolean hasFirstInitByChannel(String spm) {
        ChannelState channelState = channelStates.get(spm);
        if (channelState == null) {
            return false;
        }
        return channelState.hasFisrtInit;
    }

    public static void clearStateByChannel(String spm) {
        // Afterwards get returns null. hasFirstInitByChannel treats that as not initialized, and
        // fisrtInitByChannel creates a new entry.
        channelStates.put(spm, null);
    }
    public static void clear() {
        channelStates.clear();
    }

}
