/*
 * Reads and writes rows of the tracking table through the shared Plugin_DBHelper. Each method
 * takes the class-wide sLocked monitor, opens the database, runs one statement inside a
 * transaction, ends the transaction and closes the database, so calls from any instance are
 * serialized. Errors are logged and swallowed rather than thrown to the caller. saveTracking
 * inserts rows and queryAllFailure reads pending rows (isUpload 0). updateUploadedById bumps a
 * row, and rows are removed by id or in bulk when isUpload is 1.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.entity.Plugin_TrackingEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_VastTag;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils.Plugin_TrackingLog;

import java.util.ArrayList;

public class Plugin_TrackingDao {
	public Plugin_DBHelper openHelper;
	/**
	 * This lock is static, so it serializes database access across every Plugin_TrackingDao
	 * instance, and each method closes its database while still holding it.
	 */
	public static final Object sLocked = new Object();

	public Plugin_TrackingDao(Context context) {
		openHelper = new Plugin_DBHelper(context);
	}
	
	 /**
	  * The enum-valued fields are bound as objects and later read back with valueOf, so the stored
	  * text must equal the constant's name. The id comes from autoincrement. On an error nothing
	  * is inserted, because the transaction ends without being marked successful.
	  */
	 public void saveTracking(Plugin_TrackingEntity info) {
	    	synchronized (sLocked) {
				SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
				sqLiteDatabase.beginTransaction();
				try {
					sqLiteDatabase.execSQL(
					        "insert into tracking(body,url,vastTag,exposeAction,isUpload,uptimes,monitor) values(?,?,?,?,?,?,?)",
							new Object[] { info.getAdBody(), info.getUrl(), info.getVastTag(),
                                    info.getExposeAction(), info.getIsUpload(), info.getUptimes(), info.getThirdMonitorUrl()});
					sqLiteDatabase.setTransactionSuccessful();
				} catch (Exception e) {
					Plugin_TrackingLog.e(e.toString());
				} finally {

					try {
						// endTransaction must pair with beginTransaction; an error at this point
						// is logged so that the close below still runs.
						if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
							sqLiteDatabase.endTransaction();
						}
					} catch (Exception e) {
						Plugin_TrackingLog.printeException(e);
					}
				}
				sqLiteDatabase.close();
			}
	    }
	 
	/**
	 * Returns rows still marked isUpload=0, those with the fewest uptimes first; rows holding 0, 2
	 * and 1 come back as 0, 1, 2. An empty table gives an empty list, never null.
	 */
	public ArrayList<Plugin_TrackingEntity> queryAllFailure() {
		synchronized (sLocked) {
			SQLiteDatabase sqLiteDatabase = openHelper.getReadableDatabase();
			ArrayList<Plugin_TrackingEntity> trackingEntities = new ArrayList<Plugin_TrackingEntity>();
			sqLiteDatabase.beginTransaction();
			try {
				String sql = "SELECT * FROM tracking WHERE isUpload=0 order by uptimes asc";
				Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
				while (cursor.moveToNext()) {
                    Plugin_TrackingEntity info = new Plugin_TrackingEntity();
					info.setId(cursor.getInt(cursor.getColumnIndex("id")));
					info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
					// valueOf throws for text that is not a constant name; the catch below then
					// ends the loop, and the list holds only the rows read before that point.
					info.setVastTag(Plugin_VastTag.valueOf(cursor.getString(cursor.getColumnIndex("vastTag"))));
					info.setAdBody(Plugin_ExposeAdBoby.valueOf(cursor.getString(cursor.getColumnIndex("body"))));
					info.setExposeAction(Plugin_ExposeAction.valueOf(cursor.getString(cursor.getColumnIndex("exposeAction"))));
					info.setIsUpload(cursor.getInt(cursor.getColumnIndex("isUpload")));
					info.setUptimes(cursor.getInt(cursor.getColumnIndex("uptimes")));
                    info.setThirdMonitorUrl(cursor.getString(cursor.getColumnIndex("monitor")));
					trackingEntities.add(info);
				}
				cursor.close();
				sqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				Plugin_TrackingLog.e(e.toString());
			} finally {

				try {
					if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
						sqLiteDatabase.endTransaction();
					}
				} catch (Exception e) {
					Plugin_TrackingLog.printeException(e);
				}
			}
			sqLiteDatabase.close();
			return trackingEntities;
		}
	}

	/**
	 * Removes every row flagged isUpload=1 in a single statement; rows at 0 are kept.
	 */
	public  void  deleteUploaded(){
		synchronized (sLocked) {
			SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
			sqLiteDatabase.beginTransaction();
			try {
				String sql = "DELETE FROM tracking WHERE isUpload=1;";
				sqLiteDatabase.execSQL(sql);
				sqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				Plugin_TrackingLog.e(e.toString());
			} finally {

				try {
					if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
						sqLiteDatabase.endTransaction();
					}
				} catch (Exception e) {
					Plugin_TrackingLog.printeException(e);
				}
			}
			sqLiteDatabase.close();
		}
	}

	/**
	 * Deletes the single row with this id whatever its isUpload value; an unknown id changes
	 * nothing.
	 */
	public  void deleteUploadedById(int id){
		synchronized (sLocked) {
			SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
			sqLiteDatabase.beginTransaction();
			try {
				String sql = "DELETE FROM tracking WHERE id=?;";
				sqLiteDatabase.execSQL(sql, new String[] { String.valueOf(id) });
				sqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				Plugin_TrackingLog.e(e.toString());
			} finally {
				try {
					if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
						sqLiteDatabase.endTransaction();
					}
				} catch (Exception e) {
					Plugin_TrackingLog.printeException(e);
				}
			}
			sqLiteDatabase.close();
		}
	}
	
	/**
	 * Replaces the stored url with info's url and adds one to uptimes in SQL, so a row read with
	 * uptimes 2 becomes 3. isUpload is not touched, and the id argument selects the row rather
	 * than info's own id.
	 */
	public  void  updateUploadedById(int id,Plugin_TrackingEntity info){
		synchronized (sLocked) {
			SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
			sqLiteDatabase.beginTransaction();
			try {
				String sql = "UPDATE tracking SET url=?,uptimes=uptimes+1 WHERE id=?;";
				sqLiteDatabase.execSQL(sql, new String[] { String.valueOf(info.getUrl()),String.valueOf(id) });
				sqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				Plugin_TrackingLog.e(e.toString());
			} finally {

				try {
					if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
						sqLiteDatabase.endTransaction();
					}
				} catch (Exception e) {
					Plugin_TrackingLog.printeException(e);
				}
			}
			sqLiteDatabase.close();
		}
	}
}
