/*
 * Loads a lesson's flash cards from a server with a Volley POST, lists them with every card
 * checked, lets the user toggle cards, and saves the checked ones into the local InfoDb. The list
 * ls is shared: the request callback fills it, the adapter shows the same instance, the click
 * handler flips its flags, and saveFlashes reads them. sweetAlertDialog is reassigned by
 * showPleaseWait and saveFlashes, and the request callbacks change or dismiss whichever dialog it
 * holds at that moment. The import button stays hidden until loadingFlashes runs after a
 * successful response.
 */
package com.dalsara.b15

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.dalsara.b15.adapters.InterFlashAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.databinding.ActivityInternetFlashFlashBinding
import com.dalsara.b15.models.FlashCardModel
import org.json.JSONObject

class InternetFlashFlashActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInternetFlashFlashBinding
    /**
     * Holds the dialog most recently created by showPleaseWait or saveFlashes; the getFlash
     * callbacks turn it into an error or dismiss it.
     */
    lateinit var sweetAlertDialog: SweetAlertDialog
    /**
     * Replaced in getFlash and passed by reference to the adapter, so checked flags changed here
     * are the ones the adapter and saveFlashes see.
     */
    lateinit var ls : ArrayList<FlashCardModel>
    // The screen's one request queue; its threads stop when the screen is destroyed.
    private val queue by lazy { Volley.newRequestQueue(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        binding = ActivityInternetFlashFlashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // With no extras this becomes the text "null"; with extras but no "id" key Bundle.getInt
        // gives 0, so "0" is sent.
        var lessonId = intent.extras?.getInt("id").toString()
        var title = intent.extras?.getString("title").toString()
        binding.tbxFlashTitle.setText(title)
        supportActionBar?.hide()
        // Hidden so nothing can be imported before the list is loaded.
        binding.btnImport.visibility = View.GONE
        getFlash(lessonId)


    }

    override fun onResume() {
        MyClass(this).setLocale()
        super.onResume()
    }

    override fun onDestroy() {
        queue.stop()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Item id 1 is the value matched in onOptionsItemSelected.
        menu?.add(0, 1, 0, "Save")?.setIcon(R.drawable.baseline_download_24)?.setShowAsAction(
            MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var id = item.itemId
        when (id) {
            1 -> {
                showPleaseWait()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun getFlash(lessonId: String) {
        ls = ArrayList<FlashCardModel>()
        showPleaseWait()
        // The server path is appended to a base URL from resources; lesson_id is sent as a string.
        val url = getString(R.string.FlashCards_url) + "flashcard/flash"

        val obj = JSONObject()
        obj.put("action","FlashCard")
        obj.put("lesson_id",lessonId)

        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, url,obj,{ response ->
            if (response.has("data") == false) {
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog.titleText = getString(R.string.ErrorInRequest)
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) {
                    it.dismiss()
                    finish()
                }
                return@JsonObjectRequest
            }
            val data = response.getJSONArray("data")
            val length = data.length()
            for (index in 0 until length) {
                val item = data.getJSONObject(index)
                val id = item.getInt("id")
                val question = item.getString("question")
                val answer = item.getString("answer")
                // Every card starts checked, so all of them count as selected at first.
                val aCard = FlashCardModel(id,question,answer, checked = true)
                ls.add(aCard)
            }
            // The progress dialog is closed before the list is built.
            sweetAlertDialog.dismissWithAnimation()
            loadingFlashes()
        }, { volleyError->
            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
            sweetAlertDialog.titleText = getString(R.string.ErrorInRequest)
            sweetAlertDialog.setConfirmButton(getString(R.string.OK)) {
                it.dismiss()
                finish()

            }
        })
        queue.add(jsonObjectRequest)
    }

    private fun loadingFlashes() {
        binding.internetFlahRcv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = InterFlashAdapter(this, ls)
        binding.internetFlahRcv.adapter = adapter

        binding.btnImport.visibility = View.VISIBLE
        // ls.size is the checked count here because every card starts checked.
        binding.tbxCount.text =
            "${getString(R.string.SelectedItems)} : ${ls.size}"
        // The handler gets the row index, flips that card, redraws only that row and recounts;
        // with 10 cards, tapping two rows once each shows 8.
        adapter.onItemClick = {
        val clickedItemIndex = it // Get the index of the clicked item
        ls[clickedItemIndex].checked = !ls[clickedItemIndex].checked
            adapter.notifyItemChanged(clickedItemIndex)
            binding.tbxCount.text =
                "${getString(R.string.SelectedItems)} : ${ls.filter { it.checked }.size}"
        }
        binding.btnImport.setOnClickListener {
            saveFlashes()
        }
    }

    private fun saveFlashes() {
        // The database insert runs on the main thread between showing and dismissing this dialog.
        sweetAlertDialog =
            SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetAlertDialog.setTitleText(getString(R.string.SavingFlashCards))
        sweetAlertDialog.show()

        val db = InfoDb(this)
        val insertedError= db.insertInfoFromFlashCardInServer(ls.filter { it.checked })
        // The second returned value minus the first is the inserted count; the remaining checked
        // cards count as duplicates, e.g. [2, 8] with 8 checked gives 6 inserted and 2 duplicates.
        val insertedCount = insertedError[1]-insertedError[0]
        val duplicateCount =( ls.filter { it.checked }.size ) -insertedCount
        // "**" marks line breaks and is replaced with newlines when shown; the first line reuses
        // the counter text.
        var msg = "${binding.tbxCount.text}**${getString(R.string.InsertedItems)} " +
                ": $insertedCount**${getString(R.string.DuplicateQuestion)} : $duplicateCount"
        sweetAlertDialog.dismiss()
        MyClass(this).showNormalMessage(
            getString(R.string.SaveSuccessfully),
            msg.replace("**", "\n")
        ) { finish() }
    }
    fun showPleaseWait() {
        // Not cancelable, so the user cannot dismiss it by pressing back while the request is
        // pending.
        sweetAlertDialog =
            SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetAlertDialog.setTitleText(getString(R.string.PleaseWait))
        sweetAlertDialog.setCancelable(false)
        sweetAlertDialog.show()
    }

}
