/*
 * Lets the user pick English or Farsi: each button stores a locale code, a font file name and the
 * languageSelect flag through Settings, then opens GroupActivity and closes itself. Setting the
 * flag is what makes the splash screen skip this screen on later starts.
 */
package com.dalsara.b15

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivitySelectLangBinding

class SelectLangActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        val binding = ActivitySelectLangBinding.inflate(layoutInflater)

        setContentView(binding.root)
        supportActionBar?.title = getString(R.string.please_select_app_language)

        binding.btnSelectUs.setOnClickListener {
            // Each write uses a new Settings instance; all three values are stored before the next
            // screen is started.
            Settings(this).localeCoding = "en"
            Settings(this).fontName = "Ubuntu.ttf"
            Settings(this).languageSelect = true
            startActivity(Intent(this, GroupActivity::class.java))
            finish()
        }

        binding.btnSelectFarsi.setOnClickListener {
            Settings(this).localeCoding = "fa"
            Settings(this).fontName = "IRANYekanRegularMobile(FaNum).ttf"
            Settings(this).languageSelect = true
            startActivity(Intent(this, GroupActivity::class.java))
            finish()
        }
    }
}
