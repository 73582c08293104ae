/*
 * Keeps the video channel list in the VideoChannelBean table, replacing it whole and reading it
 * back, with every method synchronized on this instance.
 */
package com.sohu.quicknews.articleModel.collect;

import com.sohu.quicknews.articleModel.bean.VideoChannelBean;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.VideoChannelBeanDao;

import java.util.List;

public class VideoChannelDao {
    public  VideoChannelBeanDao videoChannelDao;

    public VideoChannelDao() {
        videoChannelDao = DaoManager.getDaoSession().getVideoChannelBeanDao();
    }

    /**
     * Null or empty input keeps the stored channels. Otherwise all rows are deleted and the new
     * list is inserted in a transaction.
     */
    public synchronized void replaceChannels(List<VideoChannelBean> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        videoChannelDao.deleteAll();
        videoChannelDao.insertOrReplaceInTx(channels);

    }

    public synchronized List<VideoChannelBean> getChannels() {
        return videoChannelDao.queryBuilder().list();
    }

    public synchronized boolean isEmpty() {
        return getChannels().size() <= 0;
    }
}
