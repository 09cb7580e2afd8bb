/*
 * Stores flash cards in the SQLite table tbl_info, one row per card, and creates the table
 * whenever an instance is built. A row holds the card's group, its level from 1 to 15, counters,
 * and the question and answer text with types "Text" or "TextAndImage". Doe is restamped on
 * insert, setLevelOne and setLevelUP; review queries compare it with per-level cutoff dates that
 * getLevelsTarikh builds from GroupLevelTimeDb. Id lists go through getInfosOnlyId, which shuffles
 * them when settings.randomSoalat is on. Inserts and updates keep PicDb in step, and deletes prune
 * tbl_pic and tbl_voice rows whose Info_id no longer matches a card.
 */
package com.dalsara.b15.dataBase

import android.content.ContentValues
import android.content.Context
import com.dalsara.b15.classes.DateTimeClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.models.FlashCardModel
import com.dalsara.b15.models.InfoModel

/**
 * Database helpers come from DataBaseAssets; every query below reads the current group and display
 * options from settings at call time.
 */
class InfoDb(context: Context) : DataBaseAssets(context) {

    /**
     * Column names used to build every SQL string in this class; renaming one here changes the SQL
     * but not the existing table schema.
     */
    private val id = "id"
    private val groupID = "Gp_id"
    private val fDoe = "Doe"
    private val fDateFirst = "Date_First"
    private val fSoalType = "Soal_Type"
    private val fSoalText = "Soal_Text"
    private val fJavabType = "Javab_Type"
    private val fJavabText = "Javab_Text"
    private val fTrueCount = "True_Count"
    private val fLevelNo = "LevelNo"
    private val tableNAME = "tbl_info"
    /**
     * Supplies currentGroup (a String placed directly into SQL), levelReviewType, hassasBeSaat,
     * dateSortable, randomSoalat, localeCoding and pasokhMakoos.
     */
    val settings = Settings(context)

    init {
        // IF NOT EXISTS lets the statement run on every construction. Dates are stored as text, a
        // dashed date, a space, then the time, so the between filters below compare strings.
        writableDatabase.execSQL("""CREATE TABLE IF NOT EXISTS $tableNAME (
  $id integer PRIMARY KEY AUTOINCREMENT NOT NULL,
  $groupID integer,
  $fDoe datetime,
  $fDateFirst datetime,
  $fSoalType varchar(50) COLLATE NOCASE,
  $fSoalText ntext,
  $fJavabType varchar(50),
  $fJavabText ntext,
  $fTrueCount integer,
  $fLevelNo integer
);""")
    }

    /**
     * Count(*) always yields one row, so moveToFirst succeeds and an empty group gives 0.
     */
    fun getTedadSoalInGroup(groupId: Int): Int {
        val command =
            "Select Count(*)  From $tableNAME Where $groupID = ?"
        val cursor = this.readableDatabase.rawQuery(command, arrayOf(groupId.toString()))
        cursor.moveToFirst()
        val soalCount = cursor.getInt(0)
        cursor.close()
        return soalCount
    }

    /**
     * Cards at level 1 of the group; insertInfoFromFlashCardInServer compares this count before
     * and after an import.
     */
    fun getLevelOneSoalCount(groupId: Int): Int {
        val command =
            "Select Count(*) From $tableNAME Where $fLevelNo = ? And $groupID = ?"
        val cursor = this.readableDatabase.rawQuery(command, arrayOf("1", groupId.toString()))
        cursor.moveToFirst()
        val soalCount = cursor.getInt(0)
        cursor.close()
        return soalCount
    }

    /**
     * Returns 14 due counts for levels 2 to 15, built as one SELECT of scalar subqueries. Index j
     * of levelsTarikh is the cutoff for level j+1, as in getSoalatIdForLevels; for example, j = 1
     * counts level-2 cards whose Doe is at or before levelsTarikh[1]. Result index 0 is level 2
     * and index 13 is level 15; level 1 is not included.
     */
    fun getAmadeYadgiriCountInLevels(groupId: Int): ArrayList<Int> {

        val levelsTarikh = getLevelsTarikh(groupId, settings.levelReviewType)

        var command = ""
        var j = 1
        while (j < 15) {
            // Without hassasBeSaat the cutoff is the end of that day, so any card stamped on the
            // cutoff date counts as due.
            val saat = if (settings.hassasBeSaat) DateTimeClass.saat else "23:59:59"
            val taMoeedKe = levelsTarikh[j].replace("/", "-") + " " + saat
            command +=
                "(Select Count(*) From $tableNAME where $fLevelNo = ${j + 1}  And $groupID = $groupId And $fDoe between '0' And '$taMoeedKe') as ReviewTedad${j + 1},"
            j++
        }
        // Drops the trailing comma left by the last subquery.
        command = "Select ${command.substring(0, command.length - 1)}"

        val cursor = this.readableDatabase.rawQuery(command, null)
        cursor.moveToFirst()

        val countList = ArrayList<Int>()
        for (l in 0..13) countList.add(cursor.getInt(l))
        cursor.close()
        return countList
    }

    /**
     * Total cards per level, levels 1 to 15 with no date filter; index 0 is level 1 and index 14
     * is level 15.
     */
    fun getKoleSoalatCountInLevels(groupId: Int): ArrayList<Int> {

        var command = ""
        for (j in 1..15) command +=
            "(Select Count(*) From $tableNAME Where $fLevelNo = $j And $groupID = $groupId) as TedadLevel${j} ,"
        command = "Select ${command.substring(0, command.length - 1)}"

        val cursor = this.readableDatabase.rawQuery(command, null)
        cursor.moveToFirst()

        val countList = ArrayList<Int>()
        for (l in 0..14) countList.add(cursor.getInt(l))
        cursor.close()
        return countList
    }

    /**
     * Level 0 selects every card of the group, whatever its level.
     */
    fun getInfoIdForAzmoon(azmoonLevelNo: Int, groupId: Int): ArrayList<Int> {
        val wh = if (azmoonLevelNo == 0) "$groupID = $groupId" else "$fLevelNo = $azmoonLevelNo And $groupID = $groupId"
        return getInfosOnlyId(wh)
    }

    /**
     * With the "Day" review type, level 1 returns all its cards, and a higher level returns only
     * cards whose Doe is at or before levelsTarikh[level - 1]. For example, level 3 uses
     * levelsTarikh[2]. In that branch the level must be 2 to 15, because the list has 15 entries.
     * Other review types return every card of the level, whatever its date.
     */
    fun getSoalatIdForLevels(azmoonLevelNo: Int, groupId: Int): ArrayList<Int> {

        val levelReviewType = settings.levelReviewType
        val levelsTarikh = getLevelsTarikh(groupId, levelReviewType)
        // ORDER BY only holds when randomSoalat is off, because getInfosOnlyId shuffles
        // afterwards.
        val order = if (settings.dateSortable) fDoe else id
        val saat = if (settings.hassasBeSaat) DateTimeClass.saat else "23:59:59"

        val wh = if (levelReviewType == "Day") {
            if (azmoonLevelNo == 1) {
                "$fLevelNo = 1 And $groupID = $groupId order by $order"
            } else {
                val taMoedeKhordan2 = levelsTarikh[azmoonLevelNo - 1].replace("/", "-") + " " + saat
                "$fLevelNo = $azmoonLevelNo And $groupID = $groupId And $fDoe between '0' And '$taMoedeKhordan2' order by $order"
            }
        } else {
            "$fLevelNo = $azmoonLevelNo And $groupID = $groupId order by $order"
        }
        return getInfosOnlyId(wh)
    }

    /**
     * Covers one level of the current group, with no date filter.
     */
    fun getSoalatIdForFreeReview(azmoonLevelNo: Int): ArrayList<Int> {
        val wh = "$groupID = ${settings.currentGroup} And LevelNo = $azmoonLevelNo"
        return getInfosOnlyId(wh)
    }

    /**
     * Returns full InfoModel rows rather than ids, for the current group. Level 0 means all
     * levels, and the rows are not shuffled.
     */
    fun getSoalatIdForList(azmoonLevelNo: Int): ArrayList<InfoModel> {

        val command = if (azmoonLevelNo == 0) {
            "Select * from $tableNAME Where $groupID = ${settings.currentGroup}"
        } else {
            "Select * from $tableNAME Where $groupID = ${settings.currentGroup} And LevelNo = $azmoonLevelNo"
        }
        val cursor = this.readableDatabase.rawQuery(command, null)
        val infos = ArrayList<InfoModel>()
        while (cursor.moveToNext()) {
            val infoId = cursor.getInt(0)
            val gpId = cursor.getInt(cursor.getColumnIndex(groupID))
            val doe = cursor.getString(cursor.getColumnIndex(fDoe))
            val dateFirst = cursor.getString(cursor.getColumnIndex(fDateFirst))
            val soalType = cursor.getString(cursor.getColumnIndex(fSoalType))
            val soalText = cursor.getString(cursor.getColumnIndex(fSoalText))
            val javabType = cursor.getString(cursor.getColumnIndex(fJavabType))
            val javabText = cursor.getString(cursor.getColumnIndex(fJavabText))
            val trueCount = cursor.getInt(cursor.getColumnIndex(fTrueCount))
            val levelNo = cursor.getInt(cursor.getColumnIndex(fLevelNo))

            // The first ten characters of Doe are the date. The rest starts with the separating
            // space, so the display text becomes date, " -", then the time.
            val saat = doe.substring(10)
            val tarikh: String
            // For "fa" the date is converted with miladi2Shamsi; other locales keep the stored
            // date with slashes.
            if (settings.localeCoding == "fa") {
                val miladi = doe.substring(0, 10)
                tarikh = DateTimeClass.miladi2Shamsi(miladi.replace("-", "/"), "/") + " -" + saat
            } else {
                val miladi = doe.substring(0, 10)
                tarikh = miladi.replace("-", "/") + " -" + saat
            }
            val info = InfoModel(
                infoId,
                gpId,
                tarikh,
                dateFirst,
                soalType,
                soalText,
                javabType,
                javabText,
                trueCount,
                levelNo,
                false
            )
            infos.add(info)
        }
        cursor.close()
        return infos
    }

    /**
     * The where text is inserted unparameterized, so callers pass only numbers and column names.
     * Shuffling replaces any ORDER BY inside wh.
     */
    private fun getInfosOnlyId(wh: String): ArrayList<Int> {
        val command = "Select $id from $tableNAME Where $wh"
        val cursor = this.readableDatabase.rawQuery(command, null)
        val infos = ArrayList<Int>()
        while (cursor.moveToNext()) infos.add(cursor.getInt(0))
        if (settings.randomSoalat) infos.shuffle()
        cursor.close()
        return infos
    }

    /**
     * Reads the first row only, so the query must match a card. Doe is reformatted the same way as
     * in getSoalatIdForList.
     */
    private fun getInfo(command: String, getSoalForAzmoon: Boolean = false): InfoModel {

        val cursor = this.readableDatabase.rawQuery(command, null)
        cursor.moveToFirst()
        val infoId = cursor.getInt(0)
        val gpId = cursor.getInt(cursor.getColumnIndex(groupID))
        val doe = cursor.getString(cursor.getColumnIndex(fDoe))
        val dateFirst = cursor.getString(cursor.getColumnIndex(fDateFirst))
        val soalType = cursor.getString(cursor.getColumnIndex(fSoalType))
        val soalText = cursor.getString(cursor.getColumnIndex(fSoalText))
        val javabType = cursor.getString(cursor.getColumnIndex(fJavabType))
        val javabText = cursor.getString(cursor.getColumnIndex(fJavabText))
        val trueCount = cursor.getInt(cursor.getColumnIndex(fTrueCount))
        val levelNo = cursor.getInt(cursor.getColumnIndex(fLevelNo))

        val saat = doe.substring(10)
        val tarikh: String
        if (settings.localeCoding == "fa") {
            val miladi = doe.substring(0, 10)
            tarikh = DateTimeClass.miladi2Shamsi(miladi.replace("-", "/"), "/") + " -" + saat
        } else {
            val miladi = doe.substring(0, 10)
            tarikh = miladi.replace("-", "/") + " -" + saat
        }
        val info: InfoModel
        if (getSoalForAzmoon) info = InfoModel(
            infoId,
            gpId,
            tarikh,
            dateFirst,
            soalType,
            soalText,
            javabType,
            javabText,
            trueCount,
            levelNo,
            false
        )
        else {
            // Only outside tests does pasokhMakoos apply: question and answer type and text are
            // swapped, so the stored answer is shown as the question.
            if (!settings.pasokhMakoos) {
                info = InfoModel(
                    infoId,
                    gpId,
                    tarikh,
                    dateFirst,
                    soalType,
                    soalText,
                    javabType,
                    javabText,
                    trueCount,
                    levelNo,
                    false
                )
            } else {
                info = InfoModel(
                    infoId,
                    gpId,
                    tarikh,
                    dateFirst,
                    javabType,
                    javabText,
                    soalType,
                    soalText,
                    trueCount,
                    levelNo,
                    false
                )
            }
        }
        cursor.close()
        return info
    }

    /**
     * A new card starts at level 1 with True_Count 0, and Doe and Date_First both set to now.
     * Texts are trimmed, and each side is typed "TextAndImage" only when a picture path is
     * non-empty.
     */
    fun insertInfo(
        soalText: String,
        soalPic: String?,
        javabText: String,
        javabPic: String?,
        gpID: String = settings.currentGroup
    ) {

        val cv = ContentValues()
        val emroozMiladi = DateTimeClass.emroozMiladi.replace("/", "-")
        val now = emroozMiladi + " " + DateTimeClass.saat
        cv.put(groupID, gpID)
        cv.put(fDoe, now)
        cv.put(fDateFirst, now)
        cv.put(fSoalType, if (soalPic.isNullOrEmpty()) "Text" else "TextAndImage")
        cv.put(fSoalText, soalText.trim())
        cv.put(fJavabType, if (javabPic.isNullOrEmpty()) "Text" else "TextAndImage")
        cv.put(fJavabText, javabText.trim())
        cv.put(fTrueCount, 0)
        cv.put(fLevelNo, 1)
        val insertedId = writableDatabase.insert(tableNAME, null, cv)
        // The picture row is keyed by the new row id returned by insert.
        if (!soalPic.isNullOrEmpty() || !javabPic.isNullOrEmpty()) {
            PicDb(context).insertPic(insertedId.toInt(), soalPic ?: "", javabPic ?: "")
        }
    }

    /**
     * Overwrites the text and types only; level, counters and dates stay as they were. Texts are
     * stored as given, without trimming.
     */
    fun updateInfo(
        soalText: String,
        soalPic: String?,
        javabText: String,
        javabPic: String?,
        info_id: Int
    ) {
        val cv = ContentValues()
        cv.put(fSoalType, if (soalPic.isNullOrEmpty()) "Text" else "TextAndImage")
        cv.put(fSoalText, soalText)
        cv.put(fJavabType, if (javabPic.isNullOrEmpty()) "Text" else "TextAndImage")
        cv.put(fJavabText, javabText)
        writableDatabase.update(tableNAME, cv, "$id = ?", arrayOf(info_id.toString()))
        // A picture on either side rewrites the PicDb entry; with neither side given, the card's
        // picture row is removed.
        if (!soalPic.isNullOrEmpty() || !javabPic.isNullOrEmpty()) {
            PicDb(context).insertPic(info_id, soalPic ?: "", javabPic ?: "")
        } else {
            PicDb(context).deletePic(info_id)
        }
    }

    /**
     * Skips any card whose trimmed, lowercased question matches an existing Text-type question in
     * the current group. Every imported card starts at level 1, so the two returned level-one
     * counts differ by the number added: 5 before and 3 imported gives [5, 8].
     */
    fun insertInfoFromFlashCardInServer(flashLs: List<FlashCardModel>): Array<Int> {
        val dalilHoshiarBeforeAdd = getLevelOneSoalCount(settings.currentGroup.toInt())
        val infoSoals = getInfoSoalOnly(settings.currentGroup)
        for (f in flashLs) {
            if (!infoSoals.contains(f.FC_Soal_Text.trim().lowercase()))
                insertInfo(f.FC_Soal_Text, "", f.FC_Javab_Text, "", gpID = settings.currentGroup)
        }
        val dalilHoshiarAfterAdd = getLevelOneSoalCount(settings.currentGroup.toInt())
        return arrayOf(dalilHoshiarBeforeAdd, dalilHoshiarAfterAdd)
    }

    /**
     * Returning to level 1 with a fresh Doe restarts the card's schedule.
     */
    fun setLevelOne(info_id: Int) {
        val emroozMiladi = DateTimeClass.emroozMiladi.replace("/", "-")
        val doe = emroozMiladi + " " + DateTimeClass.saat
        val cv = ContentValues().apply {
            put(fLevelNo, 1)
            put(fDoe, doe)
        }
        writableDatabase.update(tableNAME, cv, "$id = ?", arrayOf(info_id.toString()))
    }

    /**
     * Only the group changes; level and Doe are kept.
     */
    fun setGroup(info_id: Int, groupId: Int) {
        val cv = ContentValues()
        cv.put(groupID, groupId)
        writableDatabase.update(tableNAME, cv, "$id = ?", arrayOf(info_id.toString()))
    }

    /**
     * Questions of type TextAndImage are left out, so the import duplicate check only sees
     * text-only cards.
     */
    fun getInfoSoalOnly(groupId: String): ArrayList<String> {
        val infoSoals = ArrayList<String>()
        val command = "Select $fSoalText From $tableNAME where $fSoalType = 'Text' And $groupID = $groupId"
        val cursor = readableDatabase.rawQuery(command, null)
        while (cursor.moveToNext()) {
            infoSoals.add(cursor.getString(0).trim().lowercase())
        }
        cursor.close()
        return infoSoals
    }

    /**
     * Builds 15 cutoff dates from today's date and the group's level times, one per index.
     * getLevelsTime must supply at least 15 entries. Callers replace "/" with "-" so the cutoffs
     * match the stored Doe format.
     */
    private fun getLevelsTarikh(groupId: Int, levelReviewType: String): ArrayList<String> {
        val gpLevelTime = GroupLevelTimeDb(context).getLevelsTime(groupId, levelReviewType)
        val tarihList = ArrayList<String>()
        for (i in 0..14) tarihList.add(
            DateTimeClass.getTarikhMiladi(
                DateTimeClass.emroozMiladi,
                gpLevelTime[i],
                true
            )
        )
        return tarihList
    }

    /**
     * Errors from pruning orphaned pictures are swallowed, so the card deletion itself stands.
     */
    fun deleteInfo(info_id: Int) {
        writableDatabase.delete(tableNAME, "$id = ?", arrayOf(info_id.toString()))
        try {
            writableDatabase.execSQL("Delete From tbl_pic Where Info_id Not in (Select id from $tableNAME)")
        } catch (e: Exception) {
        }
    }

    /**
     * Removes every card of the group, then prunes picture and voice rows that no longer point at
     * any card.
     */
    fun deleteGroupInfos(gp_id: Int) {
        writableDatabase.delete(tableNAME, "$groupID = ?", arrayOf(gp_id.toString()))
        try {
            writableDatabase.execSQL("Delete From tbl_pic Where Info_id Not in (Select id from $tableNAME)")
            writableDatabase.execSQL("Delete From tbl_voice Where Info_id Not in (Select id from $tableNAME)")
        } catch (e: Exception) { }
    }

    /**
     * The caller supplies the new level, and Doe is restamped so the next due date counts from
     * now.
     */
    fun setLevelUP(level: Int, info_id: Int) {
        val emroozMiladi = DateTimeClass.emroozMiladi.replace("/", "-")
        val doe = emroozMiladi + " " + DateTimeClass.saat
        val cv = ContentValues().apply {
            put(fLevelNo, level)
            put(fDoe, doe)
            if (level == 16) put(groupID, -10) // past the last level: move the card out of its group
        }
        writableDatabase.update(tableNAME, cv, "$id = ?", arrayOf(info_id.toString()))
    }

    /**
     * Changes only the stored type of one side; PicDb is not touched.
     */
    fun setCardTypeText(info_id: Int, isSoal: Boolean) {
        val cv = ContentValues().apply {
            put(if (isSoal) fSoalType else fJavabType, "Text")
        }
        writableDatabase.update(tableNAME, cv, "$id = ?", arrayOf(info_id.toString()))
    }

    /**
     * getForAzmoon is nullable, but !! makes null throw. true returns question and answer as
     * stored, ignoring pasokhMakoos.
     */
    fun getInfoWithId(info_id: Int, getForAzmoon: Boolean? = false): InfoModel {
        return if (getForAzmoon!!) getInfo("Select * From $tableNAME Where $id = $info_id", true)
        else getInfo("Select * From $tableNAME Where $id = $info_id")
    }

    /**
     * The row must exist. The pair is the answer text followed by its type.
     */
    fun getInfoJavabForAzmoon(info_id: Int): Pair<String, String> {
        val command = "Select $fJavabText, $fJavabType from $tableNAME where id  = $info_id"
        val cursor = readableDatabase.rawQuery(command, null)
        cursor.moveToFirst()
        val pair = Pair(cursor.getString(0), cursor.getString(1))
        cursor.close()
        return pair
    }

    /**
     * Same as the answer lookup, but returns the question text followed by its type.
     */
    fun getInfoSoalForAzmoon(info_id: Int): Pair<String, String> {
        val command = "Select $fSoalText , $fSoalType from $tableNAME where id  = $info_id"
        val cursor = readableDatabase.rawQuery(command, null)
        cursor.moveToFirst()
        val pair = Pair(cursor.getString(0), cursor.getString(1))
        cursor.close()
        return pair
    }
}
