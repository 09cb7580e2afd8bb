package com.dalsara.b15

import android.app.Activity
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

/**
 * Edits the current group's pronunciation, question order, sorting and speech settings. The
 * switches and speech rate are stored only when the save menu item is used, but an accent picked
 * from a sheet is stored at once.
 */
class GroupSetting : AppCompatActivity() {
    private lateinit var binding: ActivityGroupSettingBinding
    lateinit var settings: Settings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        if (Settings(this).getThemeMode() == "Dark")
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
        binding.swPm.isChecked = settings.getPasokhMakoos()
        binding.swRq.isChecked = settings.getRandomSoalat()
        binding.swHt.isChecked = settings.getHassasBeSaat()
        binding.swTz.isChecked = settings.getDateSortable()
        // These language codes are shown only briefly, because loadTtsLocale then replaces them
        // with display names.
        binding.tbxNoteLahjeSoal.setText(settings.getSoalTtsLang())
        binding.tbxNoteLahjeJavab.setText(settings.getJavabTtsLang())
        // Speech rate is stored as a string of the seek bar's progress, so it is converted back to
        // an Int here.
        binding.seekSorat.progress = settings.getSpeechRate().toInt()
        loadTtsLocale()
    }

    private fun loadTtsLocale() {
        val ttsLangs = Tts.getTTSLangs()

        // Returns the first case-insensitive match. The stored language must be one of
        // Tts.getTTSLangs() entries, or [0] throws.
        fun findAccentProperty(isSoal: Boolean): TtsModel{ //Soal = true  Javab = false
            return ttsLangs.filter {
                if (isSoal)
                    it.getTtsLang().equals(settings.getSoalTtsLang(), ignoreCase = true)
                else
                    it.getTtsLang().equals(settings.getJavabTtsLang(), ignoreCase = true)
            }[0]
        }
        binding.tbxNoteLahjeJavab.setText(getString(findAccentProperty(false).getTtsName()))
        binding.tbxNoteLahjeSoal.setText(getString(findAccentProperty(true).getTtsName()))
        binding.btnQAccent.setOnClickListener{
            // Each sheet item's id is its index in ttsLangs, so the listener's id indexes that
            // list directly.
            BottomSheet.Builder((this as Activity?)!!).apply{
                title(this@GroupSetting.getString(R.string.PleaseSelect))
                var index = 0
                for (ttsLang in ttsLangs) {
                    sheet(index, ttsLang.getTtsName())
                    index++
            }
                listener { _, index ->
                    settings.setSoalTtsLang(ttsLangs[index].getTtsLang())
                    binding.tbxNoteLahjeSoal.setText(getString(ttsLangs[index].getTtsName()))
                }
                build()
                show()
            }
        }
        binding.btnAAccent.setOnClickListener {
            BottomSheet.Builder((this as Activity?)!!).apply {
                title(this@GroupSetting.getString(R.string.PleaseSelect))
                var index = 0
                for (ttsLang in ttsLangs) {
                    sheet(index, ttsLang.getTtsName())
                    index++
                }
                listener { _, index ->
                    settings.setJavabTtsLang(ttsLangs[index].getTtsLang())
                    binding.tbxNoteLahjeJavab.setText(getString(ttsLangs[index].getTtsName()))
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
     * A configuration change can reset the app locale, so it is applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mu_save_menu){
            saveSetting()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveSetting() {


        settings.setAutoTalafoz(true, binding.swAtSoal.isChecked)
        settings.setAutoTalafoz(false, binding.swAtJavab.isChecked)
        settings.setPasokhMakoos(binding.swPm.isChecked)
        settings.setRandomSoalat(binding.swRq.isChecked)
        settings.setHassasBeSaat(binding.swHt.isChecked)
        settings.setDateSortable(binding.swTz.isChecked)
        val ttsLangs = Tts.getTTSLangs()
        fun findAccentProperty(isSoal: Boolean): TtsModel{ //Soal = true  Javab = false
            return ttsLangs.filter {
                if (isSoal)
                    it.getTtsLang().equals(settings.getSoalTtsLang(), ignoreCase = true)
                else
                    it.getTtsLang().equals(settings.getJavabTtsLang(), ignoreCase = true)
            }[0]
        }
        // The boxes hold display names at this point. They are swapped for the matching language
        // codes so that codes, not names, are written back below.
        binding.tbxNoteLahjeJavab.setText(findAccentProperty(false).getTtsLang())
        binding.tbxNoteLahjeSoal.setText(findAccentProperty(true).getTtsLang())

        settings.setSoalTtsLang(binding.tbxNoteLahjeSoal.text.toString())
        settings.setJavabTtsLang(binding.tbxNoteLahjeJavab.text.toString())
        // Stored as text, matching the toInt() in loadSetting.
        settings.setSpeechRate(binding.seekSorat.progress.toString())
        // Closes the screen once every value is written.
        finish()
    }

    override fun onResume() {
        MyClass(this).setLocale()
        super.onResume()
    }

}
