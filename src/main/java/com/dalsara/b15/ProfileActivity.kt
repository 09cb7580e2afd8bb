/*
 * Shows the user's profile form, fills it from the server when a profile already exists, and posts
 * the edited values back. When the screen is created, checkProfileFilled asks the server whether a
 * profile exists; only if it does is loadProfile run to fill the fields. The save menu item runs
 * saveProfile, which validates the fields and then calls sendDataToServer. All requests go through
 * one shared queue, and their handlers act on the sweetAlertDialog field. Each request path
 * therefore needs showPleaseWait to have run first, because that is what creates the dialog.
 */
package com.dalsara.b15

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivityProfileBinding
import org.json.JSONObject

class ProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityProfileBinding
    /**
     * Assigned only in showPleaseWait, and each call replaces it, so handlers act on the newest
     * dialog. Reading it before any showPleaseWait call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sweetAlertDialog: SweetAlertDialog
    // One request queue serves this screen's requests; its threads stop when the screen is destroyed.
    private val queue by lazy { Volley.newRequestQueue(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        //to set app language
        binding = ActivityProfileBinding.inflate(layoutInflater)
        // The exact string "Dark" is matched, and only then does the action bar get a fixed dark
        // background.
        if (Settings(this).themeMode == "Dark") {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#313131"))
            )
        }
        setContentView(binding.root)
        supportActionBar?.setTitle(getString(R.string.ProfileInfo))
        //Check User Have Profile or No
        checkProfileFilled()
    }

    override fun onResume() {
        // The locale is applied again before super.onResume, so a language change made elsewhere
        // takes effect when the user returns.
        MyClass(this).setLocale()
        super.onResume()
    }

    override fun onDestroy() {
        queue.stop()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The save item starts validation, but the method still returns whatever super returns,
        // for this item as for any other.
        if (item.itemId == R.id.mu_save_menu) {
            saveProfile()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveProfile() {
        // The text is trimmed first, so a name of only spaces counts as empty.
        if (binding.tbxFullName.text.trim().isEmpty()) {
            MyClass(this).showMessage(SweetAlertDialog.ERROR_TYPE,
                getString(R.string.Error),
                getString(
                    R.string.fullnameIsEmpty)){
            }
            return
        }
        if (binding.tbxEmail.text.trim().isEmpty()) {
            MyClass(this).showMessage(SweetAlertDialog.ERROR_TYPE,
                getString(R.string.Error),
                getString(
                    R.string.EmailIsEmpty)){
            }
            return
        }

        // The whole trimmed text must match Patterns.EMAIL_ADDRESS, not just a part of it.
        if(!validEmail(binding.tbxEmail.text.toString().trim())){
            MyClass(this).showMessage(SweetAlertDialog.ERROR_TYPE,
                getString(R.string.Error),
                getString(
                    R.string.EmailIsNotCorrect)){
            }
            return
        }

        // The trimmed text must be exactly 11 characters long, so 10 or 12 are refused; its
        // characters are not checked to be digits here.
        if (binding.tbxMobile.text.trim().isEmpty() || binding.tbxMobile.text.trim().length != 11) {
            MyClass(this).showMessage(SweetAlertDialog.ERROR_TYPE,
                getString(R.string.Error),
                getString(
                    R.string.MobileIsEmpty)){
            }
            return
        }

        // The age must be non-empty and no greater than 100. The trimmed text is read as an Int;
        // text that is no Int (too long, or not a whole number) is refused like too great an age.
        if (binding.tbxAge.text.trim().isEmpty() || (binding.tbxAge.text.trim().toString().toIntOrNull() ?: Int.MAX_VALUE)>100) {
            MyClass(this).showMessage(SweetAlertDialog.ERROR_TYPE,
                getString(R.string.Error),
                getString(
                    R.string.AgeIsEmpty)){
            }
            return
        }

        //send Data To Server
        sendDataToServer()


    }

    /**
     * Shows the progress dialog, then posts the trimmed form values with the user code as JSON to
     * the save_profile endpoint.
     */
    private fun sendDataToServer() {
        showPleaseWait()
        val url = getString(R.string.FlashCards_url) + "save_profile"
        val usercode = Settings(this).userCode
        // Any state other than the male button checked, including no button checked, is sent as
        // "Female".
        val jensiat =if(binding.rdbMale.isChecked) "Male" else "Female"
        // Likewise, if the single button is unchecked, the value sent is "Married".
        val married = if(binding.rdbSingle.isChecked) "Single" else "Married"
        val jsonObject = JSONObject()
        jsonObject.put("usercode", usercode)
        jsonObject.put("fullName", binding.tbxFullName.text.trim())
        jsonObject.put("email", binding.tbxEmail.text.trim())
        jsonObject.put("mobile", binding.tbxMobile.text.trim())
        jsonObject.put("age", binding.tbxAge.text.trim())
        jsonObject.put("jensiat", jensiat)
        jsonObject.put("married", married)
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, url, jsonObject,
            { response ->
                sweetAlertDialog.dismissWithAnimation()
                val result = response.optString("result")
                // The result is compared with exact server strings. Any other value, or none, only
                // dismisses the progress dialog.
                if (result == "Profile Saved Successfully") {
                    MyClass(this).showMessage(SweetAlertDialog.SUCCESS_TYPE,
                        getString(R.string.Thanks),getString(R.string.UserProfileSaved)
                    ) {
                        // Only a confirmed success closes the screen; a failed save leaves the
                        // form open for another try.
                        finish()
                    }
                } else if (result == "Profile Saved Failed") {
                    MyClass(this).showMessage(SweetAlertDialog.ERROR_TYPE,
                        getString(R.string.Error),getString(R.string.UserProfileNotSaved)){}
                }
            },
            { error ->
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { dialog ->
                    dialog.dismiss()
                }
            }
        )
        queue.add(jsonObjectRequest)
    }

    fun showPleaseWait() {
        sweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetAlertDialog.titleText = getString(R.string.PleaseWait)
        // Not cancelable, so the dialog stays up until a response handler changes or dismisses it.
        sweetAlertDialog.setCancelable(false)
        sweetAlertDialog.show()
    }

    fun validEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun checkProfileFilled(){
        showPleaseWait()
        val usercode = Settings(this).userCode
        // The user code is appended to the path as it is, with no encoding.
        val url = getString(R.string.FlashCards_url) + "profile_filled/" + usercode
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET, url, null,
            { response ->
                val result = response.optString("result")
                if (result == "Profile Not Filled") {
                    // No profile yet: the dialog closes and the form stays empty for new input.
                    sweetAlertDialog.dismissWithAnimation()
                } else if (result == "Profile Already Filled") {
                    // The progress dialog is left open here, and loadProfile's handlers dismiss it
                    // or turn it into an error.
                    loadProfile()
                } else {
                    // Any other result, or none, is handled like a failed check.
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                    sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { dialog ->
                        dialog.dismiss()
                        finish()
                    }
                }
            },
            { error ->
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { dialog ->
                    dialog.dismiss()
                    finish()
                }
            }
        )
        queue.add(jsonObjectRequest)
    }

    /**
     * Shows no dialog of its own, so it relies on the dialog that checkProfileFilled opened; that
     * is the only place it is called from.
     */
    private fun loadProfile() {
        val usercode = Settings(this).userCode
        val deviceCode = Settings(this).deviceCode
        val url = getString(R.string.FlashCards_url) + "get_profile_info"
        val jsonObject = JSONObject()
        jsonObject.put("usercode", usercode)
        // The device code is sent under the key "imei".
        jsonObject.put("imei", deviceCode)

        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, url, jsonObject,
            { response ->
                sweetAlertDialog.dismissWithAnimation()

                // The key "UserCode" marks a profile that was found. Without it the dialog still
                // closes, but the fields stay empty.
                if (response.has("UserCode")) {
                    binding.tbxFullName.setText(response.getString("FullName"))
                    binding.tbxEmail.setText(response.getString("Email"))
                    binding.tbxAge.setText(response.getString("Age"))
                    binding.tbxMobile.setText(response.getString("Mobile"))
                    // Any gender value other than exactly "Male" checks the female button.
                    if (response.getString("Jensiat") == "Male") {
                        binding.rdbMale.isChecked=true
                    } else {
                        binding.rdbFeMale.isChecked = true
                    }
                    // Any marital value other than exactly "Single" checks the married button.
                    if (response.getString("Married") == "Single") {
                        binding.rdbSingle.isChecked=true
                    } else {
                        binding.rdbMarried.isChecked=true
                    }
                }
            },
            { error ->
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { dialog ->
                    dialog.dismiss()
                    finish()
                }

            }
        )
        queue.add(jsonObjectRequest)
    }


}
