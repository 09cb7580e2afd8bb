/*
 * Stores per-group time settings in one SQLite table, one row per group and review mode, each row
 * holding fifteen integer times from L1Time to L15Time. The table is created when the class is
 * constructed. insertDefaultValuesForGroup seeds a "Day" row and a "Counted" row for a group.
 * getLevelsTime reads a row back as an array, updateLevelsTime rewrites one level's time, and
 * deleteLevelTime drops all of a group's rows.
 */
package com.dalsara.b15.dataBase

import android.content.ContentValues
import android.content.Context

class GroupLevelTimeDb(context: Context) : DataBaseAssets(context) {

    private val fGroupID = "GroupID"

    private val fLevelType = "LevelType"

    private val fL1Time = "L1Time"

    private val fL2Time = "L2Time"

    private val fL3Time = "L3Time"

    private val fL4Time = "L4Time"

    private val fL5Time = "L5Time"

    private val fL6Time = "L6Time"

    private val fL7Time = "L7Time"

    private val fL8Time = "L8Time"

    private val fL9Time = "L9Time"

    private val fL10Time = "L10Time"

    private val fL11Time = "L11Time"

    private val fL12Time = "L12Time"

    private val fL13Time = "L13Time"

    private val fL14Time = "L14Time"

    private val fL15Time = "L15Time"

    /**
     * Every query, insert, update and delete in this class goes to this table.
     */
    private val fTABLENAME = "tbl_GpLevelTime"

    // Runs after the column names above are initialized, so the templates resolve.
    init {
        // This runs on each construction, but IF NOT EXISTS keeps an existing table and its rows
        // untouched.
        writableDatabase.run {
            execSQL(
                "CREATE TABLE IF NOT EXISTS $fTABLENAME (\n" +
                        "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "  $fGroupID integer NOT NULL,\n" +
                        "  $fLevelType varchar(10),\n" +
                        "  $fL1Time integer NOT NULL,\n" +
                        "  $fL2Time integer NOT NULL,\n" +
                        "  $fL3Time integer NOT NULL,\n" +
                        "  $fL4Time integer NOT NULL,\n" +
                        "  $fL5Time integer NOT NULL,\n" +
                        "  $fL6Time integer NOT NULL,\n" +
                        "  $fL7Time integer NOT NULL,\n" +
                        "  $fL8Time integer NOT NULL,\n" +
                        "  $fL9Time integer NOT NULL,\n" +
                        "  $fL10Time integer NOT NULL,\n" +
                        "  $fL11Time integer NOT NULL,\n" +
                        "  $fL12Time integer NOT NULL,\n" +
                        "  $fL13Time integer NOT NULL,\n" +
                        "  $fL14Time integer NOT NULL,\n" +
                        "  $fL15Time integer NOT NULL\n" +
                        ");"
            )
        }
    }


    /**
     * Returns the fifteen level times for a group and mode, in order L1 to L15. If no row matches,
     * it returns the one-element array [0], so callers cannot count on length 15. groupid is an
     * Int and goes straight into the SQL text, while reviewMode is bound as an argument.
     */
    fun getLevelsTime(groupid: Int, reviewMode: String): Array<Int> {

        var levels: Array<Int> = arrayOf(0)
        val cursor = readableDatabase.rawQuery(
            "Select * From $fTABLENAME Where $fGroupID = $groupid And $fLevelType = ?", arrayOf(reviewMode)
        )
        while (cursor.moveToNext()) {
            val l1 = cursor.getInt(cursor.getColumnIndexOrThrow(fL1Time))
            val l2 = cursor.getInt(cursor.getColumnIndexOrThrow(fL2Time))
            val l3 = cursor.getInt(cursor.getColumnIndexOrThrow(fL3Time))
            val l4 = cursor.getInt(cursor.getColumnIndexOrThrow(fL4Time))
            val l5 = cursor.getInt(cursor.getColumnIndexOrThrow(fL5Time))
            val l6 = cursor.getInt(cursor.getColumnIndexOrThrow(fL6Time))
            val l7 = cursor.getInt(cursor.getColumnIndexOrThrow(fL7Time))
            val l8 = cursor.getInt(cursor.getColumnIndexOrThrow(fL8Time))
            val l9 = cursor.getInt(cursor.getColumnIndexOrThrow(fL9Time))
            val l10 = cursor.getInt(cursor.getColumnIndexOrThrow(fL10Time))
            val l11 = cursor.getInt(cursor.getColumnIndexOrThrow(fL11Time))
            val l12 = cursor.getInt(cursor.getColumnIndexOrThrow(fL12Time))
            val l13 = cursor.getInt(cursor.getColumnIndexOrThrow(fL13Time))
            val l14 = cursor.getInt(cursor.getColumnIndexOrThrow(fL14Time))
            val l15 = cursor.getInt(cursor.getColumnIndexOrThrow(fL15Time))

            // Each matching row replaces the array, so with duplicate rows the last one read wins.
            levels = arrayOf(l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12, l13, l14, l15)
        }
        cursor.close()
        return levels
    }


    /**
     * Inserts two rows: i = 1 gives "Day" and i = 2 gives "Counted". For example, L5Time is 10 in
     * the Day row and 40 in the Counted row, and both rows start at L1Time = 0. No unique
     * constraint exists, so calling this twice for a group adds duplicate rows.
     */
    fun insertDefaultValuesForGroup(groupid: Int) {
        val database = writableDatabase
        for (i in 1..2) {
            val values = ContentValues().apply {
                put(fGroupID, groupid)
                put(fLevelType, if (i == 1) "Day" else "Counted")
                put(fL1Time, 0)
                put(fL2Time, if (i == 1) 2 else 10)
                put(fL3Time, if (i == 1) 4 else 20)
                put(fL4Time, if (i == 1) 6 else 30)
                put(fL5Time, if (i == 1) 10 else 40)
                put(fL6Time, if (i == 1) 15 else 50)
                put(fL7Time, if (i == 1) 30 else 60)
                put(fL8Time, if (i == 1) 45 else 70)
                put(fL9Time, if (i == 1) 75 else 80)
                put(fL10Time, if (i == 1) 135 else 90)
                put(fL11Time, if (i == 1) 240 else 100)
                put(fL12Time, if (i == 1) 365 else 110)
                put(fL13Time, if (i == 1) 730 else 120)
                put(fL14Time, if (i == 1) 1095 else 130)
                put(fL15Time, if (i == 1) 2005 else 140)
            }
            database.insert(fTABLENAME, null, values)
        }
    }

    /**
     * Builds the column name from whatLevel, so 3 gives "L3Time". Values outside 1..15 name no
     * column in the table. Every row matching the group and mode is updated.
     */
    fun updateLevelsTime(groupid: Int, reviewMode: String, whatLevel: Int, time: Int) {
        val field = "L${whatLevel}Time"
        val database = writableDatabase
        val values = ContentValues().apply { put(field, time) }
        val where = "$fGroupID = ? And $fLevelType = ?"
        database.update(fTABLENAME, values, where, arrayOf(groupid.toString(), reviewMode))

    }

    /**
     * Removes both the Day and Counted rows for the group, along with any duplicates.
     */
    fun deleteLevelTime(groupid: Int) {
        val database = writableDatabase
        val where = "$fGroupID = ?"
        database.delete(fTABLENAME, where, arrayOf(groupid.toString()))
    }


}
