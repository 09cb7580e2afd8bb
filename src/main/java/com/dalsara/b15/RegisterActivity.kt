/*
 * Collects a name, email and phone number, checks them in order, and on success posts them to a
 * payment endpoint, then hands the returned payment link to a browser chooser and closes. The
 * price line is fetched separately as soon as the screen is built. Both requests go through one
 * lazily created Volley queue that onDestroy stops. A single progress dialog field is created by
 * showPleaseWait just before the payment request, and the payment callbacks reuse that same dialog
 * to either dismiss it or turn it into an error message.
 */
package com.dalsara.b15

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivityRegisterBinding
import org.json.JSONObject

class RegisterActivity : AppCompatActivity() {
    lateinit var binding: ActivityRegisterBinding
    /**
     * Assigned only in showPleaseWait; gotoBank calls that before queuing its request, so the
     * response and error callbacks always find it set.
     */
    private lateinit var sweetAlertDialog: SweetAlertDialog
    // The screen's one request queue; its threads stop when the screen is destroyed.
    private val queue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated and before any getString call below.
        MyClass(this).setLocale()
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        if (Settings(this).themeMode == "Dark")
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))

        supportActionBar?.title = getString(R.string.BuySubScription)


        setContentView(binding.root)

        binding.btnBuy.setOnClickListener {

            // Checks run top to bottom and stop at the first failure: the error dialog is shown
            // and the click handler returns without sending anything.
            if (binding.tbxName.text.trim().isEmpty()) {
                val mc = MyClass(this)
                mc.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.fullnameIsEmpty)) {
                }
                return@setOnClickListener

            }

            if (binding.tbxEmail.text.trim().isEmpty()) {
                val mc = MyClass(this)
                mc.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.EmailIsEmpty)) {
                }
                return@setOnClickListener

            }
            if (!validEmail(binding.tbxEmail.text.toString().trim())) {
                val mc = MyClass(this)
                mc.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.EmailIsNotCorrect)) {
                }
                return@setOnClickListener

            }
            if (binding.tbxPhone.text.trim().isEmpty()) {
                val mc = MyClass(this)
                mc.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.PhoneIsEmpty)) {
                }
                return@setOnClickListener

            }
            // The phone number must be exactly 11 digits starting with 09: "09123456789" passes,
            // while "9123456789" or "+989123456789" fail.
            if (!validPhone(binding.tbxPhone.text.toString().trim())) {
                val mc = MyClass(this)
                mc.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.PhoneIsNotCorrect)) {
                }
                return@setOnClickListener

            }

            if (!validEmail(binding.tbxEmail.text.toString().trim())) {
                val mc = MyClass(this)
                mc.showMessage(SweetAlertDialog.ERROR_TYPE, getString(R.string.Error), getString(R.string.EmailIsNotCorrect)) {
                }
                return@setOnClickListener

            }

            // Reached only when every check above has passed.
            gotoBank()


        }
        loadPrice()
    }

    fun showPleaseWait() {
        sweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetAlertDialog.setTitleText(getString(R.string.PleaseWait))
        sweetAlertDialog.setCancelable(false)
        sweetAlertDialog.show()
    }

    private fun gotoBank() {

        showPleaseWait()
        val url = getString(R.string.Api_url) + "pay/start_payment"
        val parameters = JSONObject()
        // Values are trimmed the same way as in the checks, so surrounding spaces are not sent.
        parameters.put("fullName", binding.tbxName.text.trim())
        parameters.put("email", binding.tbxEmail.text.trim())
        parameters.put("phone", binding.tbxPhone.text.trim())
        parameters.put("product", "Android")

        val postRequest = JsonObjectRequest(
            Request.Method.POST, url, parameters,
            { response ->

                sweetAlertDialog.dismissWithAnimation()

                // If the reply has no data object, the dialog is closed and the screen stays open
                // with no further message.
                if (response.has("data")) {

                    val jData = response.getJSONObject("data")

                    val pay_url = jData.getString("pay_url")

                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(pay_url)
                    val title: String = "Browse With"
                    val chooser = Intent.createChooser(i, title)
                    startActivity(chooser)
                    // Closes this screen once the chooser is started, so going back does not
                    // return to the filled form.
                    finish()

                }

            },

            { error ->
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                // The progress dialog is turned into an error dialog in place rather than
                // replaced; its OK button only dismisses it, leaving the form filled for another
                // try.
                sweetAlertDialog.titleText = getString(R.string.ErrorInRequest)
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { sweetAlertDialog ->
                    sweetAlertDialog.dismiss()
                }
            }
        )
        queue.add(postRequest)
    }

    private fun loadPrice() {
        // The wait text stays until the reply arrives; if the reply has no result field, it is
        // never replaced.
        binding.tbxPrice.text = getString(R.string.PleaseWait)
        val url = getString(R.string.FlashCards_url) + "app_price"
        val getRequest = JsonObjectRequest(Request.Method.GET, url, null,
            { response ->

                if (response.has("result")) {
                    // A result of "120" shows as "120 + " followed by the Karmozd string.
                    binding.tbxPrice.text = response.getString("result") + " + " + getString(R.string.Karmozd)

                }
            },
            { error ->
                binding.tbxPrice.text = getString(R.string.ErrorInRequest)
            }
        )
        queue.add(getRequest)
    }

    override fun onResume() {

        // Applies the locale again before super.onResume, so returning to the screen uses the
        // current setting.
        MyClass(this).setLocale()
        super.onResume()
    }

    override fun onDestroy() {
        // Stops the queue's dispatcher threads when the screen goes away; the queue already exists
        // by then because loadPrice uses it in onCreate.
        queue.stop()
        super.onDestroy()
    }

    private fun validEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Both anchors are in the pattern, so containsMatchIn acts as a full-string match.
     */
    private fun validPhone(phone: String): Boolean {
        val regex = Regex("^09\\d{9}$")
        return regex.containsMatchIn(phone)
    }
}
