/*
 * Shows the questions of one level in a list, where the user can edit, delete or regroup single
 * rows, or check several rows and run a bulk action on them. onCreate reads the "lvlno" extra.
 * loadQuestions fills infos and builds the adapter on a background coroutine, then attaches the
 * adapter and wires its callbacks through loadAdapterProperties on the main thread. infos always
 * holds the full level, while adapter.ls holds the rows on screen, which searchKon can narrow, so
 * single-row edits update both lists. The checked flag on each InfoModel is the selection state.
 * onItemChecked turns it into the header text and decides whether the selection controls are
 * shown. Creating a personal flash card first passes a storage-permission check that depends on
 * the Android version.
 */
package com.dalsara.b15

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.SearchView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.adapters.ViewQuestionAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.dataBase.PersonalFlashCard
import com.dalsara.b15.databinding.ActivityQuestionListBinding
import com.dalsara.b15.models.InfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class QuestionListActivity : AppCompatActivity() {
    lateinit var binding : ActivityQuestionListBinding
    /**
     * Set by the edit callback just before AddInfoActivity opens, and read when its result
     * returns, because the result callback receives nothing about which row was edited.
     */
    private var infoIdToEdit = 0
    private var infoPosToEdit = 0
    lateinit var adapter : ViewQuestionAdapter
    /**
     * Full question list of the level. Selection counts and bulk actions read from it, not from
     * adapter.ls, so rows hidden by a search still count as selected.
     */
    lateinit var infos : ArrayList<InfoModel>

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. On RESULT_OK the edited record is read again by id. It replaces the row at
     * the saved screen position in adapter.ls and the row with the same id in infos, so the search
     * view and the full list stay consistent.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            //this function is called after coming back from the AddInfoActivity
            if (result.resultCode == Activity.RESULT_OK) {
                //getting info that edited
                val info = InfoDb(this).getInfoWithId(infoIdToEdit,true)
                //getting index of edited Info in the main list
                val mainPos = infos.indexOf(infos.find { it.id==infoIdToEdit })
                // updating the edited Info recycle view
                adapter.ls[infoPosToEdit] = info
                // updating edited Info in the main list
                infos[mainPos] = info
                //update Recycle view Item
                binding.rcQuList.adapter?.notifyItemChanged(infoPosToEdit)
            }

        }

    /**
     * The locale is applied before the layout is inflated so that strings resolve in the chosen
     * language. binding must be set before loadQuestions runs, because loadQuestions sets the
     * RecyclerView's layout manager right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        if (Settings(this).themeMode == "Dark") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        }

        binding = ActivityQuestionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = getString(R.string.QuestionsList)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val ex = intent.extras
        // The level number arrives as the string extra "lvlno" and is turned into an Int inside
        // loadQuestions.
        loadQuestions(ex?.getString("lvlno").toString())

        // Both selection controls start hidden. onItemChecked shows them once a row is checked.
        binding.btnMenu.visibility = View.GONE
        binding.cbxSelectAll.visibility = View.GONE

        binding.btnMenu.setOnClickListener {
            showSelectionMenu()
        }

        binding.cbxSelectAll.setOnClickListener {
            // Only the rows shown are (un)checked, so after a search the hidden ones stay as they are.
            adapter.ls.forEach { info->
                info.checked = binding.cbxSelectAll.isChecked
            }
            adapter.notifyDataSetChanged()
            // The argument is not read by the callback set in loadAdapterProperties. The call only
            // refreshes the header, and it hides the controls when select-all has just unchecked
            // everything.
            adapter.onItemChecked?.invoke(0)
        }


    }
    /**
     * Called only after the adapter exists and is attached, because it assigns the adapter's
     * callbacks. Each callback gets the row's screen position and the record id.
     */
    fun loadAdapterProperties(){
        // The id goes to AddInfoActivity as the "infoId" extra. The result comes back through
        // resultLauncher.
        adapter.onBtnEditClicked = {pos,id->
            infoIdToEdit = id
            infoPosToEdit = pos
            val intent = Intent(this,AddInfoActivity::class.java)
            intent.putExtra("infoId",id)
            resultLauncher.launch(intent)
        }

        adapter.onBtnDeleteClick = {pos,id->deleteInfo(pos,id)}
        // changeGroup takes the id first and the position second, the reverse of the callback's
        // order.
        adapter.onBtnChangeGroupClick = {pos,id-> changeGroup(id,pos)}
        // For example, with 3 of 10 checked the label reads "3  " plus SelectedItems and
        // select-all is unchecked. With all 10 shown rows checked it is checked. With 0 checked, selection mode
        // ends and the controls hide.
        adapter.onItemChecked = {
            val infoSelected = infos.filter { info -> info.checked }
            binding.cbxSelectAll.text = "${infoSelected.size}  " + getString(R.string.SelectedItems)
            if (infoSelected.isEmpty()) binding.cbxSelectAll.text = getString(R.string.SelectAll)
            binding.cbxSelectAll.isChecked = adapter.ls.all { info -> info.checked }
            binding.btnMenu.visibility = View.VISIBLE
            binding.cbxSelectAll.visibility = View.VISIBLE
            if (infoSelected.isEmpty()){
                // The count shown here is infos.size, the whole level, even when a search has
                // narrowed adapter.ls.
                binding.tbxBottom.text = getString(R.string.AllQuestion2Dot) +infos.size
                binding.btnMenu.visibility = View.GONE
                binding.cbxSelectAll.isChecked = false
                binding.cbxSelectAll.visibility = View.GONE
                adapter.selectionMode =false
            }
        }

    }
    /**
     * The non-cancelable progress dialog blocks the screen until the query finishes. infos and
     * adapter are lateinit and are first set here, so the other methods rely on this load having
     * completed.
     */
    private fun loadQuestions(lvlNo :String) {
        val pd = SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE)
        pd.setTitleText(R.string.PleaseWait)
        pd.setCancelable(false)
        pd.show()

        val linearLayoutManager = LinearLayoutManager(this)
        binding.rcQuList.layoutManager = linearLayoutManager

        // The database query and the adapter construction run on Dispatchers.Default. Only the
        // view work below moves to the main thread, where views must be touched.
        CoroutineScope(Dispatchers.Default).launch {

            infos = InfoDb(this@QuestionListActivity).getSoalatIdForList(lvlNo.toInt())
            adapter = ViewQuestionAdapter(this@QuestionListActivity,infos)

            withContext(Dispatchers.Main){

                binding.rcQuList.adapter = adapter
                // Callbacks are wired after the adapter is attached, so no row event reaches an
                // unset handler.
                loadAdapterProperties()
                binding.tbxBottom.text = getString(R.string.AllQuestion2Dot) + infos.size
                pd.dismiss()
            }

        }



    }
    /**
     * Asks for confirmation, then deletes the record by id in the database. The same model is
     * removed from both lists, the adapter is told which screen position went away, and the count
     * is refreshed.
     */
    private fun deleteInfo(position :Int, id :Int) {
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(getString(R.string.AreYouSure))
            .setContentText(getString(R.string.DeleteNotRestore))
            .setConfirmText(getString(R.string.YesDelete))
            .setConfirmClickListener { sDialog ->
                InfoDb(this).deleteInfo(id)

                // The model is found by id in infos, and that same object is then removed from
                // adapter.ls. This relies on both lists holding the same or an equal object for
                // the row.
                val info2Remove = infos.find { it.id == id }
                info2Remove?.let { infos.remove(it) }
                info2Remove?.let { adapter.ls.remove(it) }
                adapter.notifyItemRemoved(position)

                sDialog.dismissWithAnimation()
                binding.tbxBottom.text = getString(R.string.AllQuestion2Dot) + infos.size
                SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.Deleted))
                    .setContentText(getString(R.string.DeletedSuccessfully))
                    .setConfirmText(getString(R.string.OK)).show()
            }.setCancelButton(getString(R.string.No)) { it.dismissWithAnimation() }.show()


    }
    /**
     * Opens the group picker from GroupDb. The chosen group id is passed on with the record id and
     * row position.
     */
    private fun changeGroup(id :Int, pos :Int) {
        GroupDb(this).showGroupBottomList{ groupId ->
            changingGroup(id,groupId,pos)
        }
    }
    /**
     * Reapplies the app's locale on every configuration change so that text keeps the selected
     * language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()
    }
    /**
     * Stores the new group in the database, then drops the row from both lists and from the
     * screen, the same way deleteInfo does.
     */
    private fun changingGroup(id :Int, groupId :Int, pos :Int){

        InfoDb(this).setGroup(id, groupId)

        val info2Remove = infos.find { it.id == id }
        info2Remove?.let { infos.remove(it) }
        info2Remove?.let { adapter.ls.remove(it) }
        adapter.notifyItemRemoved(pos)
        binding.tbxBottom.text = getString(R.string.AllQuestion2Dot) + infos.size
    }
    /**
     * Bulk version of changeGroup: one picked group is applied to every checked row.
     */
    private fun changeGroupKoli() {

        GroupDb(this).showGroupBottomList{ groupId ->
            doChangeGpKoli(groupId)
        }


    }
    /**
     * The checked rows are captured on the main thread before the background loop starts.
     * infoCounts is read only after the loop ends, so with 5 checked rows the title becomes "5 "
     * plus GroupChanged.
     */
    private fun doChangeGpKoli(groupId: Int) {
        val infoSelected = infos.filter { info -> info.checked }
        val pd = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
            .setTitleText(getString(R.string.PleaseWait))
        pd.setCancelable(false)
        pd.show()
        var infoCounts = 0

        CoroutineScope(Dispatchers.Default).launch {

            infoSelected.forEach { info ->
                InfoDb(this@QuestionListActivity).setGroup(info.id,groupId)
                infoCounts++
            }

            withContext(Dispatchers.Main)
            {
                pd.dismissWithAnimation()

                SweetAlertDialog(this@QuestionListActivity,SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("$infoCounts "+ getString(R.string.GroupChanged))
                    .setConfirmText(getString(R.string.OK))
                    .show()

                // The whole level is reloaded from the database. infos and adapter.ls are set to
                // that one list, so any active search filter is dropped.
                infos = InfoDb(this@QuestionListActivity).getSoalatIdForList(intent.extras!!.getString("lvlno")!!.toInt())
                adapter.ls = infos
                adapter.notifyDataSetChanged()
                // Refreshes the header from the reloaded list.
                adapter.onItemChecked?.invoke(0)
            }
        }

    }
    /**
     * Confirms first. The checked rows are captured only when the user confirms, so the list
     * matches the selection at that moment.
     */
    private fun deleteKoli() {

        SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE)
            .setTitleText(R.string.AreYouSure)
            .setContentText(getString(R.string.DeleteNotRestore))
            .setConfirmText(getString(R.string.YesDelete))
            .setConfirmClickListener {sDialog->
                val infoSelected = infos.filter { info -> info.checked }

                sDialog.dismissWithAnimation()
                val alert = SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE)
                alert.setTitleText(R.string.PleaseWait)
                alert.setCancelable(false)
                alert.show()

                CoroutineScope(Dispatchers.Default).launch {
                    // Calls the four-argument deleteKoli overload off the main thread, passing the
                    // captured rows, a fresh IntRef counter and the progress dialog.
                    deleteKoli(infoSelected, Ref.IntRef(), this@QuestionListActivity, alert)
                }


            }.setCancelButton(R.string.No){it.dismissWithAnimation()}.show()

    }
    /**
     * Moves checked rows to level one after confirmation.
     */
    private fun setLevelOne() {
        SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE)
            .setTitleText(R.string.AreYouSure)
            .setContentText(getString(R.string.DoMovingToLevelOne))
            .setConfirmText(getString(R.string.MoveToLevelOne))
            .setConfirmClickListener {sDialog->
                sDialog.dismissWithAnimation()
                val alert = SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE)
                alert.setTitleText(R.string.PleaseWait)
                alert.setCancelable(false)
                alert.show()
                // Rows already at level 1 are left out. For example, 4 checked rows with one
                // already at level 1 pass 3 rows to the three-argument setLevelOne.
                val infoSelected = infos.filter {it.checked && it.levelNo !=1}
                CoroutineScope(Dispatchers.Default).launch {
                    setLevelOne(infoSelected.toMutableList(), Ref.IntRef(), alert)
                }

            }.setCancelButton(R.string.No){it.dismissWithAnimation()}.show()
    }
    /**
     * Finishing step for bulk work. It redraws the list, swaps the progress dialog for a success
     * dialog, and clears every checked flag in infos. The closing onItemChecked call then sees
     * nothing selected and hides the selection controls.
     */
    fun showEndMessage(dialog:SweetAlertDialog){
        adapter.notifyDataSetChanged()

        dialog.dismissWithAnimation()
        SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE)
            .setTitleText(R.string.Done)
            .setConfirmText(getString(R.string.OK))
            .show()

        infos.filter { info -> info.checked }.forEach {it.checked =false}
        adapter.onItemChecked?.invoke(0)
    }
    /**
     * Redraws the list and starts copyFlashCardFile in the background with the new database, its
     * own path, the name and a folder under external storage. The progress dialog is dismissed
     * right away, without waiting for the copy. Like showEndMessage, it then clears every checked
     * flag and refreshes the header.
     */
    fun showEnd(alert : SweetAlertDialog, name:String, db: SQLiteDatabase,path: String){
        adapter.notifyDataSetChanged()
        val persistentPath = Environment.getExternalStorageDirectory().absolutePath + "/B15/FlashCard"
        CoroutineScope(Dispatchers.Default).launch {
            copyFlashCardFile(db, persistentPath, name, db.path, alert)


        }
        alert.dismissWithAnimation()

        infos.filter { info -> info.checked }.forEach {it.checked =false}
        adapter.onItemChecked?.invoke(0)
    }
    private fun showSelectionMenu() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(R.string.PleaseSelect)
        val arr: Array<CharSequence> = arrayOf(
            getString(R.string.ChangeGroup),
            getString(R.string.Delete),
            getString(R.string.CreatePersonalFlahCard),
            getString(R.string.MoveToLevelOne)
        )

        // The menu index maps to an action in the order of arr: 0 changes the group, 1 deletes, 2
        // asks for a flash card name, and 3 moves rows to level one.
        alertDialogBuilder.setItems(arr) { di: DialogInterface, i: Int ->
            when (i) {
                0 -> changeGroupKoli()
                1 -> deleteKoli()
                2 -> showFlashName()
                3 -> setLevelOne()
            }
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }
    /**
     * An empty name only shows a toast, and nothing is created. Otherwise createFlashCard returns
     * the new database. Each checked row is inserted into it in the background and counted, so 7
     * rows give "7 " plus PersonalFlashCardDetail. showEnd runs before the success dialog appears.
     */
    private fun createPersonalFlashCard(flashName :String) {
        if (flashName.isEmpty()) {
            Toast.makeText(this, R.string.FlashNameIsEmpty, Toast.LENGTH_SHORT).show()
        } else {
            val personalFlashCard = PersonalFlashCard(this)
            val db = personalFlashCard.createFlashCard(flashName)

            val infoSelected = infos.filter { info -> info.checked }
            val pd = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.PleaseWait))
            pd.setCancelable(false)
            pd.show()
            var infoCounts = 0
            val path = Environment.getExternalStorageDirectory().absolutePath + "/Documents/B15/FlashCard"
            CoroutineScope(Dispatchers.Default).launch {

                infoSelected.forEach {info->
                    personalFlashCard.insertInfo(info)
                    infoCounts++
                }

                withContext(Dispatchers.Main)
                {
                    showEnd(pd,flashName,db,path)
                    SweetAlertDialog(this@QuestionListActivity,SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(R.string.CreatedSuccessfully)
                        .setContentText("$infoCounts "+ getString(R.string.PersonalFlashCardDetail))
                        .setConfirmText(getString(R.string.OK))
                        .show()
                }
            }
        }
    }
    private fun showFlashName() {
        // On API 30 and above, the name dialog opens only with all-files access. Without it, the
        // settings explanation dialog opens instead, and the user must pick the menu item again.
        if (Build.VERSION.SDK_INT >= 30) {
            if (hasAllFilesAccess(this))
                MyClass(this).showTextBoxDialog(getString(R.string.InsertFlashCardName), false) {
                    MyClass(this).runMahdoodiat {
                        createPersonalFlashCard(it)
                    }
                }
            else  accessAllFilesPermissionDialog()
        } else {
            // checkPermissions returns false while it is still requesting, so on these versions
            // the name dialog opens only if access was already granted.
            if (checkPermissions()) {
                MyClass(this).showTextBoxDialog(getString(R.string.InsertFlashCardName), false) {
                    MyClass(this).runMahdoodiat {
                        createPersonalFlashCard(it)
                    }
                }
            }
        }



    }
    /**
     * Filters infos with a case-insensitive substring match on soal_Text or javab_Text. An empty
     * query matches every row, so clearing the search restores the full level. The adapter
     * receives a new ArrayList, so later removals from adapter.ls leave infos untouched. For
     * example, 3 matches out of 40 set the bottom label to 3.
     */
    fun searchKon(query:String){
        val ls = infos.filter {
            it.soal_Text.contains(query,true) || it.javab_Text.contains(query,true)
        }
        adapter.ls = ArrayList(ls)
        adapter.notifyDataSetChanged()
        binding.tbxBottom.text = getString(R.string.AllQuestion2Dot) + ls.size
    }
    /**
     * Filters on every keystroke as well as on submit. Returning true marks the event as handled.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.view_soalat_menu,menu)
        (menu?.findItem(R.id.app_bar_search)?.actionView as SearchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchKon(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    searchKon(newText)
                    return true

                }

            })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Keeps the screen on only while the activity is in the foreground. onResume sets the flag
     * again.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onResume() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MyClass(this).setLocale()
        super.onResume()
    }

    //permission handler
    private val REQUEST_STORAGE_PERMISSIONS = 123
    /**
     * The two request codes tell onRequestPermissionsResult which of the two permission requests
     * is answering.
     */
    private val REQUEST_MEDIA_PERMISSIONS = 456
    private val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
    private val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * On API 33 and above, it checks the three media read permissions. Below that, it checks
     * external storage read and write. When something is missing, it starts the request and
     * returns false at once. The answer arrives later in onRequestPermissionsResult.
     */
    private fun checkPermissions(): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // all media permissions granted
                return true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ),
                    REQUEST_MEDIA_PERMISSIONS
                )
                return false
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, readPermission) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, writePermission) == PackageManager.PERMISSION_GRANTED
            ) {//read and write storage
                return true
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(readPermission, writePermission),
                    REQUEST_STORAGE_PERMISSIONS
                )
                return false
            }
        }
    }
    /**
     * For storage, only the first grant result is checked. For media, every result must be
     * granted. A denial under either code leads to showRationaleDialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (hasAllFilesAccess(this))
                        accessAllFilesPermissionDialog()
                }
            } else {
                showRationaleDialog()
            }
        }
        if (requestCode == REQUEST_MEDIA_PERMISSIONS) {
            if (grantResults.isNotEmpty() && areAllPermissionsGranted(grantResults)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    accessAllFilesPermissionDialog()
                }
            } else {
                showRationaleDialog()
            }
        }
    }
    /**
     * An empty array returns true, which is why the caller also checks isNotEmpty.
     */
    private fun areAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
    /**
     * If the system says a rationale should be shown for read or write, an explanation appears
     * first and the request repeats after the user confirms. Otherwise the request repeats
     * directly. In both cases the storage pair is requested, never the media set.
     */
    private fun showRationaleDialog() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                readPermission
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                writePermission
            )
        ) {
            MyClass(this).showMessage(
                SweetAlertDialog.ERROR_TYPE,
                getString(R.string.NoStoragePermission),
                getString(R.string.StoragePermissionForCreatePersonalFlashCard)
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(readPermission, writePermission),
                    REQUEST_STORAGE_PERMISSIONS
                )
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(readPermission, writePermission),
                REQUEST_STORAGE_PERMISSIONS
            )
        }

    }

    /**
     * Launcher for the system settings page. Its result is ignored, and access is checked again
     * the next time the user tries to create a flash card.
     */
    private val showPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    /**
     * Explains why storage access is needed. On confirm, it opens the system page for granting
     * this package all-files access.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun accessAllFilesPermissionDialog() {
        MyClass(this).showMessage(
            SweetAlertDialog.ERROR_TYPE,
            getString(R.string.NoStoragePermission),
            getString(R.string.StoragePermissionForCreatePersonalFlashCard)
        ) {
            val intent = Intent(
                android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:com.dalsara.b15")
            )
            showPermission.launch(intent)
        }

    }
    /**
     * Reads the app-op "android:manage_external_storage" for this app's own uid and treats only
     * MODE_ALLOWED as access. If the package lookup fails, it returns false. If
     * unsafeCheckOpNoThrow is missing at runtime, it reports access as granted.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun hasAllFilesAccess(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            val mode = appOps.unsafeCheckOpNoThrow(
                "android:manage_external_storage",
                applicationInfo.uid,
                context.packageName
            )
            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: NoSuchMethodError) {
            true
        }
    }

}
