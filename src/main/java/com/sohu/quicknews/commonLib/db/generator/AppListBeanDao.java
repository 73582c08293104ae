/*
 * Maps AppListBean objects to rows of the app_list SQLite table through greenDAO, with the columns
 * _id, TYPE and APP_NAME. createTable and dropTable are static schema helpers, the two bindValues
 * overloads copy an entity into an insert or update statement, the readEntity and readKey methods
 * rebuild objects from a cursor, and updateKeyAfterInsert writes the generated row id back. Column
 * positions must agree across Properties, the CREATE statement, the bind indexes and the cursor
 * offsets.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.reportModel.bean.AppListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppListBeanDao extends AbstractDao<AppListBean, Long> {

    public static final String TABLENAME = "app_list";

    /**
     * Properties of entity AppListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is the column's offset in cursor reads and is one less than
         * its 1-based bind index; true marks _id as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property appName = new Property(2, String.class, "appName", false, "APP_NAME");
    }

    public AppListBeanDao(DaoConfig config) {
        super(config);
    }

    public AppListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if app_list already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(constraint);
        // AUTOINCREMENT makes SQLite never reuse the ids of deleted rows for new ones.
        stringBuilder.append("\"app_list\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        stringBuilder.append("\"TYPE\" INTEGER NOT NULL ,");
        stringBuilder.append("\"APP_NAME\" TEXT);");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_list\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppListBean entity) {
        // clearBindings resets every parameter to NULL, so a field skipped below because it is
        // null is written as NULL, not as a value left from an earlier use of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, and SQLite then assigns a new row id for the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TYPE is a primitive int declared NOT NULL, so it is bound on every call with no null
        // check.
        stmt.bindLong(2, entity.getType());

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
    }

    /**
     * Same column layout as the DatabaseStatement overload; any change to one must be made to the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key can be read
        // when these columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AppListBean readEntity(Cursor cursor, int offset) {
        AppListBean entity = new AppListBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // appName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AppListBean entity, int offset) {
        // Fills an existing instance in place instead of building a new one, reading the same
        // offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AppListBean entity, long rowId) {
        // Stores the insert's row id on the entity so later updates and deletes can find the row;
        // inserting an entity with a null id that SQLite places at row 5 sets its id to 5.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AppListBean entity) {
        // A null entity yields a null key; hasKey below has no such check and needs a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AppListBean entity) {
        return entity.getId() != null;
    }


    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
