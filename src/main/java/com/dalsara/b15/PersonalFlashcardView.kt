/*
 * Shows the flashcards read from the file whose path arrives in the "FlashUrl" extra, lets the
 * user tick cards, and copies the ticked ones into a chosen group. onCreate opens PFDb on that
 * path and calls loadFlashCards, which fills personls and wires the adapter and the select-all
 * box; both act on the checked flag of each model. The download button opens a group list, and the
 * picked group id goes to saveFlashCards. It copies each checked card and its pictures into InfoDb
 * on a background coroutine, reports percent progress on the main thread, then restarts into
 * GroupActivity.
 */
package com.dalsara.b15

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.adapters.PersonalFlashAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.dataBase.PFDb
import com.dalsara.b15.databinding.ActivityPersonalFlashcardViewBinding
import com.dalsara.b15.models.PersonalFlashCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalFlashcardView : AppCompatActivity() {

    /**
     * The checked flag on each model is the selection state read by the adapter callback, the
     * select-all box and saveFlashCards.
     */
    private var personls: ArrayList<PersonalFlashCardModel> = ArrayList()
    private lateinit var adapter: PersonalFlashAdapter
    private lateinit var binding: ActivityPersonalFlashcardViewBinding
    private lateinit var pfDb: PFDb
    private lateinit var flashUrl: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MyClass(this).setLocale()

        binding = ActivityPersonalFlashcardViewBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MyClass(this).setLocale()

        val bundle: Bundle? = intent.extras
        // Calling toString on a null extra gives the text "null", so flashUrl is never null.
        flashUrl = bundle?.getString("FlashUrl").toString()

        // Example: "/sdcard/cards/verbs.b15fc" gives the last segment "verbs.b15fc", shown as
        // "verbs".
        var flashName = flashUrl.split('/').lastOrNull().toString().replace(".b15fc", "")

        binding.tbxFlashName.setText(flashName)

        pfDb = PFDb(this, flashUrl)

        loadFlashCards()
        binding.btnDownload.setOnClickListener {
            showGroups()
        }

    }

    override fun onResume() {
        // The locale is reapplied on resume and on each configuration change.
        MyClass(this).setLocale()
        super.onResume()
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()
    }

    private fun showGroups() {
        GroupDb(this@PersonalFlashcardView).showGroupBottomList("-1") {
            saveFlashCards(it)
        }
    }

    private fun saveFlashCards(id: Int) {

        val db = InfoDb(this@PersonalFlashcardView)
        // The selection is taken before the coroutine starts, so later ticks do not change what is
        // exported.
        val selectedPersonals = personls.filter { it.checked }
        var exported = 0;
        var pd = SweetAlertDialog(this@PersonalFlashcardView, SweetAlertDialog.PROGRESS_TYPE)
            .setTitleText(R.string.PleaseWait)
        pd.setCancelable(false)
        pd.show()

        CoroutineScope(Dispatchers.Default).launch {
            for (personal in selectedPersonals) {
                // export to infoDb
                val picsArr = getPicFromPF(personal.id)
                // getPicFromPF returns either an empty list or two entries, question picture then
                // answer picture; empty leaves both pictures null.
                val picSoal = if(picsArr.isEmpty()) null else picsArr[0]
                val picJavab =  if(picsArr.isEmpty()) null else picsArr[1]

                db.insertInfo(personal.soal_Text, picSoal , personal.javab_Text, picJavab  , id.toString())
                exported++
                withContext(Dispatchers.Main) {
                    // Integer division: with 2 of 3 cards exported this shows 66 %. With nothing
                    // selected the loop never runs, so no division happens.
                    pd.setContentText("${exported * 100 / selectedPersonals.size} %")
                }

            }
            withContext(Dispatchers.Main) {
                pd.dismissWithAnimation()
                SweetAlertDialog(this@PersonalFlashcardView, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(R.string.Done)
                    .setConfirmButton(R.string.OK)
                    {
                        it.dismissWithAnimation()
                        // finishAffinity closes this task's activities before GroupActivity is
                        // started as the next screen.
                        finishAffinity()

                        startActivity(Intent(this@PersonalFlashcardView, GroupActivity::class.java))

                    }
                    .show()

            }
        }
    }



    fun getPicFromPF(infoId: Int): ArrayList<String> {
        var picArr = ArrayList<String>()

        // When the file has no tbl_pic table, an empty list is returned and the card is saved
        // without pictures.
        if (PFDb.isTableExists(pfDb.db, "tbl_pic")) {

            val SqlQ = "Select Soal_Pic,Javab_Pic from tbl_pic where Info_id = ${infoId}"
            val result = pfDb.db.rawQuery(SqlQ, null)
            // Only the first matching row is used.
            if (result.count != 0) {
                result.moveToFirst()
                picArr.add(result.getString(0))
                picArr.add(result.getString(1))
            }
            result.close()
        }

        return picArr
    }

    private fun loadFlashCards() {

        personls = pfDb.getPersonalFlashInfos()

        binding.tbxCount.setText("تعداد سوالات : " + personls.size + " عدد")

        binding.rcPf.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter gets the same list instance, so its checkbox changes write straight into
        // personls.
        adapter = PersonalFlashAdapter(this, personls, pfDb.db)
        // On each change the checked cards are recounted: the label shows the count, or a default
        // text when none are checked, and the box is ticked only when every card is checked.
        adapter.onItemChecked = { position ->
            val selectedCount = personls.filter { it.checked }
            binding.cbxSelectAll.text = selectedCount.size.toString() + " انتخاب شده"

            if (selectedCount.isEmpty()) binding.cbxSelectAll.text = "انتخاب همه"
            binding.cbxSelectAll.isChecked = (selectedCount.size == personls.size)

        }
        binding.cbxSelectAll.setOnClickListener {
            for (item in personls) {
                item.checked = binding.cbxSelectAll.isChecked
            }
            // The callback is invoked to refresh the label after the mass change, then
            // notifyDataSetChanged redraws every row.
            adapter.onItemChecked?.invoke(0)
            adapter.notifyDataSetChanged()

        }
        binding.rcPf.adapter = adapter

    }

    override fun onPause() {
        super.onPause()
        // This clears the keep-screen-on flag that onCreate set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
