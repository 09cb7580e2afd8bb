/*
 * Browses online flashcard content in three levels, reusing this one activity for each level:
 * without an id it lists categories, with place "Books" it lists a category's books, and otherwise
 * it lists a book's lessons. Each level sends one Volley request, parses the reply's "data" array
 * into models held in ls or lsbook, then binds a grid adapter. A tap on a grid item starts the
 * next level with the tapped id, title and place as extras; lessons open
 * InternetFlashFlashActivity instead. A progress dialog is shown before every request. The
 * response or error callback then either dismisses it or turns it into an error dialog whose OK
 * closes the screen.
 */
package com.dalsara.b15

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.dalsara.b15.adapters.InterFlashBookAdapter
import com.dalsara.b15.adapters.InterFlashCatAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.databinding.ActivityInternetFlashBinding
import com.dalsara.b15.models.InterFlashBookModel
import com.dalsara.b15.models.InterFlashCatModel
import org.json.JSONObject

class InternetFlashActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInternetFlashBinding
    /**
     * Created by showPleaseWait before any request is queued; every callback relies on it
     * existing, to dismiss it or turn it into an error dialog.
     */
    private lateinit var sweetAlertDialog: SweetAlertDialog
    /**
     * Holds categories or lessons, whichever this screen shows; getCats and getLessons each
     * replace it with a new list before their request, and the click handlers index into it by
     * adapter position.
     */
    lateinit var ls: ArrayList<InterFlashCatModel>
    /**
     * Books of the category passed in; filled only by getBooks and read by the book grid's click
     * handler.
     */
    lateinit var lsbook: ArrayList<InterFlashBookModel>
    // The screen's one request queue; its threads stop when the screen is destroyed.
    private val queue by lazy { Volley.newRequestQueue(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before the layout is inflated so the view's strings come from the
        // chosen language; onResume and onConfigurationChanged apply it again.
        MyClass(this).setLocale()
        if (Settings(this).themeMode == "Dark")
        {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#313131")))
        }
        binding = ActivityInternetFlashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display awake while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        var id: Int? = null
        val bundle = intent.extras
        if (bundle != null)
        {
            // getInt returns 0 when "id" is absent, so a launch without an id extra falls through
            // to the category list below.
            id = bundle.getInt("id")
        }
        Log.e("id",id.toString())
        // Category taps pass "Books" and book taps pass "Lesson"; any value other than "Books",
        // including the string "null" that toString gives for a missing extra, leads to the lesson
        // fetch.
        var place = intent.extras?.getString("place").toString()
        // The dialog must exist before any request callback can run, so it is shown before the
        // fetch starts.
        showPleaseWait()
        if (id != 0)
        {
            if (place == "Books")
            {

                supportActionBar?.title=intent.extras?.getString("title")
                getBooks(id)
            }
            else
            {
                supportActionBar?.title=intent.extras?.getString("title")
                getLessons(id)
            }
        }
        else
        {
            getCats()
            supportActionBar?.title=getString(R.string.PleaseSelect)
        }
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
    /**
     * Fetches the lessons of book id with the body {"book_id": id} and shows them in a two-column
     * grid.
     */
    private fun getLessons(id: Int?) {
        ls= ArrayList()
        val url = getString(R.string.FlashCards_url) + "flashcard/lesson"

        val jsonObject = JSONObject()
        jsonObject.put("book_id", id)

        val jsonObjectRequest = JsonObjectRequest(
            com.android.volley.Request.Method.POST,
            url,
            jsonObject,
            Response.Listener { response ->
                if (response.has("data")) {
                    val jsonArray = response.getJSONArray("data")
                    var i = 0
                    while (i < jsonArray.length()) {
                        val itemobj = jsonArray.getJSONObject(i)
                        val fid = itemobj.getInt("id")
                        val fname: String
                        // Settings is read once per item to choose the Persian or English name;
                        // org.json's getString throws JSONException if the chosen key is missing.
                        if (Settings(this).localeCoding == "fa"){
                            fname = itemobj.getString("lessen_fa_name")
                        }else{
                            fname = itemobj.getString("lessen_en_name")
                        }
                        // The image path uses the parent book id rather than the lesson's fid, so
                        // every lesson tile points at the same picture, e.g. book 7 gives
                        // public/flashcard/Book/7.png.
                        val imageUrl = getString(R.string.Api_url) + "public/flashcard/Book/${id}.png"
                        val model = InterFlashCatModel(fid, fname, imageUrl)
                        ls.add(model)
                        i++
                    }
                    // Runs only after every row is parsed; an empty data array still binds and
                    // shows an empty grid.
                    loadingLessons()
                    sweetAlertDialog.dismissWithAnimation()

                } else {
                    // A reply without "data" reuses the progress dialog as an error dialog; OK
                    // closes this screen, returning the user to the previous level.
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                    sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { sweetAlertDialog ->
                        sweetAlertDialog.dismiss()
                        finish()
                    }
                }


            },
            Response.ErrorListener { volleyError ->
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                // Network and server errors get the same error dialog as a reply without "data".
                sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { sweetAlertDialog ->
                    sweetAlertDialog.dismiss()
                    finish()
                }
            }

        )
        queue.add(jsonObjectRequest)
    }
    /**
     * Fetches the books of category id with the body {"cat_id": id} and shows them one per row.
     */
    private fun getBooks(id: Int?) {
        lsbook= ArrayList()
        val url = getString(R.string.FlashCards_url) + "flashcard/book"

        val jsonObject = JSONObject()
        jsonObject.put("cat_id", id)

        val jsonObjectRequest = JsonObjectRequest(
            com.android.volley.Request.Method.POST,
            url,
            jsonObject,
            Response.Listener { response ->
                if (response.has("data")) {
                    val jsonArray = response.getJSONArray("data")
                    var i = 0
                    while (i < jsonArray.length()) {
                        val itemobj = jsonArray.getJSONObject(i)
                        val fid = itemobj.getInt("id")
                        val fname: String
                        if (Settings(this).localeCoding == "fa"){
                            fname = itemobj.getString("book_fa_name")
                        }else{
                            fname = itemobj.getString("book_en_name")
                        }
                        val flavel = itemobj.getString("level")
                        val fcreate= itemobj.getString("created_by")
                        // Level, author and both counts are read with getString and stored in the
                        // model as strings.
                        val ftedadbakhsh = itemobj.getString("tedad_bakhsh")
                        val ftedadflash = itemobj.getString("tedad_flash")
                        val fnote = itemobj.getString("note")
                        // Book images are keyed by the book's own id, unlike lesson images.
                        val imageUrl = getString(R.string.Api_url) + "public/flashcard/Book/${fid}.png"
                        val model = InterFlashBookModel(fid, fname, imageUrl,flavel,ftedadbakhsh,ftedadflash,fcreate,fnote)
                        lsbook.add(model)
                        i++
                    }
                    loadingBooks()
                    sweetAlertDialog.dismissWithAnimation()

                } else {
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                    sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { sweetAlertDialog ->
                        sweetAlertDialog.dismiss()
                        finish()
                    }
                }


            },
            Response.ErrorListener { volleyError ->
                Log.e("volley",volleyError.message.toString())
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { sweetAlertDialog ->
                    sweetAlertDialog.dismiss()
                    finish()
                }
            }

        )

        queue.add(jsonObjectRequest)
    }
    /**
     * Binds ls as lessons in two columns; a tap leaves this activity for
     * InternetFlashFlashActivity with the lesson id and name and no place extra.
     */
    private fun loadingLessons() {
        binding.interFlashRecycler.layoutManager = GridLayoutManager(this, 2)
        val adapter = InterFlashCatAdapter(this, ls)
        binding.interFlashRecycler.adapter = adapter
        adapter.onItemClick = {
            val id = ls[it].flashId
            val intent =  Intent(this, InternetFlashFlashActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("title",ls[it].flashName)
            startActivity(intent)
        }

    }
    /**
     * Single-column grid for books; a tap reopens this activity with place "Lesson" so the new
     * instance calls getLessons for that book.
     */
    private fun loadingBooks() {
        binding.interFlashRecycler.layoutManager = GridLayoutManager(this, 1)
        val adapter = InterFlashBookAdapter(this, lsbook)
        binding.interFlashRecycler.adapter = adapter
        adapter.onItemClick = {
            val id = lsbook[it].bookId
            val intent =  Intent(this, InternetFlashActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("place","Lesson")
            intent.putExtra("title",lsbook[it].bookName)
            startActivity(intent)
        }

    }
    /**
     * Uses the same adapter and two-column grid as lessons, but a tap reopens this activity with
     * place "Books" so the next level lists that category's books.
     */
    private fun loadingCat() {
        binding.interFlashRecycler.layoutManager = GridLayoutManager(this, 2)
        val adapter = InterFlashCatAdapter(this, ls)
        binding.interFlashRecycler.adapter = adapter
        adapter.onItemClick = {
            val id = ls[it].flashId
            val intent =  Intent(this, InternetFlashActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("place","Books")
            intent.putExtra("title",ls[it].flashName)
            startActivity(intent)
        }

    }
    /**
     * Loads the top-level categories into ls; unlike the other fetches it uses GET, and its image
     * paths sit under Cat/ keyed by category id.
     */
    private fun getCats() {
        ls= ArrayList()

        val url = getString(R.string.FlashCards_url) + "flashcard/cat"

        val jsonObject = JSONObject()
        jsonObject.put("action", "Cat")
        jsonObject.put("AppVer", "9.4")


        val jsonObjectRequest = JsonObjectRequest(
            com.android.volley.Request.Method.GET,
            url,
            jsonObject,
            Response.Listener { response ->
                if (response.has("data")) {
                    val jsonArray = response.getJSONArray("data")
                    var i = 0
                    while (i < jsonArray.length()) {
                        val itemobj = jsonArray.getJSONObject(i)
                        val fid = itemobj.getInt("id")
                        val fname: String
                        // Categories choose between cat_fa_name and cat_en_name the same way books
                        // and lessons choose their names.
                        if (Settings(this).localeCoding == "fa"){
                            fname = itemobj.getString("cat_fa_name")
                        }else{
                            fname = itemobj.getString("cat_en_name")
                        }

                        val imageUrl = getString(R.string.Api_url) + "public/flashcard/Cat/${fid}.png"
                        val model = InterFlashCatModel(fid, fname, imageUrl)
                        ls.add(model)
                        i++
                    }
                    // The title was already set to the PleaseSelect string in onCreate, so only
                    // the grid changes here.
                    loadingCat()
                    sweetAlertDialog.dismissWithAnimation()

                } else {
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                    sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { sweetAlertDialog ->
                        sweetAlertDialog.dismiss()
                        finish()
                    }
                }


            },
            Response.ErrorListener { volleyError ->
                Log.e("volley",volleyError.message.toString())
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                sweetAlertDialog.setTitleText(getString(R.string.ErrorInRequest))
                sweetAlertDialog.setConfirmButton(getString(R.string.OK)) { sweetAlertDialog ->
                    sweetAlertDialog.dismiss()
                    finish()
                }
            }

        )

        queue.add(jsonObjectRequest)
    }
    /**
     * The dialog cannot be cancelled, so back does not dismiss it while a request is pending; only
     * the request callbacks close it or turn it into an error dialog.
     */
    private fun showPleaseWait() {
        sweetAlertDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetAlertDialog.setTitleText(getString(R.string.PleaseWait))
        sweetAlertDialog.setCancelable(false)
        sweetAlertDialog.show()
    }
}
