/*
 * Robolectric tests for writing the database to a .b15x file in external storage's B15/Backup
 * folder and restoring it through RestoreActivity. The @Before method seeds one group, "Words",
 * with two cards. Tests work through the group screen's main menu and its dialogs, then check the
 * file written, the share intent and the database afterwards. Failure cases cover a missing
 * storage permission, an unwritable backup folder, a backup deleted before restoring and a file
 * that is not a database.
 */
package com.dalsara.b15

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the path is built on each access from the current external storage directory.
     */
    private val backupDir get() = File(Environment.getExternalStorageDirectory(), "B15/Backup")

    @Before
    fun words() {
        Ui.freshFileProvider()
        // Getter before setter: Settings stores a value only after its getter has run.
        Settings(ctx).localeCoding
        Settings(ctx).localeCoding = "en"
        val words = GroupDb(ctx).insertGroup(GroupModel(-1, "Words", "ffffff"))
        InfoDb(ctx).insertInfo("cat", "", "gorbe", "", words.toString())
        InfoDb(ctx).insertInfo("dog", "", "sag", "", words.toString())
    }

    private fun groupTexts(group: GroupActivity): List<String> =
        TestUtil.texts(group.findViewById<RecyclerView>(R.id.Group_RecyclerView)!!.also { TestUtil.layout(it) })

    /** Backs up through the main menu and returns the file written. */
    private fun backup(group: GroupActivity): File {
        Ui.mainMenu(group, R.string.CreateBackup)
        Ui.waitUntil { group.getString(R.string.BackupCreated) in Ui.dialogTexts() }
        // single() also asserts that exactly one backup file was written.
        return backupDir.listFiles()!!.single()
    }

    @Test
    fun backupAsksForAllFilesAccessThenWritesTheDatabaseAndSharesIt() {
        // All-files access reported as errored, so backup asks for storage permission and writes
        // nothing.
        Ui.allFilesAccess(AppOpsManager.MODE_ERRORED)
        val group = Ui.startGroups()
        Ui.mainMenu(group, R.string.CreateBackup)
        assertTrue(group.getString(R.string.StoragePermissionForBackup) in Ui.dialogTexts())
        assertTrue(backupDir.listFiles().isNullOrEmpty())
        Ui.dialog()!!.dismiss()

        Ui.grantStorage()
        val file = backup(group)
        // Names run "Backup-", then 10 to 14 digits, then ".b15x".
        assertTrue(file.name, Regex("Backup-\\d{10,14}\\.b15x").matches(file.name))
        Ui.sweet(cn.pedant.SweetAlert.R.id.cancel_button)
        // Cancelling the done alert starts a chooser; its EXTRA_INTENT holds the share intent
        // carrying the file.
        val share = shadowOf(group).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file is shared through the app's FileProvider authority, the uri path ending in the
        // backup file's location.
        assertEquals("com.dalsara.b15.provider", uri.authority)
        assertTrue(uri.path!!.endsWith("/B15/Backup/" + file.name))
    }

    @Test
    fun aBackupThatCannotBeWrittenShowsAFileErrorNotBackupCreated() {
        Ui.grantStorage()
        // A file stands where the Backup folder would be, so the copy cannot be written.
        backupDir.parentFile!!.mkdirs(); backupDir.writeText("")
        val group = Ui.startGroups()
        Ui.mainMenu(group, R.string.CreateBackup)
        Ui.waitUntil { group.getString(R.string.FileError) in Ui.dialogTexts() }
        // No success message appears alongside the error.
        assertTrue(group.getString(R.string.BackupCreated) !in Ui.dialogTexts())
    }

    @Test
    fun restoreFromThePickerBringsBackTheBackedUpGroupsAndCards() {
        Ui.grantStorage()
        val file = backup(Ui.startGroups())

        // Change the data after the backup.
        GroupDb(ctx).deleteGroup(GroupDb(ctx).getGroups().single().groupID)
        GroupDb(ctx).insertGroup(GroupModel(-1, "Later", "ffffff"))
        val later = Ui.startGroups()
        // Each row shows the group name and then two counts.
        assertEquals(listOf("Later", "0", "0"), groupTexts(later))

        Ui.subscriber()
        Ui.mainMenu(later, R.string.RestoreBackup)
        Ui.pickFile("B15", "Backup", file.name)
        val open = shadowOf(later).nextStartedActivity
        // The picked file's path reaches RestoreActivity as the filepath extra.
        assertEquals(file.path, open.getStringExtra("filepath"))
        val restore = Ui.start(RestoreActivity::class.java, open)
        // Before starting, the restore screen shows the file's counts: one group and two cards.
        assertEquals(restore.getString(R.string.GroupCount) + " : 1", restore.findViewById<TextView>(R.id.tbx_group_count)!!.text.toString())
        assertEquals(restore.getString(R.string.AllQuestion2Dot) + " 2", restore.findViewById<TextView>(R.id.tbx_Info_Count)!!.text.toString())

        restore.findViewById<android.view.View>(R.id.btnStart)!!.performClick()
        Ui.waitUntil { restore.getString(R.string.Done) in Ui.dialogTexts() }
        Ui.sweet(cn.pedant.SweetAlert.R.id.confirm_button)
        val back = shadowOf(restore).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, back.component!!.className)
        // The restore replaces the later change: "Words" and its two cards are back and "Later" is
        // gone.
        assertEquals(listOf("Words", "2", "2"), groupTexts(Ui.start(GroupActivity::class.java, back)))
    }

    @Test
    fun aBackupThatCannotBeReadWhenRestoringLeavesTheDataAndSaysSo() {
        Ui.grantStorage()
        val file = backup(Ui.startGroups())
        val restore = Ui.start(RestoreActivity::class.java, Intent(ctx, RestoreActivity::class.java).putExtra("filepath", file.path))
        // The file goes (its card taken out, say) after it was chosen and before the restore starts.
        file.delete()
        restore.findViewById<android.view.View>(R.id.btnStart)!!.performClick()
        Ui.waitUntil { restore.getString(R.string.FileIsIncorrect) in Ui.dialogTexts() }
        // The database still holds the data the backup was made from.
        assertEquals(listOf("Words"), GroupDb(ctx).getGroups().map { it.groupName })
        assertEquals(2, InfoDb(ctx).getTedadSoalInGroup(GroupDb(ctx).getGroups().single().groupID))
    }

    @Test
    fun aDeniedStoragePermissionIsToldAndNotAskedAgainAtOnce() {
        Ui.allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val group = Ui.startGroups()
        Ui.mainMenu(group, R.string.RestoreBackup)
        val asked = shadowOf(group).lastRequestedPermission
        // Denies every requested permission.
        group.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        TestUtil.idle()
        assertTrue(group.getString(R.string.NoStoragePermission) in Ui.dialogTexts())
        // The latest request still carries the denied one's code, so the denial is reported and
        // not asked about again at once.
        assertEquals(asked.requestCode, shadowOf(group).lastRequestedPermission.requestCode)
    }

    @Test
    fun aFileThatIsNotABackupShowsFileIsIncorrectAndCloses() {
        // A text file with the backup extension but no database content.
        val bad = File(ctx.cacheDir, "notes.b15x").apply { writeText("not a database") }
        val restore = Ui.start(RestoreActivity::class.java, Intent(ctx, RestoreActivity::class.java).putExtra("filepath", bad.path))
        assertTrue(restore.getString(R.string.FileIsIncorrect) in Ui.dialogTexts())
        Ui.sweet(cn.pedant.SweetAlert.R.id.confirm_button)
        assertTrue(restore.isFinishing)
        // The screen closes without starting anything.
        assertNull(shadowOf(restore).nextStartedActivity)
    }
}
