/*
 * Robolectric tests drive the screens that browse flash cards served by B15Server on port 8615,
 * which is started before each test and stopped after it: categories lead to books, books to
 * lessons, and lessons to the cards of one lesson, which can be imported into a group. Each test
 * builds an activity from an intent, polls until the list's adapter is set from the response, lays
 * the list out and reads its row texts. Clicking a row yields the next intent from the shadow
 * activity, which starts the next screen. Imports are checked on the report dialog's text and in
 * InfoDb. Other tests cover Persian names, request threads ending when screens close, and the
 * error dialog that finishes a screen.
 */
package com.dalsara.b15

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.volley.CacheDispatcher
import com.android.volley.NetworkDispatcher
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.GroupModel
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Cards from the server (issue 8), against the server stand-in stubs/server/B15Server.java. */
@RunWith(RobolectricTestRunner::class)
class InternetFlashTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Id of the group made in setUp; imports are expected to land in it and the database checks
     * read it.
     */
    private var group = 0

    @Before
    fun setUp() {
        B15Server.start(8615)
        // Robolectric does not create the manifest's content providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.dalsara.b15.com.squareup.picasso")
        Settings(context).localeCoding
        Settings(context).localeCoding = "en"
        // Every test gets a group named Words; its id goes into the intents and the InfoDb queries
        // below.
        group = GroupDb(context).insertGroup(GroupModel(-1, "Words", "ffffff"))
    }

    @After
    fun tearDown() = B15Server.stop()

    /**
     * Polls up to 200 times, sleeping 50 ms and running pending main-looper work each time, so a
     * condition gets about 10 s to come true; the last assert turns a timeout into a test failure
     * instead of a silent return.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(200) { if (what()) return; Thread.sleep(50); TestUtil.idle() }
        assertTrue(what())
    }

    /**
     * Waits for the adapter, which is set only once the server's answer arrives, then lays the
     * list out so its bound rows can be read as texts.
     */
    private fun rows(a: Activity, id: Int): List<String> {
        val list = a.findViewById<RecyclerView>(id)!!
        waitFor { list.adapter != null }
        TestUtil.layout(list)
        return TestUtil.texts(list)
    }

    /**
     * The row must already be laid out, as after rows(), or the view holder is null; the click's
     * started intent is taken from the shadow so a test can start the next screen itself.
     */
    private fun clickRow(a: Activity, id: Int, row: Int): Intent {
        val list = a.findViewById<RecyclerView>(id)!!
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return shadowOf(a).nextStartedActivity
    }

    /**
     * setClass points bare intents, and intents taken from another screen, at the activity type;
     * setup() runs it through create, start and resume.
     */
    private fun start(type: Class<out Activity>, intent: Intent): Activity =
        Robolectric.buildActivity(type, intent.setClass(context, type)).setup().get()

    private fun flashScreen(lesson: Int) = start(InternetFlashFlashActivity::class.java, Intent().putExtra("id", lesson).putExtra("title", "Lesson"))

    /**
     * The import button shows its result in an AlertDialog; its message is the text built by
     * report().
     */
    private fun importChecked(a: Activity): String {
        a.findViewById<android.view.View>(R.id.btn_import)!!.performClick()
        TestUtil.idle()
        val report = ShadowDialog.getLatestDialog() as AlertDialog
        return report.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    private fun selected(a: Activity, n: Int) = "${a.getString(R.string.SelectedItems)} : $n"

    /**
     * Builds the three-line report, e.g. report(a, 3, 2, 1) gives the selected line with 3, the
     * inserted line with 2 and the duplicate line with 1.
     */
    private fun report(a: Activity, checked: Int, added: Int, duplicates: Int) = selected(a, checked) +
            "\n${a.getString(R.string.InsertedItems)} : $added\n${a.getString(R.string.DuplicateQuestion)} : $duplicates"

    private fun soals() = InfoDb(context).getInfoSoalOnly(group.toString())

    @Test
    fun groupScreenLeadsThroughCategoriesBooksLessonsToCardsAndImportsTheCheckedOnes() {
        val intent = Intent(context, MainActivity::class.java).putExtra("gid", group).putExtra("gname", "Words")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().get()
        main.findViewById<android.view.View>(R.id.img_menu)!!.performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // The first entry of the group menu is expected to open the internet categories screen.
        menu.listView.performItemClick(null, 0, 0)
        val cats = start(InternetFlashActivity::class.java, shadowOf(main).nextStartedActivity)
        assertEquals(listOf("English Vocabulary", "German Vocabulary"), rows(cats, R.id.inter_flash_recycler))

        val books = start(InternetFlashActivity::class.java, clickRow(cats, R.id.inter_flash_recycler, 0))
        assertEquals("English Vocabulary", (books as InternetFlashActivity).supportActionBar!!.title)
        // Each of the book's five info rows reads as its label, " : " and the value, e.g. the
        // author row ends in " : B15 Team".
        val labels = listOf(R.string.Author, R.string.Sath, R.string.NumberOfPart, R.string.NumberOfFlashCard, R.string.Note)
            .zip(listOf("B15 Team", "A1", "2", "6", "Everyday words")) { l, v -> books.getString(l) + " : " + v }
        // take(6) keeps the book's name row and its five info rows.
        assertEquals(listOf("English Basics") + labels, rows(books, R.id.inter_flash_recycler).take(6))

        val lessons = start(InternetFlashActivity::class.java, clickRow(books, R.id.inter_flash_recycler, 0))
        assertEquals(listOf("Greetings", "Colours"), rows(lessons, R.id.inter_flash_recycler))

        // Row 1 is the second lesson, whose cards are red, blue and green.
        val cards = start(InternetFlashFlashActivity::class.java, clickRow(lessons, R.id.inter_flash_recycler, 1))
        assertEquals(listOf("red", "blue", "green"), rows(cards, R.id.internet_flah_rcv))
        val count = cards.findViewById<TextView>(R.id.tbx_count)!!
        // All cards start checked, so the count shows 3.
        assertEquals(selected(cards, 3), count.text.toString())
        val list = cards.findViewById<RecyclerView>(R.id.internet_flah_rcv)!!
        // Clicking blue unchecks it: the count drops to 2 and, after a fresh layout rebinds the
        // row, its check mark is gone.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestUtil.layout(list)
        assertEquals(selected(cards, 2), count.text.toString())
        assertEquals(null, (list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<CheckedTextView>(R.id.tbx_flash_Name))!!.checkMarkDrawable)

        // Only the two checked cards are imported, with no duplicates, and both land at level one
        // of the group.
        assertEquals(report(cards, 2, 2, 0), importChecked(cards))
        assertEquals(listOf("red", "green"), soals())
        assertEquals(2, InfoDb(context).getLevelOneSoalCount(group))
    }

    @Test
    fun importCountsCardsAlreadyInTheGroupAsDuplicates() {
        Settings(context).currentGroup
        // The current group is the one the import writes to and checks duplicates against.
        Settings(context).currentGroup = group.toString()
        val other = GroupDb(context).insertGroup(GroupModel(-1, "Other", "ffffff"))
        // The spaces and capitals in " RED " still make the served red card a duplicate; blue in
        // the other group does not count, so 3 checked cards give 2 added and 1 duplicate, and the
        // group ends with one card each for red, blue and green.
        InfoDb(context).insertInfo(" RED ", "", "qermez", "", group.toString())
        InfoDb(context).insertInfo("blue", "", "abi", "", other.toString())

        val cards = flashScreen(2)
        rows(cards, R.id.internet_flah_rcv)
        assertEquals(report(cards, 3, 2, 1), importChecked(cards))
        assertEquals(listOf("red", "blue", "green"), soals())
    }

    @Test
    fun namesArePersianWhenTheAppIsInPersian() {
        Settings(context).localeCoding = "fa"
        // Without a place extra the screen lists categories; "Books" and "Lesson" with an id list
        // the books of a category or the lessons of a book.
        val cats = start(InternetFlashActivity::class.java, Intent().putExtra("id", 0))
        assertEquals(listOf("واژگان انگلیسی", "واژگان آلمانی"), rows(cats, R.id.inter_flash_recycler))
        val books = start(InternetFlashActivity::class.java, Intent().putExtra("id", 2).putExtra("place", "Books"))
        assertEquals("آلمانی پایه", rows(books, R.id.inter_flash_recycler)[0])
        val lessons = start(InternetFlashActivity::class.java, Intent().putExtra("id", 1).putExtra("place", "Lesson"))
        assertEquals(listOf("احوال\u200cپرسی", "رنگ\u200cها"), rows(lessons, R.id.inter_flash_recycler))
    }

    @Test
    fun closedScreensLeaveNoRequestThreadsRunning() {
        // Counts the live Volley dispatcher threads, so threads left by other screens do not
        // affect the check.
        fun dispatchers() = Thread.getAllStackTraces().keys.count { it is NetworkDispatcher || it is CacheDispatcher }
        val before = dispatchers()
        for (intent in listOf(Intent().putExtra("id", 0), Intent().putExtra("id", 1).putExtra("place", "Books"),
                Intent().putExtra("id", 1).putExtra("place", "Lesson"))) {
            val screen = Robolectric.buildActivity(InternetFlashActivity::class.java, intent.setClass(context, InternetFlashActivity::class.java)).setup()
            // Waiting for the rows makes sure each screen's request has run before the screen is
            // destroyed.
            rows(screen.get(), R.id.inter_flash_recycler)
            screen.pause().stop().destroy()
        }
        // Once all three screens are destroyed, the dispatcher count must fall back to its
        // starting value within the waitFor limit.
        waitFor { dispatchers() <= before }
    }

    private fun assertErrorClosesOnOk(a: Activity) {
        // Waits until the latest dialog has become an error alert, since the request fails only
        // after the screen is up.
        waitFor { (ShadowDialog.getLatestDialog() as SweetAlertDialog).alertType == SweetAlertDialog.ERROR_TYPE }
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertEquals(a.getString(R.string.ErrorInRequest), dialog.titleText)
        // Pressing the confirm button must finish the screen, not just close the dialog.
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun eachScreenShowsTheRequestErrorAndClosesWhenTheServerFailsOrSendsNoData() {
        // Ids 9 and 99 make the server fail or send no data for each screen kind.
        assertErrorClosesOnOk(start(InternetFlashActivity::class.java, Intent().putExtra("id", 9).putExtra("place", "Books")))
        assertErrorClosesOnOk(start(InternetFlashActivity::class.java, Intent().putExtra("id", 9).putExtra("place", "Lesson")))
        assertErrorClosesOnOk(flashScreen(99))
        // With the server stopped, requests fail to connect, which must lead to the same error
        // dialog.
        B15Server.stop()
        assertErrorClosesOnOk(start(InternetFlashActivity::class.java, Intent().putExtra("id", 0)))
        assertErrorClosesOnOk(flashScreen(1))
    }
}
