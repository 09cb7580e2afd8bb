/*
 * Robolectric tests of the app's start path: the splash, the first-run language choice and the
 * group list. passSplash builds the splash activity, checks its labels, advances the main looper
 * to show when the splash hands over, and returns the name of the activity class it started. The
 * language test calls passSplash twice and expects a different destination the second time,
 * because the choice stored through Settings changes where the splash goes. The group list test
 * writes groups and cards through GroupDb and InfoDb before it builds GroupActivity, which then
 * shows them.
 */
package com.dalsara.b15

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Runs the splash and returns the activity it opens. */
    private fun passSplash(): String {
        val splash = Robolectric.buildActivity(SplActivity::class.java).setup().get()
        assertEquals("Version : 9.4", splash.findViewById<TextView>(R.id.tbx_Version)!!.text.toString())
        assertTrue(splash.findViewById<TextView>(R.id.tvCopyRight)!!.text.startsWith("Copyright \u00a9 2006-20"))
        TestUtil.idleFor(2)
        // After 2 seconds of looper time nothing has been started yet, and after 1 more second the
        // splash is finishing. This puts the hand-over between 2 and 3 seconds.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        TestUtil.idleFor(1)
        assertTrue(splash.isFinishing)
        // nextStartedActivity takes the intent off the recorded list, whereas the peek call above
        // leaves it there.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun firstRunAsksLanguageThenEnglishIsStoredAndLaterStartsSkipIt() {
        assertEquals(SelectLangActivity::class.java.name, passSplash())
        val lang = Robolectric.buildActivity(SelectLangActivity::class.java).setup().get()
        lang.findViewById<Button>(R.id.btnSelectUs)!!.performClick()
        // Choosing English goes straight to the group list, and the language screen finishes.
        assertEquals(GroupActivity::class.java.name, shadowOf(lang).nextStartedActivity.component!!.className)
        assertTrue(lang.isFinishing)
        assertEquals("en", Settings(context).localeCoding)
        assertEquals("Ubuntu.ttf", Settings(context).fontName)

        // The stored choice now makes the splash skip the language screen.
        assertEquals(GroupActivity::class.java.name, passSplash())
    }

    @Test
    fun choosingFarsiStoresItsLocaleAndFont() {
        passSplash()
        val lang = Robolectric.buildActivity(SelectLangActivity::class.java).setup().get()
        // The English font is set first, so the assertion below shows that the Farsi button
        // replaced it.
        Settings(context).fontName = "Ubuntu.ttf"
        lang.findViewById<Button>(R.id.btn_SelectFarsi)!!.performClick()
        assertEquals("fa", Settings(context).localeCoding)
        assertEquals("IRANYekanRegularMobile(FaNum).ttf", Settings(context).fontName)
        assertTrue(Settings(context).languageSelect)
    }

    @Test
    fun groupListShowsTheGroupsWithTheirCounts() {
        Settings(context).localeCoding
        Settings(context).localeCoding = "en"
        // insertGroup returns the new group's id, which insertInfo takes as a string in its last
        // argument to tie both cards to "Words".
        val words = GroupDb(context).insertGroup(GroupModel(-1, "Words", "ffffff"))
        GroupDb(context).insertGroup(GroupModel(-1, "Empty", "ffffff"))
        InfoDb(context).insertInfo("cat", "", "gorbe", "", words.toString())
        InfoDb(context).insertInfo("dog", "", "sag", "", words.toString())

        val group = Robolectric.buildActivity(GroupActivity::class.java).setup().visible().get()
        TestUtil.idle()
        val list = group.findViewById<RecyclerView>(R.id.Group_RecyclerView)!!
        // Without a layout pass the RecyclerView binds no rows, and texts() would find nothing in
        // it.
        TestUtil.layout(list)
        // Both cards are at level one, so both are ready to review.
        assertEquals(listOf("Words", "2", "2", "Empty", "0", "0"), TestUtil.texts(list))
        // With two groups present, the help text for creating a first group is gone.
        assertEquals(android.view.View.GONE, group.findViewById<TextView>(R.id.tbx_new_group_help)!!.visibility)
    }
}
