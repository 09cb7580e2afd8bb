/*
 * Robolectric tests cover a group's level list, level reviews with their card options, timed
 * review, quizzes, level wait times, picture zoom and the conversion between Persian and Gregorian
 * dates. Cards are put straight into tbl_info through InfoDb, then their level and date are
 * overwritten with SQL, so each test chooses how long a card has waited at its level. Screens are
 * built from intents, and taps on rows, buttons and dialog entries drive them; started intents are
 * read from the shadow activity and dialog contents from ShadowDialog. Many checks read the
 * database again afterwards through levelOf or InfoDb counts. Several tests set
 * Settings.currentGroup before starting a screen, because the screens read the group from there
 * rather than from the intent.
 */
package com.dalsara.b15

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalsara.b15.classes.CalendarTool
import com.dalsara.b15.classes.DateTimeClass
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.GroupLevelTimeDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.GroupModel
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
import org.robolectric.shadows.ShadowTextToSpeech
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The group's screen, level review, timed review, quiz, level times, picture zoom and dates. */
@RunWith(RobolectricTestRunner::class)
class LevelsQuizTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test so string resources resolve in English.
     */
    @Before
    fun english() {
        Settings(ctx).localeCoding
        Settings(ctx).localeCoding = "en"
        // The group list reads the current group (for its counts) before a group is opened.
        Settings(ctx).currentGroup
    }

    /**
     * Returns the new group's id; the color is the same for every group made here.
     */
    private fun group(name: String = "Words") = GroupDb(ctx).insertGroup(GroupModel(-1, name, "ffffff"))

    /** A card at [level] whose date lies [daysAgo] days back. */
    private fun card(g: Int, q: String, a: String, level: Int = 1, daysAgo: Int = 0, pic: String = "", time: String = "10:00:00"): Int {
        val db = InfoDb(ctx)
        db.insertInfo(q, pic, a, "", g.toString())
        // The new card's id is read back as the largest id in tbl_info, which is the card just
        // inserted as long as inserts happen one at a time.
        val c = db.readableDatabase.rawQuery("Select max(id) From tbl_info", null)
        c.moveToFirst(); val id = c.getInt(0); c.close()
        // E.g. daysAgo = 5 with the default time stores the date five days back at 10:00:00 in the
        // "yyyy-MM-dd HH:mm:ss" form that is written to Doe.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }.time
        val doe = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day) + " " + time
        // Level and date are set directly, so a test can put a card at any level with any age.
        db.writableDatabase.update("tbl_info", ContentValues().apply { put("LevelNo", level); put("Doe", doe) },
            "id = ?", arrayOf(id.toString()))
        return id
    }

    /**
     * Returns the card's level and group id, so a test can check a move to another level or group.
     */
    private fun levelOf(id: Int): Pair<Int, Int> {
        val c = InfoDb(ctx).readableDatabase.rawQuery("Select LevelNo, Gp_id From tbl_info Where id = ?", arrayOf(id.toString()))
        c.moveToFirst(); val r = Pair(c.getInt(0), c.getInt(1)); c.close()
        return r
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(ctx, type)): T {
        // visible() attaches the views to a window so they get a size; idling afterwards runs work
        // the screen posts while starting.
        val a = Robolectric.buildActivity(type, intent.setClass(ctx, type)).setup().visible().get()
        TestUtil.idle()
        return a
    }

    private fun dialogTexts(): List<String> = TestUtil.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)

    /** Types [value] into the text box dialog (MyClass.showTextBoxDialog) and presses OK. */
    private fun answer(value: String) {
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        d.findViewById<EditText>(R.id.tbx_value)!!.setText(value)
        // The positive button runs the dialog's handler, and idling lets the screen apply the
        // value.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestUtil.idle()
    }

    /** The rows a list shows, laid out at its window's size once it has one. */
    private fun rows(rv: RecyclerView): List<View> {
        // A list already in a window is laid out at its own size; otherwise a default size is
        // used.
        if (rv.width > 0) TestUtil.layout(rv, rv.width, rv.height) else TestUtil.layout(rv)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    @Test
    fun groupScreenShowsTheLevelsAndOpensEachPart() {
        // Another, empty group exists too, so the counts must come from g alone.
        group("Empty")
        val g = group()
        card(g, "cat", "gorbe")
        card(g, "dog", "sag", level = 2, daysAgo = 5)
        card(g, "sun", "khorshid", level = 3)
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra("gid", g).putExtra("gname", "Words")).setup()
        val main = controller.get()
        TestUtil.idle()
        assertEquals("Words", main.findViewById<TextView>(R.id.tbx_value)!!.text.toString())
        val rv = main.findViewById<RecyclerView>(R.id.main_RecyclerView)!!
        val all = main.getString(R.string.AllQuestion2Dot)
        val ready = main.getString(R.string.ReadyToReview2Dot)
        // Level one waits 0 days and level two 2 days, so today's level one card and the
        // five-day-old level two card are both ready.
        assertEquals(listOf("1", main.getString(R.string.LevelOne), "$all 1", "$ready 1"), TestUtil.texts(rows(rv)[0]))
        assertEquals(listOf("2", main.getString(R.string.LevelTwo), "$all 1", "$ready 1"), TestUtil.texts(rows(rv)[1]))
        // Level three's card waits four days: it is counted but not ready, and the level is not active.
        assertEquals(listOf("3", main.getString(R.string.LevelThree), "$all 1", "$ready 0"), TestUtil.texts(rows(rv)[2]))
        // Level two has a ready card and shows the active background; level three only gets the
        // inactive status circle.
        assertEquals(R.drawable.level_list_faal_bg, shadowOf(rows(rv)[1].findViewById<View>(R.id.frame)!!.background).createdFromResId)
        assertEquals(R.drawable.circle_bg_no_faal, shadowOf(rows(rv)[2].findViewById<View>(R.id.level_status)!!.background).createdFromResId)

        main.findViewById<View>(R.id.btn_Add_FlashCard)!!.performClick()
        assertEquals(AddInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Tapping level three, which has a card but none ready, shows a warning rather than
        // opening a review; level four, with no cards, shows another message.
        rows(rv)[2].performClick(); TestUtil.idle()
        assertTrue(dialogTexts().contains(main.getString(R.string.LevelNoSoalWarning)))
        rows(rv)[3].performClick(); TestUtil.idle()
        assertTrue(dialogTexts().contains(main.getString(R.string.NoQuestionInThisLevel)))
        // A level with ready cards opens LevelsActivity, with the level number in "lvl".
        rows(rv)[1].performClick(); TestUtil.idle()
        var next = shadowOf(main).nextStartedActivity
        assertEquals(LevelsActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("lvl", 0))

        // A long press offers a review that starts with "ov" set to 1.
        rows(rv)[1].performLongClick(); TestUtil.idle()
        tapInDialog(main.getString(R.string.FreeRevivew))
        next = shadowOf(main).nextStartedActivity
        assertEquals(2, next.getIntExtra("lvl", 0)); assertEquals(1, next.getIntExtra("ov", 0))

        main.findViewById<View>(R.id.img_menu)!!.performClick(); TestUtil.idle()
        tapInDialog(main.getString(R.string.ChangeLevelTime))
        assertEquals(ChangeTimeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.img_menu)!!.performClick(); TestUtil.idle()
        tapInDialog(main.getString(R.string.AddFlashCardFromInternet))
        next = shadowOf(main).nextStartedActivity
        assertEquals(InternetFlashActivity::class.java.name, next.component!!.className)
        // The internet screen opens at the categories list, id 0.
        assertEquals(0, next.getIntExtra("id", -1))

        // Counts refresh on return: a card added meanwhile shows in level one.
        card(g, "moon", "mah")
        // Pausing and resuming stands in for coming back from another screen, which recounts the
        // levels.
        controller.pause().resume(); TestUtil.idle()
        assertEquals("$all 2", rows(rv)[0].findViewById<TextView>(R.id.tbx_all_question)!!.text.toString())
    }

    @Test
    fun quizCountIsAskedAndCheckedBeforeTheQuizStarts() {
        val g = group()
        (1..6).forEach { card(g, "q$it", "a$it") }
        val main = start(MainActivity::class.java, Intent().putExtra("gid", g).putExtra("gname", "Words"))
        // Opens the menu, picks the quiz from all levels, types the value and returns the started
        // intent, or null when the value is refused.
        fun ask(value: String): Intent? {
            main.findViewById<View>(R.id.img_menu)!!.performClick(); TestUtil.idle()
            tapInDialog(main.getString(R.string.QuizFromAllLevels))
            answer(value)
            return shadowOf(main).nextStartedActivity
        }
        // With six cards, an empty value, 4 (below the least of 5) and 7 (more than the six cards)
        // are each refused with their own message and start nothing.
        for ((value, message) in listOf("" to R.string.TedadEmpty, "4" to R.string.TedadZire5, "7" to R.string.ZiadTarAzHad)) {
            assertEquals(null, ask(value))
            assertTrue(dialogTexts().contains(main.getString(message)))
        }
        val quiz = ask("6")!!
        assertEquals(AzmoonActivity::class.java.name, quiz.component!!.className)
        // "Where" is "All" for every level, and "Tedad" holds the number typed.
        assertEquals("All", quiz.getStringExtra("Where")); assertEquals(6, quiz.getIntExtra("Tedad", 0))
        // A quiz from one level, offered on a long press of that level.
        val rv = main.findViewById<RecyclerView>(R.id.main_RecyclerView)!!
        rows(rv)[0].performLongClick(); TestUtil.idle()
        // The long-press entry's text is QuizFrom, a space and the level's name; its quiz gets
        // "Where" = "1".
        tapInDialog(main.getString(R.string.QuizFrom) + " " + main.getString(R.string.LevelOne))
        answer("5")
        val level = shadowOf(main).nextStartedActivity
        assertEquals("1", level.getStringExtra("Where")); assertEquals(5, level.getIntExtra("Tedad", 0))
    }

    @Test
    fun levelReviewFlipsRemembersForgetsAndEnds() {
        val g = group()
        // Level two waits 2 days, so all three five-day-old cards are ready.
        val ids = (1..3).map { card(g, "q$it", "a$it", level = 2, daysAgo = 5) }
        Settings(ctx).currentGroup = g.toString()
        val act = start(LevelsActivity::class.java, Intent().putExtra("lvl", 2))
        val rv = act.findViewById<RecyclerView>(R.id.RecyclerView_Levels)!!
        val nav = act.findViewById<Button>(R.id.btn_navigate_to)!!
        assertEquals("1 ${act.getString(R.string.of)} 3", nav.text.toString())
        var card = rows(rv)[0]
        assertEquals("q1", card.findViewById<TextView>(R.id.tbx_Soal)!!.text.toString())
        // The remember and forget buttons stay hidden until the card is flipped to its answer.
        assertEquals(View.GONE, card.findViewById<View>(R.id.btn_remember)!!.visibility)
        card.findViewById<View>(R.id.tbx_Soal)!!.performClick()
        assertEquals("a1", card.findViewById<TextView>(R.id.tbx_Soal)!!.text.toString())
        // Remembering moves the card up one level at once, from 2 to 3, while it stays in its
        // group.
        card.findViewById<View>(R.id.btn_remember)!!.performClick()
        assertEquals(3 to g, levelOf(ids[0]))
        // The move to the next card comes after a delay, so the clock is run forward before
        // checking.
        TestUtil.idleFor(2)
        assertEquals("2 ${act.getString(R.string.of)} 3", nav.text.toString())
        card = rows(rv)[0]
        assertEquals("q2", card.findViewById<TextView>(R.id.tbx_Soal)!!.text.toString())
        card.performClick()
        // Forgetting sends the card back to level one.
        card.findViewById<View>(R.id.btn_forget)!!.performClick()
        assertEquals(1 to g, levelOf(ids[1]))
        TestUtil.idleFor(2)
        card = rows(rv)[0]
        assertEquals("q3", card.findViewById<TextView>(R.id.tbx_Soal)!!.text.toString())
        // No dialog appears before the last card is answered.
        assertEquals(null, ShadowDialog.getLatestDialog())
        card.performClick()
        card.findViewById<View>(R.id.btn_remember)!!.performClick()
        TestUtil.idle()
        assertTrue(dialogTexts().contains(act.getString(R.string.YourReviewInFinished)))
    }

    /** Clicks the dialog row (or view) that shows [text], as a user taps it. */
    private fun tapInDialog(text: String) {
        // Depth-first search for the first TextView whose text equals the given text exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var cur = find(ShadowDialog.getLatestDialog()!!.window!!.decorView)!!
        // Climbs from the text to the row that is a direct child of a list, so the tap goes
        // through the list's item listener as a real tap does.
        while (cur.parent is View && cur.parent !is android.widget.AdapterView<*>) cur = cur.parent as View
        val list = cur.parent as android.widget.AdapterView<*>
        val pos = list.getPositionForView(cur)
        list.performItemClick(cur, pos, list.getItemIdAtPosition(pos))
        TestUtil.idle()
    }

    private fun confirmSweetAlert() {
        // Presses the confirm button of the latest alert, found by its SweetAlert layout id.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button)!!.performClick()
        TestUtil.idle()
    }

    @Test
    fun levelReviewSpeaksZoomsAndOffersCardOptions() {
        val g = group()
        val other = group("Other")
        // A 4x4 bitmap is turned to bytes and then to a string so it can be stored as the card's
        // picture.
        val bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val pic = MyClass.getStringFromByte(MyClass.getByteArrayFromBitmap(bmp))
        val id = card(g, "apple", "sib", pic = pic)
        card(g, "pear", "golabi")
        Settings(ctx).currentGroup = g.toString()
        val act = start(LevelsActivity::class.java, Intent().putExtra("lvl", 1))
        val card = rows(act.findViewById(R.id.RecyclerView_Levels)!!)[0]

        card.findViewById<View>(R.id.btn_play)!!.performClick()
        // The play button speaks the question text.
        assertEquals("apple", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        val img = card.findViewById<ImageView>(R.id.imgSoal)!!
        assertEquals(View.VISIBLE, img.visibility)
        // The picture shows only because the card has one; a long press opens the zoom screen with
        // the card's id and isSoal = 1.
        img.performLongClick()
        val zoom = shadowOf(act).nextStartedActivity
        assertEquals(ZoomImageActivity::class.java.name, zoom.component!!.className)
        assertEquals(id, zoom.getIntExtra("info_id", 0)); assertEquals(1, zoom.getIntExtra("isSoal", 0))
        // The zoom screen must load and show the stored picture.
        assertTrue(start(ZoomImageActivity::class.java, zoom).findViewById<ImageView>(R.id.imgZoomable)!!.drawable != null)

        val nav = act.findViewById<Button>(R.id.btn_navigate_to)!!
        card.findViewById<View>(R.id.btn_option)!!.performClick(); TestUtil.idle()
        tapInDialog(act.getString(R.string.Edit))
        val edit = shadowOf(act).nextStartedActivity
        assertEquals(AddInfoActivity::class.java.name, edit.component!!.className)
        assertEquals(id, edit.getIntExtra("infoId", 0))

        card.findViewById<View>(R.id.btn_option)!!.performClick(); TestUtil.idle()
        // Moving to Other keeps the card at level one; only pear is left in this review, so the
        // counter reads 1 of 1.
        tapInDialog(act.getString(R.string.ChangeGroup))
        tapInDialog("Other")
        assertEquals(1 to other, levelOf(id))
        assertEquals("1 ${act.getString(R.string.of)} 1", nav.text.toString())
        // Closes the alert shown after the move.
        confirmSweetAlert()

        rows(act.findViewById(R.id.RecyclerView_Levels)!!)[0].findViewById<View>(R.id.btn_option)!!.performClick(); TestUtil.idle()
        tapInDialog(act.getString(R.string.Delete))
        // Confirms the delete; g is then empty while apple stays in Other.
        confirmSweetAlert()
        assertEquals(0, InfoDb(ctx).getTedadSoalInGroup(g))
        assertEquals(listOf(id), InfoDb(ctx).getInfoIdForAzmoon(0, other))
        // Pressing OK on the alert shown after the last card is gone finishes the screen.
        confirmSweetAlert()
        assertTrue(act.isFinishing)
    }

    @Test
    fun goToClampsTheCardNumber() {
        val g = group()
        (1..4).forEach { card(g, "q$it", "a$it") }
        Settings(ctx).currentGroup = g.toString()
        val act = start(LevelsActivity::class.java, Intent().putExtra("lvl", 1))
        val nav = act.findViewById<Button>(R.id.btn_navigate_to)!!
        val rv = act.findViewById<RecyclerView>(R.id.RecyclerView_Levels)!!
        // Typed values are clamped to 1..4: 9 goes to the last card and 0 to the first, 3 and 4
        // stay as typed, and an empty entry ends on 1; act.pos counts from 1, like the counter.
        for ((typed, shown) in listOf("9" to 4, "0" to 1, "3" to 3, "4" to 4, "1" to 1, "" to 1)) {
            nav.performClick(); TestUtil.idle()
            answer(typed)
            assertEquals("$shown ${act.getString(R.string.of)} 4", nav.text.toString())
            assertEquals(shown, act.pos)
            // Lays the list out again so the card just navigated to is bound.
            rows(rv)
        }
        // The card shown flips its own side, though other cards were shown on the way.
        val card = rows(rv)[0]
        card.performClick()
        assertEquals("a1", card.findViewById<TextView>(R.id.tbx_Soal)!!.text.toString())
    }

    @Test
    fun afterTheLastCardIsMovedOrDeletedTheCardShownIsAnswered() {
        val g = group()
        group("Other")
        val ids = (1..4).map { card(g, "q$it", "a$it") }
        Settings(ctx).currentGroup = g.toString()
        for (option in listOf(R.string.ChangeGroup, R.string.Delete)) {
            val act = start(LevelsActivity::class.java, Intent().putExtra("lvl", 1))
            val rv = act.findViewById<RecyclerView>(R.id.RecyclerView_Levels)!!
            act.findViewById<View>(R.id.btn_navigate_to)!!.performClick(); TestUtil.idle()
            // 9 is clamped to the last card, so the card that is moved or deleted is always the
            // last one.
            answer("9")
            rows(rv)[0].findViewById<View>(R.id.btn_option)!!.performClick(); TestUtil.idle()
            tapInDialog(act.getString(option))
            // A move needs a target group, and a delete needs confirming.
            if (option == R.string.ChangeGroup) tapInDialog("Other") else confirmSweetAlert()
            // Closes the alert shown afterwards; the screen then shows the card before the removed
            // one.
            confirmSweetAlert()
            rows(rv)[0].findViewById<View>(R.id.btn_remember)!!.performClick(); TestUtil.idle()
        }
        // q4 moved, then q3 remembered; q2 deleted, then q1 remembered.
        assertEquals(listOf(2, 2), listOf(levelOf(ids[2]).first, levelOf(ids[0]).first))
    }

    @Test
    fun timedReviewFlipsThenMovesOnAndTheDelayCanBeChanged() {
        val g = group()
        (1..2).forEach { card(g, "q$it", "a$it", level = 4) }
        Settings(ctx).currentGroup = g.toString()
        // maksTime is read once before it is set, as Settings is used in english().
        Settings(ctx).maksTime
        // One second per side, so the timed review moves quickly.
        Settings(ctx).maksTime = 1
        val controller = Robolectric.buildActivity(LevelsActivity::class.java,
            Intent(ctx, LevelsActivity::class.java).putExtra("lvl", 4).putExtra("ov", 1)).setup().visible()
        val act = controller.get()
        TestUtil.idle()
        val rv = act.findViewById<RecyclerView>(R.id.RecyclerView_Levels)!!
        val card = rows(rv)[0]
        assertEquals("q1", card.findViewById<TextView>(R.id.tbx_Soal)!!.text.toString())
        // The help text stays hidden in the timed review.
        assertEquals(View.GONE, card.findViewById<View>(R.id.tbx_help)!!.visibility)
        // Unlike the class-level helper, this loop does not return early; it just stops sleeping
        // once the check holds, then asserts once.
        fun waitFor(check: () -> Boolean) {
            repeat(200) { if (!check()) { Thread.sleep(50); TestUtil.idle() } }
            assertTrue(check())
        }
        // After the delay the card turns to its answer by itself.
        waitFor { card.findViewById<TextView>(R.id.tbx_Soal)!!.text.toString() == "a1" }
        // Each poll also moves the clock on a second, until the screen has gone on to the second
        // card.
        waitFor { TestUtil.idleFor(1); act.pos == 2 }
        assertEquals("q2", rows(rv)[0].findViewById<TextView>(R.id.tbx_Soal)!!.text.toString())

        // The options button asks for a new delay; 5 is saved in Settings and also used by the
        // running screen.
        act.findViewById<View>(R.id.btn_show_option)!!.performClick(); TestUtil.idle()
        answer("5")
        assertEquals(5, Settings(ctx).maksTime)
        assertEquals(5, act.maksTime)
        // Leaving the screen stops its timer.
        controller.pause().stop().destroy()
        val ticks = act.ticks
        Thread.sleep(2500)
        // With the screen destroyed, the tick count must not change over 2.5 s.
        assertEquals(ticks, act.ticks)
    }

    @Test
    fun quizAsksTheQuestionsMarksTheAnswersAndShowsTheResult() {
        val g = group()
        (1..6).forEach { card(g, "q$it", "a$it", level = 2) }
        card(g, "other", "x", level = 3)
        Settings(ctx).currentGroup = g.toString()
        // Level two has six cards but the quiz asks five, so the counter reads 1 of 5; the level
        // three card is left out.
        val act = start(AzmoonActivity::class.java, Intent().putExtra("Where", "2").putExtra("Tedad", 5))
        val rv = act.findViewById<RecyclerView>(R.id.rc_azmoon)!!
        assertEquals("1 ${act.getString(R.string.of)} 5", act.findViewById<TextView>(R.id.tbx_Az_Pos)!!.text.toString())
        val anim = act.findViewById<LottieAnimationView>(R.id.animationView)!!
        // Waits about 10 s at most for the Lottie composition to load.
        repeat(200) { if (anim.composition == null) { Thread.sleep(50); TestUtil.idle() } }
        assertTrue(anim.composition != null)
        // The window is shown, as on a device (Robolectric's window stays GONE for the drawable).
        anim.onVisibilityAggregated(true)
        var played = 0
        // Counts animation starts, so a test can check on which answers the animation plays.
        anim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { played++ }
        })
        for (i in 0 until 5) {
            rv.scrollToPosition(i)
            val row = rows(rv)[0]
            val q = row.findViewById<TextView>(R.id.tbx_Az_Soal)!!.text.toString()
            val answers = listOf(R.id.tbx_Answer1, R.id.tbx_Answer2, R.id.tbx_Answer3, R.id.tbx_Answer4)
                .map { row.findViewById<TextView>(it)!!.text.toString() }
            // The right answer is found by its text, e.g. question q3 has answer a3.
            val right = answers.indexOf("a" + q.substring(1))
            // Only the first question is answered right.
            val chosen = if (i == 0) right else (right + 1) % 4
            row.findViewById<View>(listOf(R.id.az_cv_goz_1, R.id.az_cv_goz_2, R.id.az_cv_goz_3, R.id.az_cv_goz_4)[chosen])!!.performClick()
            TestUtil.idle()
            val layers = listOf(R.id.status_layer1, R.id.status_layer2, R.id.status_layer3, R.id.status_layer4)
                .map { row.findViewById<View>(it)!! }
            // The right answer's layer is always shown in its color, even when another answer was
            // chosen.
            assertEquals(View.VISIBLE, layers[right].visibility)
            assertEquals(0xFF1EE131.toInt(), (layers[right].background as android.graphics.drawable.ColorDrawable).color)
            // The animation plays on the right answer only.
            assertEquals(1, played)
            // From the second question on, the chosen wrong answer gets the other color.
            if (i > 0) assertEquals(0xFFE36B6B.toInt(), (layers[chosen].background as android.graphics.drawable.ColorDrawable).color)
        }
        // Waits for the result dialog shown after the last answer.
        repeat(200) { if (ShadowDialog.getLatestDialog() == null) { Thread.sleep(50); TestUtil.idle() } }
        val result = dialogTexts()
        assertTrue(result.toString(), result.contains(act.getString(R.string.Result)))
        // One right answer and four wrong ones, as the loop chose them.
        assertTrue(result.toString(), result.any { it.contains("${act.getString(R.string.RightAnswer)} : 1") && it.contains("${act.getString(R.string.WrongAnswer)} : 4") })
    }

    @Test
    fun quizChoicesAreFourDifferentCardsOfThePoolWithTheRightOneInItsSlot() {
        val g = group()
        val level2 = (1..5).map { card(g, "q$it", "a$it", level = 2) }
        val rest = (1..3).map { card(g, "r$it", "b$it", level = 5) }
        Settings(ctx).currentGroup = g.toString()
        // With "2" the choices come from level two only; with "All" they come from every level of
        // the group.
        for ((where, pool) in listOf("2" to level2, "All" to level2 + rest)) {
            // Each setting is repeated five times so more than one random draw is checked.
            repeat(5) {
                val act = start(AzmoonActivity::class.java, Intent().putExtra("Where", where).putExtra("Tedad", 5))
                val models = (act.findViewById<RecyclerView>(R.id.rc_azmoon)!!.adapter as com.dalsara.b15.adapters.AzmoonAdapter).ls
                // Five questions, each a different card.
                assertEquals(5, models.map { it.soalId }.distinct().size)
                for (m in models) {
                    val choices = listOf(m.j1Id, m.j2Id, m.j3Id, m.j4Id)
                    // Every question has four different choices, all cards of the pool, and
                    // rightAnswer counts from 1 to the slot holding the question's own card.
                    assertEquals(4, choices.distinct().size)
                    assertTrue(pool.containsAll(choices) && pool.contains(m.soalId))
                    assertEquals(m.soalId, choices[m.rightAnswer - 1])
                }
            }
        }
    }

    @Test
    fun levelTimesAreShownChangedAndReset() {
        val g = group()
        Settings(ctx).currentGroup = g.toString()
        val act = start(ChangeTimeActivity::class.java)
        val rv = act.findViewById<RecyclerView>(R.id.rc_ChangeTime)!!
        // A tall layout lays out all 15 rows, not only the ones that fit on the screen.
        TestUtil.layout(rv, height = 4000)
        assertEquals(15, rv.adapter!!.itemCount)
        // Row 2 is level three, which waits 4 days.
        assertEquals(listOf(act.getString(R.string.LevelThree), "4", act.getString(R.string.Day)), TestUtil.texts(rv.getChildAt(2)))
        rv.getChildAt(0).performClick(); TestUtil.idle()
        // Level one's time cannot be changed, so tapping it only shows a message.
        assertTrue(dialogTexts().contains(act.getString(R.string.LevelOneTimeNotChangeAble)))
        rv.getChildAt(2).performClick(); TestUtil.idle()
        answer("9")
        // The list is laid out again so the rebound row shows the new value 9, which is stored at
        // index 2.
        TestUtil.layout(rv, height = 4000)
        assertEquals("9", rv.getChildAt(2).findViewById<TextView>(R.id.tbx_day)!!.text.toString())
        assertEquals(9, GroupLevelTimeDb(ctx).getLevelsTime(g, "Day")[2])

        shadowOf(act).clickMenuItem(R.id.resetZamanBandi); TestUtil.idle()
        // Confirms the reset, which brings every level back to the default days below.
        confirmSweetAlert()
        assertEquals(4, GroupLevelTimeDb(ctx).getLevelsTime(g, "Day")[2])
        assertEquals(listOf(0, 2, 4, 6, 10, 15, 30, 45, 75, 135, 240, 365, 730, 1095, 2005),
            GroupLevelTimeDb(ctx).getLevelsTime(g, "Day").toList())
        TestUtil.layout(rv, height = 4000)
        assertEquals("4", rv.getChildAt(2).findViewById<TextView>(R.id.tbx_day)!!.text.toString())
    }

    @Test
    fun rememberMovesUpForgetSendsToLevelOneAndLevelFifteenLeavesTheGroup() {
        val g = group()
        val db = InfoDb(ctx)
        // A card at level four from 30 days back.
        val id = card(g, "q", "a", level = 4, daysAgo = 30)
        // setLevelUP takes the new level and the card id, and restarts the card's wait.
        db.setLevelUP(5, id)
        assertEquals(5 to g, levelOf(id))
        // The new level's wait starts now: the card is not ready at level five.
        assertEquals(0, db.getAmadeYadgiriCountInLevels(g)[3])
        db.setLevelOne(id)
        assertEquals(1 to g, levelOf(id))
        assertEquals(1, db.getLevelOneSoalCount(g))
        // Level 16 takes the card out of the group: its group id becomes -10 and the group holds
        // no cards.
        db.setLevelUP(16, id)
        assertEquals(16 to -10, levelOf(id))
        assertEquals(0, db.getTedadSoalInGroup(g))
    }

    @Test
    fun aCardIsReadyOnceItsLevelTimeHasPassed() {
        val g = group()
        Settings(ctx).currentGroup = g.toString()
        val db = InfoDb(ctx)
        // Level two waits 2 days, level five 10 days; a card dated on the cutoff day counts.
        card(g, "new", "a", level = 2, daysAgo = 1)
        card(g, "due", "a", level = 2, daysAgo = 2)
        card(g, "old", "a", level = 2, daysAgo = 40)
        card(g, "early", "a", level = 5, daysAgo = 9)
        card(g, "late", "a", level = 5, daysAgo = 10)
        val ready = db.getAmadeYadgiriCountInLevels(g)
        // Fourteen entries, levels two to fifteen; level one is left out.
        assertEquals(14, ready.size)
        // Level two: due and old are ready, new is not; level five: only late is ready.
        assertEquals(2, ready[0])
        assertEquals(1, ready[3])
        // The total counts start at level one, so index 1 is level two with 3 cards and index 4 is
        // level five with 2.
        assertEquals(listOf(0, 3, 0, 0, 2), db.getKoleSoalatCountInLevels(g).take(5))
        // The ids for a level review are only the two ready cards.
        assertEquals(2, db.getSoalatIdForLevels(2, g).size)
        // A changed level time changes what is ready.
        GroupLevelTimeDb(ctx).updateLevelsTime(g, "Day", 2, 1)
        assertEquals(3, db.getAmadeYadgiriCountInLevels(g)[0])
        // Reviewing by hours, a card is ready only once the hour of its date has come round too.
        card(g, "dawn", "a", level = 9, daysAgo = 75, time = "00:00:00")
        card(g, "midnight", "a", level = 9, daysAgo = 75, time = "23:59:59")
        // Counting by days, both cards are ready, at index 7 for level nine.
        assertEquals(2, InfoDb(ctx).getAmadeYadgiriCountInLevels(g)[7])
        Settings(ctx).hassasBeSaat
        // With hassasBeSaat on, only the card at 00:00:00 is ready, since the other one's hour has
        // not yet come today.
        Settings(ctx).hassasBeSaat = true
        assertEquals(1, InfoDb(ctx).getAmadeYadgiriCountInLevels(g)[7])
    }

    @Test
    fun persianAndGregorianDatesConvertBothWays() {
        for ((greg, fa) in listOf("2024/03/20" to "1403/01/01", "2025/03/21" to "1404/01/01",
                "1979/02/11" to "1357/11/22", "2024/12/31" to "1403/10/11", "2023/03/20" to "1401/12/29")) {
            // Each pair is checked both ways: Gregorian to Persian with "/" as the separator, and
            // Persian back to Gregorian through CalendarTool.
            assertEquals(fa, DateTimeClass.miladi2Shamsi(greg, "/"))
            val t = CalendarTool()
            val (y, m, d) = fa.split("/").map { it.toInt() }
            t.setIranianDate(y, m, d)
            // The expected Gregorian date loses its leading zeros through toInt, e.g. a month of
            // 03 is compared as 3.
            assertEquals(greg.split("/").map { it.toInt() }.joinToString("/"), t.gregorianDate)
        }
        // The separator given is used in the result, and the time after the date is kept.
        assertEquals("1403-01-01 10:00", DateTimeClass.miladi2Shamsi("2024/03/20 10:00", "-"))
        // Today's Gregorian date is found through the Persian one.
        assertEquals(SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()), DateTimeClass.emroozMiladi)
        // With true, two days are counted back; from the first of March in a leap year this lands
        // on the 28th of February.
        assertEquals("2024/02/28", DateTimeClass.getTarikhMiladi("2024/03/01", 2, true))
    }
}
