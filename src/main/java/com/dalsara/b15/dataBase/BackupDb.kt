/*
 * Opens the SQLite file at the given path read-only and returns how many rows tbl_Groups and
 * tbl_info hold, in that order.
 */
package com.dalsara.b15.dataBase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log

class BackupDb(var context: Context, private val dbPath: String) {
    fun getBackupDbDetails(): java.util.ArrayList<Int> {
        Log.e("dbPath", dbPath)
        val db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)


        val c = db.rawQuery("Select Count(*) from tbl_Groups", null)
        c.moveToFirst()


        val res = ArrayList<Int>()
        // Count(*) without grouping always yields one row, so index 0 holds the group count and
        // index 1 the info count.
        if (c.count != 0) {
            res.add(c.getInt(0))
        }

        val c2 = db.rawQuery("Select Count(*) from tbl_info", null)
        c2.moveToFirst()
        if (c2.count != 0) {
            res.add(c2.getInt(0))
        }
        c.close()
        c2.close()
        db.close()

        return res
    }
}
