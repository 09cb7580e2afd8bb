package com.dalsara.b15

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/**
 * README's start command (not part of the test suite): launches the manifest's launcher activity
 * on Robolectric, lets the splash pass, and prints every screen that shows (activity, dialog and
 * their visible texts), writing a PNG of each under target/screens/. -Dsteps="a;b;..." then acts
 * as a user would, one step at a time: a visible text or button description is clicked,
 * "long:Text" long-presses it, "menu:Title" picks an action-bar item, "type:words" types into the
 * first empty text field, "clear" empties the first filled one, "seek:N" moves the first slider to
 * N, "back" presses back, "wait:N" lets N seconds pass, "allow" and "deny" answer the permission
 * request the app made (or the all-files access page, when the app sent it last), "restart" starts
 * the app again on the same device; "@Name" stands for the app's string of that name in the
 * current language. Toasts are printed as they show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private var activity: Activity? = null
    private var shot = 0
    /** The screens under the one in front, with the intents that started them. */
    private val stack = ArrayList<Pair<ActivityController<Activity>, Intent>>()
    /** What the app sent outside itself during the last step. */
    private var sent: Intent? = null

    @Test
    fun start() {
        File("target/screens").deleteRecursively()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric does not create the manifest's content providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, app.packageName + ".com.squareup.picasso")
        // A device has an ANDROID_ID (the activation screen shows it); Robolectric's has none.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "b15f00d5eed5a1e5")
        // A device starts with all-files access off (the app-op's default mode); Robolectric's
        // allows every app-op that was never set.
        Ui.allFilesAccess(AppOpsManager.MODE_DEFAULT)
        launch()
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println(">> $step")
            if (step == "restart") {
                // The app is started again on the same device: its data and settings stay.
                stack.reversed().forEach { (c, _) -> c.pause().stop().destroy() }
                stack.clear()
                launch()
                continue
            }
            act(resolve(step))
            sent = null
            settle(1)
            follow()
        }
    }

    /** Starts the manifest's launcher activity, shows it, and lets the splash pass. */
    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        open(launch.setClassName(app, info.name))
        print()
        TestUtil.idleFor(3)
        follow()
    }

    /** "@Name" (also after "long:" or "menu:") stands for the app's string of that name; an "@"
     *  that names no string (as in an e-mail address) stays as it is. */
    private fun resolve(step: String): String = Regex("@(\\w+)").replace(step) {
        val res = activity!!.resources
        val id = res.getIdentifier(it.groupValues[1], "string", activity!!.packageName)
        if (id == 0) it.value else res.getString(id)
    }

    private fun open(intent: Intent) {
        stack.removeAll { (c, _) -> c.get().isFinishing.also { done -> if (done) c.pause().stop().destroy() } }
        stack.lastOrNull()?.first?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        var controller = Robolectric.buildActivity(type, intent).setup().visible()
        TestUtil.idle()
        // Android 13 and later recreate a screen in the language the app sets with
        // setApplicationLocales; Robolectric's LocaleManager only stores it, so it is done here.
        val lang = AppCompatDelegate.getApplicationLocales()[0]?.language
        if (lang != null && lang != controller.get().resources.configuration.locales[0].language) {
            RuntimeEnvironment.setQualifiers("+$lang")
            controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(type, intent).setup().visible()
            TestUtil.idle()
        }
        stack.add(controller to intent)
        activity = controller.get()
    }

    /** A finished screen gives its result to the one under it, which comes to the front again. */
    private fun back() {
        val (done, intent) = stack.removeAt(stack.size - 1)
        val (under, _) = stack.last()
        done.pause().stop().destroy()
        shadowOf(under.get()).receiveResult(intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
        under.restart().start().resume()
        activity = under.get()
        TestUtil.idle()
    }

    /** Lets N seconds pass, on the emulated clock and for the app's background work alike. */
    private fun settle(seconds: Long) = repeat((seconds * 10).toInt()) {
        Thread.sleep(100)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /** Opens what the current activity started, and prints the screen that is left in front. */
    private fun follow() {
        // A screen that recreated itself is in front as a new instance.
        stack.lastOrNull()?.let { activity = it.first.get() }
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (next.component?.packageName != RuntimeEnvironment.getApplication().packageName) {
                sent = next
                println("-- sent: ${next.action} ${next.data ?: ""} ${next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { "${it.action} ${it.data ?: ""}" } ?: ""}")
                continue
            }
            open(next)
            TestUtil.idleFor(3)
        }
        if (activity!!.isFinishing && stack.size > 1) {
            back()
            return follow()
        }
        print()
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private var toast: CharSequence? = null

    private fun print() {
        ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { toast = it; println("-- toast: $it") }
        val a = activity!!
        println("== ${a.javaClass.simpleName}: ${(a as? AppCompatActivity)?.supportActionBar?.title ?: a.title}")
        println(TestUtil.screenTexts(a).joinToString(" | "))
        png(a.window.decorView, a.javaClass.simpleName)
        dialog()?.let {
            val root = it.window!!.decorView
            TestUtil.layout(root, 1000, 1600)
            println("== dialog: " + TestUtil.texts(root).joinToString(" | "))
            png(root, "dialog")
        }
    }

    private fun png(root: View, name: String) {
        TestUtil.layout(root, 720, 1280)
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screens/%02d-%s.png".format(Locale.ROOT, ++shot, name))
        out.parentFile!!.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (${out.path})")
    }

    private fun act(step: String) {
        val a = activity!!
        val root = dialog()?.window?.decorView ?: a.window.decorView
        when {
            step == "back" -> dialog()?.dismiss() ?: a.onBackPressed()
            step.startsWith("wait:") -> settle(step.substring(5).toLong())
            // On a device the user turns all-files access on in the page that the app sent.
            (step == "allow" || step == "deny") && sent?.action == android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION ->
                if (step == "allow") Ui.allFilesAccess(AppOpsManager.MODE_ALLOWED)
            step == "allow" || step == "deny" -> {
                val asked = shadowOf(a).lastRequestedPermission ?: error("no permission was asked")
                if (step == "allow") shadowOf(a.application).grantPermissions(*asked.requestedPermissions)
                val answer = if (step == "allow") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { answer })
            }
            step.startsWith("menu:") -> {
                val menu = shadowOf(a).optionsMenu
                val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == step.substring(5) }
                a.onOptionsItemSelected(item)
            }
            step == "clear" ->
                (find(root) { it is EditText && it.isShown && it.text.isNotEmpty() } ?: error("no filled text field")).let { (it as EditText).setText("") }
            step.startsWith("seek:") ->
                (find(root) { it is SeekBar && it.isShown } ?: error("no slider")).let { (it as SeekBar).progress = step.substring(5).toInt() }
            step.startsWith("type:") ->
                (find(root) { it is EditText && it.isShown && it.text.isEmpty() } ?: error("no empty text field")).let { (it as EditText).setText(step.substring(5)) }
            step.startsWith("long:") -> clickable(find(root) { matches(it, step.substring(5)) }!!).performLongClick()
            else -> {
                val view = find(root) { matches(it, step) } ?: error("nothing shows \"$step\"")
                click(view)
            }
        }
    }

    private fun matches(v: View, text: String) = v.isShown &&
            ((v is TextView && v.text.toString() == text) || v.contentDescription?.toString() == text)

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun clickable(v: View): View {
        var cur: View = v
        while (!cur.isClickable && !cur.isLongClickable && cur.parent is View && cur.parent !is AdapterView<*>) cur = cur.parent as View
        return cur
    }

    /** A row of a list is picked through its list; anything else gets a plain click. */
    private fun click(v: View) {
        var cur: View = v
        while (cur.parent is View) {
            val parent = cur.parent
            if (parent is AdapterView<*>) {
                val pos = parent.getPositionForView(cur)
                parent.performItemClick(cur, pos, parent.getItemIdAtPosition(pos))
                return
            }
            cur = parent as View
        }
        clickable(v).performClick()
    }
}
