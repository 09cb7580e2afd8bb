/*
 * Shows one stored picture full-screen: it reads an id and a question flag from the launching
 * intent, loads the picture from PicDb, turns it into a bitmap with MyClass.getBitmapFromBase64
 * and puts it in the zoomable image view.
 */
package com.dalsara.b15

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.PicDb
import com.dalsara.b15.databinding.ActivityZoomImageBinding

class ZoomImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()

        val binding = ActivityZoomImageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        if (Settings(this).themeMode == "Dark")
            // This sets night mode for the whole app process, not only for this screen.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)


        supportActionBar?.title = getString(R.string.ShowImage)

        val id = intent.extras?.getInt("info_id").toString()
        // A missing extra reads as 0, so only an isSoal of exactly 1 passes true to getPic.
        val isSoal = intent.extras?.getInt("isSoal").toString().toInt()
        val picDb = PicDb(this)
        val pic = picDb.getPic(id.toInt(), isSoal == 1)
        val bmp = MyClass.getBitmapFromBase64(pic)
        binding.imgZoomable.setImageBitmap(bmp)

    }

    override fun onResume() {
        MyClass(this).setLocale()
        super.onResume()
    }
}
