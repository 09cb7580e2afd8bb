/*
 * Sends JSON requests with Volley to server addresses held in string resources and routes each
 * reply to one place: an EditText, the onUpdateIncoming callback, the preuser flag in Settings, or
 * a warning dialog that opens ProfileActivity. Each method builds its own request queue, and most
 * of them stop that queue once their single request finishes. Request bodies and paths are read
 * from a fresh Settings on each call, so they follow the current group and stored user values.
 * Volley delivers listeners on the main thread, which is why they can touch dialogs and views
 * directly. onUpdateIncoming must be set before a getLastVersion reply arrives, or the version is
 * dropped.
 */
package com.dalsara.b15.classes

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.EditText
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.dalsara.b15.ProfileActivity
import com.dalsara.b15.R
import org.json.JSONObject

class NetCls(val context: Context) {

    /**
     * Receives the result string from getLastVersion; while null, the version reply is ignored.
     */
    var onUpdateIncoming: ((String) -> Unit)? = null

    //get the translation of textToTranslate and send it to text2Show
    fun getTranslateFromGoogle(textToTranslate: String, text2Show: EditText) {
        // The dialog cannot be cancelled, so it stays up until the reply either dismisses it or
        // turns it into an error alert with an OK button.
        val dialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        dialog.titleText = context.getString(R.string.PleaseWait)
        dialog.setCancelable(false)
        dialog.show()

        // The languages come from the settings of the current group, so with nothing saved they
        // default to "fa" as the target and "auto" as the source.
        val json = JSONObject()
        json.put("Text2Translate", textToTranslate)
        json.put("TargetLang", Settings(context).dicTargetLang)
        json.put("SourceLang", Settings(context).dicSourceLang)

        val url = context.getString(R.string.Dictionary_url)
        // The empty object body adds nothing, so this behaves like a plain JsonObjectRequest
        // posting json.
        val jObjReq = object : JsonObjectRequest(Request.Method.POST, url, json,
                Response.Listener { response ->
                    if (!response.has("result")) {
                        // A reply without a result is shown as a failed request.
                        dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                        dialog.titleText = context.getString(R.string.ErrorInRequest)
                        dialog.setConfirmText(context.getString(R.string.OK)).setConfirmClickListener { it.dismissWithAnimation() }
                        return@Listener
                    }
                    val result = response.getString("result")
                    text2Show.setText(result)
                    dialog.dismissWithAnimation()
                },
                Response.ErrorListener { error ->
                    Log.e("translateError", error.message.toString())
                    // On a network or server error the same progress dialog becomes the error
                    // alert, so only one dialog is ever shown for a call.
                    dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    dialog.titleText = context.getString(R.string.ErrorInRequest)
                    dialog.setConfirmText(context.getString(R.string.OK))
                            .setConfirmClickListener {
                                it.dismissWithAnimation()
                            }
                }){

        }
        val requestQueue = Volley.newRequestQueue(context)
        // Each call makes its own queue, so its threads are stopped once its one request has finished.
        requestQueue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop() }
        requestQueue.add(jObjReq)
    }

    /**
     * Fetches the app version with a GET to the app_version path and hands the result string to
     * onUpdateIncoming; a reply without result, or an error, is silently dropped.
     */
    fun getLastVersion() {

        val url = context.getString(R.string.FlashCards_url) + "app_version"
        val jObjReq = object : JsonObjectRequest(Request.Method.GET, url, null,
                Response.Listener { response ->
                    if (!response.has("result")) return@Listener
                    Log.e("Version", response.getString("result"))
                    val result = response.getString("result")
                    onUpdateIncoming?.invoke(result)
                },
                Response.ErrorListener { }){

        }
        val requestQueue = Volley.newRequestQueue(context)
        requestQueue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop() }
        requestQueue.add(jObjReq)
    }

    /**
     * Posts usercode and imei to the enable_check path, and sets preuser to false only when result
     * is exactly "Disable" or "Activation Not Found". Any other result, a missing result or an
     * error leaves preuser as it was, and nothing here ever sets it to true.
     */
    fun CE() {

        val url = context.getString(R.string.FlashCards_url) + "enable_check"
        val json = JSONObject()
        json.put("usercode", Settings(context).userCode)
        json.put("imei", Settings(context).deviceCode)
        val jObjReq = object : JsonObjectRequest(Request.Method.POST, url, json,
                Response.Listener { response ->
                    if (!response.has("result")) return@Listener
                    val result = response!!.getString("result")
                    if (result == "Disable") {
                        Settings(context).preuser = false
                    } else if (result == "Activation Not Found") {
                        Settings(context).preuser = false
                    }
                },
                Response.ErrorListener { }){

        }
        val requestQueue = Volley.newRequestQueue(context)
        requestQueue.add(jObjReq)
    }

    fun checkProfileFilled() {
        val userCode = Settings(context).userCode
        // The user code is appended as a path segment, so user code 42 gives FlashCards_url
        // followed by "profile_filled/42".
        val url = context.getString(R.string.FlashCards_url) + "profile_filled" + "/" + userCode
        // optString yields an empty string when result is absent, so a missing result simply shows
        // nothing; only the exact text "Profile Not Filled" opens the warning.
        val jObjReq = object : JsonObjectRequest(Request.Method.GET, url, null,
                Response.Listener { response ->
                    if (response.optString("result") == "Profile Not Filled")
                        showProfileNotFilled()
                },
                Response.ErrorListener { }){

        }
        val requestQueue = Volley.newRequestQueue(context)
        requestQueue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop() }
        requestQueue.add(jObjReq)
    }

    /**
     * Shows a non-cancellable warning whose confirm button closes it and starts ProfileActivity
     * from the stored context. Because no new-task flag is added, that context needs to be an
     * Activity.
     */
    fun showProfileNotFilled() {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
        dialog.titleText = context.getString(R.string.UserProfile)
        dialog.contentText = context.getString(R.string.UserProfileWarningText)
        dialog.setCancelable(false)
        dialog.setConfirmButton(context.getString(R.string.CompleateProfile)) {
            dialog.dismissWithAnimation()
            val intent = Intent(context, ProfileActivity::class.java)
            context.startActivity(intent)
        }
        dialog.setCancelText(context.getString(R.string.later))
        dialog.show()
    }

}
