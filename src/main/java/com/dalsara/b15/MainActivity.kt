/*
 * Holds the 15 level rows in ls, which the adapter shares, and refills them from InfoDb in
 * onResume, so the counts are read again whenever the screen comes back from an activity it
 * started. Taps go to openLevel, long taps to showLevelMenu, and the menu image to showGroupMenu;
 * both menus can end in askQuiz, which checks the typed count before starting AzmoonActivity. Rows
 * are 0-based positions, while levels are sent on as 1-based numbers in the extra lvl.
 */
package com.dalsara.b15

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.adapters.LevelViewAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.databinding.ActivityMainBinding
import com.dalsara.b15.models.LevelViewModel

/**
 * A group's screen (extras gid and gname): the 15 levels with their totals and ready counts, and
 * the way into level review, timed review, quizzes, level times, cards from the server and the
 * card editor. The group is handed on through Settings.currentGroup.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * The adapter is given this same list, so loadLevels changes it in place and then only has to
     * call notifyDataSetChanged.
     */
    private val ls = ArrayList<LevelViewModel>()
    /**
     * Both arrays have 15 entries indexed like the rows, so index 0 is level one's name and
     * colour.
     */
    private val levelNames = intArrayOf(
        R.string.LevelOne, R.string.LevelTwo, R.string.LevelThree, R.string.LevelFour,
        R.string.LevelFive, R.string.LevelSix, R.string.LevelSeven, R.string.LevelEight,
        R.string.LevelNine, R.string.LevelTen, R.string.LevelEleven, R.string.LevelTwelve,
        R.string.LevelThirteen, R.string.LevelFourteen, R.string.LevelFifteen
    )
    private val levelColors = intArrayOf(
        R.color.l1_color, R.color.l2_color, R.color.l3_color, R.color.l4_color, R.color.l5_color,
        R.color.l6_color, R.color.l7_color, R.color.l8_color, R.color.l9_color, R.color.l10_color,
        R.color.l11_color, R.color.l12_color, R.color.l13_color, R.color.l14_color, R.color.l15_color
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        // Reads Settings separately and only recolours the action bar, with a fixed colour.
        if (Settings(this).themeMode == "Dark")
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The group id is stored as a string, 0 when the extra is missing; loadLevels reads it
        // back with toInt, so it must stay numeric.
        Settings(this).currentGroup = intent.getIntExtra("gid", 0).toString()
        // A missing gname gives no title and an empty text view.
        supportActionBar?.title = intent.getStringExtra("gname")
        binding.tbxValue.text = intent.getStringExtra("gname")

        binding.mainRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = LevelViewAdapter(this, ls)
        binding.mainRecyclerView.adapter = adapter
        // Both callbacks pass their Int straight on as an index into ls.
        adapter.onItemClick = { openLevel(it) }
        adapter.onItemLongClick = { showLevelMenu(it) }
        binding.btnAddFlashCard.setOnClickListener {
            startActivity(Intent(this, AddInfoActivity::class.java).putExtra("infoId", 0))
        }
        binding.imgMenu.setOnClickListener { showGroupMenu() }
    }

    override fun onResume() {
        super.onResume()
        MyClass(this).setLocale()
        // onResume also runs after onCreate, so this covers the first load as well as every return
        // to the screen.
        loadLevels()
    }

    private fun loadLevels() {
        val infoDb = InfoDb(this)
        val group = Settings(this).currentGroup.toInt()
        // Both lists are read by index 0 to 14 below, so kole needs at least 15 entries and the
        // ready list built next needs 15 in all, or the loop throws.
        val kole = infoDb.getKoleSoalatCountInLevels(group)
        // Level one is always ready; the ready counts list starts at level two.
        val amade = arrayListOf(infoDb.getLevelOneSoalCount(group))
        amade.addAll(infoDb.getAmadeYadgiriCountInLevels(group))
        // Clearing first keeps exactly 15 rows however often onResume runs.
        ls.clear()
        for (i in 0..14)
            ls.add(LevelViewModel((i + 1).toString(), getString(levelNames[i]), amade[i], kole[i], levelColors[i]))
        // The list object is unchanged, so the adapter is only told to redraw all rows.
        binding.mainRecyclerView.adapter?.notifyDataSetChanged()
    }

    private fun openLevel(pos: Int) {
        when {
            // An empty level is warned about first, then a level with questions but none ready;
            // only otherwise does the level open. For example, a row with koleSoalat 10 and
            // amadeYadgiri 0 shows LevelNoSoalWarning.
            ls[pos].koleSoalat == 0 -> MyClass(this).showMessage(
                SweetAlertDialog.WARNING_TYPE, getString(R.string.Warning), getString(R.string.NoQuestionInThisLevel)
            ) {}
            ls[pos].amadeYadgiri == 0 -> MyClass(this).showMessage(
                SweetAlertDialog.WARNING_TYPE, getString(R.string.Warning), getString(R.string.LevelNoSoalWarning)
            ) {}
            else -> startActivity(Intent(this, LevelsActivity::class.java).putExtra("lvl", pos + 1))
        }
    }

    private fun showLevelMenu(pos: Int) {
        // With no questions the long tap falls back to openLevel, which shows the no-question
        // warning, so no menu is offered for an empty level.
        if (ls[pos].koleSoalat == 0) {
            openLevel(pos)
            return
        }
        val items = arrayOf<CharSequence>(
            getString(R.string.FreeRevivew),
            getString(R.string.QuizFrom) + " " + ls[pos].levelName
        )
        AlertDialog.Builder(this)
            .setTitle(ls[pos].levelName)
            .setItems(items) { _, which ->
                if (which == 0)
                    // Free review adds ov = 1 and, unlike openLevel, does not check the ready
                    // count; the quiz choice passes the level number as text and its koleSoalat as
                    // the upper bound.
                    startActivity(Intent(this, LevelsActivity::class.java).putExtra("lvl", pos + 1).putExtra("ov", 1))
                else askQuiz((pos + 1).toString(), ls[pos].koleSoalat)
            }
            .show()
    }

    private fun showGroupMenu() {
        val items = arrayOf<CharSequence>(
            getString(R.string.AddFlashCardFromInternet),
            getString(R.string.QuizFromAllLevels),
            getString(R.string.ChangeLevelTime)
        )
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.PleaseSelect))
            .setItems(items) { _, which ->
                when (which) {
                    0 -> startActivity(Intent(this, InternetFlashActivity::class.java).putExtra("id", 0))
                    // The upper bound for a quiz from all levels is the sum of koleSoalat over the
                    // 15 rows, e.g. 4 + 6 and thirteen empty levels give 10.
                    1 -> askQuiz("All", ls.sumOf { it.koleSoalat })
                    2 -> startActivity(Intent(this, ChangeTimeActivity::class.java))
                }
            }
            .show()
    }

    /**
     * A quiz needs at least 5 questions (each has four choices from the pool) and no more than
     * the level or group holds.
     */
    private fun askQuiz(where: String, count: Int) {
        MyClass(this).showTextBoxDialog(getString(R.string.SelectTedadSoal), true) {
            // toLongOrNull gives null for text that is not a whole number or does not fit in a
            // Long, and that case gets the too-many message.
            val tedad = it.toLongOrNull()
            // Checks run in order and 0 means no error: with count 12, an empty entry gives
            // TedadEmpty, "x" or "20" gives ZiadTarAzHad, "3" or "-1" gives TedadZire5, and "8"
            // starts the quiz. If count is below 5, no entry passes.
            val message = when {
                it.isEmpty() -> R.string.TedadEmpty
                tedad == null || tedad > count -> R.string.ZiadTarAzHad
                tedad < 5 -> R.string.TedadZire5
                else -> 0
            }
            // tedad is non-null whenever message is 0, and it is at most count, an Int, so toInt
            // keeps its value.
            if (message != 0)
                MyClass(this).showMessage(SweetAlertDialog.WARNING_TYPE, getString(R.string.Warning), getString(message)) {}
            else
                startActivity(
                    Intent(this, AzmoonActivity::class.java).putExtra("Where", where).putExtra("Tedad", tedad!!.toInt())
                )
        }
    }
}
