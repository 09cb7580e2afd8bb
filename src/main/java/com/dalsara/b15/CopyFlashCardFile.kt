/*
 * Compacts and closes the given database, copies the file at path into distfileDir as
 * flashName.b15fc, then on the main thread dismisses the alert and shows a file error or a success
 * dialog offering to share the copy.
 */
package com.dalsara.b15

import android.util.Log
import android.database.sqlite.SQLiteDatabase
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.classes.MyClass
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuestionListActivity.copyFlashCardFile(db: SQLiteDatabase,distfileDir: String,flashName: String,path: String,alert: SweetAlertDialog,) {
    // The database is vacuumed and closed before the copy, so the caller must not use db after
    // this call.
    db.execSQL("VACUUM;")
    db.close()

    Log.e("dest", distfileDir)
    Log.e("file", "$flashName.b15fc")
    val myClass = MyClass(this)
    val copied = myClass.copyFile(path, distfileDir, "$flashName.b15fc",alert)
    withContext(Dispatchers.Main){
      alert.dismissWithAnimation()
        // A failed copy is reported as a file error instead of a created card file.
        if (!copied) myClass.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.FileError)) {}
        else SweetAlertDialog( this@copyFlashCardFile,SweetAlertDialog.SUCCESS_TYPE).
        setTitleText(R.string.FlashCardFileCreated).
        setContentText(getString(R.string.FlashCardFileCreateNote)).
        setConfirmText(getString(R.string.OK)).
        setCancelButton(getString(R.string.ShareFile)) { sweetAlertDialog ->
            sweetAlertDialog.dismissWithAnimation()

            // Shares the file at the same directory and name the copy was written to.
            MyClass(this@copyFlashCardFile).newShareFile(File(distfileDir,"$flashName.b15fc"))


        }.show()

    }
}
