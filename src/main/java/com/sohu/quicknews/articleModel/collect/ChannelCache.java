/*
 * Stores the channel list through ChannelDbFacade and reads it back whole or filtered to the MY or
 * MORE group, with each method taking the instance lock.
 */
package com.sohu.quicknews.articleModel.collect;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.database.ChannelDbFacade;

import java.util.List;

public class ChannelCache {

    /**
     * 保存所有频道
     */
    public synchronized void saveChannels(List<ChannelBean> channels) {
        // A null or empty list returns early, so an empty response never wipes the stored
        // channels.
        if (channels == null || channels.size() == 0) {
            return;
        }
        try {
            // Replaces the whole table; an exception from either step is printed and swallowed.
            ChannelDbFacade.deleteAll();
            ChannelDbFacade.insertAll(channels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized List<ChannelBean> getMyChannels() {
        return getChannels(ChannelBean.BelongChannel.MY);
    }

    public synchronized List<ChannelBean> getMoreChannels() {
        return getChannels(ChannelBean.BelongChannel.MORE);
    }

    public synchronized List<ChannelBean> getAllChannels() {
        return ChannelDbFacade.getAll();
    }

    private synchronized List<ChannelBean> getChannels(ChannelBean.BelongChannel belongChannel) {
        return ChannelDbFacade.getByType(belongChannel.getValue());
    }

    /**
     * True when the stored list has no entries.
     */
    public synchronized boolean isEmpty() {
        List<ChannelBean> channels = ChannelDbFacade.getAll();
        return channels.size() <= 0;
    }
}
