package com.dalsara.b15

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalsara.b15.classes.ApplicationLanguageHelper
import com.dalsara.b15.classes.DateTimeClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivitySplBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplActivity : AppCompatActivity() {
    /** The wait before the next screen; cancelled if the splash is left before it ends. */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplBinding.inflate(layoutInflater)
        ApplicationLanguageHelper.setLocale(this)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.tbxVersion.text = ("Version : 9.4")
        // The end of the range is the first four characters of DateTimeClass.emroozMiladi.
        binding.tvCopyRight.text="Copyright \u00a9 2006-${DateTimeClass.emroozMiladi.substring(0,4)} Sample Studio , All Right Reserved"

        job = CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            val setting = Settings(this@SplActivity)

            // Only a stored true skips the language screen.
            if (setting.languageSelect == true) {
                startActivity(Intent(this@SplActivity, GroupActivity::class.java))
                finish()

            } else {
                startActivity(Intent(this@SplActivity, SelectLangActivity::class.java))
                finish()

            }

        }
    }

    override fun onDestroy() {
        // Without this, the delayed navigation would still fire after the splash was closed.
        job?.cancel()
        super.onDestroy()
    }
}
