/*
 * Keeps one process-wide greenDAO open helper for the "article-db" database. When the schema
 * version changes, it backs up the MsgBean table, drops and recreates every table, then restores
 * the backed-up data.
 */
package com.sohu.quicknews.commonLib.db;

import android.content.Context;

import com.sohu.quicknews.commonLib.db.generator.DaoMaster;
import com.sohu.quicknews.commonLib.db.generator.MsgBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class ArticleDbHelper extends DaoMaster.OpenHelper {

    private static final String DB_NAME = "article-db";

    private static Context context;

    /**
     * The stored context comes from the first call with a non-null argument. The holder class
     * builds the helper on the first call, so any context passed later is never used.
     */
    public static ArticleDbHelper getInstance(Context ctx) {
        if (context == null) {
            context = ctx;
        }
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ArticleDbHelper instance = new ArticleDbHelper();
    }

    private ArticleDbHelper() {
        super(context, DB_NAME);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        if (oldVersion != newVersion) {
            migrateTables(db, MsgBeanDao.class);
        }
    }

    /**
     * Backup must run before recreateTables, which drops every table, and restore must run after
     * the tables exist again, or the rows are lost.
     */
    private void migrateTables(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        MigrationHelper.backupTables(database, daoClasses);
        recreateTables(database);
        MigrationHelper.restoreTables(database, daoClasses);
    }

    private void recreateTables(Database database) {
        DaoMaster.dropAllTables(database, true);
        DaoMaster.createAllTables(database, true);
    }

}
