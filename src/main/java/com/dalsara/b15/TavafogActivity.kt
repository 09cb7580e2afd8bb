/*
 * Shows the agreement text from the bundled tavafog.html asset as formatted text; when the user
 * taps agree, it opens RegisterActivity and closes itself, so going back does not return to the
 * agreement.
 */
package com.dalsara.b15

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivityTavafogBinding

class TavafogActivity : AppCompatActivity() {
    lateinit var binding: ActivityTavafogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        binding = ActivityTavafogBinding.inflate(layoutInflater)

        if (Settings(this).themeMode == "Dark")
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))

        supportActionBar?.title = getString(R.string.Agreement)
        setContentView(binding.root)


        // The whole file is read into memory on the main thread during onCreate, and use closes
        // the stream afterwards.
        val html = assets.open("tavafog.html").bufferedReader().use { it.readText() }

        binding.tbxTavafog.text = Html.fromHtml(html)

        binding.btnAgree.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
            finish()
        }

    }

    override fun onResume() {

        // The locale is reapplied before super.onResume each time the screen returns.
        MyClass(this).setLocale()
        super.onResume()
    }
}
