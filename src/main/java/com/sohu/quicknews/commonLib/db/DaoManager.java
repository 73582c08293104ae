/*
 * Lazily builds one DaoMaster over the writable article database and one DaoSession from it, so
 * every caller of getDaoSession reuses the same session.
 */
package com.sohu.quicknews.commonLib.db;

import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.db.generator.DaoMaster;
import com.sohu.quicknews.commonLib.db.generator.DaoSession;

public class DaoManager {

    private static DaoMaster daoMaster;

    /**
     * Volatile so that the double-checked lock in getDaoSession hands other threads a fully built
     * session.
     */
    private static volatile DaoSession daoSession;

    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // MApplication.mContext must be set before the first call, since the helper keeps
            // the first context it receives.
            ArticleDbHelper openHelper = ArticleDbHelper.getInstance(MApplication.mContext);
            daoMaster = new DaoMaster(openHelper.getWritableDb());
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (DaoManager.class) {
                if (daoSession == null) {
                    // Runs at most once, while holding the class lock; later calls return the
                    // stored session.
                    daoSession = getDaoMaster().newSession();
                }
            }
        }
        return daoSession;
    }
}
