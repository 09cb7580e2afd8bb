/*
 * Shows the user's flashcard groups as a two-column grid and lets them add, rename, delete and
 * open groups, and reach backup, restore and other screens from a bottom-sheet menu. The in-memory
 * list ls mirrors the groups table: loadingInfo refills it from GroupDb and InfoDb on every
 * onResume and builds a new GroupAdapter over it. The add, edit and delete handlers change the
 * database first, then ls, and then notify the adapter of the changed index. File actions first
 * pass a storage gate: hasAllFilesAccess on Android 11 and later, and checkPermissions for runtime
 * permissions. When something is missing, onRequestPermissionsResult and the message dialogs steer
 * the user to grant it.
 */
package com.dalsara.b15

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.cocosw.bottomsheet.BottomSheet
import com.developer.filepicker.model.DialogConfigs
import com.developer.filepicker.model.DialogProperties
import com.developer.filepicker.view.FilePickerDialog
import com.dalsara.b15.adapters.GroupAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.NetCls
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.DataBaseAssets
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.databinding.ActivityGroupBinding
import com.dalsara.b15.databinding.TextDialogViewBinding
import com.dalsara.b15.models.GroupModel
import com.dalsara.b15.models.GroupViewModel
import java.io.File

class GroupActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGroupBinding
    private lateinit var grpDb: GroupDb
    private lateinit var infoDb: InfoDb
    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult uses them to tell the
     * legacy read/write storage request apart from the Android 13 media request.
     */
    private val REQUEST_STORAGE_PERMISSIONS = 123
    private val REQUEST_MEDIA_PERMISSIONS = 456
    /**
     * Legacy storage pair, requested below Android 13 and checked again in showRationaleDialog.
     */
    private val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
    private val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Groups in the order shown in the grid; adapter positions index into this list, so every
     * change to it is followed by a matching notify call on the adapter.
     */
    var ls = ArrayList<GroupViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before the layout is inflated and before any string is loaded in this method.
        MyClass(this).setLocale()
        // With the "Dark" theme setting the action bar gets a fixed dark background; any other
        // value leaves the default one.
        if (Settings(this).themeMode == "Dark") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))

        }
        binding = ActivityGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The keep-screen-on flag is cleared again in onPause and set again in onResume.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        grpDb = GroupDb(this)
        infoDb = InfoDb(this)

        binding.btnAdd.setOnClickListener {
            showAdd()
        }

        supportActionBar?.setTitle(getString(R.string.SelectGroup))

        // A stored text size of 0 is treated as unset and replaced with 18.
        if (Settings(this).textSize == 0) {
            Settings(this).textSize = 18
        }

        NetCls(this).checkProfileFilled()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.show_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        MyClass(this).setLocale()
        // Only mu_showmenu is handled here; it opens a bottom sheet whose listener dispatches on
        // the id of the chosen entry, and every item, handled or not, is still passed on to the
        // superclass.
        if (item.itemId == R.id.mu_showmenu) {
            BottomSheet.Builder(this)
                .title(getString(R.string.PleaseSelect))
                .sheet(R.menu.app_main_menu).listener { dialog, which ->
                    if (which == R.id.mu_app_setting) {
                        startActivity(Intent(this, AppSettingsActivity::class.java))
                    } else if (which == R.id.mu_backup) {
                        // On Android 11 and later, backup is gated only by all-files access. Below
                        // that it needs the runtime storage permissions, and when checkPermissions
                        // has to ask for them it returns false, so the backup starts only when the
                        // user picks the entry again after granting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (hasAllFilesAccess(this)) {
                                DataBaseAssets(this).createBackup()
                            } else {
                                accessAllFilesPermissionDialog()
                            }
                        } else {
                            if (checkPermissions()) {
                                DataBaseAssets(this).createBackup()
                            }
                        }
                    } else if (which == R.id.mu_restore) {
                        // Restore needs both all-files access and the runtime permissions on
                        // Android 11 and later. If access is missing, the settings dialog is
                        // shown; if the permissions are missing, they are requested and the
                        // restore does not run.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (hasAllFilesAccess(this)) {
                                if (checkPermissions()) {
                                    MyClass(this).runMahdoodiat { showRestore() }
                                }
                            } else {
                                accessAllFilesPermissionDialog()
                            }
                        } else {
                            if (checkPermissions()) {
                                MyClass(this).runMahdoodiat { showRestore() }
                            }
                        }
                    } else if (which == R.id.mu_pf) {
                        // Same gate as restore, opening the personal flashcard picker instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (hasAllFilesAccess(this)) {
                                if (checkPermissions()) {
                                    MyClass(this).runMahdoodiat { showPersonalFlashCard() }
                                }
                            } else {
                                accessAllFilesPermissionDialog()
                            }
                        } else {
                            if (checkPermissions()) {
                                MyClass(this).runMahdoodiat { showPersonalFlashCard() }
                            }
                        }
                    } else if (which == R.id.mu_buySubscription) {
                        // Which subscription screen opens depends on isSub.
                        if (MyClass(this).isSub()) {
                            startActivity(
                                Intent(
                                    this,
                                    ActiveActivity::class.java
                                )
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this,
                                    ActivateActivity::class.java
                                )
                            )
                        }

                    } else if (which == R.id.mu_help) {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/help"))
                        startActivity(browserIntent)
                    } else if (which == R.id.mu_telegramChannel) {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/channel"))
                        startActivity(browserIntent)
                    } else if (which == R.id.mu_about) {
                        startActivity(Intent(this, AboutActivity::class.java))
                    }
                }.show()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Re-adds the keep-screen-on flag that onPause clears.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MyClass(this).setLocale()
        // Night mode follows the stored theme on each resume, so a change made in another screen
        // applies when the user comes back here.
        AppCompatDelegate.setDefaultNightMode(
            if (Settings(this).themeMode == "Dark")
                AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
        // The grid is rebuilt from the database on every resume, so groups and counts changed in
        // other screens are current when this one returns to the front.
        loadingInfo()
        if (MyClass(this).isSub()) {
            NetCls(this).CE()
        }
    }

    private fun showAdd() {
        val dialogView: TextDialogViewBinding =
            TextDialogViewBinding.inflate(layoutInflater, binding.GroupRecyclerView, false)

        dialogView.tbxValue.setText("")
        AlertDialog.Builder(this)
            .setView(dialogView.root)
            .setPositiveButton(
                getString(R.string.Add)
            ) { dialog, which ->
                addingGroup(dialogView.tbxValue.text.toString())
                dialog.dismiss()
            }
            .setNegativeButton(
                getString(R.string.Cancel)
            ) { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Validates and inserts a new group. The name is trimmed and compared case-insensitively with
     * the names already in ls, so " Math " is refused when "math" exists; the duplicate test runs
     * before the empty test. A new group is stored with colour "ffffff" and appended to the end of
     * ls, and the adapter is told of the insert at the last index.
     */
    private fun addingGroup(groupName: String) {
        val tempList = ArrayList<GroupViewModel>()
        for (i in ls) {
            if (i.groupName.equals(groupName.trim(), true)) {
                tempList.add(i)
            }
        }
        if (tempList.isNotEmpty()) {
            Toast.makeText(this, R.string.GroupIsDuplicate, LENGTH_SHORT).show()

        } else if (groupName.trim().isEmpty()) {
            Toast.makeText(this, R.string.GroupNameIsEmpty, LENGTH_SHORT).show()

        } else {
            // The model is built with id -1 and the id returned by insertGroup is used instead; a
            // result of -1 is taken as a failed insert, and nothing is added to the list.
            val id = GroupDb(this).insertGroup(GroupModel(-1, groupName.trim(), "ffffff"))
            if (id != -1) {
                ls.add(GroupViewModel(id, groupName.trim(), "ffffff", 0, 0))
                (binding.GroupRecyclerView.adapter)?.notifyItemInserted(ls.size - 1)
            }
            // Hides the empty-state help text once at least one group is listed.
            if (ls.size != 0) {
                binding.tbxNewGroupHelp.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the grid state from scratch: a two-column layout, the groups from GroupDb, and for
     * each group a question count and a ready count from InfoDb. The help text is only ever hidden
     * here, never made visible again.
     */
    private fun loadingInfo() {
        binding.GroupRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.GroupRecyclerView.setHasFixedSize(true)
        val groups = grpDb.getGroups()

        if (groups.size != 0) {
            binding.tbxNewGroupHelp.visibility = View.GONE
        }
        // ls is cleared and refilled rather than replaced, so the same list object stays in use by
        // the click handlers below.
        ls.clear()
        for (i in groups) {

            // The fourth value is the question count. The fifth adds the per-level ready counts to
            // the level-one count; for example, levels [3, 0, 2] with 4 at level one give 9.
            ls.add(
                GroupViewModel(
                    i.groupID, i.groupName, i.groupColor
                    , infoDb.getTedadSoalInGroup(i.groupID)
                    , ((sumAmadeh(infoDb.getAmadeYadgiriCountInLevels(i.groupID))) + infoDb.getLevelOneSoalCount(
                        i.groupID
                    ))
                )
            )
        }

        // A new adapter is created on each call and its callbacks are set after it is attached;
        // they read ls at click time, so they see the current list.
        val adapter = GroupAdapter(this, ls)
        binding.GroupRecyclerView.adapter = adapter

        // A tap opens MainActivity with the group's id and name as the "gid" and "gname" extras.
        adapter.onItemClick = { position ->
            startActivity(Intent(this, MainActivity::class.java).also {
                it.putExtra("gid", ls[position].groupID)
                it.putExtra("gname", ls[position].groupName)
            })
        }
        adapter.onItemLongClick = {
            showList(adapter, it)
        }

        // The settings shortcut passes the group to GroupSetting through Settings.currentGroup,
        // stored as a string, rather than as an intent extra.
        adapter.onGroupSettingClick = {
            Settings(this).currentGroup = ls[it].groupID.toString()
            startActivity(Intent(this, GroupSetting::class.java))
        }

    }

    /**
     * Adds up the list, returning 0 for an empty one; for example, [3, 0, 2] gives 5.
     */
    private fun sumAmadeh(list: ArrayList<Int>): Int {
        var result: Int = 0
        for (i in list) {
            result += i
        }
        return result
    }

    /**
     * Long-press menu for one group. The picked index maps to edit (0), delete (1), question list
     * (2) and group settings (3), so reordering the array means changing the dispatch below as
     * well.
     */
    private fun showList(adapter: GroupAdapter, pos: Int) {
        val ad = AlertDialog.Builder(this)
        var item = arrayOf<CharSequence>(
            getString(R.string.EditGroup)
            , getString(R.string.DeleteGroup)
            , getString(R.string.QuestionsList)
            , getString(R.string.GroupSetting) + " " + ls[pos].groupName
        )
        ad.setTitle(ls[pos].groupName)
        ad.setItems(item) { dialog, which ->
            if (which == 0) {
                editGroup(pos)
            } else if (which == 1) {
                deleteGroup(adapter, pos)
            } else if (which == 2) {
                // The question list opens through runMahdoodiat, as do restore and personal
                // flashcards in the options menu.
                MyClass(this).runMahdoodiat {
                    showQuestionList(pos)
                }
            } else if (which == 3) {
                // Same as the grid's settings shortcut: the group reaches GroupSetting through
                // Settings.currentGroup.
                Settings(this).currentGroup = ls[pos].groupID.toString()
                startActivity(Intent(this, GroupSetting::class.java))
            }
        }

        val alertDialog = ad.create()
        alertDialog.show()

    }

    /**
     * Sets the current group before checking the count, then opens the question list with "lvlno"
     * set to the string "0". This happens only when the question count read by the last
     * loadingInfo is non-zero; otherwise an error message is shown.
     */
    private fun showQuestionList(pos: Int) {

        Settings(this).currentGroup = ls[pos].groupID.toString()
        if (ls[pos].tedadSoal!=0) {
            val intent = Intent(this, QuestionListActivity::class.java)
            intent.putExtra("lvlno", "0")
            startActivity(intent)
        } else {
            MyClass(this).showMessage(
                SweetAlertDialog.ERROR_TYPE, getString(R.string.Warning), getString(R.string.NoQuestionInThisGroup)
            ) {}
        }
    }

    /**
     * Renames a group. Blank or whitespace-only input is refused; otherwise the trimmed name is
     * written with updateGroup. Only when that returns true are ls and the row updated, and a
     * false result is reported as a duplicate name.
     */
    private fun editGroup(pos: Int) {
        val dialogView: TextDialogViewBinding =
            TextDialogViewBinding.inflate(layoutInflater, binding.GroupRecyclerView, false)
        dialogView.tbxValue.setText(ls[pos].groupName)
        AlertDialog.Builder(this)

            .setView(dialogView.root)
            .setPositiveButton(
                getString(R.string.Edit)) { dialog, which ->
                dialog.dismiss()
                // The dialog is dismissed first, but its view binding is still readable here.
                val txt = dialogView.tbxValue.text
                if (txt.isNullOrBlank()) {
                    Toast.makeText(this, getString(R.string.GroupNameIsEmpty), LENGTH_SHORT).show()

                } else {
                    if (grpDb.updateGroup(
                            (dialogView.tbxValue.text.toString()).trim(),
                            ls[pos].groupID
                        )
                    ) {
                        ls[pos].groupName =
                            (dialogView.tbxValue.text.toString()).trim()

                        binding.GroupRecyclerView.adapter?.notifyItemChanged(pos)

                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.GroupIsDuplicate), LENGTH_SHORT
                        ).show()
                    }
                }

            }
            .setNegativeButton(
                getString(R.string.Cancel)
            ) { dialog, which ->
                    dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Asks for confirmation before deleting. On confirm, the row is removed from the database,
     * then from ls at pos, and the adapter is told of the removal so later positions shift down by
     * one; a success dialog follows.
     */
    private fun deleteGroup(adapter: GroupAdapter, pos: Int) {

        val dialog: SweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
        dialog.setTitleText(getString(R.string.AreYouSure))
            .setContentText(getString(R.string.DeleteNotRestore))
            .setConfirmButton(
                getString(R.string.YesDelete)
            ) { sDialog ->

                grpDb.deleteGroup(ls[pos].groupID)
                ls.removeAt(pos)
                adapter.notifyItemRemoved(pos)
                sDialog.dismissWithAnimation()

                val dialog2: SweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                dialog2.setTitleText(getString(R.string.Deleted))
                    .setContentText(getString(R.string.DeletedSuccessfully))
                    .setConfirmText(getString(R.string.OK))
                    .show()
            }
            .setCancelButton(
                getString(R.string.No)
            ) { sDialog ->
                sDialog.dismissWithAnimation()
            }.show()

    }

    override fun onPause() {
        super.onPause()
        // Lets the screen turn off again while the activity is not in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Returns true only when the needed runtime permissions are already held. Android 13 and later
     * check the three READ_MEDIA permissions, and earlier versions check the legacy read/write
     * pair. If any one is missing, the whole set is requested and false is returned, so the
     * caller's action does not run until it is chosen again.
     */
    private fun checkPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ),
                    REQUEST_MEDIA_PERMISSIONS
                )
                false
            } else {
                true
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    readPermission
                ) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    this,
                    writePermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(readPermission, writePermission),
                    REQUEST_STORAGE_PERMISSIONS
                )
                false
            } else {
                true
            }
        }
    }

    /**
     * Handles both request codes. For the storage request, only the first result, the one for
     * readPermission, is checked; for the media request, every result must be granted. After a
     * grant on Android 11 and later, the all-files dialog is shown if that access is still
     * missing; after a denial, the rationale dialog is shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ) {
                    if (!hasAllFilesAccess(this)) {
                        accessAllFilesPermissionDialog()
                    }
                }
            } else {
                // Permission denied
                showRationaleDialog()
            }
        }
        if (requestCode == REQUEST_MEDIA_PERMISSIONS) {
            if (grantResults.isNotEmpty() && areAllPermissionsGranted(grantResults)) {
                // Permission granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !hasAllFilesAccess(this)
                ) {
                    accessAllFilesPermissionDialog()
                }
            } else {
                // Permission denied
                showRationaleDialog()
            }
        }
    }

    /**
     * Returns true for an empty array; the caller checks isNotEmpty first.
     */
    private fun areAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun showRationaleDialog() {
        // This runs only after a denial, so shouldShowRequestPermissionRationale being false means
        // a permanent denial (and, from Android 13, the legacy storage pair is always denied).
        // Asking again would be denied at once and land here again, so the denial is only told.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, readPermission)
            &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, writePermission)
        ) {
            MyClass(this).showMessage(
                SweetAlertDialog.ERROR_TYPE,
                getString(R.string.NoStoragePermission),
                getString(R.string.StoragePermissionForBackup)
            ) {}
        } else {

            // The OK action asks again for the legacy read/write pair with the storage request
            // code, whichever request was denied, so the answer comes back through the storage
            // branch of onRequestPermissionsResult.
            MyClass(this).showMessage(
                SweetAlertDialog.ERROR_TYPE,
                getString(R.string.NoStoragePermission),
                getString(R.string.StoragePermissionForBackup)
            ) {
                // User will be prompted again for permission if they click "OK"
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(readPermission, writePermission),
                    REQUEST_STORAGE_PERMISSIONS
                )
            }

        }
    }

    /**
     * Explains why storage is needed and, on confirm, opens the system screen for this app's
     * all-files access, addressed with a package: URI built from a fixed package name.
     */
    private fun accessAllFilesPermissionDialog() {
        MyClass(this).showMessage(
            SweetAlertDialog.ERROR_TYPE,
                getString(R.string.NoStoragePermission),
                getString(R.string.StoragePermissionForBackup)
            ) {
                val intent = Intent(
                    android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:com.dalsara.b15")
                )
                // The result is not used; hasAllFilesAccess is asked again the next time a menu
                // action needs it.
                showPermission.launch(intent)
            }

    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val showPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Reads the all-files app-op for this app's uid rather than a runtime permission. Only
     * MODE_ALLOWED counts as access, and a package that cannot be found gives false.
     */
    fun hasAllFilesAccess(context: Context): Boolean {
        // Check whether the MANAGE_EXTERNAL_STORAGE app-op is allowed for this app
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val packageName: String = context.packageName

        try {
            val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
            val mode: Int = appOps.unsafeCheckOpNoThrow(
                "android:manage_external_storage",
                applicationInfo.uid,
                packageName
            )
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: NoSuchMethodError) {
            // unsafeCheckOpNoThrow is missing on older platforms; access is treated as granted
        }

        return true
    }

    /**
     * Lets the user pick one file with the b15x extension from external storage and hands its path
     * to RestoreActivity as the "filepath" extra.
     */
    private fun showRestore() {

        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.SINGLE_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        // Both pickers are rooted at external storage (/sdcard on a device), and the error directory is
        // the same path.
        properties.root = Environment.getExternalStorageDirectory()
        properties.error_dir = Environment.getExternalStorageDirectory()
        properties.extensions = arrayOf("b15x")
        val dialog = FilePickerDialog(this, properties)
        dialog.setDialogSelectionListener {
            // An empty selection does nothing; otherwise only the first path is used, and
            // single-selection mode means at most one is expected.
            if (it.size != 0) {
                val newIntent = Intent(this, RestoreActivity::class.java).also { intent ->
                    intent.putExtra("filepath", it[0])
                }
                startActivity(newIntent)
            }
        }
        dialog.setTitle(getString(R.string.Select_Flash_Card_File) + " " + ".b15x")
        dialog.show()
    }

    /**
     * Same picker setup as showRestore but filtered to b15fc files; the chosen path goes to
     * PersonalFlashcardView as the "FlashUrl" extra.
     */
    private fun showPersonalFlashCard() {
        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.SINGLE_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        properties.root = Environment.getExternalStorageDirectory()
        properties.error_dir = Environment.getExternalStorageDirectory()
        properties.extensions = arrayOf("b15fc")
        val dialog = FilePickerDialog(this, properties)
        dialog.setDialogSelectionListener {
            if (it.size != 0) {
                val newIntent =
                    Intent(this, PersonalFlashcardView::class.java).also { intent ->
                    intent.putExtra("FlashUrl", it[0])
                }
                startActivity(newIntent)
            }
        }
        dialog.setTitle(getString(R.string.SelectPersonalFlashCard) + " " + ".b15fc")
        dialog.show()
    }
}
