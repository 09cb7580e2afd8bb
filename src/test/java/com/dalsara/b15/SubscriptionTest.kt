/*
 * Robolectric tests of activation, purchase, the active-subscription screen and the profile, run
 * against B15Server on a local port. Each test starts activities through start() and follows the
 * intents they launch with next(). Server replies arrive off the main thread, so waitFor polls
 * with real sleeps and idles the main looper between tries to let the replies' callbacks run.
 * answer() waits for a particular SweetAlertDialog and confirms it, and this is how every dialog
 * in these tests is answered. All tests read and set the same Settings, which the activities also
 * store into.
 */
package com.dalsara.b15

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.Secure
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.classes.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Subscription and profile (issue 9), against the server stand-in stubs/server/B15Server.java. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built on the application context, so it sees what the activities store.
     */
    private val settings = Settings(context)

    @Before
    fun setUp() {
        // Started before each test and stopped by tearDown after it.
        B15Server.start(8615)
        // A device has an ANDROID_ID; Robolectric's has none unless it is set.
        Secure.putString(context.contentResolver, Secure.ANDROID_ID, "a1b2c3")
        settings.preuser
        settings.userCode
        settings.deviceCode
    }

    @After
    fun tearDown() = B15Server.stop()

    /**
     * Up to 200 tries 50 ms apart, about 10 seconds of real time. The final assertTrue fails if
     * the condition still does not hold.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(200) { if (what()) return; Thread.sleep(50); TestUtil.idle() }
        assertTrue(what())
    }

    /**
     * Throws a ClassCastException if the latest dialog is not a SweetAlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as SweetAlertDialog

    /** Waits for a dialog of the given type and text (title or content), then presses its OK. */
    private fun answer(a: Activity, type: Int, text: Int) {
        // The text may sit in the title or the content. "== true" turns "no SweetAlertDialog yet"
        // (null) into false.
        waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.let {
            it.isShowing && it.alertType == type && a.getString(text) in listOf(it.titleText, it.contentText) } == true }
        dialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        // Idling after the click runs whatever the confirm handler posted, such as the next
        // request or dialog.
        TestUtil.idle()
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(context, type)).setup().get()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // The started intent is consumed and then reused, so extras that one screen passes to the
        // next reach the new activity.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id)!!.setText(text)
    private fun click(a: Activity, id: Int) = a.findViewById<Button>(id)!!.performClick()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun activationShowsTheDeviceCodeRefusesAnEmptyCodeAndShowsTheServersRefusal() {
        val activate = start(ActivateActivity::class.java)
        // The device code is the ANDROID_ID set in setUp, both on screen and in Settings.
        assertEquals("a1b2c3", text(activate, R.id.tbx_device_code))
        assertEquals("a1b2c3", settings.deviceCode)

        click(activate, R.id.btnActivate)
        // With the code field empty, the InsertUserCode error is expected.
        answer(activate, SweetAlertDialog.ERROR_TYPE, R.string.InsertUserCode)
        type(activate, R.id.tbx_UserCode, "B15-1001")
        click(activate, R.id.btnActivate)
        // The server refuses this code, so the user stays unsubscribed and no code is stored.
        answer(activate, SweetAlertDialog.ERROR_TYPE, R.string.UserCodeNotValidate)
        assertFalse(settings.preuser)
        assertEquals("", settings.userCode)
    }

    @Test
    fun aLaunchingLinkAsksBeforeSendingItsCodeAndAMovedActivationIsRefused() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/activate/B15-7"))
        // The manifest's link filter must route this view intent to ActivateActivity.
        assertEquals(ActivateActivity::class.java.name,
            context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activate = start(ActivateActivity::class.java, link)
        // The code at the end of the link's path fills the field. A warning that shows the code
        // must be confirmed before anything is sent.
        assertEquals("B15-7", text(activate, R.id.tbx_UserCode))
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog().alertType)
        assertEquals("B15-7", dialog().contentText)
        answer(activate, SweetAlertDialog.WARNING_TYPE, R.string.ActivateApp)
        // Confirming the warning sends the code, and the server refuses it.
        answer(activate, SweetAlertDialog.ERROR_TYPE, R.string.UserCodeNotValidate)

        // An activation from an earlier install (oldAc, DC) is moved with uafoapp, which refuses.
        settings.oldAc
        settings.oldAc = true
        settings.oldDC
        settings.oldDC = "old-device"
        settings.userCode = "B15-7"
        // Started without a link while oldAc and oldDC are set, the screen tries to move the
        // earlier activation. The refusal leaves preuser false and oldAc still true.
        val moving = start(ActivateActivity::class.java)
        answer(moving, SweetAlertDialog.ERROR_TYPE, R.string.ErrorInRequest)
        assertFalse(settings.preuser)
        assertTrue(settings.oldAc)
    }

    @Test
    fun purchaseGoesThroughTheAgreementAndTheFormToAnUnpaidPaymentPage() {
        val activate = start(ActivateActivity::class.java)
        click(activate, R.id.btnBuyUserCode)
        val agreement = next(activate, TavafogActivity::class.java)
        assertTrue(text(agreement, R.id.tbxTavafog).startsWith("B15 subscription agreement"))
        click(agreement, R.id.btnAgree)
        // The agreement screen finishes once it opens the form.
        assertTrue(agreement.isFinishing)
        val form = next(agreement, RegisterActivity::class.java)
        // The price comes from the server, so the test waits until the label is filled.
        waitFor { text(form, R.id.tbxPrice) == "490,000 Rials + " + form.getString(R.string.Karmozd) }

        type(form, R.id.tbxName, "Sara Ahmadi")
        type(form, R.id.tbxEmail, "sara@example.com")
        // Spaces around the number still let the purchase through the checks.
        type(form, R.id.tbxPhone, " 09121234567 ")
        click(form, R.id.btnBuy)
        waitFor { form.isFinishing }
        val chooser = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a view intent whose data is the payment page. The test fetches that
        // page itself and expects it to report no payment.
        val payUrl = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString()
        assertTrue(URL(payUrl).readText().contains("the payment was not made"))
        assertFalse(settings.preuser)
    }

    @Test
    fun purchaseFormRefusesEachWrongFieldWithItsMessage() {
        val form = start(RegisterActivity::class.java)
        // Each row passes every earlier check, so the expected message is the first one that
        // fails. A blank name counts as empty. A ten-digit number and an eleven-digit one not
        // starting with 0 both get PhoneIsNotCorrect.
        val cases = listOf(
            listOf(" ", "", "") to R.string.fullnameIsEmpty,
            listOf("Sara", "", "") to R.string.EmailIsEmpty,
            listOf("Sara", "sara@", "") to R.string.EmailIsNotCorrect,
            listOf("Sara", "sara@example.com", "") to R.string.PhoneIsEmpty,
            listOf("Sara", "sara@example.com", "0912123456") to R.string.PhoneIsNotCorrect,
            listOf("Sara", "sara@example.com", "19121234567") to R.string.PhoneIsNotCorrect)
        for ((fields, message) in cases) {
            // All three fields are retyped each round, so values from the previous case do not
            // linger.
            listOf(R.id.tbxName, R.id.tbxEmail, R.id.tbxPhone).zip(fields).forEach { (id, v) -> type(form, id, v) }
            click(form, R.id.btnBuy)
            answer(form, SweetAlertDialog.ERROR_TYPE, message)
        }
        // No refused case finishes the form.
        assertFalse(form.isFinishing)
    }

    @Test
    fun activeScreenShowsCodesAndDevicesLeftAndAsksBeforeTheRefusedDeactivation() {
        settings.preuser = true
        settings.userCode = "B15-1001"
        settings.deviceCode = "a1b2c3"
        val active = start(ActiveActivity::class.java)
        assertEquals("B15-1001", text(active, R.id.tbxUserCode))
        assertEquals("a1b2c3", text(active, R.id.tbxDeviceCode))
        // The devices-left count arrives from the server and ends with ": 3" and the Device
        // string.
        waitFor { text(active, R.id.tbxTedadDevice).endsWith(" : 3 " + active.getString(R.string.Device)) }

        click(active, R.id.btnDisableApp)
        answer(active, SweetAlertDialog.WARNING_TYPE, R.string.QuestionForDeActive)
        // Confirming the question sends the deactivation, and the server refuses it. The
        // subscription stays and the screen stays open.
        answer(active, SweetAlertDialog.ERROR_TYPE, R.string.ErrorInRequest)
        assertTrue(settings.preuser)
        assertFalse(active.isFinishing)

        click(active, R.id.btnCompleate)
        assertEquals(ProfileActivity::class.java.name, shadowOf(active).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCheckOnResumeClearsASubscriberWhomTheServerDoesNotFind() {
        settings.preuser = true
        settings.userCode = "B15-1001"
        start(GroupActivity::class.java)
        // preuser turns false only after the server's reply is handled, so the test polls for it.
        waitFor { !settings.preuser }
    }

    @Test
    fun profileLoadsTheStoredOneAndSavesTheChanges() {
        settings.userCode = "B15-1001"
        val profile = start(ProfileActivity::class.java)
        // For B15-1001 the profile fields come back from the server already filled.
        waitFor { text(profile, R.id.tbxFullName) == "Sara Ahmadi" }
        assertEquals("sara@example.com", text(profile, R.id.tbxEmail))
        assertEquals(listOf("09121234567", "29"), listOf(text(profile, R.id.tbxMobile), text(profile, R.id.tbxAge)))
        assertTrue(profile.findViewById<RadioButton>(R.id.rdbFeMale)!!.isChecked)
        assertTrue(profile.findViewById<RadioButton>(R.id.rdbSingle)!!.isChecked)

        type(profile, R.id.tbxAge, "30")
        profile.findViewById<RadioButton>(R.id.rdbMarried)!!.isChecked = true
        // A RoboMenuItem carrying the save id drives the menu handler without an inflated menu.
        profile.onOptionsItemSelected(RoboMenuItem(R.id.mu_save_menu))
        answer(profile, SweetAlertDialog.SUCCESS_TYPE, R.string.UserProfileSaved)
        assertTrue(profile.isFinishing)

        val again = start(ProfileActivity::class.java)
        // A fresh screen reloads the profile, so the new age and marital status show that the save
        // reached the server.
        waitFor { text(again, R.id.tbxAge) == "30" }
        assertTrue(again.findViewById<RadioButton>(R.id.rdbMarried)!!.isChecked)
    }

    @Test
    fun profileFormRefusesEachWrongFieldWithItsMessage() {
        settings.userCode = "B15-2002"
        val profile = start(ProfileActivity::class.java)
        // Same ordering as the purchase cases. A ten-digit mobile gets MobileIsEmpty, and ages 101
        // and 99999999999 both get AgeIsEmpty, so out-of-range ages share the empty-age message.
        // The last value is too large for an Int.
        val cases = listOf(
            listOf("", "", "", "") to R.string.fullnameIsEmpty,
            listOf("Sara", " ", "", "") to R.string.EmailIsEmpty,
            listOf("Sara", "sara.example.com", "", "") to R.string.EmailIsNotCorrect,
            listOf("Sara", "sara@example.com", "0912123456", "") to R.string.MobileIsEmpty,
            listOf("Sara", "sara@example.com", "09121234567", "") to R.string.AgeIsEmpty,
            listOf("Sara", "sara@example.com", "09121234567", "101") to R.string.AgeIsEmpty,
            listOf("Sara", "sara@example.com", "09121234567", "99999999999") to R.string.AgeIsEmpty)
        for ((fields, message) in cases) {
            listOf(R.id.tbxFullName, R.id.tbxEmail, R.id.tbxMobile, R.id.tbxAge).zip(fields).forEach { (id, v) -> type(profile, id, v) }
            profile.onOptionsItemSelected(RoboMenuItem(R.id.mu_save_menu))
            answer(profile, SweetAlertDialog.ERROR_TYPE, message)
        }
        assertFalse(profile.isFinishing)
    }

    @Test
    fun groupListAsksForTheProfileWhileItIsNotFilledAndOpensIt() {
        settings.userCode = "B15-2002"
        val groups = start(GroupActivity::class.java)
        // B15-2002 has no filled profile, so the group list warns and then opens the profile
        // screen.
        answer(groups, SweetAlertDialog.WARNING_TYPE, R.string.UserProfileWarningText)
        assertEquals(ProfileActivity::class.java.name, shadowOf(groups).nextStartedActivity.component!!.className)

        settings.userCode = "B15-1001"
        val before = ShadowDialog.getLatestDialog()
        start(GroupActivity::class.java)
        // For B15-1001, about a second passes with no new dialog: the latest dialog is still the
        // earlier one.
        repeat(20) { Thread.sleep(50); TestUtil.idle() }
        assertSame(before, ShadowDialog.getLatestDialog())
    }
}
