/*
 * Wraps a single SQLite table behind static methods that all synchronize on the class, so only one
 * thread uses the shared database handle at a time. init() must succeed first. Until then, every
 * other method logs an error and either does nothing or returns null. Rows carry a numeric type,
 * the event text, a time in milliseconds and the app version. Callers write with
 * insertAll2/insertOne2, read by type or time with the query methods, and remove what they have
 * handled by id range or age. close() resets the initialized flag so that init() can open the
 * database again.
 */
package com.sohu.shdataanalysis.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    //初始化标记
    private static boolean initialized = false;
    //成员变量
    private static SHSQLiteHelper dbHelper;
    /**
     * This handle is opened once in init() and is used for both reads and writes by every method.
     */
    private static SQLiteDatabase database;
    //type
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    /**
     * 初始化数据库的管理者
     *
     * @param context
     */
    public synchronized static void init(Context context) {
        //只能初始化一次
        if (initialized) {
            DebugLog.logError("DBManager  init()--> 不可重复初始化");
            return;
        }
        if (context == null) {
            DebugLog.logError("DBManager  init()--> context == null");
            return;
        }
        //未初始化，进行初始化工作
        //单例dbHelper
        dbHelper = SHSQLiteHelper.getInstance(context);
        // dbHelper can only be null here if getInstance rejects the context. initialized stays
        // false, so every later call is refused.
        if (dbHelper != null) {
            try {
                // If opening the database throws, the method returns without setting the flag, and
                // the failure shows only in the log.
                database = dbHelper.getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                initialized = false;
                return;
            }
        } else {
            initialized = false;
            return;
        }
        initialized = true;
    }

    /**
     * 插入多条记录
     *
     * @param dataList
     */
    public synchronized static void insertAll2(int type, List<String> dataList) {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  insertAll()--> 还未初始化");
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            DebugLog.logError("DBManager  insertAll()--> infos == null || infos.size() == 0");
            return;
        }
        //2.开启事务
        database.beginTransaction();
        // All rows are written in one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the whole batch, so a list is stored completely
        // or not at all.
        try {
            for (int i = 0; i < dataList.size(); i++) {
                String eventInfo = dataList.get(i);
                // Null or empty entries are skipped silently and do not abort the batch.
                if (TextUtils.isEmpty(eventInfo)) {
                    continue;
                }
                // Every row in the batch gets the same type and app version, but each row's time
                // is taken when it is written, not supplied by the caller as in insertOne2.
                database.execSQL("insert into " + SHSQLiteHelper.TABLE_NAME
                                + "(type, event_info,time,app_version) values(?,?,?,?)",
                        new Object[]{type, eventInfo, System.currentTimeMillis(), CommonConfig.appVersion});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            DebugLog.logError("DBManager  insertAll()");
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public synchronized static void insertOne2(int type,String eventInfo,long logTime) {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  insertOne()--> 还未初始化");
            return;
        }
        if (TextUtils.isEmpty(eventInfo)) {
            DebugLog.logError("DBManager  insertOne()--> event_info==null");
            return;
        }
        DebugLog.logDebug("时间开始：" + System.currentTimeMillis());
        // Unlike insertAll2, this single insert has no explicit transaction and stores the
        // caller's logTime as is.
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", type);
        contentValues.put("event_info", eventInfo);
        //时间直接存
        contentValues.put("time", logTime);
        //版本号直接存
        contentValues.put("app_version", CommonConfig.appVersion);
        try {
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a
            // failed row only shows in this log line.
            long result = database.insert(SHSQLiteHelper.TABLE_NAME, null, contentValues);
            DebugLog.logDebug("insertOne      " + result);
        } catch (Exception e) {
            DebugLog.logError("DBManager  insertOne()");
            e.printStackTrace();
        }
        DebugLog.logDebug("时间结束：" + System.currentTimeMillis());
    }

    /**
     * 删除指定type且时间早于longForm（<）的数据
     *
     * @param longForm
     */
    public synchronized static void deleteOldData(int type,long longForm) {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  deleteOldData()--> 还未初始化");
            return;
        }
        // Uses strict less-than. A row with time 1000 survives deleteOldData(type, 1000), yet
        // queryByTypeBefore(type, 1000) returns it, because that query uses less-than-or-equal.
        String sql  = "delete from " + SHSQLiteHelper.TABLE_NAME + " where type = " + type + " and time < " + longForm;
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            DebugLog.logError("DBManager  deleteOldData()");
            e.printStackTrace();
        }
    }

    /**
     * 删除id>=minId and id<=maxId的记录
     * 删除数据库数据
     *
     * @param minId
     * @param maxId
     */
    public synchronized static void deleteData2(int type,long minId, long maxId) {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  deleteData()--> 还未初始化");
            return;
        }
        // Both ends of the range are inclusive and the type must also match. For example, minId 5
        // and maxId 9 removes at most five rows, and rows of other types with ids in 5..9 are
        // kept.
        String sql = "delete from " + SHSQLiteHelper.TABLE_NAME + " where id >= " + minId + " and id <= " + maxId + " and type = " + type;
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            DebugLog.logError("DBManager  deleteData()");
            e.printStackTrace();
        }
    }

    /**
     * 删除数据库数据
     *
     */
    public synchronized static void deleteAll() {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  deleteAll()--> 还未初始化");
            return;
        }
        // Removes every row of every type, but the table itself stays.
        String sql = "delete from " + SHSQLiteHelper.TABLE_NAME  ;
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            DebugLog.logError("DBManager  deleteAll()");
            e.printStackTrace();
        }
    }

    /**
     * 根据type查询数据，未初始化时返回null
     */
    public synchronized static List<SQLiteBean> queryByType(int type) {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  query()--> 还未初始化");
            return null;
        }
        // The list is created before the query, so an empty result or an exception yields an empty
        // list. Null is returned only when the manager is not initialized.
        List<SQLiteBean> dataList = new ArrayList<>();
        String sql = "select * from " + SHSQLiteHelper.TABLE_NAME + " where type = " + type;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            // The count is checked first so that the do-while, which reads a row before calling
            // moveToNext, never reads from an empty cursor.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Columns are looked up by name, so this keeps working if the column order
                    // changes. The type column is not copied into SQLiteBean.
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String event_info = cursor.getString(cursor.getColumnIndex("event_info"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    SQLiteBean sqLiteBean = new SQLiteBean(id, event_info, time, app_version);
                    dataList.add(sqLiteBean);
                } while (cursor.moveToNext());
            } else {
                DebugLog.logError("DBManager  query()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            DebugLog.logError("DBManager  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally so that an exception while reading rows does not
            // leave it open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }
    /**
     * 查询全部数据，未初始化时返回null
     */
    public synchronized static List<SQLiteBean> queryAll() {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  queryAll()--> 还未初始化");
            return null;
        }
        // This reads the same way as queryByType but has no type filter, so it returns rows of
        // every type in one list.
        List<SQLiteBean> dataList = new ArrayList<>();
        String sql = "select * from " + SHSQLiteHelper.TABLE_NAME;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String event_info = cursor.getString(cursor.getColumnIndex("event_info"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    SQLiteBean sqLiteBean = new SQLiteBean(id, event_info, time, app_version);
                    dataList.add(sqLiteBean);
                } while (cursor.moveToNext());
            } else {
                DebugLog.logError("DBManager  queryAll()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            DebugLog.logError("DBManager  queryAll()" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }

    /**
     * 查询指定type且时间不晚于logTime（<=）的数据，未初始化时返回null
     */
    public synchronized static List<SQLiteBean> queryByTypeBefore(int type,long logTime) {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  query()--> 还未初始化");
            return null;
        }
        List<SQLiteBean> dataList = new ArrayList<>();
        String sql = "select * from " + SHSQLiteHelper.TABLE_NAME + " where type = " + type + " and time <= " + logTime;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            // Unlike the other queries, an empty result is not logged here; the caller just gets
            // an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String event_info = cursor.getString(cursor.getColumnIndex("event_info"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    SQLiteBean sqLiteBean = new SQLiteBean(id, event_info, time, app_version);
                    dataList.add(sqLiteBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            DebugLog.logError("DBManager  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }

    /**
     * 关闭数据库
     */
    public synchronized static void close() {
        //1.检查初始化
        if (!initialized) {
            DebugLog.logError("DBManager  close()--> 还未初始化");
            return;
        }
        // The database handle is closed before the helper, and each is checked first so that a
        // half-closed state does not throw.
        if (database != null && database.isOpen()) {
            database.close();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        //初始化标记
        initialized = false;
    }


}
