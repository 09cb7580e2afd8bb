/*
 * Robolectric tests drive the card editor, AddInfoActivity, through its real views and options
 * menu, then read InfoDb and PicDb directly to see what was stored. The @Before method switches to
 * English and makes a fresh group. New cards are opened as the group screen opens them, by
 * clicking MainActivity's add button and starting the intent it fired. Picture tests write small
 * solid-colour PNGs, answer the gallery, camera and cropper requests with shadow results, and
 * compare single pixels; GraphicsMode NATIVE gives real pixel values. Drawing tests run
 * PaintActivity on a fixed-size layout, and the translate test talks to a local server.
 */
package com.dalsara.b15

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import cn.pedant.SweetAlert.SweetAlertDialog
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.dalnono.rasmview.RasmView
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.dataBase.PicDb
import com.dalsara.b15.databinding.ActivityAddInfoBinding
import com.dalsara.b15.models.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** Issue 5: adding and editing a card, its pictures (cropper, drawing), speech and translation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddInfoActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Id of the group made in english(); every new card and every cards() query uses it.
     */
    private var gid = 0

    @Before
    fun english() {
        // The getter is read first because Settings stores a value only after its getter has run,
        // as settingsStoreAValueOnlyAfterItsGetterHasRun in GroupScreensTest shows; the same
        // pairing recurs below.
        Settings(ctx).localeCoding
        Settings(ctx).localeCoding = "en"
        gid = GroupDb(ctx).insertGroup(GroupModel(-1, "Fruit", "ffffff"))
    }

    /** The group's screen as GroupActivity opens it (created only: its level list is not needed), then its add button. */
    private fun openNewCard(): AddInfoActivity {
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(ctx, MainActivity::class.java).putExtra("gid", gid).putExtra("gname", "Fruit")
        ).create().get()
        main.findViewById<View>(R.id.btn_Add_FlashCard)!!.performClick()
        // nextStartedActivity takes the intent the add button fired, so the editor opens with
        // exactly the extras MainActivity gives it.
        return start(shadowOf(main).nextStartedActivity)
    }

    /**
     * setup runs create through resume, and visible attaches the window, so views are laid out and
     * accept clicks.
     */
    private fun start(intent: Intent): AddInfoActivity =
        Robolectric.buildActivity(AddInfoActivity::class.java, intent).setup().visible().get().also { TestUtil.idle() }

    /**
     * Binds afresh on each call from the content frame's first child; bind only looks views up, so
     * repeated calls reach the same views.
     */
    private fun views(a: AddInfoActivity) =
        ActivityAddInfoBinding.bind(a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    private fun type(a: AddInfoActivity, question: String, answer: String) {
        views(a).soalView.tbxSoalView.setText(question)
        views(a).javabView.tbxJavabView.setText(answer)
    }

    private fun save(a: Activity) {
        // Goes through onOptionsItemSelected with the real menu item, the same path a toolbar tap
        // takes.
        a.onOptionsItemSelected(shadowOf(a).optionsMenu.findItem(R.id.mu_save_menu))
        TestUtil.idle()
    }

    /**
     * Null when the latest dialog is not a SweetAlertDialog or is no longer showing, so a refusal
     * is seen only while its alert is up.
     */
    private fun message(): String? = (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.takeIf { it.isShowing }?.contentText

    /**
     * Sorted ascending, so a later index is a higher id; the duplicate test reads the second saved
     * card as index 1.
     */
    private fun cards() = InfoDb(ctx).getInfoIdForAzmoon(0, gid).sorted()

    private fun pngUri(name: String, color: Int): Uri {
        val file = File(ctx.cacheDir, "$name.png")
        // A single-colour 8 by 8 bitmap, so any sampled pixel of it or of its crop shows that
        // colour.
        val bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * The default (4, 4) is the middle of the 8 by 8 test images; a drawable that is not a
     * BitmapDrawable makes the cast fail.
     */
    private fun shownPixel(view: View, x: Int = 4, y: Int = 4) =
        ((view as android.widget.ImageView).drawable as BitmapDrawable).bitmap.getPixel(x, y)

    /**
     * The cropper gets the picture to crop and hands back its cropped copy. Its screen is answered
     * here: on Robolectric its image loader stops at EGL, which the host lacks.
     */
    private fun crop(a: AddInfoActivity, source: Uri?, cropped: Uri) {
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, req.intent.component!!.className)
        val bundle = req.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
        assertEquals(source, bundle.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE))
        // Hand-built result: the original uri is the source, the cropped file is the content,
        // there is no error and zero rotation, and the crop and whole-image rectangles match the 8
        // by 8 images.
        val result = CropImage.ActivityResult(source, cropped, null, FloatArray(8), Rect(0, 0, 8, 8), 0, Rect(0, 0, 8, 8), 1)
        // receiveResult delivers this to the editor's onActivityResult as if the cropper had
        // returned OK.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        TestUtil.idle()
    }

    @Test
    fun aNewCardIsSavedIntoLevelOneOfTheGroupAndTheEditorStaysOpen() {
        val add = openNewCard()
        // Spaces around the question check that saving trims it: the stored text is "apple".
        type(add, "  apple ", "sib")
        save(add)
        val id = cards().single()
        assertEquals(listOf(id), InfoDb(ctx).getInfoIdForAzmoon(1, gid))
        val info = InfoDb(ctx).getInfoWithId(id)
        assertEquals("apple" to "sib", info.soal_Text to info.javab_Text)
        assertEquals(ctx.getString(R.string.SaveSuccessfully), ShadowToast.getTextOfLatestToast())
        // Adding leaves the editor open and clears the fields for the next card, unlike editing,
        // which finishes.
        assertFalse(add.isFinishing)
        assertEquals("", views(add).soalView.tbxSoalView.text.toString())
    }

    @Test
    fun emptySidesAndDuplicateQuestionsAreRefusedOnlyWhenTheSettingsAskForIt() {
        // An existing card "Apple"; the later "  APPLE " matches it only because the check ignores
        // case and surrounding spaces.
        InfoDb(ctx).insertInfo("Apple", "", "sib", "", gid.toString())
        val add = openNewCard()
        type(add, "", "x")
        save(add)
        // With default settings an empty question is refused first, then an empty answer, each
        // with its own alert.
        assertEquals(ctx.getString(R.string.QuestionIsNull), message())
        type(add, "pear", "")
        save(add)
        assertEquals(ctx.getString(R.string.AnswerIsNull), message())
        Settings(ctx).duplicateQuestion
        Settings(ctx).duplicateQuestion = true
        type(add, "  APPLE ", "sib2")
        save(add)
        assertEquals(ctx.getString(R.string.DuplicateQuestion), message())
        // A refused save adds no row and leaves the typed text in place.
        assertEquals(1, cards().size)
        assertEquals("  APPLE ", views(add).soalView.tbxSoalView.text.toString())
        // Neither check on: a repeated question with no answer is saved.
        Settings(ctx).duplicateQuestion = false
        Settings(ctx).elzamSoalJavab
        Settings(ctx).elzamSoalJavab = false
        type(add, "apple", "")
        save(add)
        assertEquals(2, cards().size)
        // cards()[1] is the higher id, so this reads the card just saved.
        assertEquals("", InfoDb(ctx).getInfoWithId(cards()[1]).javab_Text)
    }

    @Test
    fun editingLoadsTheCardSavesTheChangesAndReturnsOk() {
        // The question picture is a green 8 by 8 bitmap in MyClass's string form, as the card is
        // stored.
        val pic = MyClass.getStringFromByte(MyClass.getByteArrayFromBitmap(
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }))
        InfoDb(ctx).insertInfo("cat", pic, "gorbe", "", gid.toString())
        val id = cards().single()
        // The editor is opened directly with only infoId, so currentGroup is set to the card's
        // group first.
        Settings(ctx).currentGroup = gid.toString()
        val edit = start(Intent(ctx, AddInfoActivity::class.java).putExtra("infoId", id))
        val v = views(edit)
        assertEquals("cat", v.soalView.tbxSoalView.text.toString())
        assertEquals("gorbe", v.javabView.tbxJavabView.text.toString())
        // Loading shows the stored question picture and keeps the answer image hidden, since that
        // side has none.
        assertEquals(View.VISIBLE, v.soalView.imgSoalView.visibility)
        assertEquals(Color.GREEN, shownPixel(v.soalView.imgSoalView))
        assertEquals(View.GONE, v.javabView.imgJavabView.visibility)
        v.javabView.tbxJavabView.setText("pishi")
        save(edit)
        // Saving an edit returns RESULT_OK and finishes, where saving a new card stays open.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue(edit.isFinishing)
        assertEquals("pishi", InfoDb(ctx).getInfoWithId(id).javab_Text)
        // The untouched question picture survives the save, and the edit adds no second card.
        assertEquals(Color.GREEN, MyClass.getBitmapFromBase64(PicDb(ctx).getPic(id, true))!!.getPixel(1, 1))
        assertEquals(1, cards().size)
    }

    @Test
    fun galleryAndCameraPicturesGoThroughTheCropperAreStoredWithTheCardAndCanBeRemoved() {
        // With READ_MEDIA_IMAGES granted, the gallery button opens the picker at once instead of
        // requesting the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val add = openNewCard()
        val v = views(add)
        val picked = pngUri("picked", Color.RED)
        v.soalView.btnGallerySoal.performClick()
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picker's answer makes the editor start the cropper on the picked file; crop() checks
        // that source and returns the red crop.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        crop(add, picked, pngUri("cropped-q", Color.RED))
        assertEquals(View.VISIBLE, v.soalView.imgSoalView.visibility)
        // A side with a picture hides its gallery button.
        assertEquals(View.GONE, v.soalView.btnGallerySoal.visibility)
        assertEquals(Color.RED, shownPixel(v.soalView.imgSoalView))

        v.javabView.btnCameraJavab.performClick()
        val cam = shadowOf(add).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.action)
        // The camera request names its output file in EXTRA_OUTPUT and the result carries no data,
        // so the editor has to crop that uri; crop() asserts it does.
        val photo = cam.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(add).receiveResult(cam.intent, Activity.RESULT_OK, null)
        crop(add, photo, pngUri("cropped-a", Color.BLUE))
        assertEquals(Color.BLUE, shownPixel(v.javabView.imgJavabView))
        // Setting the answer picture leaves the question picture as it was.
        assertEquals(Color.RED, shownPixel(v.soalView.imgSoalView))

        type(add, "red", "blue")
        save(add)
        val id = cards().single()
        // Encoded into PicDb and decoded back, pixel for pixel.
        assertEquals(Color.RED, MyClass.getBitmapFromBase64(PicDb(ctx).getPic(id, true))!!.getPixel(7, 7))
        // getPic(id, true) reads the question side and false the answer side.
        assertEquals(Color.BLUE, MyClass.getBitmapFromBase64(PicDb(ctx).getPic(id, false))!!.getPixel(0, 0))

        val edit = start(Intent(ctx, AddInfoActivity::class.java).putExtra("infoId", id))
        val e = views(edit)
        assertEquals(Color.BLUE, shownPixel(e.javabView.imgJavabView))
        // Removing the answer picture hides it and brings the camera button back.
        e.javabView.btnRemoveImageJavab.performClick()
        assertEquals(View.GONE, e.javabView.imgJavabView.visibility)
        assertEquals(View.VISIBLE, e.javabView.btnCameraJavab.visibility)
        save(edit)
        // After saving, the answer picture is an empty string and that side's type is "Text",
        // while the question picture stays.
        assertEquals("", PicDb(ctx).getPic(id, false))
        assertEquals("Text", InfoDb(ctx).getInfoWithId(id).javab_Type)
        assertEquals(Color.RED, MyClass.getBitmapFromBase64(PicDb(ctx).getPic(id, true))!!.getPixel(3, 3))
    }

    @Test
    fun anEditWithAPictureOnOneSideAndNullForTheOtherStoresThatPicture() {
        InfoDb(ctx).insertInfo("sun", "", "khorshid", "", gid.toString())
        val id = cards().single()
        // Only the question picture is given; the null answer picture is stored as an empty
        // string.
        InfoDb(ctx).updateInfo("sun", "c3Vu", "khorshid", null, id)
        assertEquals("c3Vu" to "", PicDb(ctx).getPic(id, true) to PicDb(ctx).getPic(id, false))
    }

    private fun paintScreen(intent: Intent): PaintActivity =
        Robolectric.buildActivity(PaintActivity::class.java, intent).setup().visible().get().also {
            // Laid out at 720 by 1280 so RasmView has a size; at zero width the createBitmap call
            // in shown() would throw.
            TestUtil.layout(it.window.decorView, 720, 1280)
        }

    private fun stroke(paint: PaintActivity, y: Float) {
        val rasm = paint.findViewById<RasmView>(R.id.rasmView)!!
        val t = SystemClock.uptimeMillis()
        // One horizontal stroke from x 100 to 400 at height y, all events sharing one timestamp; x
        // 250, which shown() samples, lies on it.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f))
            rasm.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /** What the drawing area shows at (250, y). */
    private fun shown(paint: PaintActivity, y: Int): Int {
        val rasm = paint.findViewById<RasmView>(R.id.rasmView)!!
        val bmp = Bitmap.createBitmap(rasm.width, rasm.height, Bitmap.Config.ARGB_8888)
        // Draws the view into a fresh bitmap, so the reading includes its background as well as
        // the strokes.
        rasm.draw(Canvas(bmp))
        return bmp.getPixel(250, y)
    }

    private fun click(paint: PaintActivity, id: Int) = paint.findViewById<View>(id)!!.performClick()

    @Test
    fun aDrawingInTheChosenColourAndWidthIsSentBackToTheSideThatAskedForIt() {
        val add = openNewCard()
        // The paint request comes from the answer side; its intent starts PaintActivity, whose
        // result is later handed back under that same request.
        views(add).javabView.btnPaintJavab.performClick()
        val req = shadowOf(add).nextStartedActivityForResult
        val paint = paintScreen(req.intent)
        val palette = paint.findViewById<View>(R.id.draw_color_palette)!!
        click(paint, R.id.image_draw_color)
        assertEquals(View.VISIBLE, palette.visibility)
        click(paint, R.id.image_color_red)
        assertEquals(View.GONE, palette.visibility)
        click(paint, R.id.image_draw_width)
        // Width 60 is set before drawing; the palette has already closed itself once red was
        // picked.
        paint.findViewById<SeekBar>(R.id.seekBar_width)!!.progress = 60
        stroke(paint, 300f)
        click(paint, R.id.fab_send_drawing)
        assertTrue(paint.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(paint).resultCode)
        shadowOf(add).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(paint).resultIntent)
        TestUtil.idle()
        val img = views(add).javabView.imgJavabView
        assertEquals(View.VISIBLE, img.visibility)
        assertEquals(View.GONE, views(add).soalView.imgSoalView.visibility)
        val red = ctx.getColor(R.color.color_red)
        // The stroke at y 300 also covers y 325 but not y 340, so the width took effect; elsewhere
        // the picture is white.
        assertEquals(red, shownPixel(img, 250, 300))
        assertEquals(red, shownPixel(img, 250, 325))
        assertEquals(Color.WHITE, shownPixel(img, 250, 340))
    }

    @Test
    fun undoAndRedoGoBackAndForthInOrderAndEraserAndOpacityApply() {
        val paint = paintScreen(Intent(ctx, PaintActivity::class.java))
        // The default colour is black: black at y 100, then blue at y 200.
        stroke(paint, 100f)
        click(paint, R.id.image_draw_color)
        click(paint, R.id.image_color_blue)
        stroke(paint, 200f)
        val blue = ctx.getColor(R.color.color_blue)
        // Undo removes strokes newest first, blue then black; redo returns them oldest first,
        // black then blue.
        click(paint, R.id.image_draw_undo)
        assertEquals(Color.BLACK to Color.WHITE, shown(paint, 100) to shown(paint, 200))
        click(paint, R.id.image_draw_undo)
        assertEquals(Color.WHITE to Color.WHITE, shown(paint, 100) to shown(paint, 200))
        click(paint, R.id.image_draw_redo)
        assertEquals(Color.BLACK to Color.WHITE, shown(paint, 100) to shown(paint, 200))
        click(paint, R.id.image_draw_redo)
        assertEquals(Color.BLACK to blue, shown(paint, 100) to shown(paint, 200))
        // A new stroke after an undo leaves nothing to redo.
        click(paint, R.id.image_draw_undo)
        stroke(paint, 300f)
        click(paint, R.id.image_draw_redo)
        // The undone blue stroke does not come back.
        assertEquals(Color.WHITE, shown(paint, 200))

        click(paint, R.id.image_draw_eraser)
        assertTrue(paint.findViewById<View>(R.id.image_draw_eraser)!!.isSelected)
        // The eraser stroke over the black line turns it white again.
        stroke(paint, 100f)
        assertEquals(Color.WHITE, shown(paint, 100))
        click(paint, R.id.image_draw_color)
        click(paint, R.id.image_color_black)
        // Choosing a colour switches the eraser off.
        assertFalse(paint.findViewById<View>(R.id.image_draw_eraser)!!.isSelected)
        click(paint, R.id.image_draw_opacity)
        paint.findViewById<SeekBar>(R.id.seekBar_opacity)!!.progress = 128
        stroke(paint, 400f)
        val half = shown(paint, 400)
        // Black at opacity 128 over the opaque white background blends to a red channel near 127;
        // the range allows for rounding, and alpha stays 255.
        assertTrue(Color.red(half) in 120..135 && Color.alpha(half) == 255)
    }

    @Test
    fun thePlayButtonsSpeakEachSideWithTheGroupsAccent() {
        val add = openNewCard()
        // The accents are set after the editor opened, and each play press speaks with the accent
        // stored for its side.
        Settings(ctx).soalTtsLang
        Settings(ctx).soalTtsLang = Locale.UK.toString()
        Settings(ctx).javabTtsLang
        Settings(ctx).javabTtsLang = Locale.FRANCE.toString()
        type(add, "apple", "pomme")
        // The editor's speech engine is the last one created.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        views(add).soalView.btnPlaySoal.performClick()
        assertEquals("apple" to Locale.UK, tts.lastSpokenText to tts.currentLanguage)
        views(add).javabView.btnPlayJavab.performClick()
        assertEquals("pomme" to Locale.FRANCE, tts.lastSpokenText to tts.currentLanguage)
    }

    private fun sheet(): GridView =
        ShadowDialog.getLatestDialog().findViewById<GridView>(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview)!!

    /**
     * Title of each MenuItem in the sheet's adapter, in order.
     */
    private fun sheetTitles() = sheet().let { g -> (0 until g.adapter.count).map { (g.adapter.getItem(it) as MenuItem).title.toString() } }

    /** Long press on translate, then option 0 (source) or 1 (target) of its menu. */
    private fun languageSheet(add: AddInfoActivity, option: Int): List<String> {
        views(add).javabView.btnTranslate.performLongClick()
        TestUtil.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, 0)
        TestUtil.idle()
        return sheetTitles()
    }

    /** The sheet shows its first rows and a last "more" item that shows the rest. */
    private fun pick(name: String) {
        // A name not among the first rows is reached by tapping the last item; the assertion
        // message lists the titles if it still is not there.
        if (name !in sheetTitles()) sheet().performItemClick(null, sheetTitles().lastIndex, 0)
        assertTrue(sheetTitles().toString(), name in sheetTitles())
        sheet().performItemClick(null, sheetTitles().indexOf(name), 0)
        TestUtil.idle()
    }

    @Test
    fun translateSendsTheQuestionWithTheChosenLanguagesAndFillsTheAnswer() {
        // A local server on port 8615 answers the translation; finally stops it even when an
        // assertion fails.
        B15Server.start(8615)
        try {
            val add = openNewCard()
            val v = views(add)
            type(add, "hello", "")
            // Not a subscriber: the demo message, no request.
            v.javabView.btnTranslate.performClick()
            TestUtil.idle()
            assertEquals(ctx.getString(R.string.DemoMessage), message())
            Settings(ctx).preuser
            Settings(ctx).preuser = true

            // The target list is the source list without its first entry, "Detect language".
            val sources = languageSheet(add, 0)
            assertEquals("Detect language", sources.first())
            pick("English")
            // Picking stores the language code: "en" for English here, "fa" for Persian below.
            assertEquals("en", Settings(ctx).dicSourceLang)
            val targets = languageSheet(add, 1)
            // The target list starts with the source list's second entry.
            assertEquals(sources[1], targets.first())
            assertFalse("Detect language" in targets)
            pick("Persian")
            assertEquals("fa", Settings(ctx).dicTargetLang)

            v.javabView.btnTranslate.performClick()
            // The answer arrives asynchronously: up to 200 polls 50 ms apart, about 10 s, each
            // idling the looper so the posted result reaches the field; once text appears, the
            // remaining polls do nothing.
            repeat(200) { if (v.javabView.tbxJavabView.text.isEmpty()) { Thread.sleep(50); TestUtil.idle() } }
            assertEquals("سلام", v.javabView.tbxJavabView.text.toString())
        } finally {
            B15Server.stop()
        }
    }
}
