/*
 * Lets the user change app-wide preferences: language, theme, font, card position, text size and
 * several question switches. loadSettings copies the stored values into the views, and each
 * listener writes its change straight back through Settings with no separate save step. Language,
 * theme and font choices come from bottom sheets and then restart the app at GroupActivity, so
 * screens built afterward read the new value. The card position choice only refreshes this screen
 * through loadSettings.
 */
package com.dalsara.b15

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.cocosw.bottomsheet.BottomSheet
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivityAppSettingsBinding

class AppSettingsActivity : AppCompatActivity() {

    lateinit var binding : ActivityAppSettingsBinding
    /**
     * Read by loadSettings and written by the switch and seek bar listeners; the bottom sheet
     * handlers write through fresh Settings(this) instances instead.
     */
    lateinit var setting: Settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        // Only the exact value "Dark" recolors the action bar.
        if (Settings(this).themeMode == "Dark"){
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        }
        MyClass(this).setLocale()
        binding = ActivityAppSettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        supportActionBar?.setTitle(getString(R.string.AppSettings))
        setting = Settings(this)
        // Runs before any listener below is attached, so setting the switches and seek bar here
        // writes nothing back.
        loadSettings()
        binding.btnChangeLang.setOnClickListener {
            showLangList()
        }
        binding.btnChangeTheme.setOnClickListener {
            showThemeList()
        }
        binding.btnChangeFont.setOnClickListener {
            showFontList()
        }
        binding.swSoalTekrari.setOnCheckedChangeListener { buttonView, isChecked ->
            setting.duplicateQuestion = isChecked
        }
        binding.swShowAnimation.setOnCheckedChangeListener { buttonView, isChecked ->
            setting.showAnimation = isChecked
        }
        binding.btnChangeSoalPos.setOnClickListener {
            showSoalPos()
        }
        binding.btnShowAppDetail.setOnClickListener {
            // Opens the system details page for this app's own package, using a package URI built
            // from packageName.
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }

        Log.e("FontSize",setting.textSize.toString())
        binding.seekTextSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // seek bar progress is stored with an offset of 18
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For example, progress 6 stores 24, which is the inverse of loadSettings setting
                // progress to textSize - 18.
                setting.textSize = progress+18
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.swSoalElzam.setOnCheckedChangeListener { buttonView, isChecked ->
            setting.elzamSoalJavab = isChecked
        }
    }

    /**
     * Sheet ids 1 to 14 are matched in the listener below. The label shown is not always the
     * stored file name: id 10, "Mikhak(FaNum)", stores "Mikhakfa.ttf", and id 12 stores
     * "Estedadfa.ttf".
     */
    private fun showFontList(){
        val bs = BottomSheet.Builder(this)
        bs.title(R.string.PleaseSelect)
        bs.sheet(1,"BYekan")
        bs.sheet(2,"Droid")
        bs.sheet(3,"Far_Aramco")
        bs.sheet(4,"Far_Dinar")
        bs.sheet(5,"IRANSansMobile(FaNum)")
        bs.sheet(6,"IRANSansMobile")
        bs.sheet(7,"IRANYekanMobileRegular")
        bs.sheet(8,"IRANYekanRegularMobile(FaNum)")
        bs.sheet(9,"Mikhak")
        bs.sheet(10,"Mikhak(FaNum)")
        bs.sheet(11,"Estedad")
        bs.sheet(12,"Estedad(FaNum)")
        bs.sheet(13,"segoeui")
        bs.sheet(14,"Ubuntu")
        bs.show()
        bs.listener { _, which ->
            when(which){
                1->{
                    Settings(this).fontName = "BYekan.ttf"
                }
                2->{
                    Settings(this).fontName = "Droid.ttf"
                }
                3->{
                    Settings(this).fontName = "Far_Aramco.ttf"
                }
                4->{
                    Settings(this).fontName = "Far_Dinar.ttf"
                }
                5->{
                    Settings(this).fontName = "IRANSansMobile(FaNum).ttf"
                }
                6->{
                    Settings(this).fontName = "IRANSansMobile.ttf"
                }
                7->{
                    Settings(this).fontName = "IRANYekanMobileRegular.ttf"
                }
                8->{
                    Settings(this).fontName = "IRANYekanRegularMobile(FaNum).ttf"
                }
                9->{
                    Settings(this).fontName = "Mikhak.ttf"
                }
                10->{
                    Settings(this).fontName = "Mikhakfa.ttf"
                }
                11->{
                    Settings(this).fontName = "Estedad.ttf"
                }
                12->{
                    Settings(this).fontName = "Estedadfa.ttf"
                }
                13->{
                    Settings(this).fontName = "segoeui.ttf"
                }
                14->{
                    Settings(this).fontName = "Ubuntu.ttf"
                }
            }
            // Reached for any selection, even an id that matched no branch and changed nothing.
            // finishAffinity closes this task's activities before GroupActivity starts, so the app
            // resumes from there with the new font.
            finishAffinity()
            startActivity(Intent(this, GroupActivity::class.java))
        }
    }

    private fun loadSettings(){
        // Any theme other than exactly "Dark" shows as Light, and any locale other than "fa" shows
        // as English.
        binding.tbxNoteTheme.setText(getString(if (setting.themeMode=="Dark") R.string.Dark else R.string.Light))
        binding.tbxNoteLanguage.setText(getString(if (setting.localeCoding=="fa") R.string.Farsi else R.string.English))
        // Shows the stored file name with its extension, not the sheet label.
        binding.tbxNoteFont.setText(setting.fontName)
        binding.swSoalTekrari.isChecked = setting.duplicateQuestion
        // For example, a stored size of 24 gives progress 6.
        binding.seekTextSize.progress = setting.textSize - 18
        binding.swShowAnimation.isChecked = setting.showAnimation
        binding.tbxNoteSoalPos.setText(getString(if (setting.cardIsTop) R.string.Top else R.string.Center))
        binding.swSoalElzam.isChecked = setting.elzamSoalJavab
    }

    private fun showThemeList(){
        val bs = BottomSheet.Builder(this)
        bs.title(R.string.PleaseSelect)
        bs.sheet(1,R.string.Light)
        bs.sheet(2,R.string.Dark)
        bs.show()
        bs.listener { _, which ->
            when(which){
                1->{
                    Settings(this).themeMode = "Light"
                }
                2->{
                    Settings(this).themeMode = "Dark"
                }
            }
            // setLocale runs before the restart, as in showLangList; showFontList does not call
            // it.
            MyClass(this).setLocale()
            finishAffinity()
            startActivity(Intent(this, GroupActivity::class.java))
        }
    }

    private fun showSoalPos(){
        val bs = BottomSheet.Builder(this)
        bs.title(R.string.PleaseSelect)
        bs.sheet(1,R.string.Top)
        bs.sheet(2,R.string.Center)
        bs.show()
        bs.listener { _, which ->
            when(which){
                1->{
                    Settings(this).cardIsTop = true
                }
                2->{
                    Settings(this).cardIsTop = false
                }
            }
            // No restart here. Only the position note needs updating, and loadSettings rewrites
            // the other views with the values they already hold.
            loadSettings()
        }
    }

    private fun showLangList(){
        val bs = BottomSheet.Builder(this)
        bs.title(R.string.PleaseSelect)
        bs.sheet(1,R.string.Farsi)
        bs.sheet(2,R.string.English)
        bs.show()
        bs.listener { di, which ->
            when(which){
                1->{
                    // Choosing a language also replaces the font with a fixed one for that
                    // language, overriding any earlier font choice.
                    Settings(this).localeCoding = "fa"
                    Settings(this).fontName = "IRANYekanRegularMobile(FaNum).ttf"
                }
                2 ->{
                    Settings(this).localeCoding = "en"
                    Settings(this).fontName = "Ubuntu.ttf"
                }
            }
            // Applied before finishAffinity, so the restart at GroupActivity happens after the new
            // locale is set.
            MyClass(this).setLocale()
            finishAffinity()
            startActivity(Intent(this, GroupActivity::class.java))
        }
    }

    override fun onResume() {
        // Called before super, as in onCreate, so a locale changed elsewhere is applied on return.
        MyClass(this).setLocale()
        super.onResume()
    }
}
