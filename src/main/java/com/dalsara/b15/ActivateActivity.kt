/*
 * Binds a user code to a device identifier by posting both to a server and handling the "result"
 * string in the reply. onCreate fills the device code from stored settings or from the secure
 * ANDROID_ID, and the user code from settings or a launching link. The Activate button, or
 * confirming a link, calls ActivateApp. showPleaseWait must run before each request, because both
 * response handlers reuse the progress dialog it stores. On success the codes are saved, preuser
 * is set and ActiveActivity replaces this screen; updateApp follows the same pattern to move an
 * earlier activation to the current device code.
 */
package com.dalsara.b15

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivityActivateBinding
import org.json.JSONObject

class ActivateActivity : AppCompatActivity() {

    private lateinit var binding: ActivityActivateBinding
    /**
     * Replaced by every showPleaseWait call; the Volley callbacks turn this same dialog into an
     * error or dismiss it, so it must be set before any request is queued.
     */
    private lateinit var sweetAlertDialog: SweetAlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MyClass(this).setLocale()
        binding = ActivityActivateBinding.inflate(layoutInflater)

        // Any themeMode other than the exact string "Dark" keeps the default action bar colour.
        if (Settings(this).themeMode == "Dark"){
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        }

        supportActionBar?.title = getString(R.string.ActivateApp)

        setContentView(binding.root)
        binding.btnBuyUserCode.setOnClickListener {
            startActivity(Intent(this,TavafogActivity::class.java))
        }

        val pref: Settings = Settings(this)
        // Both stored codes must be non-null here; the !! throws otherwise.
        val userCode: String = pref.userCode!!
        val deviceCode: String = pref.deviceCode!!
        // The first run has an empty device code, so the identifier is generated once and saved,
        // and later runs reuse the saved value.
        if (deviceCode.isEmpty()) {
            Settings(this).deviceCode = getImeiCode()
            binding.tbxDeviceCode.setText(Settings(this).deviceCode)
        } else {
            binding.tbxDeviceCode.setText(deviceCode)
        }
        if (userCode.isNotEmpty()) {
            binding.tbxUserCode.setText(userCode)
        }
        binding.btnActivate.setOnClickListener {
            // An empty user code shows an error and sends no request.
            if (binding.tbxUserCode.text.isEmpty()) {
                MyClass(this).showMessage(
                    1,
                    getString(R.string.Error),
                    getString(R.string.InsertUserCode)
                ) {}
                return@setOnClickListener
            }
            ActivateApp()
        }

        // When isSub is true the screen closes at once; otherwise a launching link may supply the
        // code.
        if (!MyClass(this).isSub()) {
            // A launching link carries the user code as its last path segment
            if (intent.data!=null){
                val userCodee = intent.data.toString()
                // lastIndexOf finds the final slash, so a link ending in "/act/ABC123" yields
                // "ABC123"; with no slash it returns -1, and the whole string is kept.
                val ucode = userCodee.substring(userCodee.lastIndexOf("/") + 1)
                binding.tbxUserCode.setText(ucode)
                confirmLinkActivation(ucode)
            }
        }else{
            finish()
        }

        // Move an earlier activation over to this device
        if (Settings(this).oldAc && !MyClass(this).isSub() && Settings(this).userCode.isNotEmpty() && Settings(this).oldDC.isNotEmpty()){
            // Runs only with the oldAc flag set, isSub false, and a non-empty stored user code and
            // old device code.
            updateApp(Settings(this).oldDC,Settings(this).userCode)
        }
    }

    /**
     * Sends the current text of both fields as "usercode" and "imei". A missing "result" key or a
     * network failure turns the wait dialog into an error. A result matching none of the listed
     * strings leaves the progress dialog showing.
     */
    private fun ActivateApp() {
        showPleaseWait()
        val url: String = "${getString(R.string.FlashCards_url)}active_device"
        val obj = JSONObject()
        obj.put("usercode", binding.tbxUserCode.text)
        obj.put("imei", binding.tbxDeviceCode.text)

        val jr = JsonObjectRequest(Request.Method.POST, url, obj,
            { response ->
                if (!response.has("result")) {
                    // Changes the existing progress dialog in place instead of opening a second
                    // one.
                    sweetAlertDialog!!.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog!!.titleText = getString(R.string.ErrorInRequest)
                    sweetAlertDialog!!.setConfirmButton(getString(R.string.OK)) { d -> d.dismiss() }
                    return@JsonObjectRequest
                }
                val result = response.getString("result")
                when (result) {
                    "Activate Success" -> {
                        sweetAlertDialog!!.dismissWithAnimation()
                        // Saves what was actually sent from the fields, so the stored codes match
                        // the activation the server accepted.
                        Settings(this).userCode = binding.tbxUserCode.text.toString()
                        Settings(this).deviceCode = binding.tbxDeviceCode.text.toString()
                        Settings(this).preuser = true
                        startActivity(Intent(this, ActiveActivity::class.java))
                        // Finishing removes this screen, so going back does not return to it.
                        finish()
                    }
                    "UserCode Not Validate" -> {
                        // The wait dialog is dismissed before the error message, so only one
                        // dialog stays on screen.
                        sweetAlertDialog!!.dismissWithAnimation()
                        MyClass(this).showMessage(
                            1,
                            getString(R.string.Error),
                            getString(R.string.UserCodeNotValidate)
                        ) {}
                    }
                    "You Cannot Activate Because Already You Have Active Device" -> {
                        sweetAlertDialog!!.dismissWithAnimation()
                        MyClass(this).showMessage(
                            1,
                            getString(R.string.Error),
                            getString(R.string.AlreadyActiveDevice)
                        ) {}
                    }
                    "Activation in Today is Forbidden" -> {
                        sweetAlertDialog!!.dismissWithAnimation()
                        MyClass(this).showMessage(
                            1,
                            getString(R.string.Error),
                            getString(R.string.ActiveTodayForbidden)
                        ) {}
                    }
                    "Activation Finished" -> {
                        sweetAlertDialog!!.dismissWithAnimation()
                        MyClass(this).showMessage(
                            1,
                            getString(R.string.Error),
                            getString(R.string.ActivationFinished)
                        ) {}
                    }
                    "DatabaseError" -> {
                        sweetAlertDialog!!.dismissWithAnimation()
                        MyClass(this).showMessage(
                            1,
                            getString(R.string.Error),
                            getString(R.string.ServerError)
                        ) {}
                    }
                }
            },
            { _ ->
                sweetAlertDialog!!.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog!!.titleText = getString(R.string.ErrorInRequest)
                sweetAlertDialog!!.setConfirmButton(getString(R.string.OK)) { d -> d.dismiss() }
            })
        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(jr)
    }


    /**
     * Asks before activating a code taken from a link. On confirm, ActivateApp reads the user-code
     * field filled just before this call, not the ucode parameter.
     */
    private fun confirmLinkActivation(ucode: String) {
        val confirmDialog = SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
        confirmDialog.setTitleText(getString(R.string.ActivateApp))
        confirmDialog.setContentText(ucode)
        confirmDialog.setConfirmButton(getString(R.string.OK)) { d ->
            d.dismissWithAnimation()
            ActivateApp()
        }
        confirmDialog.setCancelButton(getString(android.R.string.cancel)) { d -> d.dismissWithAnimation() }
        confirmDialog.show()
    }

    /**
     * Returns the secure-settings ANDROID_ID string; no IMEI is read.
     */
    @SuppressLint("HardwareIds")
    private fun getImeiCode(): String =
        android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID)

    override fun onResume() {
        // setLocale is applied again on each resume, before the superclass call.
        MyClass(this).setLocale()
        super.onResume()
    }

    private fun showPleaseWait() {
        // Not cancelable, so the user cannot dismiss it while the request is in flight; only a
        // callback changes or closes it.
        sweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetAlertDialog!!.titleText = getString(R.string.PleaseWait)
        sweetAlertDialog!!.setCancelable(false)
        sweetAlertDialog!!.show()
    }

    /**
     * Posts the user code, the current device code and the old one to "uafoapp". Only "Activate
     * Success" is handled; any other result leaves the progress dialog open.
     */
    private fun updateApp(oldDC:String,userCode:String) {
        showPleaseWait()
        val url: String = "${getString(R.string.FlashCards_url)}uafoapp"
        val obj = JSONObject()
        obj.put("usercode", userCode)
        obj.put("imei", binding.tbxDeviceCode.text)
        obj.put("oldimei", oldDC)

        val jr = JsonObjectRequest(Request.Method.POST, url, obj,
            { response ->
                if (!response.has("result")) {
                    sweetAlertDialog!!.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog!!.titleText = getString(R.string.ErrorInRequest)
                    sweetAlertDialog!!.setConfirmButton(getString(R.string.OK)) { d -> d.dismiss() }
                    return@JsonObjectRequest
                }
                val result = response.getString("result")
                when (result) {
                    "Activate Success" -> {
                        sweetAlertDialog!!.dismissWithAnimation()
                        // Takes the user code from the field, not the userCode parameter. onCreate
                        // fills that field from settings, but a launching link can overwrite it.
                        Settings(this).userCode = binding.tbxUserCode.text.toString()
                        Settings(this).deviceCode = binding.tbxDeviceCode.text.toString()
                        // Clearing oldAc and oldDC stops onCreate from starting this move again on
                        // later launches.
                        Settings(this).oldAc = false
                        Settings(this).oldDC = ""
                        Settings(this).preuser = true
                        startActivity(Intent(this, ActiveActivity::class.java))
                        finish()
                    }
                }
            },
            { _ ->
                sweetAlertDialog!!.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog!!.titleText = getString(R.string.ErrorInRequest)
                sweetAlertDialog!!.setConfirmButton(getString(R.string.OK)) { d -> d.dismiss() }
            })
        Volley.newRequestQueue(this).add(jr)
    }
}
