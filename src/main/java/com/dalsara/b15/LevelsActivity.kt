/*
 * Shows the flashcards of one review level as a horizontal list with one card per page, and lets
 * the user grade, edit, delete, regroup and listen to them. onCreate reads the level and the
 * view-only flag from the intent. loadingInfo then fills ls with card ids from InfoDb and connects
 * the adapter callbacks back to this activity. The 1-based field pos is the cursor that grading,
 * the navigation label and the timer all read, and the scroll listener keeps it in step. In
 * view-only mode a one-second Timer flips and advances the cards by itself; otherwise grading a
 * card moves it between levels in InfoDb.
 */
package com.dalsara.b15

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.adapters.LevelAdapter
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.classes.SpeechClass
import com.dalsara.b15.classes.Tts
import com.dalsara.b15.dataBase.GroupDb
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.databinding.ActivityLevelsBinding
import java.util.Timer
import java.util.TimerTask

class LevelsActivity : AppCompatActivity() {
     private lateinit var tts:Tts
    /**
     * 1-based number of the card on screen; the card's index in ls is pos-1, and pos itself is the
     * index of the next card.
     */
    var pos: Int=1
    private var onlyView: Boolean =false
    private var autoTalafozJavab: Boolean =false
    var autoTalafozSoal: Boolean=false
    /**
     * Ids of the cards in this review, in display order; deletes and group changes remove entries
     * in place.
     */
    var ls:ArrayList<Int> = ArrayList()
    lateinit var binding:ActivityLevelsBinding
    lateinit var infoDb:InfoDb
    private var levelNo: Int=0
    private var isAlive: Boolean =true
    /**
     * Seconds counted on the current card by the timer thread; the scroll listener and a delay
     * change reset it to zero.
     */
    var ticks: Int=0
    /**
     * Seconds before the answer is shown in view-only mode. Settings replaces this default in
     * onCreate.
     */
    var maksTime: Int=3
    /** The timed review's ticks; cancelled when the screen is destroyed. */
    private var timer: Timer? = null
    /**
     * An edit screen that returns RESULT_OK makes the list rebind, so the changed card shows its
     * new text.
     */
    private val resultLauncher= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode== Activity.RESULT_OK){
            binding.RecyclerViewLevels.adapter?.notifyDataSetChanged()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is set before inflating, so the layout's strings load in the chosen language;
        // onResume and onConfigurationChanged apply it again.
        MyClass(this).setLocale()

        binding= ActivityLevelsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        supportActionBar?.hide()
         tts= Tts(this)

        infoDb=InfoDb(this)
       // A missing extras bundle gives the string "null" here, and toInt throws
       // NumberFormatException on it.
       levelNo = (intent.extras?.getInt("lvl")).toString().toInt()
        onlyView =(intent.extras?.getInt("ov")==1)
        binding.reviewProgressBar.visibility=View.GONE
        binding.tbxTitle.text="${getString(R.string.Level)} $levelNo"

        // loadingInfo runs before the delay and the auto-speak flags are read below, so anything
        // it triggers during setup still sees their default values.
        loadingInfo()
        maksTime= Settings(this).maksTime
        binding.btnShowOption.setOnClickListener { if(onlyView) showOptionForMaks() else showOptionForLevel() }
        // In view-only mode the navigate button gets no listener, and the timed review starts at
        // once.
        if(!onlyView) binding.btnNavigateTo.setOnClickListener { showGoto() } else autoScroll()
        autoTalafozSoal= Settings(this).getAutoTalafoz(isSoal = true)
        autoTalafozJavab=Settings(this).getAutoTalafoz(false)
    }

    private fun showGoto(){
        MyClass(this).showTextBoxDialog(getString(R.string.PleaseSelectPosition),
            numberText = true){
            // Input is clamped to 1..ls.size; with 20 cards, 0 shows card 1 and 25 shows card 20
            // at index 19. Empty input keeps the current card.
            if (it.isEmpty()) return@showTextBoxDialog
            if (it.toInt()<=0) {binding.RecyclerViewLevels.scrollToPosition(0);binding.btnNavigateTo.text ="1 ${getString(R.string.of)} ${ls.size}";pos=1}
            else if (it.toInt()>=ls.size) {binding.RecyclerViewLevels.scrollToPosition(ls.size-1);binding.btnNavigateTo.text ="${ls.size} ${getString(R.string.of)} ${ls.size}";pos=ls.size}
            else {binding.RecyclerViewLevels.scrollToPosition(it.toInt()-1);binding.btnNavigateTo.text ="${it.toInt()} ${getString(R.string.of)} ${ls.size}";pos=it.toInt()}
        }
    }
    private fun autoScroll(){
         binding.reviewProgressBar.visibility= View.VISIBLE

        // Each tick is one second: the answer is shown after maksTime ticks, the next card after twice that
        val timerTask=object :TimerTask(){
            override fun run() {
                ticks++
                runOnUiThread { binding.reviewProgressBar.max=maksTime*2;binding.reviewProgressBar.setProgress(ticks) }

                if (ticks==maksTime){
                    // On a 0-based position, pos-1 is the current card. The safe cast skips the
                    // flip when that card's view holder is not laid out.
                    runOnUiThread { (binding.RecyclerViewLevels.findViewHolderForLayoutPosition(pos-1) as? LevelAdapter.ViewHolder)?.changingOption() }
                }

                // With maksTime 3, the answer flips at tick 3, and at tick 6 the list scrolls to
                // index pos, which is the next card. On the last card the screen closes instead.
                if (ticks==maksTime*2){
                    runOnUiThread {
                        if(pos!=ls.size) binding.RecyclerViewLevels.smoothScrollToPosition(pos)
                      else finish()
                    }

                }
            }

        }

        timer=Timer()
        // The first tick fires after one second, then every second; ticks is reset to zero when a
        // new card settles.
        timer?.scheduleAtFixedRate(timerTask,1000,1000)
    }

    private fun showOptionForMaks(){
        MyClass(this).showTextBoxDialog(getString(R.string.PleaseSetDelayTime),true,maksTime.toString(),)
        {
            if (it.isNotEmpty())
            {
                // Saved so later reviews use the same delay. Resetting ticks restarts the current
                // card's cycle under the new value.
                maksTime=it.toInt()
                Settings(this).maksTime = maksTime
                ticks=0

            }
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyClass(this).setLocale()
    }

    /**
     * The checkboxes only change the two fields for this screen; nothing here writes them back to
     * Settings.
     */
    private fun showOptionForLevel(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.LevelSettings))
        val items = arrayOf(getString(R.string.QuestionAutoTalafoz), getString(R.string.AnswerAutoTalafoz))
        val checked= booleanArrayOf(autoTalafozSoal,autoTalafozJavab)
        builder.setMultiChoiceItems(items,
            checked
        ) { _, which, isChecked ->
            when (which) {
                0 -> {
                    autoTalafozSoal = isChecked
                }
                1 -> {
                    autoTalafozJavab = isChecked
                }
              }
        }
        val dialog = builder.create()
        dialog.show()
    }
    private fun loadingInfo(){
        ls.clear()
         // Free review loads the level's cards without a group filter; otherwise the cards come
         // from the current group only.
         ls = if (onlyView) infoDb.getSoalatIdForFreeReview(levelNo)
        else infoDb.getSoalatIdForLevels(levelNo, Settings(this).currentGroup.toInt())
        val adapter= LevelAdapter(this,ls, onlyView)
        // For the "fa" locale the layout is reversed, so the cards run right to left.
        val llm= LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
            Settings(this).localeCoding == "fa" )
        binding.RecyclerViewLevels.layoutManager= llm
        binding.RecyclerViewLevels.adapter=adapter

        adapter.apply {
            // The callback's p is ignored; the card comes from ls[pos-1]. Example: on card 3 of 10
            // at level 2, ls[2] is promoted to level 3 and the list scrolls to index 3, which is
            // card 4.
            onBtnRememberClick = { p: Int->
                val lvl=levelNo+1
                val id=ls[pos-1]
                infoDb.setLevelUP(lvl,id)
                binding.RecyclerViewLevels.smoothScrollToPosition(pos)
                if (pos==ls.size)MyClass(this@LevelsActivity).showMessage(SweetAlertDialog.SUCCESS_TYPE,getString(R.string.FinishQuestions),getString(R.string.YourReviewInFinished)){finish()}
            }
            // A forgotten card goes back to level one, then the list moves on in the same way as
            // after a remembered card.
            onBtnForgetClick = { p:Int->
                val id=ls[pos-1]
                infoDb.setLevelOne(id)
                binding.RecyclerViewLevels.smoothScrollToPosition(pos)
                if (pos==ls.size)MyClass(this@LevelsActivity).showMessage(SweetAlertDialog.SUCCESS_TYPE,getString(R.string.FinishQuestions),getString(R.string.YourReviewInFinished)){finish()}
            }
            onBtnOptionClicked = {p-> showOptionForFlash(p) }
            onPlaytts = { text, isSoal, infoId-> speech(text, isSoal, infoId) }
            onItemLongClick = {
                val cbm:ClipboardManager=getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cbm.setPrimaryClip(
                    ClipData.newPlainText("text",it)
                )
                Toast.makeText(this@LevelsActivity,getString(R.string.CopiedToClipboard),Toast.LENGTH_SHORT).show()
            }
            // The adapter reports which side is now shown; that side's text is spoken only when
            // its auto-speak flag is on, with ls[p] as the id.
            onViewChanged = { p,soal,javab,isSoal->
                Log.e("IsSoal",isSoal.toString())
                if (isSoal) {
                    if (autoTalafozSoal) speech(soal, isSoal, ls[p])
                } else {
                    if (autoTalafozJavab) speech(javab, isSoal, ls[p])
                }

            }
        }
        // The snap helper makes each swipe settle on exactly one card, so the first visible item
        // is the card in view.
        val snapHelper= PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.RecyclerViewLevels)
        recyclerScrollChanged(llm)
        // pos starts at 1, so the label first reads "1 of" the card count.
        binding.btnNavigateTo.text="$pos ${getString(R.string.of)} ${ls.size}"

        adapter.onImageLongClicked = { infoId, isSoal ->
            val intent=Intent(this,ZoomImageActivity::class.java)
            intent.putExtra("info_id",infoId)
            intent.putExtra("isSoal",isSoal)
            startActivity(intent)
        }
    }

    internal fun speech(textToSpeech: String, isSoal: Boolean, info_id: Int) {
        SpeechClass.speech(this, textToSpeech, isSoal, info_id, tts)
    }
    /**
     * The parameter pos is a 0-based index into ls and shadows the field pos.
     */
    private fun showOptionForFlash(pos:Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.PleaseSelect))
        builder.setItems(arrayOf(
            getString(R.string.Edit),
            getString(R.string.Delete),
            getString(R.string.ChangeGroup)
        )) { _: DialogInterface?, which: Int ->
            when (which) {
                0 -> {
                    val intent=Intent(this,AddInfoActivity::class.java)
                    intent.putExtra("infoId",ls[pos])
                    resultLauncher.launch(intent)
                }
                1 -> deleteFlashCard(pos)
                2->showChangeGroup(pos)
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showChangeGroup(pos:Int){
        GroupDb(this).showGroupBottomList {
            // The card is stored with the group picked from the bottom list, then removed from
            // this review, because the review only holds cards of the current group.
            InfoDb(this).setGroup(ls[pos],it)
            ls.removeAt(pos)
            binding.RecyclerViewLevels.adapter!!.notifyItemRemoved(pos)
            // Removing the last card leaves pos equal to the new size; with 5 cards, removing
            // index 4 gives "4 of 4" (and the field pos follows the card now shown), and removing
            // index 1 gives "2 of 4".
            if (pos==ls.size) {binding.btnNavigateTo.text="${ls.size} ${getString(R.string.of)} ${ls.size}";this.pos=ls.size}
            else binding.btnNavigateTo.text="${pos+1} ${getString(R.string.of)} ${ls.size}"
            SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(R.string.ChangeGroup)
                .setContentText(getString(R.string.ChangedSuccess))
                .setConfirmButton(getString(R.string.OK))
                { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation();if (ls.isEmpty()) finish() }
                .show()
        }

    }
    /**
     * The keep-screen-on flag cleared in onPause is added again here.
     */
    override fun onResume() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MyClass(this).setLocale()
        super.onResume()
    }

    private fun deleteFlashCard(pos:Int) {
        // Nothing is deleted until the user confirms in the warning dialog.
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(getString(R.string.AreYouSure))
            .setContentText(getString(R.string.DeleteNotRestore))
            .setConfirmText(getString(R.string.YesDelete))
            .setConfirmClickListener { sDialog: SweetAlertDialog ->

                infoDb.deleteInfo(ls[pos])
                ls.removeAt(pos)

                this.binding.RecyclerViewLevels.adapter!!.notifyItemRemoved(pos)
                // Same label and field rule as after a group change.
                if (pos==ls.size) {binding.btnNavigateTo.text="${ls.size} ${getString(R.string.of)} ${ls.size}";this.pos=ls.size}
                else binding.btnNavigateTo.text="${pos+1} ${getString(R.string.of)} ${ls.size}"
                sDialog.dismissWithAnimation()

                SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.Deleted))
                    .setContentText(getString(R.string.DeletedSuccessfully))
                    .setConfirmButton(getString(R.string.OK))
                    { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation();if (ls.isEmpty()) finish() }
                    .show()

            }
            .setCancelButton(getString(R.string.No))
            { sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation() }
            .show()
    }


    private fun recyclerScrollChanged(linearLayoutManager: LinearLayoutManager){
        binding.RecyclerViewLevels.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // Converts the 0-based first visible position to the 1-based numbering used by
                    // pos and the label.
                    val position = linearLayoutManager.findFirstVisibleItemPosition()+1
                    binding.btnNavigateTo.text="$position ${getString(R.string.of)} ${ls.size}"
                    // Only a real change of card speaks the question, rebinds the list and
                    // restarts the timer. A scroll that settles back on the same card leaves the
                    // tick count running.
                    if (pos!=position){
                        pos=position
                        if (autoTalafozSoal) speech(infoDb.getInfoWithId(ls[pos-1]).soal_Text,true,ls[pos-1])
                        binding.RecyclerViewLevels.adapter?.notifyDataSetChanged()
                        ticks=0
                    }


                }
            }
        })
    }

    /**
     * Speech is stopped so it does not keep playing while the screen is hidden.
     */
    override fun onPause() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        tts.textToSpeech.stop()
        isAlive=false
        super.onPause()

    }

    override fun onDestroy() {
        // Cancelling the timer stops further ticks from posting work to a destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }
}
