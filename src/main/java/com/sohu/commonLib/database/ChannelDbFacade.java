/*
 * Static entry points for channel storage. Each method fetches the ChannelDao from
 * AppDB.getInstance() on every call and forwards one operation to it, so callers never hold a DAO
 * themselves. ChannelDao declares the five operations these methods forward to, and ChannelDaoImpl
 * extends it.
 */
package com.sohu.commonLib.database;

import com.sohu.commonLib.bean.ChannelBean;

import java.util.List;

public class ChannelDbFacade {

    public static void insert(ChannelBean bean) {
        AppDB.getInstance().channelDao().insert(bean);
    }

    public static void insertAll(List<ChannelBean> beans) {
        AppDB.getInstance().channelDao().insertAll(beans);
    }

    public static List<ChannelBean> getAll() {
        return AppDB.getInstance().channelDao().getAll();
    }

    public static void deleteAll() {
        AppDB.getInstance().channelDao().deleteAll();
    }

    public static List<ChannelBean> getByType(int type) {
        return AppDB.getInstance().channelDao().getByType(type);
    }

    /**
     * Abstract contract the facade calls; it is package-private, so only classes in this package
     * can extend it.
     */
    abstract static class ChannelDao {
        public abstract void insert(ChannelBean bean);

        public abstract void insertAll(List<ChannelBean> beans);

        public abstract List<ChannelBean> getAll();

        public abstract void deleteAll();

        public abstract List<ChannelBean> getByType(int type);
    }
}
