/*
 * Keeps the tbl_Groups table: each instance makes sure the table and a unique name index exist,
 * then lists, inserts, renames and deletes groups. A successful insert calls
 * GroupLevelTimeDb.insertDefaultValuesForGroup with the new id. A delete also clears that group's
 * tbl_GpLevelTime rows and calls InfoDb.deleteGroupInfos. The bottom sheet offers every group
 * except the given one, plus an add entry, and both picking a group and creating one end with a
 * group id passed to the caller's callback.
 */
package com.dalsara.b15.dataBase

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.cocosw.bottomsheet.BottomSheet
import com.dalsara.b15.R
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.TextDialogViewBinding
import com.dalsara.b15.models.GroupModel

class GroupDb(context: Context) : DataBaseAssets(context) {
    private val id = "GroupID"
    private val groupName = "GroupName"
    private val tableName = "tbl_Groups"

    /**
     * Runs on every construction, and IF NOT EXISTS makes repeat runs no-ops; the table comes from
     * here because onCreate does nothing.
     */
    init {
        val db = writableDatabase

        val s1 = "CREATE TABLE IF NOT EXISTS $tableName" +
                " (" +
                "\n  $id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "\n  $groupName text NOT NULL," +
                "\n  GroupColor varchar(16)" +
                ");"
        db.execSQL(s1)

        // The index uses SQLite's default binary collation, so it rejects an exact repeat such as
        // Math twice but lets Math and math coexist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS UniqueGroupName ON $tableName ($groupName);")
    }

    fun getGroups(): ArrayList<GroupModel> {
        val res = ArrayList<GroupModel>()

        val c: Cursor = readableDatabase.rawQuery("Select * From $tableName order by $id", null)
        while (c.moveToNext()) {
            val groupId = c.getInt(c.getColumnIndex(id))
            val name: String = c.getString(c.getColumnIndex(groupName))

            // The stored GroupColor is not read; every model gets ffffff.
            res.add(GroupModel(groupId, name, "ffffff"))
        }
        c.close()

        Log.e("DbPath", writableDatabase.path)
        return res
    }

    fun insertGroup(group: GroupModel): Int {
        val db = writableDatabase
        val cv = ContentValues()
        cv.put(groupName, group.groupName)
        // insert returns the new row id, or -1 when it fails, as when the unique index rejects a
        // repeated name.
        val res = db.insert(tableName, null, cv).toInt()

        if (res != -1) {
            val gpLvlTime = GroupLevelTimeDb(context)
            gpLvlTime.insertDefaultValuesForGroup(res)
        }
        return res
    }

    fun updateGroup(gpName: String, groupId: Int): Boolean {
        val db = writableDatabase
        val cv = ContentValues()
        cv.put(groupName, gpName)
        var res = false
        try {
            // A name clash throws here and leaves res false; an id with no row updates zero rows
            // and still returns true.
            db.update(tableName, cv, "$id = ?", arrayOf("$groupId"))
            res = true
        } catch (_: Exception) {

        }

        return res
    }

    fun deleteGroup(groupId: Int) {
        val db = writableDatabase
        db.delete(tableName, "$id = ?", arrayOf("$groupId"))
        db.delete("tbl_GpLevelTime", "GroupID = ?", arrayOf("$groupId"))

        val info = InfoDb(context)
        info.deleteGroupInfos(groupId)
    }

    fun showGroupBottomList(gpId: String = Settings(context).currentGroup, doAfterSelect: (groupId: Int) -> Unit) {
        val gps = getGroups()


        val builder = BottomSheet.Builder(context as Activity)
        if (Settings(context).themeMode == "Dark") {
            builder.darkTheme()
        }

        builder.title(context.getString(R.string.SelectDestinationGroup))
        for (g in gps) {
            // Ids are compared as strings against gpId, so with gpId "3" the group with id 3 is
            // left out of the sheet.
            if (g.groupID.toString() != gpId) {
                builder.sheet(g.groupID, (context as Activity).resources.getDrawable(R.drawable.baseline_folder_24, null), g.groupName)
            }
        }

        // -1 marks the add entry; AUTOINCREMENT ids are positive, so it cannot match a group.
        builder.sheet(-1, (context as Activity).resources.getDrawable(R.drawable.baseline_add_24, null), context.getString(R.string.AddNewGroup))
        // which is the item id given to sheet, so for a group entry it is already the group id.
        builder.listener { dialog, which ->

            if (which == -1) {
                doAfterAddGroup {
                    doAfterSelect(it)
                }
            } else {
                doAfterSelect(which)
            }
        }

        builder.show()
    }

    private fun doAfterAddGroup(doAfterCreate: (groupId: Int) -> Unit) {
        val binding = TextDialogViewBinding.inflate(LayoutInflater.from(context), LinearLayout(context), false)
        binding.tbxValue.setText("")

        AlertDialog.Builder(context)
                .setView(binding.root)
                .setPositiveButton(context.getString(R.string.Add)) { dialog, which ->
                    val name = binding.tbxValue.text.toString()
                    // The check trims and ignores case, so entering " math " is refused when Math
                    // exists, even though the index alone would allow it.
                    val duplicate = getGroups().filter { it.groupName.equals(name.trim(), true) }
                    when {
                        duplicate.isNotEmpty() -> {
                            Toast.makeText(context, R.string.GroupIsDuplicate, Toast.LENGTH_SHORT).show()

                        }
                        name.trim().isEmpty() -> {
                            Toast.makeText(context, R.string.GroupNameIsEmpty, Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            val model = GroupModel(-1, name.trim(), "ffffff")
                            val newGpId = insertGroup(model)

                            doAfterCreate(newGpId)
                            dialog.dismiss()
                        }
                    }
                }
                .setNegativeButton(context.getString(R.string.Cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
    }


}
