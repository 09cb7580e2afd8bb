/*
 * Reads a flash-card database file that is opened read-only when the object is built.
 * getPersonalFlashInfos turns every Tbl_FlashCard row into a PersonalFlashCardModel. The companion
 * functions work on any open SQLiteDatabase: they check sqlite_master for a table and look up one
 * picture in tbl_pic.
 */
package com.dalsara.b15.dataBase

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.dalsara.b15.models.PersonalFlashCardModel

class PFDb(val context: Context, dbPath: String) {
    var db: SQLiteDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)

    fun getPersonalFlashInfos(): ArrayList<PersonalFlashCardModel> {
        val list = arrayListOf<PersonalFlashCardModel>()

        // Rows come back in whatever order SQLite returns them, since there is no ORDER BY; an
        // empty table yields an empty list.
        val cursor = db.rawQuery("Select * From Tbl_FlashCard", null)

        while (cursor.moveToNext()) {

            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val soalType = cursor.getString(cursor.getColumnIndexOrThrow("Soal_Type"))
            val soalText = cursor.getString(cursor.getColumnIndexOrThrow("Soal_Text"))
            val javabType = cursor.getString(cursor.getColumnIndexOrThrow("Javab_Type"))
            val javabText = cursor.getString(cursor.getColumnIndexOrThrow("Javab_Text"))

            // A NULL in any of the four text columns makes its !! throw NullPointerException, so
            // the read stops there instead of skipping the row.
            val item = PersonalFlashCardModel(
                id,
                soalType!!,
                soalText!!,
                javabType!!,
                javabText!!
            )
            list.add(item)
        }
        cursor.close()
        return list
    }

    companion object {
        fun isTableExists(database: SQLiteDatabase, tableName: String): Boolean {
            database.rawQuery(
                "select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                arrayOf(tableName)
            )?.use {
                // DISTINCT plus the name filter leave at most one row, so count is 0 or 1; use
                // closes the cursor before the return.
                return it.count > 0
            }
            // Reached only when rawQuery yields null.
            return false
        }

        /**
         * pic keeps its starting value when tbl_pic is absent or has no row for infoid. With
         * several rows, the first one is used.
         */
        fun getPicFromPF(infoid: Int, isSoal: Boolean, db: SQLiteDatabase): String {
            var pic = ""
            if (isTableExists(db, "tbl_pic")) {
                val tagName = if (isSoal) "Soal_Pic" else "Javab_Pic"
                // Info_id here is the Tbl_FlashCard row id that PersonalFlashCard.insertPic
                // stored, not the source info id.
                val cursor = db.rawQuery("Select $tagName from tbl_pic  where Info_id = $infoid", null)
                cursor.moveToFirst()
                if (cursor.count != 0) {
                    pic = cursor.getString(cursor.getColumnIndexOrThrow(tagName))
                }
                cursor.close()
            }
            return pic
        }
    }
}
