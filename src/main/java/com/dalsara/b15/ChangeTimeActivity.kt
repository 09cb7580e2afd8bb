/*
 * Shows the review time of each of fifteen levels for the current group and review type as a list,
 * and lets the user edit or reset them. onCreate applies the locale and the dark action bar, then
 * loadData reads the times from GroupLevelTimeDb and binds them to a LevelTimeAdapter. Tapping a
 * row writes the new value to the database and to the in-memory list before redrawing that row.
 * The reset menu item clears the group's rows, inserts defaults and calls loadData again, which
 * builds a new adapter.
 */
package com.dalsara.b15

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.adapters.LevelTimeAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupLevelTimeDb
import com.dalsara.b15.databinding.ActivityChangeTimeBinding

class ChangeTimeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChangeTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated and before loadData reads any string resources.
        MyClass(this).setLocale()
        if (Settings(this).themeMode == "Dark")
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        binding = ActivityChangeTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadData()
        supportActionBar?.title = getString(R.string.ChangeLevelTime)
    }

    override fun onResume() {
        MyClass(this).setLocale()
        super.onResume()
    }

    private fun loadData() {
        // Titles are added in level order, so list position 0 is level one and position n is level
        // n+1.
        val levelTitle = ArrayList<String>()
        levelTitle.add(getString(R.string.LevelOne))
        levelTitle.add(getString(R.string.LevelTwo))
        levelTitle.add(getString(R.string.LevelThree))
        levelTitle.add(getString(R.string.LevelFour))
        levelTitle.add(getString(R.string.LevelFive))
        levelTitle.add(getString(R.string.LevelSix))
        levelTitle.add(getString(R.string.LevelSeven))
        levelTitle.add(getString(R.string.LevelEight))
        levelTitle.add(getString(R.string.LevelNine))
        levelTitle.add(getString(R.string.LevelTen))
        levelTitle.add(getString(R.string.LevelEleven))
        levelTitle.add(getString(R.string.LevelTwelve))
        levelTitle.add(getString(R.string.LevelThirteen))
        levelTitle.add(getString(R.string.LevelFourteen))
        levelTitle.add(getString(R.string.LevelFifteen))

        val group = Settings(this).currentGroup.toInt()
        val levelReviewType = Settings(this).levelReviewType
        // levelsTime is indexed by the same positions as levelTitle and is changed in place by the
        // click handler, so it must be a mutable list.
        val levelsTime = GroupLevelTimeDb(this).getLevelsTime(group, levelReviewType)
        binding.rcChangeTime.layoutManager =
            LinearLayoutManager(this)
        binding.rcChangeTime.setHasFixedSize(true)
        val adapter = LevelTimeAdapter(this, levelTitle, levelsTime)
        binding.rcChangeTime.adapter = adapter
        adapter.onItemClick = { position ->
            // The first level's time cannot be changed
            if (position == 0) {
                MyClass(this).showMessage(
                    SweetAlertDialog.ERROR_TYPE,
                    getString(R.string.Warning),
                    getString(R.string.LevelOneTimeNotChangeAble)
                ) { }
            } else {
                // The box is prefilled with the row's current time. The database takes a 1-based
                // level number, so tapping the third row (position 2) updates level 3. The entry
                // is parsed with toInt, so it is expected to be numeric.
                MyClass(this).showTextBoxDialog(getString(R.string.PleaseSetNewDay), true, levelsTime[position].toString()) { result ->
                    GroupLevelTimeDb(this).updateLevelsTime(
                        group,
                        levelReviewType,
                        position + 1,
                        result.toInt()
                    )
                    // Updating the cached value and notifying only this row keeps the list in step
                    // with the database without reading it again.
                    levelsTime[position] = result.toInt()
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.zamanbandi_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // super's result is returned whether or not the reset item was handled.
        if (item.itemId == R.id.resetZamanBandi) resetZamanBandi()
        return super.onOptionsItemSelected(item)
    }

    private fun resetZamanBandi() {
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(R.string.Reset)
            .setContentText(getString(R.string.ResetZamanbani))
            .setConfirmButton(getString(R.string.OK)) { sDialog ->
                sDialog.dismissWithAnimation()
                // Both calls get only the current group number. loadData then reads the new rows
                // and replaces the adapter, so the list shows the defaults at once.
                GroupLevelTimeDb(this).deleteLevelTime(Settings(this).currentGroup.toInt())
                GroupLevelTimeDb(this).insertDefaultValuesForGroup(Settings(this).currentGroup.toInt())
                loadData()
            }
            .setCancelButton(R.string.No) { sDialog -> sDialog.dismissWithAnimation() }
            .show()
    }


}
