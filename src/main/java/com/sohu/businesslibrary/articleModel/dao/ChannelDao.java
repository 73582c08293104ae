/*
 * Reads the stored channel list through ChannelBeanManager and replaces it there, filtering by the
 * belong type MY or MORE. Every public method is synchronized on the instance, so calls through
 * one ChannelDao never interleave.
 */
package com.sohu.businesslibrary.articleModel.dao;

import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.dbx.ChannelBeanManager;

import java.util.List;

public class ChannelDao {

    private synchronized List<ChannelBean> queryChannels(ChannelBean.BelongChannel type) {
        return ChannelBeanManager.getByType(type.getValue());
    }

    public synchronized List<ChannelBean> getAllChannels() {
        return ChannelBeanManager.getAll();
    }


    public synchronized List<ChannelBean> getMoreChannels() {
        return queryChannels(ChannelBean.BelongChannel.MORE);
    }


    public synchronized List<ChannelBean> getMyChannels() {
        return queryChannels(ChannelBean.BelongChannel.MY);
    }

    public synchronized boolean isEmpty() {
        // Counts rows of every type, not just one.
        return ChannelBeanManager.getAll().size() <= 0;
    }

    /**
     * 保存频道列表
     *
     * @param list
     */
    public synchronized void saveChannels(List<ChannelBean> list) {

        // A null or empty list leaves the stored channels as they are.
        if (list == null || list.size() == 0) {
            return;
        }

        // Existing rows are deleted before the new list is inserted; any exception is printed and
        // not rethrown.
        try {
            ChannelBeanManager.deleteAll();
            ChannelBeanManager.insertAll(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
