/*
 * Builds a fresh flash-card database file in the code cache. createFlashCard clears earlier files,
 * opens the new database and creates its three tables. After that, each insertInfo call copies one
 * info record into Tbl_FlashCard and, for image cards, copies its pictures from PicDb into the
 * file's own tbl_pic. The db property is set only by createFlashCard, so calling insertInfo first
 * throws UninitializedPropertyAccessException. deleteJournal is separate and removes only the
 * journal files left in the same folder.
 */
package com.dalsara.b15.dataBase

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.dalsara.b15.models.InfoModel

import java.io.File

class PersonalFlashCard(var context: Context) {

    /**
     * The path ends with a slash so that a file name can be appended directly, as createFlashCard
     * does.
     */
    private var dbPathDir = "${context.codeCacheDir}/FlashCards/"

    lateinit var db: SQLiteDatabase
    private val dbPic = PicDb(context)

    /**
     * Every earlier .b15fc file is removed first, so the folder holds only this database, named
     * dbName plus ".b15fc".
     */
    fun createFlashCard(dbName: String): SQLiteDatabase {
        deleteOldPersonalFlashCard()
        File(dbPathDir).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        db = SQLiteDatabase.openOrCreateDatabase("$dbPathDir$dbName.b15fc", null, null)
        createTables()
        return db
    }

    /**this function finds an b15fc file that lets over in the directory and
     * deletion when user creating new PersonalFC
     *
     */
    private fun deleteOldPersonalFlashCard() {
        // Matching is a case-insensitive substring test and walk descends into subfolders, so
        // journal files and any nested file whose name contains b15fc are removed too; a missing
        // folder has no files to delete.
        File(dbPathDir)
            .walk()
            .forEach {
                if (it.isFile) {
                    val name = it.name
                    if (name.contains("b15fc", true))
                        it.delete()
                }
            }
    }

    fun deleteJournal() {
        File(dbPathDir)
            .walk()
            .forEach {
                if (it.isFile) {
                    val name = it.name
                    // SQLite names a rollback journal after its database plus -journal, so this
                    // matches what is left over from files made by createFlashCard.
                    if (name.contains("b15fc-journal", true))
                        it.delete()
                }
            }
    }

    /**
     * IF NOT EXISTS makes running this on an existing file harmless. Tbl_FlashCard and tbl_pic use
     * the column names PFDb reads, and nothing in this class writes to tbl_voice.
     */
    private fun createTables() = with(db) {
        execSQL(
            "CREATE TABLE IF NOT EXISTS Tbl_FlashCard ("
                    + "id integer PRIMARY KEY AUTOINCREMENT,"
                    + "Soal_Type nvarchar(50),"
                    + "Javab_Type nvarchar(50),"
                    + "Soal_Text ntext,"
                    + "Javab_Text ntext);"
        )

        execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_pic ("
                    + "id integer PRIMARY KEY AUTOINCREMENT,"
                    + "Info_id integer,"
                    + "Soal_Pic text,"
                    + "Javab_Pic text);"
        )

        execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_voice ("
                    + "id integer PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "info_id integer,"
                    + "Soal_Voice text,"
                    + "Javab_Voice text);"
        )
    }

    fun insertInfo(infoModel: InfoModel) {
        val values = ContentValues()
        val infoId = infoModel.id
        values.put("Soal_Type", infoModel.soal_Type)
        values.put("Soal_Text", infoModel.soal_Text)
        values.put("Javab_Type", infoModel.javab_Type)
        values.put("Javab_Text", infoModel.javab_Text)
        // insert returns the new row id, or -1 if the insert failed. The source infoModel.id is
        // not stored in the row, because id is AUTOINCREMENT.
        val lastId = db.insert("Tbl_FlashCard", null, values)
        if (infoModel.soal_Type == "TextAndImage" || infoModel.javab_Type == "TextAndImage")
            insertPic(infoId, lastId)
    }

    private fun insertPic(infoId: Int, id: Long) {
        val javabPic = dbPic.getPic(infoId, false)
        val soalPic = dbPic.getPic(infoId, true)
        val values = ContentValues()
        // Pictures are keyed by the new Tbl_FlashCard row id, not the source id: source info 42
        // saved as row 3 gets Info_id 3, which is the value PFDb.getPicFromPF looks up.
        values.put("Info_id", id)
        values.put("Soal_Pic", soalPic)
        values.put("Javab_Pic", javabPic)
        db.insert("tbl_pic", null, values)
    }

}
