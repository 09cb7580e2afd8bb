/*
 * Runs a multiple-choice quiz: it reads info ids from InfoDb for one level or for all, shuffles
 * them and builds an AzmoonModel for each question with four candidate ids and a random slot for
 * the correct one. The models are shown in a horizontal RecyclerView that snaps one page at a
 * time. When scrolling settles, the scroll listener updates the "n of total" label and can speak
 * the visible question through Tts. Each answer click either pages forward after one second or,
 * once every model has a nonzero selectedJavab, opens a result dialog.
 */
package com.dalsara.b15

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.adapters.AzmoonAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.classes.SpeechClass
import com.dalsara.b15.classes.Tts
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.databinding.ActivityAzmoonBinding
import com.dalsara.b15.models.AzmoonModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AzmoonActivity : AppCompatActivity() {
    lateinit var binding: ActivityAzmoonBinding
    lateinit var infoDb: InfoDb
    private lateinit var tsSoal: Tts

    /**
     * Ids chosen for this quiz, in question order; its size is the total shown in the position
     * label.
     */
    var azmoonInfos = arrayListOf<Int>()
    /**
     * While true, the question on each page is spoken when scrolling stops.
     */
    var autoTalafoz = true
    /**
     * One-based index of the page last settled on.
     */
    var pos = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before inflating so the layout and getString use it.
        MyClass(this@AzmoonActivity).setLocale()
        binding = ActivityAzmoonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.tbxAzTitle.text = this.getString(R.string.Quiz)
        infoDb = InfoDb(this@AzmoonActivity)
        azmoonInfos.clear()
        tsSoal = Tts(this@AzmoonActivity)

        // "All" selects every level; any other value is parsed as a level number.
        val where = this.intent?.extras?.getString("Where").toString()
        val tedad = this.intent?.extras?.getInt("Tedad").toString()
        if (where == "All") {
            loadAzmoonFromAll(tedad)
        } else
            loadAzmoonFromLevel(where, tedad)

        binding.tbxAzPos.text = "1 " + this.getString(R.string.of) + " " + azmoonInfos.size
        binding.btnSpeechAzSoal.setOnClickListener {
            // The icon is volume_off while auto speech is on and volume_up while it is off.
            autoTalafoz = !autoTalafoz
            binding.btnSpeechAzSoal.setImageResource(R.drawable.baseline_volume_off_24)
            if (!autoTalafoz)
                binding.btnSpeechAzSoal.setImageResource(R.drawable.baseline_volume_up_24)
        }
    }

    override fun onResume() {
        // onPause clears this flag and stops speech, so returning to the activity sets the flag
        // and the locale again.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MyClass(this@AzmoonActivity).setLocale()
        super.onResume()
    }

    private fun loadAzmoonFromLevel(level: String, tedad: String) {
        // For a level-only quiz, answer choices are drawn only from that level's ids.
        loadAzmoon(infoDb.getInfoIdForAzmoon(level.toInt(), Settings(this).currentGroup.toInt()),tedad)
    }

    private fun loadAzmoonFromAll(tedad: String) {
        // Level 0 is passed when the quiz covers all levels.
        loadAzmoon(infoDb.getInfoIdForAzmoon(0, Settings(this).currentGroup.toInt()),tedad)
    }

    private fun loadAzmoon(infoIds: ArrayList<Int>,tedad: String) {
        // After shuffling, the first tedad ids become the questions, while the full list stays the
        // pool for wrong answers.
        infoIds.shuffle()
        for (i in 0 until tedad.toInt()) azmoonInfos.add(infoIds[i])
        // rnd[i] is the slot, 1 to 4, given for question i's correct answer; it goes to
        // loadingJavabs and to the model.
        val rnd = MyClass.myRandom(1, 4, tedad.toInt())
        val models=ArrayList<AzmoonModel>()
        for (i in azmoonInfos.indices)
        {
            val jvbs = loadingJavabs(infoIds, rnd[i], azmoonInfos[i])
            models.add(
                AzmoonModel(
                    i,
                    azmoonInfos[i],
                    jvbs[0],
                    jvbs[1],
                    jvbs[2],
                    jvbs[3],
                    rnd[i],
                    0
                )
            )
        }
        val adapter = AzmoonAdapter(this@AzmoonActivity, models)
        // Reverse layout for "fa" makes the pages run right to left.
        val layoutManager = LinearLayoutManager(this@AzmoonActivity, RecyclerView.HORIZONTAL, Settings(this@AzmoonActivity).localeCoding == "fa")

        binding.rcAzmoon.layoutManager = layoutManager
        binding.rcAzmoon.adapter = adapter
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.rcAzmoon)
        // The listener is added before the adapter callbacks are set, so the first scroll to
        // settle updates the label and speech.
        recyclerScrollChanged(layoutManager)
        adapter.onDorostJavab = {
            binding.animationView.playAnimation()
        }
        adapter.onItemClicked = {
            CoroutineScope(Dispatchers.Default).launch {
                // selectedJavab 0 marks an unanswered model, so the quiz goes on until none is
                // left.
                if (adapter.ls.any { it.selectedJavab==0 }){
                    // The one-second wait on a background dispatcher keeps the answer feedback
                    // visible before paging, and the scroll itself is done on the main thread.
                    delay(1000)
                    withContext(Dispatchers.Main) { binding.rcAzmoon.smoothScrollToPosition(it+1) }
                }
                else{
                    withContext(Dispatchers.Main) {
                        showResult(models)
                    }
                }
            }
         }
    }

    fun showResult(list:ArrayList<AzmoonModel>){
        // Each model whose selectedJavab differs from rightAnswer is counted as wrong, so the two
        // counts always add up to the list size.
        val dorostCount=list.count { it.selectedJavab==it.rightAnswer }
        val  galatCount=list.count { it.selectedJavab!=it.rightAnswer }
        val dorost= this.getString(R.string.RightAnswer) + " : " + dorostCount
        val glt= this.getString(R.string.WrongAnswer) + " : " + galatCount
        val msg= this.getString(R.string.AllQuestion2Dot)+" "+list.size
        AlertDialog.Builder(this@AzmoonActivity)
            .setTitle(this.getString(R.string.Result))
            .setMessage(msg+"\n"+dorost +"\n"+ glt)
            .setPositiveButton(this.getString(R.string.OK))
            { dialog, which ->
                dialog.dismiss()
            }.create()
            .show()
    }
    private fun recyclerScrollChanged(layoutManager: LinearLayoutManager) {
        binding.rcAzmoon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With PagerSnapHelper, the first visible item at idle is the page that was
                    // snapped to.
                    val posx = layoutManager.findFirstVisibleItemPosition()
                    binding.tbxAzPos.text = "${posx + 1} " + getString(R.string.of) + " " + azmoonInfos.size
                    pos = posx + 1
                    // All items are redrawn on every settle, and this happens before the view
                    // holder for posx is looked up.
                    binding.rcAzmoon.adapter?.notifyDataSetChanged()
                    val soalView = binding.rcAzmoon.findViewHolderForLayoutPosition(posx)?.itemView?.findViewById<TextView>(R.id.tbx_Az_Soal)
                    val soal = soalView?.text.toString()
                    if (autoTalafoz)
                        // The TextView's tag is parsed as an int and passed on to the speech call.
                        SpeechClass.speech(this@AzmoonActivity, soal, true, soalView?.tag.toString().toInt(), tsSoal)
                }
            }
        })
    }

    // javabIndexes[0] is the current id's index; the order places it at the given answer position
    private fun loadingJavabs(ids: ArrayList<Int>, javabCount: Int, currentId: Int): ArrayList<Int> {
        val localList = arrayListOf<Int>()
        val currentIndex = ids.indexOf(currentId)
        // Picks four index positions in ids, with the question's own index first.
        val javabIndexes = MyClass.myRandomUnique(0, ids.size, 4, currentIndex)
        when (javabCount) {
            // Each order moves entry 0 into the slot given by javabCount; for example, 3 uses
            // order (1,2,0,3), so the question's own id becomes the third choice.
            1 -> {
                for (i in intArrayOf(0, 1, 2, 3))
                    localList.add(ids[javabIndexes[i]])
            }
            2 -> {
                for (i in intArrayOf(1, 0, 2, 3))
                    localList.add(ids[javabIndexes[i]])
            }
            3 -> {
                for (i in intArrayOf(1, 2, 0, 3))
                    localList.add(ids[javabIndexes[i]])
            }
            4 -> {
                for (i in intArrayOf(1, 2, 3, 0))
                    localList.add(ids[javabIndexes[i]])
            }
        }
        return localList
    }


    override fun onPause() {
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        tsSoal.textToSpeech.stop()
        super.onPause()
    }

}
