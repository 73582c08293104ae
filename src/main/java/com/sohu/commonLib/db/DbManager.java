package com.sohu.commonLib.db;

import android.content.Context;

import com.sohu.commonLib.db.generator.LogDataBeanDao;
import com.sohu.commonLib.init.CommonLibrary;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 原始日志的本地库 "infonews_log.db", 首次使用时打开
 */
public class DbManager {

    private static final String DB_NAME = "infonews_log.db";
    private static final int DB_VERSION = 1;

    private static volatile DaoSession daoSession;

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (DbManager.class) {
                if (daoSession == null) {
                    Context context = CommonLibrary.getInstance().getApplication();
                    SQLiteDatabase db = new OpenHelper(context).getWritableDatabase();
                    daoSession = new DaoSession(new StandardDatabase(db));
                }
            }
        }
        return daoSession;
    }

    public static class DaoSession extends AbstractDaoSession {

        private final LogDataBeanDao logDataBeanDao;

        DaoSession(Database db) {
            super(db);
            DaoConfig config = new DaoConfig(db, LogDataBeanDao.class);
            config.initIdentityScope(IdentityScopeType.None);
            logDataBeanDao = new LogDataBeanDao(config);
            registerDao(com.sohu.commonLib.db.entity.LogData.class, logDataBeanDao);
        }

        public LogDataBeanDao getLogDataBeanDao() {
            return logDataBeanDao;
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogDataBeanDao.createTable(new StandardDatabase(db), true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogDataBeanDao.dropTable(new StandardDatabase(db), true);
            onCreate(db);
        }
    }
}
