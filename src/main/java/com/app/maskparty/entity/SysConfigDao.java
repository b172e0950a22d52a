/*
 * Maps SysConfig key-value pairs to the SYS_CONFIG table for greenDAO. createTable and dropTable
 * issue the DDL. The bindValues overloads put the key and value into statement parameters 1 and 2,
 * and the readers take them from cursor columns offset and offset + 1. The string key serves as
 * both the primary key and the greenDAO identity, so a second row with the same key collides with
 * the first.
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
 * DAO for table "SYS_CONFIG".
*/
public class SysConfigDao extends AbstractDao<SysConfig, String> {

    public static final String TABLENAME = "SYS_CONFIG";

    /**
     * Properties of entity SysConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the offsets the readers
         * use.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public SysConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so an existing table is left as it is instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_CONFIG\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysConfig entity) {
        // Bindings are cleared first because a null key or value is skipped, and that slot must
        // then read as NULL rather than keep a value from the previous row.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the raw SQLiteStatement path; both must be kept
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SysConfig entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SysConfig readEntity(Cursor cursor, int offset) {
        // Each column is null-checked so that a SQL NULL becomes a null field.
        SysConfig entity = new SysConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SysConfig entity, int offset) {
        // Refills an existing instance at the same offsets as the constructing reader.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SysConfig entity, long rowId) {
        // The row id is not used; the entity's own string key already identifies the row.
        return entity.getKey();
    }
    
    @Override
    public String getKey(SysConfig entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SysConfig entity) {
        // A non-null key is enough for the entity to count as keyed.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing SYS_CONFIG rows by KEY.
        return true;
    }
    
}
