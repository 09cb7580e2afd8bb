/*
 * Edits the Settings values behind this screen: the auto talafoz flags for soal and javab,
 * pasokhMakoos, randomSoalat, hassasBeSaat, dateSortable, speech rate and the TTS language of each
 * side. onCreate creates the shared settings field before loadSetting copies the stored values
 * into the switches, seek bar and text boxes. loadTtsLocale then shows the language names and
 * wires two bottom sheets that store a picked language at once. The switches and speech rate are
 * written only when the save menu item runs saveSetting, which copies the controls back and closes
 * the screen.
 */
package com.dalsara.b15

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.cocosw.bottomsheet.BottomSheet
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.classes.Tts
import com.dalsara.b15.databinding.ActivityGroupSettingBinding
import com.dalsara.b15.models.TtsModel

class GroupSetting : AppCompatActivity() {
    private lateinit var binding: ActivityGroupSettingBinding
    /**
     * Assigned in onCreate before loadSetting reads it, and used later by the sheet listeners and
     * saveSetting, so it must be set before any of them run.
     */
    lateinit var settings: Settings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        if (Settings(this).themeMode == "Dark")
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        binding = ActivityGroupSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settings = Settings(this)
        supportActionBar?.title = getString(R.string.GroupSetting)
        loadSetting()
    }



    private fun loadSetting() {
        binding.swAtSoal.isChecked = settings.getAutoTalafoz(true)
        binding.swAtJavab.isChecked = settings.getAutoTalafoz(false)
        binding.swPm.isChecked = settings.pasokhMakoos
        binding.swRq.isChecked = settings.randomSoalat
        binding.swHt.isChecked = settings.hassasBeSaat
        binding.swTz.isChecked = settings.dateSortable
        // These codes are shown only briefly, because loadTtsLocale replaces both texts with the
        // matching language names.
        binding.tbxNoteLahjeSoal.setText(settings.soalTtsLang)
        binding.tbxNoteLahjeJavab.setText(settings.javabTtsLang)
        // speechRate is stored as a string and turned into the seek bar's integer progress;
        // saveSetting writes the progress back as a string.
        binding.seekSorat.progress = settings.speechRate.toInt()
        loadTtsLocale()
    }

    private fun loadTtsLocale() {
        val ttsLangs = Tts.getTTSLangs()

        // Takes the first entry of ttsLangs whose ttsLang equals the stored code for that side,
        // ignoring case. The stored code must match one listed language for [0] to find an entry.
        fun findAccentProperty(isSoal: Boolean): TtsModel{ //Soal = true  Javab = false
            return ttsLangs.filter {
                if (isSoal)
                    it.ttsLang.equals(settings.soalTtsLang, ignoreCase = true)
                else
                    it.ttsLang.equals(settings.javabTtsLang, ignoreCase = true)
            }[0]
        }
        // ttsName is passed to getString, so it is a string resource id and not display text.
        binding.tbxNoteLahjeJavab.setText(getString(findAccentProperty(false).ttsName))
        binding.tbxNoteLahjeSoal.setText(getString(findAccentProperty(true).ttsName))
        binding.btnQAccent.setOnClickListener{
            BottomSheet.Builder(this).apply{
                title(this@GroupSetting.getString(R.string.PleaseSelect))
                // Each sheet item's id is its position in ttsLangs, which lets the listener use
                // the id it receives as an index into ttsLangs.
                var index = 0
                for (ttsLang in ttsLangs) {
                    sheet(index, ttsLang.ttsName)
                    index++
            }
                // A pick stores the soal language right away, without waiting for save, and shows
                // its name in the text box.
                listener { _, index ->
                    settings.soalTtsLang = ttsLangs[index].ttsLang
                    binding.tbxNoteLahjeSoal.setText(getString(ttsLangs[index].ttsName))
                }
                build()
                show()
            }
        }
        binding.btnAAccent.setOnClickListener {
            BottomSheet.Builder(this).apply {
                title(this@GroupSetting.getString(R.string.PleaseSelect))
                var index = 0
                for (ttsLang in ttsLangs) {
                    sheet(index, ttsLang.ttsName)
                    index++
                }
                // Works like the soal sheet, but for the javab side.
                listener { _, index ->
                    settings.javabTtsLang = ttsLangs[index].ttsLang
                    binding.tbxNoteLahjeJavab.setText(getString(ttsLangs[index].ttsName))
                }
                build()
                show()
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }
    /**
     * The locale is applied again after a configuration change that this activity receives.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // super's result is returned even after saving.
        if (item.itemId == R.id.mu_save_menu){
            saveSetting()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveSetting() {


        settings.setAutoTalafoz(true, binding.swAtSoal.isChecked)
        settings.setAutoTalafoz(false, binding.swAtJavab.isChecked)
        settings.pasokhMakoos = binding.swPm.isChecked
        settings.randomSoalat = binding.swRq.isChecked
        settings.hassasBeSaat = binding.swHt.isChecked
        settings.dateSortable = binding.swTz.isChecked
        val ttsLangs = Tts.getTTSLangs()
        fun findAccentProperty(isSoal: Boolean): TtsModel{ //Soal = true  Javab = false
            return ttsLangs.filter {
                if (isSoal)
                    it.ttsLang.equals(settings.soalTtsLang, ignoreCase = true)
                else
                    it.ttsLang.equals(settings.javabTtsLang, ignoreCase = true)
            }[0]
        }
        // The lookup puts the matching ttsLang code into each text box in place of the shown name,
        // so the values read back just below are language codes, not names.
        binding.tbxNoteLahjeJavab.setText(findAccentProperty(false).ttsLang)
        binding.tbxNoteLahjeSoal.setText(findAccentProperty(true).ttsLang)

        settings.soalTtsLang = binding.tbxNoteLahjeSoal.text.toString()
        settings.javabTtsLang = binding.tbxNoteLahjeJavab.text.toString()
        settings.speechRate = binding.seekSorat.progress.toString()
        // Because saving happens only here, leaving by back navigation drops changes to the
        // switches and speech rate, while accent picks are already stored.
        finish()
    }

    override fun onResume() {
        MyClass(this).setLocale()
        super.onResume()
    }

}
