/*
 * Keeps one app-wide greenDAO DaoSession over the writable mask.db database. Call init before
 * reading instance, because reading an unset lateinit property throws. Calling init again replaces
 * the session.
 */
package com.app.maskparty.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.app.maskparty.entity.DaoMaster
import com.app.maskparty.entity.DaoSession

import org.greenrobot.greendao.database.Database

object DB {
  @JvmStatic
  lateinit  var instance: DaoSession

    fun init(context: Context){
        instance=DaoMaster(DbHelper(context,"mask.db").getWritableDb()).newSession()
    }


    class DbHelper(context: Context, name: String) : DaoMaster.OpenHelper(context, name) {
        override fun onCreate(db: Database?) {
            super.onCreate(db)
        }

        // Any schema version change drops and recreates all tables
        override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
            // An equal or lower version leaves tables untouched. Passing true lets dropAllTables
            // skip tables that don't exist.
            if (newVersion>oldVersion){
                DaoMaster.dropAllTables(db,true)
                onCreate(db)
            }
        }

        override fun onOpen(db: SQLiteDatabase?) {
            super.onOpen(db)
        }
    }

}
