package com.sohu.commonLib.dbx;

import com.sohu.commonLib.bean.ChannelBean;

import java.util.List;

/**
 * Static entry point for ChannelBean storage. Each call fetches AppDB.getDB() and runs on the
 * caller's thread.
 */
public class ChannelBeanManager {

    public static void save(List<ChannelBean> channels) {
        if (channels == null || channels.size() == 0) return;
        AppDB.getDB().channelBeanDao().save(channels);
    }

    public static void save(ChannelBean channel) {
        if (channel == null) return;
        save(java.util.Collections.singletonList(channel));
    }

    public static List<ChannelBean> findAll() {
        return AppDB.getDB().channelBeanDao().findAll();
    }

    public static List<ChannelBean> findChannelListByType(int type) {
        return AppDB.getDB().channelBeanDao().findByType(type);
    }

    public static void deleteAll() {
        AppDB.getDB().channelBeanDao().deleteAll();
    }

    abstract static class ChannelBeanDao {
        public abstract void save(List<ChannelBean> channels);

        public abstract List<ChannelBean> findAll();

        public abstract List<ChannelBean> findByType(int type);

        public abstract void deleteAll();
    }
}
