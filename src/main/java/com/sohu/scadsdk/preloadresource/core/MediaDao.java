/*
 * Reads and writes rows of the preload_media table, one row per media URL, on the shared DBWrap
 * database. Every method is synchronized on the class and calls closeDb in finally. Database
 * exceptions are swallowed, so a failure shows only as a missing effect or a null list.
 */
package com.sohu.scadsdk.preloadresource.core;

import android.database.Cursor;

import java.util.List;

public class MediaDao {

    /**
     * Inserts only when no row with the same URL exists, so a URL queued twice stays a single row.
     * A null cursor counts as no match.
     */
    synchronized public static void insert(MediaFile mediaFile) {
        if (mediaFile != null) {
            Cursor c = null;
            try {
                c = DBWrap.getInstance().getDatabase()
                        .query(MediaFile.TABLE_NAME, null,
                                MediaFile.COLUMN.URL +"=?", new String[]{mediaFile.getUrl()}, null, null, null);

                if (c == null || c.getCount() == 0) {
                    DBWrap.getInstance().getDatabase().insert(MediaFile.TABLE_NAME, null, mediaFile.toContentValue());
                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    c.close();
                }
                DBWrap.getInstance().closeDb();
            }
        }
    }

    synchronized public static void delete(MediaFile mediaFile) {
        if (mediaFile != null) {
            try {
                DBWrap.getInstance().getDatabase().delete(MediaFile.TABLE_NAME,
                        MediaFile.COLUMN.URL + "=?", new String[]{mediaFile.getUrl()});
            } catch (Exception e) {
            } finally {
                DBWrap.getInstance().closeDb();
            }
        }
    }

    synchronized public static void deleteExpireRecord() {
        StringBuilder sb = new StringBuilder();
        String deleteSQL;
        // Produces "delete from preload_media where expire_time<=" followed by the current time in
        // milliseconds. That is the same unit MediaFile.isExpired compares against.
        sb.append("delete from ").append(MediaFile.TABLE_NAME).append(" where ").append(MediaFile.COLUMN.EXPIRE);
        sb.append("<=").append(System.currentTimeMillis());
        deleteSQL = sb.toString();

        try {
            DBWrap.getInstance().getDatabase().execSQL(deleteSQL);
        } catch (Exception e) {
        } finally {
            DBWrap.getInstance().closeDb();
        }
    }

    synchronized public static List<MediaFile> getList(int status) {
        // The int status is concatenated straight into the SQL. With STATUS_NEW this reads "where
        // status=1".
        String containsStatusSql = "select * from " + MediaFile.TABLE_NAME + " where " + MediaFile.COLUMN.STATUS + "=" + status;
        Cursor c = null;
        try {
            c = DBWrap.getInstance().getDatabase().rawQuery(containsStatusSql, null);
            // fromCursor drops expired rows and returns null for an empty result. Null is also
            // returned when the query throws.
            return MediaFile.fromCursor(c);
        } catch (Exception e) {
        } finally {
            DBWrap.getInstance().closeDb();
        }

        return null;
    }

    synchronized public static void update(MediaFile mediaFile) {
        if (mediaFile != null) {
            try {
                // Rewrites the status, type and expiry of the row matched by URL.
                DBWrap.getInstance().getDatabase().update(MediaFile.TABLE_NAME,
                        mediaFile.toContentValue(), MediaFile.COLUMN.URL + "=?", new String[]{mediaFile.getUrl()});
            } catch (Exception e) {
            } finally {
                DBWrap.getInstance().closeDb();
            }
        }
    }


}
