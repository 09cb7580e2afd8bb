/*
 * Opens the B15.db database at version 5 and adds a backup routine for it. The create and upgrade
 * hooks are empty, so subclasses such as GroupDb build their own tables. The backup shows a
 * non-cancelable progress dialog, then compacts and closes the database on a background coroutine.
 * It passes the file to MyClass.copyFile and returns to the main thread to report an error or
 * offer to share the copy.
 */
package com.dalsara.b15.dataBase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.R
import com.dalsara.b15.classes.DateTimeClass
import com.dalsara.b15.classes.MyClass
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class DataBaseAssets(val context: Context) : SQLiteOpenHelper(context, dbName, null, dbVersion) {
    companion object {
        private const val dbName = "B15.db"
        private const val dbVersion = 5
    }

    override fun onCreate(db: SQLiteDatabase) {}

    /**
     * No migration runs on a version change, so existing tables are kept as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun createBackup() {
        // The path is read before the coroutine closes the database, so the copy still knows which
        // file to take.
        val pathDbName = readableDatabase.path
        val pDialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        pDialog.titleText = context.getString(R.string.PleaseWait)
        pDialog.setCancelable(false)
        pDialog.contentText = context.getString(R.string.ReadyForBackup)
        pDialog.show()

        val distfileDir = Environment.getExternalStorageDirectory().absolutePath + "/B15/Backup/"
        // Slashes and colons are stripped from the date and time so the file name holds no path
        // separators.
        val distfileName = "Backup-" + DateTimeClass.emroozShamsi.replace("/", "") + DateTimeClass.saat.replace(":", "") + ".b15x"

        CoroutineScope(Dispatchers.Default).launch {
            // Compact and close the database before copying its file
            writableDatabase.execSQL("VACUUM;")
            // Closing finishes the file before it is copied; a later writableDatabase call on this
            // helper opens it again.
            writableDatabase.close()

            val mc = MyClass(context)
            val copied = mc.copyFile(pathDbName!!, distfileDir, distfileName, pDialog)
            withContext(Dispatchers.Main) {
                pDialog.dismissWithAnimation()
                // A failed copy is reported as a file error instead of a created backup.
                if (!copied) mc.showMessage(SweetAlertDialog.ERROR_TYPE, context.getString(R.string.Error), context.getString(R.string.FileError)) {}
                else SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.BackupCreated))
                        .setContentText(context.getString(R.string.BackupFilePathCreated))
                        .setConfirmText(context.getString(R.string.OK))
                        .setCancelText(context.getString(R.string.ShareFile))
                        .setCancelClickListener {
                            it.dismissWithAnimation()
                            mc.newShareFile(File(distfileDir, distfileName))
                        }

                        .show()
            }
        }
    }

}
