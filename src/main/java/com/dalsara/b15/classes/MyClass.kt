/*
 * Gathers helpers around one Context: applying the stored font theme, language and night mode,
 * gating features on the subscription flag, picking dictionary languages from a bundled JSON list,
 * showing alert and input dialogs, copying and sharing files, and converting images to and from
 * bytes and Base64. Stored preferences are read through a new Settings(context) on each access
 * rather than a kept instance. The companion helpers need no Context and only transform values
 * they are given.
 */
package com.dalsara.b15.classes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.InputType
import android.util.Base64
import android.util.Base64OutputStream
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import cn.pedant.SweetAlert.SweetAlertDialog
import com.cocosw.bottomsheet.BottomSheet
import com.dalsara.b15.ActivateActivity
import com.dalsara.b15.R
import com.dalsara.b15.databinding.TextDialogViewBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class MyClass(val context: Context) {

    /**
     * setFont runs first so the theme is set on the context before the locale and night mode are
     * changed.
     */
    fun setLocale() {
        setFont()
        val code = Settings(context).localeCoding
        // Any value other than "Dark", including an unset one, selects light mode.
        if (code == "fa") ApplicationLanguageHelper.setLocale(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(code)
            )

        AppCompatDelegate.setDefaultNightMode(

            if (Settings(context).themeMode == "Dark")
                AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )

    }

    /**
     * Maps the stored font file name to a theme style; a name not listed leaves the current theme
     * unchanged.
     */
    private fun setFont() {
        when (Settings(context).fontName) {
            "segoeui.ttf" -> context.setTheme(R.style.segoeui)
            "Mikhak.ttf" -> context.setTheme(R.style.mikhak)
            "Ubuntu.ttf" -> context.setTheme(R.style.ubuntu)
            "Mikhakfa.ttf" -> context.setTheme(R.style.mikhakfa)
            "Estedadfa.ttf" -> context.setTheme(R.style.estedadfa)
            "BYekan.ttf" -> context.setTheme(R.style.byekan)
            "Droid.ttf" -> context.setTheme(R.style.droid)
            "IRANSansMobile.ttf" -> context.setTheme(R.style.iransans)
            "IRANSansMobile(FaNum).ttf" -> context.setTheme(R.style.iransansfa)
            "IRANYekanMobileRegular.ttf" -> context.setTheme(R.style.iranyekan)
            "Estedad.ttf" -> context.setTheme(R.style.estedad)
            "Far_Aramco.ttf" -> context.setTheme(R.style.armco)
            "IRANYekanRegularMobile(FaNum).ttf" -> context.setTheme(R.style.iranyekanfa)
            "Far_Dinar.ttf" -> context.setTheme(R.style.dinar)
        }
    }


    fun isSub(): Boolean {
        return Settings(context).preuser
    }

    /**
     * Runs the action only for subscribers. Otherwise a warning offers to buy, whose confirm
     * button opens ActivateActivity and whose cancel button does nothing, so the action is never
     * run from this path.
     */
    fun runMahdoodiat(runMahdood: () -> Unit) {
        if (!isSub()) {
            showMessage(
                SweetAlertDialog.WARNING_TYPE,
                context.getString(R.string.Error),
                context.getString(R.string.DemoMessage),
                context.getString(R.string.BuySubScription),
                {
                    context.startActivity(
                        Intent(
                            context,
                            ActivateActivity::class.java
                        )
                    )
                },
                context.getString(R.string.Cancel)
            ) {}
        } else {
            runMahdood()
        }
    }

    /**
     * Keeps the file's order and builds pairs of (display name, code) from each object's Dic_Lang
     * and Dic_Code. An empty array gives an empty list, and a missing key makes getString throw
     * JSONException.
     */
    fun loadDicLangs(): ArrayList<Pair<String, String>> {
        val list = arrayListOf<Pair<String, String>>()
        val myjson =
            context.assets.open("Dic/dic_langs.json").bufferedReader().use { it.readText() }
        val jsonArray = JSONArray(myjson)
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)

            list.add(Pair(obj.getString("Dic_Lang"), obj.getString("Dic_Code")))
        }
        return list
    }

    fun showBottomSheetSelectDicLang(source: Boolean) {
        // The context must be an Activity, or this cast throws ClassCastException.
        val builder = BottomSheet.Builder(context as Activity)

        val listDics = loadDicLangs()

        // for the target language, drop the first entry
        if (!source)
            listDics.removeAt(0)

        // Each item gets its position in listDics as its id, so the listener's which indexes the
        // same trimmed list. For example, with three JSON entries the target sheet shows entries
        // two and three as ids 0 and 1.
        listDics.indices.forEach { i ->
            builder.sheet(i, listDics[i].first)
        }

        builder.title(context.getString(R.string.PleaseSelect))
        builder.listener { _, which ->
            // A setting is written only once its getter has run, so each is read first.
            if (source) {
                Settings(context).dicSourceLang
                // The stored value is the code (second), not the display name.
                Settings(context).dicSourceLang = listDics[which].second
            } else {
                Settings(context).dicTargetLang
                Settings(context).dicTargetLang = listDics[which].second
            }

        }
        builder.show()
    }



    /**
     * The descriptor is closed before the bitmap is returned; the decoded bitmap does not depend
     * on it staying open.
     */
    @Throws(IOException::class)
    fun getBitmapFromUri(uri: Uri): Bitmap {
        val parcelFileDescriptor: ParcelFileDescriptor =
            context.contentResolver.openFileDescriptor(uri, "r")!!
        val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor.close()
        return image!!
    }





    /**
     * Each call overwrites the same private file. The bitmap is recycled after writing, so the
     * caller must not draw or reuse it afterwards. PNG is lossless, so the quality of 100 has no
     * effect. Errors are only printed.
     */
    fun saveBitmapToFile(bitmap: Bitmap) {
        try {
            val out = context.openFileOutput("bitmap.png", Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Copies in 1024-byte chunks, with the file work on the IO dispatcher and progress text set on
     * the Main dispatcher. The destination path is distfileDir, a slash, then distfileName.
     * Returns false after logging any exception.
     */
    suspend fun copyFile(
        sourceFile: String?,
        distfileDir: String?,
        distfileName: String?,
        swAlert: SweetAlertDialog?
    ): Boolean {

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {

            val dir = File(distfileDir)
            if (!dir.exists()) dir.mkdirs()

            inputStream =
                withContext(Dispatchers.IO) { FileInputStream(sourceFile) }
            outputStream = withContext(Dispatchers.IO) {
                FileOutputStream("$distfileDir/$distfileName")
            }

            // A 2500-byte source gives reads of 1024, 1024 and 452, so the dialog shows 40 %, 81 %
            // and 100 %, with Long division truncating. An empty source ends the loop before any
            // division by zero.
            val lengthOfFile = File(sourceFile).length()
            val buffer = ByteArray(1024)
            var read: Int
            var total = 0L
            Log.e("TotalSize", "" + lengthOfFile)

            while (
                withContext(Dispatchers.IO) { inputStream.read(buffer) }
                    .also { read = it } != -1
            ) {
                total += read
                withContext(Dispatchers.IO) { outputStream.write(buffer, 0, read) }
                    withContext(Dispatchers.Main) {
                        swAlert!!.setContentText("${total * 100 / lengthOfFile} % ")
                    }

            }

            // The stream is flushed and closed only after the last chunk, so the destination is
            // complete once this returns true.
            withContext(Dispatchers.IO) {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
            }
            return true

        } catch (e: FileNotFoundException) {
            Log.e("tagf", e.message.toString())
        } catch (e: Exception) {
            Log.e("tagj", e.message.toString())
        } finally {
            // Closes what a failing step left open; after a success both are closed already.
            inputStream?.close()
            outputStream?.close()
        }
        return false
    }

    /**
     * The URI is built before the existence check. getUriForFile throws if the authority or path
     * is not covered by the app's FileProvider. A missing file shows no chooser.
     */
    fun newShareFile(file: File) {
        val uri = FileProvider.getUriForFile(
            context,
            "com.dalsara.b15.provider",
            file
        )


        val intentShareFile = Intent(Intent.ACTION_SEND)
        if (file.exists()) {
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri)
            intentShareFile.type = "*/*"
            intentShareFile.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(Intent.createChooser(intentShareFile, "ShareBy.."))
        }
    }

    /**
     * Has a single button with the OK string. The dialog is dismissed before the callback runs.
     */
    fun showMessage(alertType : Int, title : String, contentText : String, confirmAction: () -> Unit) {
        SweetAlertDialog(context,alertType)
            .setTitleText(title)
            .setContentText(contentText)
            .setConfirmText(context.getString(R.string.OK))
            .setConfirmClickListener { sDialog ->
                sDialog!!.dismissWithAnimation()
                confirmAction()
            }
            .show()
    }

        /**
         * Same as the single-button form but adds a cancel button with the given text and its own
         * callback.
         */
        fun showMessage(alertType : Int, title : String, contentText : String,  confirmAction: () -> Unit,  cancelText : String, cancelAction: () -> Unit) {
        SweetAlertDialog(context,alertType)
            .setTitleText(title)
            .setContentText(contentText)
            .setConfirmText(context.getString(R.string.OK))
            .setConfirmClickListener { sDialog ->
                sDialog!!.dismissWithAnimation()
                confirmAction()
            }
            .setCancelText(cancelText)
            .setCancelClickListener { sDialog ->
                sDialog!!.dismissWithAnimation()
                cancelAction()
            }
            .show()
    }


    /**
     * Lets the caller set the confirm button's text instead of the OK string.
     */
    fun showMessage(alertType : Int, title : String, contentText : String, okText : String, confirmAction: () -> Unit,  cancelText : String, cancelAction: () -> Unit) {
        SweetAlertDialog(context,alertType)
            .setTitleText(title)
            .setContentText(contentText)
            .setConfirmText(okText)
            .setConfirmClickListener { sDialog ->
                sDialog!!.dismissWithAnimation()
                confirmAction()
            }
            .setCancelText(cancelText)
            .setCancelClickListener { sDialog ->
                sDialog!!.dismissWithAnimation()
                cancelAction()
            }
            .show()
    }


    /**
     * Plain AppCompat dialog with one OK button; it has no cancel callback.
     */
    fun showNormalMessage(title : String, contentText : String , confirmAction: () -> Unit) {
        val dlg = AlertDialog.Builder(context)
        dlg.setTitle(title)

        dlg.setMessage(contentText)
        dlg.setPositiveButton(context.getString(R.string.OK)) { dialog, _ ->
            dialog.dismiss()
            confirmAction()
        }
        dlg.show()
    }

    fun showTextBoxDialog(title: String, numberText: Boolean, defaultValue: String? = "", doAfterOk: (String) -> Unit) {

        // The throwaway LinearLayout only supplies layout parameters; attachToRoot is false, so
        // the view is attached by the dialog instead.
        val binding = TextDialogViewBinding.inflate(LayoutInflater.from(context), LinearLayout(context), false)
        binding.tbxValue.setText(defaultValue)
        binding.tbxTitle.text = title

        // Signed number input lets a minus be typed, but the OK handler strips it, so "-15" is
        // passed on as "15".
        if (numberText)
            binding.tbxValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED

        AlertDialog.Builder(context)
            .setView(binding.root)
            .setPositiveButton(context.getString(R.string.OK)) { dialog, _ ->
                // A number comes without its minus sign (the level days and the review delay rest on
                // a value that is not negative); text keeps its hyphens.
                doAfterOk(if (numberText) binding.tbxValue.text.toString().replace("-","") else binding.tbxValue.text.toString())
                dialog.dismiss()
            }
            .setNegativeButton(context.getString(R.string.Cancel)) { d, _ -> d.dismiss() }
            .create().show()
    }



    companion object {


        /**
         * Returns tedad values drawn from min to max inclusive, since nextInt's upper bound is
         * exclusive and max + 1 is passed. Repeats are allowed, so min 1, max 3, tedad 4 could
         * give [2, 2, 3, 1]. A tedad of 0 gives an empty list.
         */
        fun myRandom(min: Int, max: Int, tedad: Int): ArrayList<Int> {
            val list = arrayListOf<Int>()
            while (list.size != tedad) {
                list.add(Random.nextInt(min, max + 1))
            }
            return list
        }

        /**
         * haveThis is always first and counts toward tedad. The other values are distinct and
         * drawn from min up to max exclusive. For example, min 0, max 4, tedad 3, haveThis 2 could
         * give [2, 0, 3].
         */
        fun myRandomUnique(min: Int, max: Int, tedad: Int, haveThis: Int): ArrayList<Int> {
            val list = arrayListOf<Int>()
            list.add(haveThis)
            while (list.size != tedad) {
                val t = Random.nextInt(min, max)
                if (!list.contains(t)) {
                    list.add(t)
                }
            }
            return list
        }

        /**
         * A string that is not valid Base64 makes Base64.decode throw IllegalArgumentException. A
         * null input returns null without decoding.
         */
        fun getBitmapFromBase64(imgString: String?): Bitmap? {
            return if (imgString != null) {
                // Undecodable bytes make BitmapFactory return null.
                val imageByteArray: ByteArray = Base64.decode(imgString, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
            } else null
        }

        @Throws(IOException::class)
        fun convertFileToBase64(sourceFile: File): String {
            // The file is streamed through the encoder, so only the encoded text is held in
            // memory. The encoder is closed, ending the inner use, before output.toString(), so
            // its last bytes and padding are written first. DEFAULT inserts line breaks in the
            // result.
            return ByteArrayOutputStream().use { output ->
                Base64OutputStream(output, Base64.DEFAULT).use { encoder ->
                    sourceFile.inputStream().use { input -> input.copyTo(encoder) }
                }
                output.toString()
            }
        }

        /**
         * Null gives an empty string. Otherwise the result is DEFAULT Base64, which contains line
         * breaks.
         */
        fun getStringFromByte(bytes: ByteArray?): String {

            return if (bytes != null)
                Base64.encodeToString(bytes, Base64.DEFAULT)
            else ""

        }

        /**
         * PNG ignores the quality value, so 70 gives lossless output, the same as 100.
         */
        fun getByteArrayFromBitmap(bitmap: Bitmap): ByteArray {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream)
            return stream.toByteArray()
        }


        /**
         * Images of at most 1,000,000 bytes are returned as the same instance. Larger ones get a
         * new bitmap at a third of each side, using integer division and no filtering. For
         * example, 1200x900 at 4 bytes per pixel is 4,320,000 bytes and becomes 400x300.
         */
        fun resizeImage(image: Bitmap): Bitmap {
            val width = image.width
            val height = image.height
            val newWidth = width / 3
            val newHeight = height / 3
            if (image.byteCount <= (1 * 1000 * 1000)) return image
            return Bitmap.createScaledBitmap(image, newWidth, newHeight, false)

        }

        /**
         * The smaller ratio makes the longer side equal maxImageSize and keeps the aspect ratio.
         * For example, 4000x3000 with a maximum of 1000 gives ratios 0.25 and 0.333, so the result
         * is 1000x750. A ratio above 1 enlarges the image.
         */
        fun scaleDown(realImage: Bitmap, maxImageSize: Float, filter: Boolean): Bitmap {
            val ratio = min(
                maxImageSize / realImage.width,
                maxImageSize / realImage.height
            )
            val width = (ratio * realImage.width).roundToInt()
            val height = (ratio * realImage.height).roundToInt()
            return Bitmap.createScaledBitmap(realImage, width, height, filter)
        }

    }

}
