/*
 * Stores picture strings per info id in tbl_pic of the DataBaseAssets database. The table is
 * created on construction, so the other methods can rely on it existing. getPic reads one side,
 * soal or javab, for an id; insertPic appends a row; and deletePic removes every row for an id.
 */
package com.dalsara.b15.dataBase

import android.content.ContentValues
import android.content.Context

class PicDb(context: Context) : DataBaseAssets(context) {
    private val infoid = "Info_id"
    private val soalPic = "Soal_Pic"
    private val javabPic = "Javab_Pic"
    private val tableName = "tbl_pic"

    init {
        //    create table
        writableDatabase.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_pic (\n" +
                    "  id integer PRIMARY KEY AUTOINCREMENT,\n" +
                    "  Info_id integer,\n" +
                    "  Soal_Pic text,\n" +
                    "  Javab_Pic text\n" +
                    ");"
        )
    }

    fun getPic(infoid: Int, isSoal: Boolean): String? {
        var pic: String? = ""
        val picField = if (isSoal) soalPic else javabPic
        // infoid is an Int, so it goes into the SQL as a plain number; when no rows match, pic
        // stays an empty string.
        val sql = "Select $picField from $tableName where ${this.infoid} = $infoid"
        val cursor = readableDatabase.rawQuery(sql, null)
        try {
            // When several rows share one id, later rows overwrite pic, so the last one wins.
            while (cursor.moveToNext()) {
                pic = cursor.getString(cursor.getColumnIndexOrThrow(picField))
            }
            cursor.close()
            return pic
        } catch (e: Exception) {
            cursor.close()
            // Any failure while reading passes the id and side to InfoDb.setCardTypeText and
            // returns null instead of a string.
            InfoDb(context).setCardTypeText(infoid, isSoal)
            return null
        }
    }

    fun insertPic(infoId: Int, SoalPic: String, JavabPic: String) {
        val values = ContentValues()
        values.put(this.infoid, infoId)
        values.put(soalPic, SoalPic)
        values.put(javabPic, JavabPic)
        // No existing row is replaced, so calling this twice for one id leaves two rows, and
        // getPic then returns the later one.
        writableDatabase.insert(tableName, null, values)
    }

    fun deletePic(infoId: Int) {
        writableDatabase.delete(tableName, "${this.infoid} = ?", arrayOf(infoId.toString()))
    }
}
