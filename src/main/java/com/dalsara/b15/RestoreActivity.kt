/*
 * Shows what a backup database file holds and restores it over the app's B15.db on request.
 * onCreate reads the path from the "filepath" extra and calls showBackupDetail, which reads counts
 * through BackupDb and closes the screen if that throws. The start button runs recoverBackup,
 * which copies the file on a coroutine through copyFile while a progress dialog shows percentages.
 * After a full copy it swaps the copy in and restarts at GroupActivity.
 */
package com.dalsara.b15

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.dataBase.BackupDb
import com.dalsara.b15.databinding.ActivityRestoreBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestoreActivity : AppCompatActivity() {
    lateinit var binding: ActivityRestoreBinding
    private var filePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        binding = ActivityRestoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The string template turns a missing extra into the text "null" rather than an empty
        // string.
        filePath = "${intent.getStringExtra("filepath")}"
        supportActionBar?.title = getString(R.string.RestoreBackup)
        showBackupDetail()
        binding.tbxPath.setText(filePath)

        binding.btnStart.setOnClickListener {
            recoverBackup()
        }

    }

    private fun showBackupDetail() {
        try {
            val backupDb = BackupDb(this, filePath)
            // Index 0 is shown as the group count and index 1 as the question count.
            val backupDetails = backupDb.getBackupDbDetails()
            Log.e("BackupFilePath", filePath)
            binding.tbxGroupCount.setText(getString(R.string.GroupCount) + " : " + backupDetails[0])
            binding.tbxInfoCount.setText(getString(R.string.AllQuestion2Dot) + " " + backupDetails[1])
        } catch (ex: Exception) {
            MyClass(this).showMessage(
                SweetAlertDialog.ERROR_TYPE,
                getString(R.string.FileError),
                getString(R.string.FileIsIncorrect)
            ) {
                // The screen closes once the error is confirmed, so a file that cannot be read is
                // not offered for restore.
                finish()
            }
        }
    }

    private fun recoverBackup() {
        val realDBFile = getDatabasePath("B15.db")
        // The backup is copied beside the current database first; only a whole copy replaces it,
        // so a backup that cannot be read leaves the current data as it was.
        val copyDBFile = File(realDBFile.path + ".restore")
        // The dialog cannot be cancelled, so the user cannot leave the screen while the copy is
        // running.
        var dialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        dialog.titleText = getString(R.string.PleaseWait)
        dialog.setCancelable(false)
        dialog.show()
        // Work starts on Default, and copyFile moves each read and write to IO and each UI update
        // to Main.
        CoroutineScope(Dispatchers.Default).launch {
            val copied = copyFile(filePath, copyDBFile.path, dialog)
            if (copied) {
                // The current database is deleted first so that the finished copy can take its
                // name.
                realDBFile.delete()
                copyDBFile.renameTo(realDBFile)
            } else copyDBFile.delete()
            withContext(Dispatchers.Main) {
                dialog.dismissWithAnimation()
                if (!copied) MyClass(this@RestoreActivity).showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.FileError), getString(R.string.FileIsIncorrect)) { finish() }
                else SweetAlertDialog(this@RestoreActivity, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(R.string.Done)
                    .setConfirmButton(R.string.OK) {
                        it.dismissWithAnimation()
                        // finishAffinity closes every activity in the task, so no screen still
                        // showing the old data stays open before GroupActivity starts.
                        finishAffinity()
                        startActivity(Intent(this@RestoreActivity, GroupActivity::class.java))
                    }.show()
            }

        }

    }

    /**
     * Copies 1024 bytes per pass. Reads and writes run on IO, and progress text is set on Main.
     * Returns false when the copy failed.
     */
    private suspend fun copyFile(sourceFile: String, distfileName: String, dialog: SweetAlertDialog): Boolean {
        try {
            val inputStream = withContext(Dispatchers.IO) {
                FileInputStream(sourceFile)
            }
            val outputStream = withContext(Dispatchers.IO) {
                FileOutputStream(distfileName)
            }
            val file = File(sourceFile)
            val originalFileSize = file.length()
            val buffer = ByteArray(1024)
            var length: Int
            var progress = 0L
            Log.e("TotalSize", "" + originalFileSize)
            length = withContext(Dispatchers.IO) {
                inputStream.read(buffer)
            }
            while (length != -1) {
                progress += length
                withContext(Dispatchers.IO) {
                    outputStream.write(buffer, 0, length)
                }
                withContext(Dispatchers.Main) {
                    // Multiplying before dividing keeps whole percents, so 512 of 2048 bytes gives
                    // 512*100/2048 = 25 %. For an empty file the first read returns -1, so this
                    // division by zero length is never reached.
                    dialog.contentText = "${progress.times(100).div(originalFileSize)} % "
                }
                length = withContext(Dispatchers.IO) {
                    inputStream.read(buffer)
                }
            }
            withContext(Dispatchers.IO) {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
            }
            // True is returned only after both streams are closed and the output is flushed.
            return true
        } catch (ex: FileNotFoundException) {
            Log.e("tagf", ex.message.toString())
        } catch (ex: Exception) {
            Log.e("tagj", ex.message.toString())
        }
        // Reached when either catch block runs, which recoverBackup treats as a failed copy.
        return false
    }

    override fun onResume() {
        // The locale is set again before super.onResume each time the screen comes back.
        MyClass(this).setLocale()
        super.onResume()
    }

}
