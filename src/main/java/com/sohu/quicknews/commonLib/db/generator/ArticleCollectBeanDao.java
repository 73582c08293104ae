/*
 * Maps ArticleCollectBean objects to the article_collect SQLite table through greenDAO, with six
 * columns: _id, READ_CODE, NEWS_ID, IS_COLLECT, COLLECT_TIME and VIRTUAL_TIME. The static
 * createTable and dropTable build the schema; the bindValues overloads write an entity's fields
 * into statement parameters 1 to 6; readEntity and readKey turn cursor rows back into objects;
 * updateKeyAfterInsert copies the generated row id onto the entity. Each column's Property
 * ordinal, position in the CREATE statement, bind index minus one and cursor offset must stay
 * equal.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.ArticleCollectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ArticleCollectBeanDao extends AbstractDao<ArticleCollectBean, Long> {

    public static final String TABLENAME = "article_collect";

    /**
     * Properties of entity ArticleCollectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 5 double as cursor offsets, and adding 1 gives each column's bind
         * index; true marks _id as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property readCode = new Property(1, String.class, "readCode", false, "READ_CODE");
        public final static Property newsId = new Property(2, String.class, "newsId", false, "NEWS_ID");
        public final static Property isCollect = new Property(3, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property collectTime = new Property(4, long.class, "collectTime", false, "COLLECT_TIME");
        public final static Property virtualTime = new Property(5, long.class, "virtualTime", false, "VIRTUAL_TIME");
    }

    public ArticleCollectBeanDao(DaoConfig config) {
        super(config);
    }

    public ArticleCollectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false makes the CREATE fail when article_collect already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(constraint);
        // AUTOINCREMENT keeps SQLite from handing out the ids of deleted rows again.
        stringBuilder.append("\"article_collect\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        stringBuilder.append("\"READ_CODE\" TEXT,");
        stringBuilder.append("\"NEWS_ID\" TEXT,");
        // The three NOT NULL columns come from primitive getters, so they always receive a value;
        // READ_CODE and NEWS_ID may hold NULL.
        stringBuilder.append("\"IS_COLLECT\" INTEGER NOT NULL ,");
        stringBuilder.append("\"COLLECT_TIME\" INTEGER NOT NULL ,");
        stringBuilder.append("\"VIRTUAL_TIME\" INTEGER NOT NULL );");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"article_collect\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleCollectBean entity) {
        // Resetting every parameter to NULL first means a null readCode or newsId is stored as
        // NULL rather than keeping a value bound during an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // When the id is null, parameter 1 stays NULL and SQLite generates the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String readCode = entity.getReadCode();
        if (readCode != null) {
            stmt.bindString(2, readCode);
        }

        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(3, newsId);
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false.
        stmt.bindLong(4, entity.getIsCollect() ? 1L : 0L);
        stmt.bindLong(5, entity.getCollectTime());
        stmt.bindLong(6, entity.getVirtualTime());
    }

    /**
     * Same parameter order as the DatabaseStatement overload; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleCollectBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String readCode = entity.getReadCode();
        if (readCode != null) {
            stmt.bindString(2, readCode);
        }

        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(3, newsId);
        }
        stmt.bindLong(4, entity.getIsCollect() ? 1L : 0L);
        stmt.bindLong(5, entity.getCollectTime());
        stmt.bindLong(6, entity.getVirtualTime());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset gives the position of this entity's first column, so the key is found even when
        // other columns come before it in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArticleCollectBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional and must follow the column order: id, readCode,
        // newsId, isCollect, collectTime, virtualTime.
        ArticleCollectBean entity = new ArticleCollectBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // readCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // newsId
                cursor.getShort(offset + 3) != 0, // isCollect
                cursor.getLong(offset + 4), // collectTime
                cursor.getLong(offset + 5) // virtualTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ArticleCollectBean entity, int offset) {
        // Refreshes an existing object in place with the same offsets and conversions as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReadCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsCollect(cursor.getShort(offset + 3) != 0);
        entity.setCollectTime(cursor.getLong(offset + 4));
        entity.setVirtualTime(cursor.getLong(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ArticleCollectBean entity, long rowId) {
        // Copies the row id from the insert onto the entity so later updates and deletes can
        // address that row; an entity inserted with a null id that lands at row 8 gets id 8.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ArticleCollectBean entity) {
        // A null entity gives a null key, whereas hasKey below dereferences the entity and so
        // requires a non-null argument.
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
    public boolean hasKey(ArticleCollectBean entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run update and refresh on entities of this type.
        return true;
    }

}
