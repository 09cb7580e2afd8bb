/*
 * Robolectric tests drive the group list (GroupActivity), group settings, app settings and about
 * screens by clicks, dialogs and menu items. Each result is compared with what GroupDb,
 * GroupLevelTimeDb, InfoDb and Settings hold. Dialog items are chosen by their visible text:
 * find() walks the view tree, and pick() climbs from the matched TextView to its AdapterView row
 * and clicks that position. Each test starts in English, and AppCompat's static activity list is
 * cleared before and after each one. Night mode is reset to light afterwards, because the theme
 * test changes it and static state outlives a single test.
 */
package com.dalsara.b15

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.GroupLevelTimeDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.GroupModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 3: adding, editing and deleting groups, group settings, app settings and the about screen. */
@RunWith(RobolectricTestRunner::class)
class GroupScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun english() {
        forgetOldActivities()
        Settings(context).localeCoding
        Settings(context).localeCoding = "en"
    }

    @After
    fun lightAgain() {
        forgetOldActivities()
        // Night mode is static, so the theme test's dark mode would otherwise carry into later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * AppCompat keeps every activity it saw in a static list and recreates them all when the night
     * mode changes; activities left over from earlier tests cannot be recreated on a new looper.
     */
    private fun forgetOldActivities() {
        // Read by reflection from AppCompat's private static field; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails here.
        val list = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (list.get(null) as MutableCollection<*>).clear()
    }

    private fun groups() = Robolectric.buildActivity(GroupActivity::class.java).setup().visible().get()
        .also { TestUtil.idle() }

    private fun rows(a: Activity): List<String> {
        val list = a.findViewById<RecyclerView>(R.id.Group_RecyclerView)!!
        TestUtil.layout(list)
        return TestUtil.texts(list)
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        // Depth-first and pre-order: the view itself is tested before its children, and the first
        // match is returned, or null.
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun row(a: Activity, name: String): View {
        val list = a.findViewById<RecyclerView>(R.id.Group_RecyclerView)!!
        TestUtil.layout(list)
        // Only laid-out rows are children, so the name has to be on screen; first throws
        // NoSuchElementException if no row shows it.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { find(it) { v -> v is TextView && v.text.toString() == name } != null }
    }

    /** Types into the open text dialog and presses its positive button. */
    private fun answerTextDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.tbx_value)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestUtil.idle()
    }

    /** Picks the row showing [text] in the latest dialog's list (bottom sheets, item dialogs). */
    private fun pick(text: String) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        TestUtil.layout(root)
        // Only a shown TextView with exactly this text matches; the !! fails at once if none does.
        var v: View = find(root) { it is TextView && it.text.toString() == text && it.isShown }!!
        // Climbs to the list's direct child, whose position the AdapterView can report.
        while (v.parent !is AdapterView<*>) v = v.parent as View
        val list = v.parent as AdapterView<*>
        val pos = list.getPositionForView(v)
        // performItemClick runs the list's item click listener as a tap would.
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos))
        TestUtil.idle()
    }

    private fun addGroup(a: Activity, name: String) {
        a.findViewById<View>(R.id.btn_Add)!!.performClick()
        TestUtil.idle()
        answerTextDialog(name)
    }

    private fun menuPick(a: GroupActivity, title: Int): Intent? {
        shadowOf(a).clickMenuItem(R.id.mu_showmenu)
        TestUtil.idle()
        pick(a.getString(title))
        // Null when the picked item starts no activity.
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun roundButtonAddsAGroupThatShowsAtOnceWithDefaultLevelTimes() {
        val a = groups()
        // The name is trimmed before saving; the row shows it with two zero counts.
        addGroup(a, "  Verbs ")
        assertEquals(listOf("Verbs", "0", "0"), rows(a))
        assertEquals(View.GONE, a.findViewById<View>(R.id.tbx_new_group_help)!!.visibility)
        val id = GroupDb(context).getGroups().single().groupID
        // A new group gets default level times: its "Day" list begins 0, 2, 4, 6, 10, and entry 14
        // of "Counted" is 140.
        assertEquals(listOf(0, 2, 4, 6, 10), GroupLevelTimeDb(context).getLevelsTime(id, "Day").take(5))
        assertEquals(140, GroupLevelTimeDb(context).getLevelsTime(id, "Counted")[14])
    }

    @Test
    fun emptyAndDuplicateNamesAreRefusedWhenAddingAndEditing() {
        GroupDb(context).insertGroup(GroupModel(-1, "Verbs", "ffffff"))
        GroupDb(context).insertGroup(GroupModel(-1, "Nouns", "ffffff"))
        val a = groups()
        // A name of spaces only counts as empty, and " vERBS" matches "Verbs" despite its case and
        // spaces.
        addGroup(a, "   ")
        assertEquals(a.getString(R.string.GroupNameIsEmpty), ShadowToast.getTextOfLatestToast())
        addGroup(a, " vERBS")
        assertEquals(a.getString(R.string.GroupIsDuplicate), ShadowToast.getTextOfLatestToast())

        // The same two refusals, this time through the edit dialog of Nouns.
        for ((name, message) in listOf(" " to R.string.GroupNameIsEmpty, "Verbs" to R.string.GroupIsDuplicate)) {
            row(a, "Nouns").performLongClick()
            TestUtil.idle()
            pick(a.getString(R.string.EditGroup))
            answerTextDialog(name)
            assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // GroupDb's unique index is what refuses the duplicate on edit.
        assertFalse(GroupDb(context).updateGroup("Verbs", GroupDb(context).getGroups()[1].groupID))
        // Neither refusal changed the stored names or the list.
        assertEquals(listOf("Verbs", "Nouns"), GroupDb(context).getGroups().map { it.groupName })
        assertEquals(listOf("Verbs", "0", "0", "Nouns", "0", "0"), rows(a))
    }

    @Test
    fun longPressEditsANameAndDeletesAGroupWithItsCardsAfterConfirming() {
        val id = GroupDb(context).insertGroup(GroupModel(-1, "Verbs", "ffffff"))
        InfoDb(context).insertInfo("go", "", "raftan", "", id.toString())
        val a = groups()
        row(a, "Verbs").performLongClick()
        TestUtil.idle()
        pick(a.getString(R.string.EditGroup))
        answerTextDialog("Irregular verbs")
        // The renamed row keeps the counts of its one card.
        assertEquals(listOf("Irregular verbs", "1", "1"), rows(a))
        assertEquals("Irregular verbs", GroupDb(context).getGroups().single().groupName)

        row(a, "Irregular verbs").performLongClick()
        TestUtil.idle()
        pick(a.getString(R.string.DeleteGroup))
        val sure = ShadowDialog.getLatestDialog() as SweetAlertDialog
        // Deleting asks for confirmation first; the group is removed once the confirm button is
        // pressed.
        sure.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        TestUtil.idle()
        assertEquals(emptyList<String>(), rows(a))
        assertTrue(GroupDb(context).getGroups().isEmpty())
        // The group's cards go with it, and its level times read back as the single entry 0.
        assertEquals(0, InfoDb(context).getTedadSoalInGroup(id))
        assertEquals(listOf(0), GroupLevelTimeDb(context).getLevelsTime(id, "Day").toList())
    }

    @Test
    fun groupSettingsLoadAndAreStoredByTheSaveItemForThatGroup() {
        GroupDb(context).insertGroup(GroupModel(-1, "Verbs", "ffffff"))
        val nouns = GroupDb(context).insertGroup(GroupModel(-1, "Nouns", "ffffff"))
        val a = groups()
        // A row's settings button makes that group current before opening GroupSetting.
        row(a, "Nouns").findViewById<View>(R.id.btn_Setting_Group)!!.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(nouns.toString(), Settings(context).currentGroup)

        val s = Robolectric.buildActivity(GroupSetting::class.java, intent).setup().visible().get()
        val note = s.findViewById<TextView>(R.id.tbx_note_lahje_soal)!!
        // The question accent note starts at American, with every switch off.
        assertEquals(s.getString(R.string.American), note.text.toString())
        val switches = listOf(R.id.sw_at_Soal, R.id.sw_at_Javab, R.id.sw_pm, R.id.sw_rq, R.id.sw_tz, R.id.sw_ht)
        assertTrue(switches.none { s.findViewById<Switch>(it)!!.isChecked })
        // One click each turns every switch on; the speed and both accents follow, and the save
        // item stores them all and closes.
        switches.forEach { s.findViewById<Switch>(it)!!.performClick() }
        s.findViewById<SeekBar>(R.id.seek_Sorat)!!.progress = 2
        s.findViewById<View>(R.id.btn_q_accent)!!.performClick()
        TestUtil.idle()
        pick(s.getString(R.string.Germany))
        assertEquals(s.getString(R.string.Germany), note.text.toString())
        s.findViewById<View>(R.id.btn_a_accent)!!.performClick()
        TestUtil.idle()
        pick(s.getString(R.string.French))
        shadowOf(s).clickMenuItem(R.id.mu_save_menu)
        assertTrue(s.isFinishing)

        // Reopened with no intent, it reads back the values of currentGroup, which still names
        // Nouns.
        val again = Robolectric.buildActivity(GroupSetting::class.java).setup().get()
        assertTrue(switches.all { again.findViewById<Switch>(it)!!.isChecked })
        assertEquals(2, again.findViewById<SeekBar>(R.id.seek_Sorat)!!.progress)
        assertEquals(s.getString(R.string.Germany), again.findViewById<TextView>(R.id.tbx_note_lahje_soal)!!.text.toString())
        assertEquals(s.getString(R.string.French), again.findViewById<TextView>(R.id.tbx_note_lahje_javab)!!.text.toString())
        val settings = Settings(context)
        // Accents are stored as locale strings and the speed as a string.
        assertEquals(listOf("de_DE", "fr_FR", "2"), listOf(settings.soalTtsLang, settings.javabTtsLang, settings.speechRate))
        // The values belong to that group: the other group keeps its defaults.
        settings.currentGroup = "1"
        // With currentGroup "1" the settings read their defaults: hassasBeSaat and
        // getAutoTalafoz(true) false, question accent en_US.
        assertFalse(settings.hassasBeSaat || settings.getAutoTalafoz(true))
        assertEquals("en_US", settings.soalTtsLang)
    }

    @Test
    fun appSettingsStoreEachChoiceAndApplyThemeFontAndLanguage() {
        val intent = menuPick(groups(), R.string.AppSettings)!!
        var s = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().visible().get()
        assertEquals(s.getString(R.string.Light), s.findViewById<TextView>(R.id.tbx_note_Theme)!!.text.toString())
        assertEquals(s.getString(R.string.English), s.findViewById<TextView>(R.id.tbx_note_Language)!!.text.toString())
        assertEquals(s.getString(R.string.Top), s.findViewById<TextView>(R.id.tbx_note_Soal_Pos)!!.text.toString())
        // One click each turns duplicateQuestion on and turns showAnimation and elzamSoalJavab
        // off.
        listOf(R.id.sw_Soal_Tekrari, R.id.sw_ShowAnimation, R.id.sw_Soal_Elzam).forEach {
            s.findViewById<Switch>(it)!!.performClick()
        }
        // Progress 6 is stored as text size 24.
        s.findViewById<SeekBar>(R.id.seek_TextSize)!!.progress = 6
        s.findViewById<View>(R.id.btn_Change_Soal_Pos)!!.performClick()
        TestUtil.idle()
        // Choosing Center sets cardIsTop to false.
        pick(s.getString(R.string.Center))
        assertEquals(s.getString(R.string.Center), s.findViewById<TextView>(R.id.tbx_note_Soal_Pos)!!.text.toString())
        val set = Settings(context)
        assertEquals(listOf(true, false, false, false), listOf(set.duplicateQuestion, set.showAnimation, set.elzamSoalJavab, set.cardIsTop))
        assertEquals(24, set.textSize)

        // Theme, font and language choices finish the screen and restart GroupActivity; a new
        // AppSettingsActivity is built so later checks see the applied value.
        fun choose(card: Int, item: String) {
            s.findViewById<View>(card)!!.performClick()
            TestUtil.idle()
            pick(item)
            assertTrue(s.isFinishing)
            assertEquals(GroupActivity::class.java.name, shadowOf(s).nextStartedActivity.component!!.className)
            s = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        }
        choose(R.id.btn_Change_Theme, s.getString(R.string.Dark))
        assertEquals("Dark", set.themeMode)
        // Dark also switches AppCompat's default night mode, which lightAgain resets.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(s.getString(R.string.Dark), s.findViewById<TextView>(R.id.tbx_note_Theme)!!.text.toString())

        choose(R.id.btn_Change_Font, "Mikhak(FaNum)")
        // The font is stored by file name and applied as the theme's fontFamily.
        assertEquals("Mikhakfa.ttf", set.fontName)
        val font = TypedValue()
        s.theme.resolveAttribute(android.R.attr.fontFamily, font, true)
        assertEquals(R.font.mikhakfa, font.resourceId)

        choose(R.id.btn_Change_Lang, s.getString(R.string.Farsi))
        // Choosing Farsi also switches the font, and sets the application locales to "fa".
        assertEquals(listOf("fa", "IRANYekanRegularMobile(FaNum).ttf"), listOf(set.localeCoding, set.fontName))
        assertEquals("fa", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun aboutOpensFromTheMenuAndHelpAndChannelSendViewIntents() {
        val g = groups()
        val about = Robolectric.buildActivity(AboutActivity::class.java, menuPick(g, R.string.AboutApp)).setup().visible().get()
        val texts = TestUtil.screenTexts(about)
        // The about screen shows the app name, the version and its fixed texts.
        assertTrue(texts.containsAll(listOf("B15", "Version : 9.4", about.getString(R.string.ProgrammerInfo),
            about.getString(R.string.web_site), about.getString(R.string.CopyRightNote))))

        for ((item, url) in listOf(R.string.AppHelp to "https://links.example/help", R.string.JoinTelegramChannel to "https://links.example/channel")) {
            // Help and the channel item each send ACTION_VIEW with their address as data.
            val sent = menuPick(g, item)!!
            assertEquals(Intent.ACTION_VIEW, sent.action)
            assertEquals(url, sent.dataString)
        }
    }

    @Test
    fun settingsStoreAValueOnlyAfterItsGetterHasRun() {
        val fresh = context.getSharedPreferences("com.dalsara.b15", Context.MODE_PRIVATE)
        // Written before any getter ran, so nothing reaches the preferences file and the getter
        // returns the default "Light"; once that getter has run, the same write is kept.
        Settings(context).themeMode = "Dark"
        assertFalse(fresh.contains("Theme"))
        assertEquals("Light", Settings(context).themeMode)
        Settings(context).themeMode = "Dark"
        assertEquals("Dark", Settings(context).themeMode)
    }
}
