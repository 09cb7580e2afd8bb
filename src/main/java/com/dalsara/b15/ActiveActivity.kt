/*
 * Shows this device's activation details and lets the user release the device from their account.
 * On creation it fills the device and user code boxes from Settings, then asks the server how many
 * devices count against that user code. The deactivate button asks for confirmation before
 * DeActiveApp posts both codes. Both requests go through the one lazy Volley queue, and their
 * callbacks update the views and dialogs on the main thread. A successful deactivation clears the
 * preuser flag and sends the user to ActivateActivity, finishing this screen.
 */
package com.dalsara.b15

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
import com.dalsara.b15.databinding.ActivityActiveBinding
import org.json.JSONObject

class ActiveActivity : AppCompatActivity() {

    lateinit var binding : ActivityActiveBinding
    /**
     * Assigned anew by showPleaseWait; every DeActiveApp callback uses it, so nothing may read it
     * before that call.
     */
    private lateinit var sweetAlertDialog: SweetAlertDialog
    // The screen's one request queue; its threads stop when the screen is destroyed.
    private val queue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated and the title is set, so whatever it changes is in
        // place when those strings are loaded.
        MyClass(this).setLocale()
        binding = ActivityActiveBinding.inflate(layoutInflater)
        // Only the exact value "Dark" recolors the action bar; any other theme value leaves it
        // unchanged.
        if (Settings(this).themeMode == "Dark"){
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        }
        setContentView(binding.root)
        supportActionBar?.setTitle(this.getString(R.string.ActivateApp))

        binding.tbxDeviceCode.setText(Settings(this).deviceCode)
        binding.tbxUserCode.setText(Settings(this).userCode)
        binding.btnDisableApp.setOnClickListener {
            // DeActiveApp runs only from the confirm action; the Cancel action is an empty lambda
            // and closes nothing else.
            MyClass(this).showMessage(3,this.getString(R.string.DeActive),this.getString(R.string.QuestionForDeActive),{DeActiveApp()},this.getString(R.string.Cancel),{})
        }
        // Must follow the setText calls above, because the request body takes the user code from
        // the text box rather than from Settings.
        loadCountDevice()

        binding.btnCompleate.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
    }

    private fun loadCountDevice(){
        // This placeholder stays until one of the two callbacks below replaces it.
        binding.tbxTedadDevice.setText(this.getString(R.string.TedadDevice) + " : " + this.getString(R.string.PleaseWait))
        val url = this.getString(R.string.FlashCards_url)+"count_device"
        val jsonBody = JSONObject()
        jsonBody.put("usercode",binding.tbxUserCode.text)
        val request = JsonObjectRequest(
            Request.Method.POST, url, jsonBody,
            { response ->
                // A reply without a whole-number result is shown as a failed request.
                val result = response.optString("result").toIntOrNull()
                if (result == null) {
                    binding.tbxTedadDevice.setText(this.getString(R.string.TedadDevice) + " : " + this.getString(R.string.ErrorInRequest))
                    return@JsonObjectRequest
                }
                // The figure shown is 3 minus the server's result: a result of 1 shows 2, and a
                // result of 4 shows -1, since nothing limits the range.
                binding.tbxTedadDevice.setText(this.getString(R.string.TedadDevice) + " : " + (3 - result) + " " + this.getString(R.string.Device))
            },
            {
                binding.tbxTedadDevice.setText(this.getString(R.string.TedadDevice) + " : " + this.getString(R.string.ErrorInRequest))
            }
        )
        queue.add(request)
    }

    fun DeActiveApp()
    {
        // Must come first, because it assigns sweetAlertDialog, which every callback below changes
        // or dismisses.
        showPleaseWait()
        val url = this.getString(R.string.FlashCards_url)+"/deactive_device"
        val jsonBody = JSONObject()
        jsonBody.put("usercode",binding.tbxUserCode.text)
        jsonBody.put("imei",binding.tbxDeviceCode.text)
        val request = JsonObjectRequest(
            Request.Method.POST, url, jsonBody,
            { resp ->
                if (!resp.has("result"))
                {

                    // Turns the open progress dialog into an error dialog in place, so the user
                    // closes it with OK.
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog.setTitleText(this.getString(R.string.ErrorInRequest))
                    sweetAlertDialog.setConfirmButton(this.getString(R.string.OK)){it.dismiss()}

                }else{
                    val result = resp.getString("result")
                    // Matched as an exact, case-sensitive string; any other text falls to the
                    // branches below.
                    if (result == "DeActive Success"){
                        sweetAlertDialog.dismissWithAnimation()
                        MyClass(this).showMessage(2,this.getString(R.string.DeActive),this.getString(R.string.DeActiveSuccessMessage),{
                            // Runs only after the user confirms the success message, so preuser is
                            // cleared just before the activation screen opens.
                            Settings(this).preuser = false
                            startActivity(Intent(this, ActivateActivity::class.java))
                            finish()
                        })

                    }else if (result == "DatabaseError"){
                        sweetAlertDialog.dismissWithAnimation()
                        MyClass(this).showMessage(1,this.getString(R.string.Error),this.getString(R.string.ServerError),{})
                    }else{
                        // Any other result is shown like a missing one.
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                        sweetAlertDialog.setTitleText(this.getString(R.string.ErrorInRequest))
                        sweetAlertDialog.setConfirmButton(this.getString(R.string.OK)){it.dismiss()}
                    }
                }
            },
            {
                // A network or HTTP failure ends the same way as a reply without a result.
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog.setTitleText(this.getString(R.string.ErrorInRequest))
                sweetAlertDialog.setConfirmButton(this.getString(R.string.OK)){it.dismiss()}
            }
        )
        queue.add(request)

    }

    override fun onResume() {
        // Called before super on every resume, so a locale changed on another screen is applied on
        // return.
        MyClass(this).setLocale()
        super.onResume()
    }

    override fun onDestroy() {
        // The queue was already built by loadCountDevice in onCreate, so this stops that queue
        // rather than creating a new one.
        queue.stop()
        super.onDestroy()
    }

    fun showPleaseWait(){
        // A new dialog on each call; it is not cancelable, so only a callback can change or close
        // it.
        sweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetAlertDialog.titleText = this.getString(R.string.PleaseWait)
        sweetAlertDialog.setCancelable(false)
        sweetAlertDialog.show()
    }


}
