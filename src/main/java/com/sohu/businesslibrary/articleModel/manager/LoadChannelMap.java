/*
 * Tracks, by spm, whether each channel has loaded, using a static HashMap of small state records.
 * markChannelLoaded creates a record on demand and isChannelLoaded reads it, treating an absent or
 * null entry as not loaded.
 */
package com.sohu.businesslibrary.articleModel.manager;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录各频道是否已加载
 */
public class LoadChannelMap {
    private static Map<String,ChannelState> channelStateMap=new HashMap<>();

    public static void clearChannelStates(){
        channelStateMap.clear();
    }
    /**
     * Stores null instead of removing the key. isChannelLoaded then reports false, and the next
     * markChannelLoaded builds a fresh record.
     */
    public static void resetChannelState(String spm){
        channelStateMap.put(spm,null);
    }

    public static void markChannelLoaded(String spm){
        ChannelState channelState = channelStateMap.get(spm);
        if(channelState==null){
            channelState=new ChannelState(spm);
            channelStateMap.put(spm,channelState);
        }
        channelState.loaded=true;
    }

    public static boolean isChannelLoaded(String spm){
        ChannelState channelState = channelStateMap.get(spm);
        if(channelState==null){
            return false;
        }
        return channelState.loaded;
    }


    static class ChannelState{
        @NonNull
        String spm;
        boolean loaded;
        String remark;

        public ChannelState(String spm){
            this.spm=spm;
        }

        /**
         * Two records are equal when their spm strings match, whatever their loaded flag or
         * remark.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof ChannelState){
                return ((ChannelState) obj).spm.equals(this.spm);
            }
            return false;
        }
    }
}
