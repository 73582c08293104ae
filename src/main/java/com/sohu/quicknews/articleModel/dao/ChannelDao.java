/*
 * Stores and reads the locally saved channel list through ChannelBeanManager. A save replaces
 * every stored channel with the given list. The readers return either all channels or only those
 * whose stored type matches a BelongChannel value. Every public method is synchronized on the DAO
 * instance, so saves and reads made through one instance run one at a time.
 */
package com.sohu.quicknews.articleModel.dao;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.dbx.ChannelBeanManager;

import java.util.List;

public class ChannelDao {

    public synchronized void saveChannelList(List<ChannelBean> channelList) {
        // A null or empty list leaves the stored channels untouched instead of wiping them.
        if (channelList == null || channelList.size() == 0) {
            return;
        }

        try {
            // Deleting first makes the save a full replacement, so channels missing from the new
            // list do not linger.
            ChannelBeanManager.deleteAll();
            ChannelBeanManager.save(channelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取“我的”栏目列表
     *
     */
    public synchronized List<ChannelBean> getMyChannelList() {
        return getChannelList(ChannelBean.BelongChannel.MY);
    }

    /**
     * 获取“更多”栏目列表
     *
     */
    public synchronized List<ChannelBean> getMoreChannelList() {
        return getChannelList(ChannelBean.BelongChannel.MORE);
    }

    /**
     * 获取全部栏目列表
     *
     */
    public synchronized List<ChannelBean> getChannelList() {
        return ChannelBeanManager.findAll();
    }

    private synchronized List<ChannelBean> getChannelList(ChannelBean.BelongChannel belongChannel) {

        List<ChannelBean> list;

        // The enum's value is the key the manager filters on; for example, MY returns only the
        // channels stored with MY's value.
        list = ChannelBeanManager.findChannelListByType(belongChannel.getValue());

        return list;
    }

    /**
     * 判断本地数据库是否存储频道数据
     *
     */
    public synchronized boolean isChannelListEmpty() {
        List<ChannelBean> list = ChannelBeanManager.findAll();
        return list.size() <= 0;
    }

}
