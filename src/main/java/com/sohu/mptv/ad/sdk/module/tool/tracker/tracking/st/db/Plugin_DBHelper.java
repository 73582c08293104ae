/*
 * Creates and migrates the SQLite database that holds the tracking table. onCreate builds the
 * table with every current column, while onUpgrade adds the columns that later versions
 * introduced, checking each one first with checkColumnExists. onUpgrade then runs onCreate so that
 * a missing table is still created. Raising VERSION is what makes the platform call onUpgrade on
 * existing installs.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_TrackingLog;

public class Plugin_DBHelper extends SQLiteOpenHelper {

	/**
	 * Version 3 matches the column set in onCreate; a stored database at a lower version is passed
	 * to onUpgrade with that old number.
	 */
	public static final int VERSION=3;
    public static final String DBNAME = "sohutrackingplugin.db";

	public Plugin_DBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	/**
	 * Returns true when sqlite_master has an entry named tableName whose CREATE text contains
	 * columnaName anywhere, so this is a substring test on the schema text rather than a column
	 * lookup; a query error yields false.
	 */
	private boolean checkColumnExists(SQLiteDatabase db ,String tableName, String columnaName)
    {
        Cursor cursor = null;
        boolean result = false;
        try{
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName,"%"+columnaName+"%"});
            if (null != cursor && cursor.moveToFirst()) {
                result = true ;
            }
        }catch(Exception e){
            Plugin_TrackingLog.e("checkColumnExists2..." + e.getMessage());
        }finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// The IF NOT EXISTS guard lets onUpgrade call this again without failing on a table
			// that already exists.
			String sql ="CREATE TABLE IF NOT EXISTS tracking (id integer primary key autoincrement,url varchar(500),body varchar(20),vastTag varchar(20),exposeAction varchar(20),isUpload integer(10),uptimes integer(10),monitor varchar(500))";
			db.execSQL(sql);
		} catch (Exception e) {
			Plugin_TrackingLog.printeException(e);
		}
	}

	//使用alter ... add column ... object 语法添加单个字段；
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
            // cases fall through so every later column is added as well
            switch (oldVersion) {
                case 1:
                    if(!checkColumnExists(db,"tracking","uptimes")) {
                        String uptimes = "ALTER TABLE tracking ADD COLUMN uptimes integer;";
                        db.execSQL(uptimes);
                        Plugin_TrackingLog.i(uptimes);
                    }
                case 2:
                    if(!checkColumnExists(db,"tracking","monitor")) {
                        String monitor = "ALTER TABLE tracking ADD COLUMN monitor varchar(500);";
                        db.execSQL(monitor);
                        Plugin_TrackingLog.i("[ThirdMonitor]" + monitor);
                    }
                default:
                    break;
            }

			// Creates the table if it was absent; an existing table is left as it is.
			this.onCreate(db);
		} catch (Exception e) {
			Plugin_TrackingLog.printeException(e);
		}
	}
}
