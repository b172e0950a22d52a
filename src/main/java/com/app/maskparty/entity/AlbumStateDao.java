/*
 * Maps AlbumState objects to and from the ALBUM_STATE SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity into an insert or
 * update statement in column order. readKey and readEntity rebuild keys and entities from cursor
 * columns starting at an offset. The string key is the primary key, so the caller must set it
 * before an insert; it is not taken from the row id.
 */
package com.app.maskparty.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

// In greenDAO's generated-code form, kept by hand (no greenDAO generator in this build).
/** 
 * DAO for table "ALBUM_STATE".
*/
public class AlbumStateDao extends AbstractDao<AlbumState, String> {

    public static final String TABLENAME = "ALBUM_STATE";

    /**
     * Properties of entity AlbumState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the table's column order and are the cursor offsets used by
         * readEntity; each bind position is the ordinal plus one.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property AlbumId = new Property(1, long.class, "albumId", false, "ALBUM_ID");
        public final static Property CoverImg = new Property(2, String.class, "coverImg", false, "COVER_IMG");
        public final static Property IsRead = new Property(3, int.class, "isRead", false, "IS_READ");
    }


    public AlbumStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_STATE\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 1: albumId
                "\"COVER_IMG\" TEXT," + // 2: coverImg
                "\"IS_READ\" INTEGER NOT NULL );"); // 3: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumState entity) {
        // The statement is reused, so clearing it first matters: a null key or coverImg leaves its
        // slot unbound, which SQLite binds as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String key = entity.getKey();
        // A null key stays unbound, and the NOT NULL primary-key column makes the database refuse
        // that row.
        if (key != null) {
            stmt.bindString(1, key);
        }
        // albumId and isRead are primitives, so they are always bound.
        stmt.bindLong(2, entity.getAlbumId());
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(3, coverImg);
        }
        stmt.bindLong(4, entity.getIsRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumState entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getAlbumId());
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(3, coverImg);
        }
        stmt.bindLong(4, entity.getIsRead());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 holds the key, and a SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AlbumState readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+3; with an offset of 2 the key comes from column 2 and
        // isRead from column 5.
        AlbumState entity = new AlbumState( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getLong(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverImg
            cursor.getInt(offset + 3) // isRead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlbumState entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAlbumId(cursor.getLong(offset + 1));
        entity.setCoverImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AlbumState entity, long rowId) {
        // The key is a string supplied by the caller, so the SQLite row id is ignored and the
        // entity's own key is returned.
        return entity.getKey();
    }
    
    @Override
    public String getKey(AlbumState entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumState entity) {
        // True once the entity carries a key; a null key means it has none.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be refreshed in place, which the three-argument readEntity does through the
        // setters.
        return true;
    }
    
}
