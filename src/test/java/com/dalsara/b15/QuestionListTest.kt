/*
 * Robolectric tests drive the question list, its selection and bulk actions, and the personal card
 * files it writes, shares and imports, working only through views, menus and dialogs the way a
 * user would. The Ui object supplies the shared moves: starting activities, polling until a
 * condition holds, finding the dialog in front, clicking list rows, and granting storage access
 * and the subscriber flag. Each test starts from the rows inserted by the @Before method: two
 * groups, with three cards in Words. The tests then check results both on screen and by reading
 * InfoDb, GroupDb and PicDb again. Settings is shared state: currentGroup picks which group a list
 * or query reads, and preuser gates the paid actions.
 */
package com.dalsara.b15

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.dataBase.PicDb
import com.dalsara.b15.models.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Helpers for the question-list, card-file and backup tests: dialogs, lists, grants. */
object Ui {
    /**
     * A getter rather than a stored value, so each test reads the application Robolectric built
     * for it.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 200 times with a 50 ms sleep and an idle pass between tries, so it waits about
     * 10 s at most. It returns as soon as cond holds, and fails with "timed out" only if the final
     * check is still false.
     */
    fun waitUntil(cond: () -> Boolean) {
        repeat(200) { if (cond()) return; Thread.sleep(50); TestUtil.idle() }
        assertTrue("timed out", cond())
    }

    /**
     * Turns on the subscriber flag, which the demo check reads before it opens the question list.
     */
    fun subscriber() = Settings(app).run { preuser; preuser = true }

    /** Grants what the storage checks ask for: the permissions and all-files access. */
    fun grantStorage() {
        // Grants both the older read/write storage permissions and the per-media ones, so both
        // kinds of check pass.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
        // The permissions alone do not grant all-files access; it is granted separately through
        // the app op below.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Sets the all-files app op for this app's uid and package to any AppOpsManager mode, for
     * example MODE_ALLOWED.
     */
    fun allFilesAccess(mode: Int) {
        val ops = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(ops).setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, mode)
    }

    /** FileProvider caches its roots statically, while each test gets its own storage directory. */
    fun freshFileProvider() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * The last dialog still showing is taken to be the one in front. The result is null when no
     * dialog is showing.
     */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /**
     * Lays out the decor view first so the views have sizes before their texts are gathered. With
     * no dialog showing, the result is an empty list rather than an error.
     */
    fun dialogTexts(): List<String> = dialog()?.window?.decorView?.let { TestUtil.layout(it); TestUtil.texts(it) } ?: emptyList()

    /**
     * A depth-first search in pre-order: a view is tested before its children, and the first match
     * found wins.
     */
    fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Clicks the row showing [text] in the list of the dialog in front (menus, sheets, pickers). */
    fun pick(text: String) {
        // Takes the first AdapterView in the dialog. If there is none, the error lists the dialog
        // class and its texts to show what was on screen instead.
        val list = find(dialog()!!.window!!.decorView) { it is AdapterView<*> } as? AdapterView<*>
            ?: error("no list in ${dialog()!!.javaClass.simpleName}: ${dialogTexts()}")
        // Builds each row from the adapter with no recycled view, so every item can be read, not
        // only the rows already laid out.
        for (i in 0 until list.adapter.count) {
            // The built row is also the view passed to performItemClick, with the adapter's own
            // position and id.
            val row = list.adapter.getView(i, null, list)
            if (text in TestUtil.texts(row)) {
                list.performItemClick(row, i, list.adapter.getItemId(i)); TestUtil.idle(); return
            }
        }
        fail("no \"$text\" in the list")
    }

    /** Clicks a button of the SweetAlert dialog in front. */
    fun sweet(button: Int) {
        // The button ids come from the SweetAlert library's R class, such as confirm_button or
        // cancel_button.
        dialog()!!.findViewById<View>(button)!!.performClick(); TestUtil.idle()
    }

    /** Types [text] into the text box dialog in front and presses OK. */
    fun typeAndOk(text: String) {
        // The text box dialog must be an appcompat AlertDialog; any other dialog in front makes
        // this cast throw.
        val d = dialog() as androidx.appcompat.app.AlertDialog
        d.findViewById<EditText>(R.id.tbx_value)!!.setText(text)
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); TestUtil.idle()
    }

    /** Opens the main menu sheet of the group screen and picks an item. */
    fun mainMenu(group: Activity, item: Int) {
        // Opens the sheet from the toolbar item; pick then clicks the row whose text matches the
        // given string resource.
        shadowOf(group).clickMenuItem(R.id.mu_showmenu); TestUtil.idle()
        pick(group.getString(item))
    }

    /** Walks the file picker from its root through [names] (folders, then the file) and selects. */
    fun pickFile(vararg names: String) {
        // Each name must be in the picker's current list when it is picked, so the order is root
        // folder first and the file last.
        names.forEach { pick(it) }
        dialog()!!.findViewById<View>(com.github.angads25.filepicker.R.id.select)!!.performClick(); TestUtil.idle()
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        // setup() runs create, start and resume, and visible() attaches the window so that views
        // get laid out.
        val a = Robolectric.buildActivity(type, intent).setup().visible().get()
        TestUtil.idle()
        return a
    }

    /**
     * Starts the group list and lets its server calls (profile prompt, licence check on resume)
     * answer first: a licence refusal clears the subscriber flag, so tests set it after this.
     */
    fun startGroups(): GroupActivity {
        val group = start(GroupActivity::class.java)
        // About 1 s (20 × 50 ms) with idle passes, giving the server replies time to arrive before
        // their dialogs are cleared.
        repeat(20) { Thread.sleep(50); TestUtil.idle() }
        // Dismisses every dialog still open, so dialog() in the test finds only what the test
        // opens itself.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        TestUtil.idle()
        return group
    }

    /**
     * RecyclerView children are only the rows laid out on screen, not every adapter item, so this
     * is what a user sees.
     */
    fun rows(list: RecyclerView): List<View> {
        TestUtil.layout(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun rowTexts(list: RecyclerView) = rows(list).map { TestUtil.texts(it) }
}

@RunWith(RobolectricTestRunner::class)
class QuestionListTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Row ids returned by insertGroup. Card rows store them as strings, and Settings.currentGroup
     * takes them as strings too.
     */
    private var words = 0
    private var other = 0
    /**
     * Compared verbatim with what PicDb returns after a copy or import, so the text must survive
     * every step unchanged.
     */
    private val picture = android.util.Base64.encodeToString("sun picture".toByteArray(), 0)

    @Before
    fun cards() {
        Ui.freshFileProvider()
        Settings(ctx).localeCoding
        Settings(ctx).localeCoding = "en"
        words = GroupDb(ctx).insertGroup(GroupModel(-1, "Words", "ffffff"))
        other = GroupDb(ctx).insertGroup(GroupModel(-1, "Other", "ffffff"))
        // The arguments are question, picture, answer, an unused empty field, and group id. Only
        // "sun" carries the picture, which the later image checks rely on.
        InfoDb(ctx).insertInfo("cat", "", "gorbe", "", words.toString())
        InfoDb(ctx).insertInfo("dog", "", "sag", "", words.toString())
        InfoDb(ctx).insertInfo("sun", picture, "khorshid", "", words.toString())
    }

    private fun openList(): QuestionListActivity {
        Settings(ctx).currentGroup = words.toString()
        // Opened with lvlno "0", the list shows cards of any level; the level-4 row checked later
        // proves this.
        val list = Ui.start(QuestionListActivity::class.java, Intent(ctx, QuestionListActivity::class.java).putExtra("lvlno", "0"))
        // The adapter is set after the cards load, so the test waits for it rather than reading an
        // empty list.
        Ui.waitUntil { list.findViewById<RecyclerView>(R.id.rc_qu_list)!!.adapter != null }
        return list
    }

    private fun recycler(a: Activity) = a.findViewById<RecyclerView>(R.id.rc_qu_list)!!
    /**
     * Throws NoSuchElementException when no laid-out row shows the text.
     */
    private fun row(a: Activity, text: String) = Ui.rows(recycler(a)).first { text in TestUtil.texts(it) }
    /**
     * The query reads the group from Settings when it is called, so the setting is changed inside
     * the block first. It stays changed after the call.
     */
    private fun questions(gp: Int) = InfoDb(ctx).run { Settings(ctx).currentGroup = gp.toString(); getSoalatIdForList(0).map { it.soal_Text } }
    /**
     * The footer is the AllQuestion2Dot string with the count appended, for example the label
     * followed by 3.
     */
    private fun footer(a: Activity) = a.findViewById<TextView>(R.id.tbx_bottom)!!.text.toString()

    @Test
    fun listShowsLevelsSearchesBothSidesAndEditDeleteChangeGroupUpdateRows() {
        val group = Ui.startGroups()
        val groups = group.findViewById<RecyclerView>(R.id.Group_RecyclerView)!!
        // Finds the Words row again on each call, because the rows can be rebound between presses.
        val longPressWords = { Ui.rows(groups).first { "Words" in TestUtil.texts(it) }.performLongClick(); TestUtil.idle() }
        // Without a subscription the list stays closed and the demo message shows.
        longPressWords(); Ui.pick(group.getString(R.string.QuestionsList))
        assertTrue(group.getString(R.string.DemoMessage) in Ui.dialogTexts())
        assertNull(shadowOf(group).nextStartedActivity)
        Ui.dialog()!!.dismiss()
        // Set only after startGroups, because a licence refusal in that start would clear the
        // flag.
        Ui.subscriber()
        longPressWords(); Ui.pick(group.getString(R.string.QuestionsList))
        val started = shadowOf(group).nextStartedActivity
        assertEquals("0", started.getStringExtra("lvlno"))

        val list = Ui.start(QuestionListActivity::class.java, started)
        Ui.waitUntil { recycler(list).adapter != null }
        // Each row shows its level, then the question; the picture on "sun" adds no text.
        assertEquals(listOf(listOf("1", "cat"), listOf("1", "dog"), listOf("1", "sun")), Ui.rowTexts(recycler(list)))
        assertEquals(list.getString(R.string.AllQuestion2Dot) + 3, footer(list))

        // Search matches questions and answers, ignoring case, on every keystroke.
        val search = shadowOf(list).optionsMenu.findItem(R.id.app_bar_search).actionView as SearchView
        // "SAG" matches the answer "sag" of dog regardless of case; no question or other answer
        // contains it.
        search.setQuery("SAG", false); TestUtil.idle()
        assertEquals(listOf(listOf("1", "dog")), Ui.rowTexts(recycler(list)))
        assertEquals(list.getString(R.string.AllQuestion2Dot) + 1, footer(list))
        // "su" occurs only in the question "sun", and its picture view becomes visible.
        search.setQuery("su", false); TestUtil.idle()
        assertEquals(listOf(listOf("1", "sun")), Ui.rowTexts(recycler(list)))
        assertEquals(View.VISIBLE, row(list, "sun").findViewById<View>(R.id.imgSoal)!!.visibility)
        search.setQuery("", false); TestUtil.idle()
        assertEquals(3, Ui.rows(recycler(list)).size)

        // Edit opens the card editor; the row shows the saved text on return.
        row(list, "cat").findViewById<View>(R.id.btn_Edit)!!.performClick(); TestUtil.idle()
        val editIntent = shadowOf(list).nextStartedActivity
        assertEquals(AddInfoActivity::class.java.name, editIntent.component!!.className)
        val editor = Ui.start(AddInfoActivity::class.java, editIntent)
        editor.findViewById<EditText>(R.id.tbx_soal_view)!!.setText("kitten")
        shadowOf(editor).clickMenuItem(R.id.mu_save_menu); TestUtil.idle()
        // Delivers the editor's result to the list as if the user had returned from it, which
        // makes the list reload the row.
        shadowOf(list).receiveResult(editIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        Ui.waitUntil { "kitten" in TestUtil.texts(recycler(list)) }

        // Delete asks first, then the row goes.
        row(list, "dog").findViewById<View>(R.id.btn_Delete)!!.performClick(); TestUtil.idle()
        // The delete button only asks first; the row goes after the confirm button is clicked.
        Ui.sweet(cn.pedant.SweetAlert.R.id.confirm_button)
        // Change group offers the other groups; the moved card leaves the list.
        row(list, "sun").findViewById<View>(R.id.btn_Change_Group)!!.performClick(); TestUtil.idle()
        Ui.pick("Other")
        // After the edit, the delete and the move, only the renamed cat card is left in Words.
        assertEquals(listOf(listOf("1", "kitten")), Ui.rowTexts(recycler(list)))
        assertEquals(list.getString(R.string.AllQuestion2Dot) + 1, footer(list))
        assertEquals(listOf("kitten"), questions(words))
        assertEquals(listOf("sun"), questions(other))
    }

    @Test
    fun selectionCountsSelectAllFollowsRowsAndBulkActionsEndWithMessage() {
        Ui.subscriber()
        val list = openList()
        val cbx = list.findViewById<CheckBox>(R.id.cbx_selectAll)!!
        val menu = list.findViewById<View>(R.id.btn_Menu)!!
        // The label is the count, two spaces, then the SelectedItems string.
        val selected = { n: Int -> "$n  " + list.getString(R.string.SelectedItems) }
        assertEquals(View.GONE, cbx.visibility)

        // A long press starts selection mode with the pressed row selected; after that, plain
        // clicks toggle rows.
        row(list, "cat").performLongClick(); TestUtil.idle()
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(selected(1), cbx.text.toString()); assertFalse(cbx.isChecked)
        // All three rows are now selected, so the select-all box turns checked without being
        // clicked.
        row(list, "dog").performClick(); row(list, "sun").performClick(); TestUtil.idle()
        assertEquals(selected(3), cbx.text.toString()); assertTrue(cbx.isChecked)
        // The check mark unselects its row, which drops the count to 2 and unchecks select-all.
        row(list, "sun").findViewById<View>(R.id.qu_checkMark)!!.performClick(); TestUtil.idle()
        assertEquals(selected(2), cbx.text.toString()); assertFalse(cbx.isChecked)
        cbx.performClick(); TestUtil.idle()
        assertEquals(selected(3), cbx.text.toString()); assertTrue(cbx.isChecked)
        // Unchecking all ends the selection: the controls hide.
        cbx.performClick(); TestUtil.idle()
        assertEquals(View.GONE, cbx.visibility); assertEquals(View.GONE, menu.visibility)

        // Move to level one: the row shows level 1 again, with the end message.
        InfoDb(ctx).setLevelUP(4, InfoDb(ctx).getSoalatIdForList(0).first { it.soal_Text == "dog" }.id)
        val list2 = openList()
        assertEquals(listOf("4", "dog"), TestUtil.texts(row(list2, "dog")))
        row(list2, "dog").performLongClick(); TestUtil.idle()
        list2.findViewById<View>(R.id.btn_Menu)!!.performClick(); TestUtil.idle()
        Ui.pick(list2.getString(R.string.MoveToLevelOne))
        Ui.sweet(cn.pedant.SweetAlert.R.id.confirm_button)
        // The bulk action finishes with a Done dialog, which the test polls for before checking
        // rows.
        Ui.waitUntil { list2.getString(R.string.Done) in Ui.dialogTexts() }
        assertEquals(listOf("1", "dog"), TestUtil.texts(row(list2, "dog")))
        assertEquals(1, InfoDb(ctx).getSoalatIdForList(0).first { it.soal_Text == "dog" }.levelNo)
        Ui.dialog()!!.dismiss()

        // Delete the selected cards: their rows go and the count follows.
        row(list2, "cat").performLongClick(); row(list2, "dog").performClick(); TestUtil.idle()
        list2.findViewById<View>(R.id.btn_Menu)!!.performClick(); TestUtil.idle()
        Ui.pick(list2.getString(R.string.Delete))
        Ui.sweet(cn.pedant.SweetAlert.R.id.confirm_button)
        Ui.waitUntil { list2.getString(R.string.Done) in Ui.dialogTexts() }
        assertEquals(listOf(listOf("1", "sun")), Ui.rowTexts(recycler(list2)))
        assertEquals(list2.getString(R.string.AllQuestion2Dot) + 1, footer(list2))
        Ui.dialog()!!.dismiss()

        // Change the group of the selected cards.
        row(list2, "sun").performLongClick(); TestUtil.idle()
        list2.findViewById<View>(R.id.btn_Menu)!!.performClick(); TestUtil.idle()
        Ui.pick(list2.getString(R.string.ChangeGroup))
        Ui.pick("Other")
        // The message is the number of moved cards, a space, then GroupChanged; one card was moved
        // here.
        Ui.waitUntil { "1 " + list2.getString(R.string.GroupChanged) in Ui.dialogTexts() }
        // The only card left in Words was moved, so the list is empty.
        assertEquals(0, Ui.rows(recycler(list2)).size)
        assertEquals(listOf("sun"), questions(other))
        assertEquals(emptyList<String>(), questions(words))
    }

    @Test
    fun selectAllAfterASearchTakesOnlyTheCardsShown() {
        Ui.subscriber()
        val list = openList()
        val search = shadowOf(list).optionsMenu.findItem(R.id.app_bar_search).actionView as SearchView
        // "a" matches cat by its question and dog by its answer "sag". The sun card matches on
        // neither side and stays hidden.
        search.setQuery("a", false); TestUtil.idle()
        assertEquals(listOf(listOf("1", "cat"), listOf("1", "dog")), Ui.rowTexts(recycler(list)))
        row(list, "cat").performLongClick(); TestUtil.idle()
        list.findViewById<CheckBox>(R.id.cbx_selectAll)!!.performClick(); TestUtil.idle()
        list.findViewById<View>(R.id.btn_Menu)!!.performClick(); TestUtil.idle()
        Ui.pick(list.getString(R.string.Delete))
        Ui.sweet(cn.pedant.SweetAlert.R.id.confirm_button)
        Ui.waitUntil { list.getString(R.string.Done) in Ui.dialogTexts() }
        // Select-all took only the two rows shown, so sun survives the delete.
        assertEquals(listOf("sun"), questions(words))
    }

    /** Job 3 as a user does it: select all, create a personal card file, name it. */
    private fun writeCardFile(name: String): QuestionListActivity {
        // Storage access is granted before the list opens, so the file can be written once the
        // name is confirmed.
        Ui.subscriber(); Ui.grantStorage()
        val list = openList()
        row(list, "cat").performLongClick(); TestUtil.idle()
        list.findViewById<CheckBox>(R.id.cbx_selectAll)!!.performClick(); TestUtil.idle()
        list.findViewById<View>(R.id.btn_Menu)!!.performClick(); TestUtil.idle()
        Ui.pick(list.getString(R.string.CreatePersonalFlahCard))
        Ui.typeAndOk(name)
        return list
    }

    /**
     * Cards are written under B15/FlashCard in external storage, named after the chosen name with
     * a .b15fc extension.
     */
    private val cardDir get() = File(Environment.getExternalStorageDirectory(), "B15/FlashCard")

    @Test
    fun cardFileRefusesAnEmptyNameThenIsWrittenAndShared() {
        // An empty name is refused with a toast, and no file appears in the card folder.
        writeCardFile("")
        assertEquals(ctx.getString(R.string.FlashNameIsEmpty), ShadowToast.getTextOfLatestToast())
        assertFalse(cardDir.exists() && cardDir.list()!!.isNotEmpty())

        val list = writeCardFile("deck")
        Ui.waitUntil { list.getString(R.string.FlashCardFileCreated) in Ui.dialogTexts() }
        val file = File(cardDir, "deck.b15fc")
        assertTrue(file.length() > 0)
        // The cancel button of the created-file dialog is what starts sharing, as the next started
        // activity shows.
        Ui.sweet(cn.pedant.SweetAlert.R.id.cancel_button)
        // The started activity is a chooser, and the send intent itself is inside its
        // EXTRA_INTENT.
        val share = shadowOf(list).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream uri comes from the app's FileProvider authority, and its path ends with the
        // written file.
        assertEquals("com.dalsara.b15.provider", uri.authority)
        assertTrue(uri.path!!.endsWith("/B15/FlashCard/deck.b15fc"))
    }

    @Test
    fun cardFileOpensFromThePickerAndImportsTheChosenCardsWithPictures() {
        val list = writeCardFile("deck")
        Ui.waitUntil { list.getString(R.string.FlashCardFileCreated) in Ui.dialogTexts() }
        // Clears the Done dialog so the picker becomes the dialog in front for pick().
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        val imported = GroupDb(ctx).insertGroup(GroupModel(-1, "Imported", "ffffff"))

        val group = Ui.startGroups()
        Ui.subscriber()
        // Opens the card file picker from the main menu sheet of the group screen.
        Ui.mainMenu(group, R.string.PersonalFlashCard)
        Ui.pickFile("B15", "FlashCard", "deck.b15fc")
        val open = shadowOf(group).nextStartedActivity
        // The chosen file reaches the viewer as a path in the FlashUrl extra.
        assertEquals(File(cardDir, "deck.b15fc").path, open.getStringExtra("FlashUrl"))

        val view = Ui.start(PersonalFlashcardView::class.java, open)
        assertEquals("deck", view.findViewById<TextView>(R.id.tbx_flash_name)!!.text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tbx_Count)!!.text.contains("3"))
        val pf = view.findViewById<RecyclerView>(R.id.rc_pf)!!
        assertEquals(listOf(listOf("cat"), listOf("dog"), listOf("sun")), Ui.rowTexts(pf))
        // Rows keep insertion order, so index 2 is sun, the card with the picture.
        val sunRow = Ui.rows(pf)[2]
        assertEquals(View.VISIBLE, sunRow.findViewById<View>(R.id.imgSoal)!!.visibility)
        // Rotating turns the card to its answer side, so the row's only text becomes the answer.
        sunRow.findViewById<View>(R.id.btn_rotate_Card)!!.performClick()
        assertEquals(listOf("khorshid"), TestUtil.texts(sunRow))

        // Choose two of the three and import them into the group picked in the sheet.
        Ui.rows(pf)[0].performLongClick(); Ui.rows(pf)[2].performClick(); TestUtil.idle()
        assertFalse(view.findViewById<CheckBox>(R.id.cbx_select_All)!!.isChecked)
        view.findViewById<View>(R.id.btn_Download)!!.performClick(); TestUtil.idle()
        Ui.pick("Imported")
        Ui.waitUntil { view.getString(R.string.Done) in Ui.dialogTexts() }
        Ui.sweet(cn.pedant.SweetAlert.R.id.confirm_button)
        // Confirming the Done dialog returns to the group screen.
        assertEquals(GroupActivity::class.java.name, shadowOf(view).nextStartedActivity.component!!.className)

        // The query reads the group from Settings, so it must point to the target group first.
        Settings(ctx).currentGroup = imported.toString()
        val cards = InfoDb(ctx).getSoalatIdForList(0)
        assertEquals(listOf("cat" to "gorbe", "sun" to "khorshid"), cards.map { it.soal_Text to it.javab_Text })
        // The card with a picture comes in as TextAndImage, and its picture is stored for the
        // question side.
        assertEquals(listOf("Text", "TextAndImage"), cards.map { it.soal_Type })
        assertEquals(picture, PicDb(ctx).getPic(cards[1].id, true))
    }

    @Test
    fun aCardFileWithAPictureOnTheQuestionOnlyImportsThatPicture() {
        // A card file whose tbl_pic row holds NULL for the side without a picture.
        cardDir.mkdirs()
        val file = File(cardDir, "sky.b15fc")
        // Builds a card file by hand with the two tables the viewer reads. Its one card has a
        // picture only on the question side.
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("create table Tbl_FlashCard (id integer primary key, Soal_Type text, Soal_Text text, Javab_Type text, Javab_Text text)")
            execSQL("create table tbl_pic (id integer primary key, Info_id integer, Soal_Pic text, Javab_Pic text)")
            execSQL("insert into Tbl_FlashCard values (1, 'TextAndImage', 'sun', 'Text', 'khorshid')")
            // The picture is bound as an argument; the answer column is left NULL.
            execSQL("insert into tbl_pic (Info_id, Soal_Pic, Javab_Pic) values (1, ?, NULL)", arrayOf(picture))
            close()
        }
        val imported = GroupDb(ctx).insertGroup(GroupModel(-1, "Imported", "ffffff"))
        // Opens the viewer straight from the path, without the group screen and picker.
        val view = Ui.start(PersonalFlashcardView::class.java, Intent(ctx, PersonalFlashcardView::class.java).putExtra("FlashUrl", file.path))
        // A long press selects the only row, so the import takes exactly this card.
        Ui.rows(view.findViewById<RecyclerView>(R.id.rc_pf)!!)[0].performLongClick(); TestUtil.idle()
        view.findViewById<View>(R.id.btn_Download)!!.performClick(); TestUtil.idle()
        Ui.pick("Imported")
        Ui.waitUntil { view.getString(R.string.Done) in Ui.dialogTexts() }
        Settings(ctx).run { currentGroup; currentGroup = imported.toString() }
        val card = InfoDb(ctx).getSoalatIdForList(0).single()
        assertEquals(picture, PicDb(ctx).getPic(card.id, true))
        // The side that held NULL in the file comes back from PicDb as an empty string.
        assertEquals("", PicDb(ctx).getPic(card.id, false))
    }

    @Test
    fun aCardFileNameKeepsItsHyphens() {
        // The hyphen stays in the written file name.
        val list = writeCardFile("my-deck")
        Ui.waitUntil { list.getString(R.string.FlashCardFileCreated) in Ui.dialogTexts() }
        assertTrue(File(cardDir, "my-deck.b15fc").exists())
    }
}
