/*
 * Screen for adding or editing one card that has a Soal side and a Javab side, each with text and
 * an optional picture. A picture comes from the camera, the gallery or PaintActivity. Camera and
 * gallery images go through the cropper first, and every result handler writes into soalPic or
 * javabPic according to the shared whatPic flag, which each button sets before it launches. At
 * creation a nonzero infoId switches to edit mode and fills both sides from InfoDb and PicDb. The
 * save menu item validates the input, then either updates the row and finishes, or inserts a new
 * row after an optional duplicate check and recreates the screen.
 */
package com.dalsara.b15

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.pedant.SweetAlert.SweetAlertDialog
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.NetCls
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.classes.Tts
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.dataBase.PicDb
import com.dalsara.b15.databinding.ActivityAddInfoBinding
import com.dalsara.b15.databinding.InfoAddAnswerBinding
import com.dalsara.b15.databinding.InfoAddQuestionBinding

class AddInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddInfoBinding
    private lateinit var soalView: InfoAddQuestionBinding
    private lateinit var javabView: InfoAddAnswerBinding
    private lateinit var infoDb: InfoDb
    private lateinit var myClass: MyClass
    private lateinit var picDb: PicDb
    private var pathSaveSoal: String? = null
    private var pathSaveJavab: String? = null
    private var imageUri: Uri? = null
    private var soalPic: Bitmap? = null
    private var javabPic: Bitmap? = null
    /**
     * Chooses the side that the next picture result goes to. The result handlers treat any value
     * other than "Soal" as Javab, so every button has to set this before it launches its activity.
     */
    private var whatPic = "Soal"
    /**
     * Picks editData over saveData in saveInfo. Only loadingForEdit sets it.
     */
    private var isEditMode = false
    /**
     * Stored as a string and converted with toInt wherever the databases need a number. onCreate
     * compares it with "0" to decide whether to load an existing card.
     */
    private var infoId = "-1"

    /**
     * The content URI of the picked image goes to the cropper. A cancelled pick does nothing.
     */
    private val afterGalleryPicSelect = registerForActivityResult(
        StartActivityForResult()
    )
    {
        if (it.resultCode == RESULT_OK) {
            showCropImage(it.data?.data)
        }
    }

    /**
     * The camera writes into imageUri, set by cameraClicked, so the returned intent's data is
     * not read.
     */
    private val afterCameraPicSelect = registerForActivityResult(
        StartActivityForResult()
    )
    {
        if (it.resultCode == RESULT_OK) {
            showCropImage(imageUri)
        }
    }

    /**
     * PaintActivity returns its drawing as image bytes under the "bitmap" extra, and they are
     * decoded back into a Bitmap for the current side.
     */
    private val afterPaintDone = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val byteArray = it.data?.getByteArrayExtra("bitmap")!!
            val paintedImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            if (whatPic == "Soal") {
                soalPic = paintedImage
                showSoalPic()
            } else {
                javabPic = paintedImage
                showJavabPic()
            }
        }
    }

    /**
     * The cropped result is read back from its URI through MyClass.getBitmapFromUri. A failed or
     * cancelled crop leaves the side's current picture unchanged.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) {
        if (it.isSuccessful) {
            val uriContent = it.uriContent!!
            if (whatPic == "Soal") {
                soalPic = myClass.getBitmapFromUri(uriContent)
                showSoalPic()
            } else {
                javabPic = myClass.getBitmapFromUri(uriContent)
                showJavabPic()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied again in onResume and onConfigurationChanged, so it is reapplied
        // after the screen returns and after a configuration change.
        MyClass(this).setLocale()

        if (Settings(this).themeMode == "Dark") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))

        }

        supportActionBar?.title = getString(R.string.AddFlashCard)

        // One Tts instance is shared by both play buttons. The second argument is true for the
        // Soal text and false for the Javab text.
        val tts = Tts(this)
        binding = ActivityAddInfoBinding.inflate(layoutInflater)
        soalView = binding.soalView
        javabView = binding.javabView
        setContentView(binding.root)

        infoDb = InfoDb(this)
        picDb = PicDb(this)
        myClass = MyClass(this)

        // Both image views and both remove buttons start hidden. showSoalPic/showJavabPic and the
        // remove buttons then swap them with the camera, gallery and paint buttons.
        soalView.imgSoalView.visibility = View.GONE
        javabView.imgJavabView.visibility = View.GONE
        pathSaveSoal = "${this.cacheDir.absolutePath}/Soal.mp4"
        pathSaveJavab = "${this.cacheDir.absolutePath}/Javab.mp4"


        soalView.btnRemoveImageSoal.visibility = View.GONE
        javabView.btnRemoveImageJavab.visibility = View.GONE
        val extras = intent.extras
        // Bundle.getInt returns 0 when the key is missing, so an intent without an id yields "0"
        // and the screen stays in add mode.
        infoId = (extras?.getInt("infoId")).toString()
        if (infoId != "0") {
            loadingForEdit()
        }


        soalView.btnCameraSoal.setOnClickListener {
            whatPic = "Soal"
            cameraClicked()
        }
        javabView.btnCameraJavab.setOnClickListener {
            whatPic = "Javab"
            cameraClicked()
        }
        soalView.btnPlaySoal.setOnClickListener {
            tts.speechToMe(soalView.tbxSoalView.text.toString(), true)
        }
        javabView.btnPlayJavab.setOnClickListener {
            tts.speechToMe(javabView.tbxJavabView.text.toString(), false)
        }
        // Without the media or storage permission, only the request is made and the picker does
        // not open. The user has to press again after granting.
        soalView.btnGallerySoal.setOnClickListener {
            whatPic = "Soal"
            if (checkStoragePermission()) {
                val photoPicker = Intent(Intent.ACTION_PICK)
                photoPicker.type = "image/*"
                afterGalleryPicSelect.launch(photoPicker)
            } else storageRequestPermission()


        }
        javabView.btnGalleryJavab.setOnClickListener {

            if (checkStoragePermission()) {
                whatPic = "Javab"
                val photoPicker = Intent(Intent.ACTION_PICK)
                photoPicker.type = "image/*"
                afterGalleryPicSelect.launch(photoPicker)
            } else storageRequestPermission()

        }
        soalView.btnPaintSoal.setOnClickListener {
            val intent = Intent(this, PaintActivity::class.java)
            whatPic = "Soal"
            afterPaintDone.launch(intent)

        }
        javabView.btnPaintJavab.setOnClickListener {
            val intent = Intent(this, PaintActivity::class.java)
            whatPic = "Javab"
            afterPaintDone.launch(intent)
        }

        // Setting soalPic to null makes saveData and editData store an empty string for this
        // side's picture.
        soalView.btnRemoveImageSoal.setOnClickListener {
            soalView.imgSoalView.visibility = View.GONE
            soalView.btnRemoveImageSoal.visibility = View.GONE
            soalView.btnCameraSoal.visibility = View.VISIBLE
            soalView.btnGallerySoal.visibility = View.VISIBLE
            soalView.btnPaintSoal.visibility = View.VISIBLE
            soalPic = null

        }
        javabView.btnRemoveImageJavab.setOnClickListener {
            javabView.imgJavabView.visibility = View.GONE
            javabView.btnRemoveImageJavab.visibility = View.GONE
            javabView.btnCameraJavab.visibility = View.VISIBLE
            javabView.btnGalleryJavab.visibility = View.VISIBLE
            javabView.btnPaintJavab.visibility = View.VISIBLE
            javabPic = null

        }
        // Translation needs Soal text. The Javab text box is passed to getTranslateFromGoogle as
        // its target, and the call runs inside MyClass.runMahdoodiat.
        javabView.btnTranslate.setOnClickListener {
            if (soalView.tbxSoalView.text.toString().isEmpty()) {
                myClass.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.QuestionIsNull)) {
                    soalView.tbxSoalView.isFocusable = true
                }
                return@setOnClickListener
            }


            MyClass(this).runMahdoodiat {
                NetCls(this).getTranslateFromGoogle(
                    soalView.tbxSoalView.text.toString(),
                    javabView.tbxJavabView
                )
            }


        }
        // Returning true consumes the long press, so the plain click handler for translation does
        // not also fire.
        javabView.btnTranslate.setOnLongClickListener {

            showOptionForTranslate()
            return@setOnLongClickListener true
        }
    }

    override fun onResume() {
        MyClass(this).setLocale()
        super.onResume()
    }


    /**
     * Index 0 opens the language sheet with true (source language) and index 1 with false (target
     * language).
     */
    private fun showOptionForTranslate() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.PleaseSelect))
        val options = arrayOf(
            getString(R.string.SetDicSourceLang),
            getString(R.string.SetDicTargetLang),
        )
        builder.setItems(options) { dialog, i ->
            when (i) {
                0 -> myClass.showBottomSheetSelectDicLang(true)
                1 -> myClass.showBottomSheetSelectDicLang(false)
            }

        }

        // create and show the alert dialog
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Each side's picture is fetched by info id, and the boolean selects Soal (true) or Javab
     * (false). A non-empty string is decoded with getBitmapFromBase64 and shown; an empty one
     * leaves that side's picture buttons visible. When pasokhMakoos is set, the stored texts are
     * loaded into the opposite boxes.
     */
    private fun loadingForEdit() {
        isEditMode = true

        val info = infoDb.getInfoWithId(infoId.toInt())
        Log.e("Info_id", infoId)
        val soal = picDb.getPic(infoId.toInt(), true)
        val javab = picDb.getPic(infoId.toInt(), false)
        if (soal != "") {
            soalPic = MyClass.getBitmapFromBase64(soal)
            showSoalPic()

        }
        if (javab != "") {
            javabPic = MyClass.getBitmapFromBase64(javab)
            showJavabPic()

        }
        if (!Settings(this).pasokhMakoos) {
            soalView.tbxSoalView.setText(info.soal_Text)
            javabView.tbxJavabView.setText(info.javab_Text)
        } else {
            javabView.tbxJavabView.setText(info.soal_Text)
            soalView.tbxSoalView.setText(info.javab_Text)

        }
    }

    /**
     * A new MediaStore image row is created first, and its URI is passed to the camera as
     * EXTRA_OUTPUT. afterCameraPicSelect later reads the same imageUri field.
     */
    private fun cameraClicked() {

        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "New Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera")

        imageUri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        afterCameraPicSelect.launch(cameraIntent)
    }

    /**
     * EditText contents can survive recreate through the views' saved state, so the boxes are
     * cleared first. recreate builds a fresh instance, which resets soalPic, javabPic and whatPic
     * to their initial values.
     */
    private fun setItemsToDefault() {
        soalView.tbxSoalView.setText("")
        javabView.tbxJavabView.setText("")
        recreate()



    }

    /**
     * Rotation, flipping and multi-touch are enabled. The output is resized to exactly 800 by 800
     * pixels and compressed as JPEG, so a crop that is not square ends up at that fixed size
     * anyway.
     */
    private fun showCropImage(uri: Uri?) {

        val options = CropImageOptions().apply {
            allowRotation = true
            allowFlipping = true
            guidelines = CropImageView.Guidelines.ON
            multiTouchEnabled = true
            outputRequestHeight = 800
            outputRequestWidth = 800
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_EXACT
            showCropOverlay = true
            autoZoomEnabled = true
            outputCompressFormat = Bitmap.CompressFormat.JPEG
            activityBackgroundColor = Color.BLACK

        }
        val cropOptions = CropImageContractOptions(
            uri,
            cropImageOptions = options,
        )
        cropImage.launch(cropOptions)
    }

    /**
     * soalPic must already be set, or the !! throws. Hiding the camera, gallery and paint buttons
     * limits the side to one picture until the remove button is pressed.
     */
    private fun showSoalPic() {
        soalView.imgSoalView.visibility = View.VISIBLE
        soalView.btnRemoveImageSoal.visibility = View.VISIBLE
        soalView.btnCameraSoal.visibility = View.GONE
        soalView.btnGallerySoal.visibility = View.GONE
        soalView.btnPaintSoal.visibility = View.GONE
        soalView.imgSoalView.setImageBitmap(soalPic!!)


    }

    /**
     * Same contract as showSoalPic, for javabPic and the Javab buttons.
     */
    private fun showJavabPic() {
        javabView.imgJavabView.visibility = View.VISIBLE
        javabView.btnRemoveImageJavab.visibility = View.VISIBLE
        javabView.btnCameraJavab.visibility = View.GONE
        javabView.btnGalleryJavab.visibility = View.GONE
        javabView.btnPaintJavab.visibility = View.GONE
        javabView.imgJavabView.setImageBitmap(javabPic!!)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The superclass result is returned even after saving, so this method does not mark the item
     * as handled itself.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mu_save_menu) {
            saveInfo()

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * When elzamSoalJavab is set, both boxes must be non-empty. The Soal box is checked first, so
     * only one error shows at a time. The check does not trim the text, so a box holding only
     * spaces counts as filled here.
     */
    private fun saveInfo() {
        val elzamSoalJavab = Settings(this).elzamSoalJavab
        if (elzamSoalJavab) {
            if (soalView.tbxSoalView.text.toString().isEmpty()) {
                myClass.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.QuestionIsNull)) {
                    soalView.tbxSoalView.isFocusable = true
                }
                return
            }
            if (javabView.tbxJavabView.text.toString().isEmpty()) {
                myClass.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.AnswerIsNull)) {
                    javabView.tbxJavabView.isFocusable = true
                }
                return
            }
        }
        if (!isEditMode) saveData()
        else editData()

    }

    /**
     * Both pictures are encoded again from the current bitmaps on every edit, whether or not they
     * changed. The texts are written untrimmed, and RESULT_OK is set before finishing.
     */
    private fun editData() {
        val soal = if (soalPic != null)
            MyClass.getStringFromByte(MyClass.getByteArrayFromBitmap(soalPic!!))
        else ""
        val javab = if (javabPic != null)
            MyClass.getStringFromByte(MyClass.getByteArrayFromBitmap(javabPic!!))
        else ""
        infoDb.updateInfo(
            soalView.tbxSoalView.text.toString(),
            soal,
            javabView.tbxJavabView.text.toString(),
            javab,
            infoId.toInt()
        )
        setResult(RESULT_OK)
        finish()


    }

    /**
     * Pictures are encoded the same way as in editData, but both texts are trimmed before insert.
     */
    private fun saveData() {
        val soal = if (soalPic != null)
            MyClass.getStringFromByte(MyClass.getByteArrayFromBitmap(soalPic!!))
        else ""
        val javab = if (javabPic != null)
            MyClass.getStringFromByte(MyClass.getByteArrayFromBitmap(javabPic!!))
        else ""
        // With duplicateQuestion off, the list stays empty and the contains check always passes.
        // With it on, the trimmed, lowercased Soal text is looked up in the current group's list.
        // For example, "  Apple " is compared as "apple", and the match is exact against the
        // returned entries.
        var allSoal = ArrayList<String>()
        val duplicateQuestion = Settings(this).duplicateQuestion
        if (duplicateQuestion)
            allSoal = infoDb.getInfoSoalOnly(Settings(this).currentGroup)

        if (!allSoal.contains(soalView.tbxSoalView.text.toString().trim().lowercase())) {
            infoDb.insertInfo(
                soalView.tbxSoalView.text.toString().trim(),
                soal,
                javabView.tbxJavabView.text.toString().trim(),
                javab
            )
            Toast.makeText(
                this,
                R.string.SaveSuccessfully,
                Toast.LENGTH_SHORT
            ).show()
            // After a successful insert the screen resets for the next card instead of finishing.
            setItemsToDefault()
        } else {

            // The duplicate warning has an empty callback, so the entered text and pictures stay
            // in place for the user to change.
            MyClass(this).showMessage(
                SweetAlertDialog.WARNING_TYPE,
                getString(R.string.Warning),
                getString(R.string.DuplicateQuestion)
            ) {

            }


        }


    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant under code 1500 recreates the activity. Code 1200 is the one
        // storageRequestPermission uses, and only a denial of it is reported to the user.
        if (requestCode == 1500 && grantResults.isNotEmpty()) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recreate()
            }
        }
        if (requestCode == 1200 && grantResults.isNotEmpty()) {

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    R.string.NoStoragePermission,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

    private fun storageRequestPermission() {
        // From TIRAMISU on, READ_MEDIA_IMAGES is requested instead of READ_EXTERNAL_STORAGE.
        // checkStoragePermission uses the same version test, and the two must stay in step,
        // otherwise the gallery button keeps asking for a permission it never checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 1200

            )
        } else ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1200
        )

    }

    private fun checkStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reapplies the locale after the system configuration changes so the screen keeps the language
     * set through MyClass.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()

    }


}
