/*
 * A RecyclerView adapter that shows flash cards from a list of record ids, loading each record
 * from InfoDb when a row is bound and showing its question side first. A tap flips the holder's
 * checked flag and redraws the row as the answer or the question. The row's picture is read from
 * PicDb on a background coroutine. The host reacts through the nullable callback fields. When
 * isOnlyView is true, bindData sets no listeners, and the help and option areas are hidden.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.R
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.dataBase.PicDb
import com.dalsara.b15.databinding.LevelsFlashItemBinding
import com.dalsara.b15.models.InfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ls holds record ids, not models, so each bind reads its record from InfoDb synchronously on the
 * thread that binds.
 */
class LevelAdapter(val context: Context, val ls: ArrayList<Int>, val isOnlyView: Boolean) : RecyclerView.Adapter<LevelAdapter.ViewHolder>() {
    /**
     * Every callback starts as null and is called with ?., so an unset one does nothing.
     */
    var onBtnForgetClick: ((Int) -> Unit)? = null
    var onBtnRememberClick: ((Int) -> Unit)? = null
    /**
     * The arguments are the shown text, true while the question side is showing, and the record
     * id.
     */
    var onPlaytts: ((String, Boolean, Int) -> Unit)? = null
    /**
     * The arguments are the row position, the question text, the answer text, and true when the
     * question side is now showing.
     */
    var onViewChanged: ((Int, String, String, Boolean) -> Unit)? = null
    var onBtnOptionClicked: ((Int) -> Unit)? = null
    var onItemLongClick: ((text: String) -> Unit)? = null
    /**
     * isSoal is 1 for the question picture and 0 for the answer picture.
     */
    var onImageLongClicked: ((infoId: Int,isSoal:Int) -> Unit)? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LevelsFlashItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])
    }

    inner class ViewHolder(val binding: LevelsFlashItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This belongs to the holder: bindData sets it, and changingOption acts on the item this
         * row shows.
         */
        lateinit var data: InfoModel
        /** The picture load of the side last shown; a newer one cancels it. */
        private var picJob: Job? = null

        init {
            // bindData sets this same listener again on each bind, replacing this one.
            if (!isOnlyView) {
                itemView.setOnClickListener {
                    changingOption()
                }
            }
            // UNSET drops the bottom constraint and
            // leaves scv held only from the top.
            if (Settings(context).cardIsTop) {
                val params = binding.scv.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                binding.scv.layoutParams = params
            }

        }

        /**
         * checked true means the answer is showing, so a tap on a question card sets checked to
         * true, calls showJavab, and passes false as the last argument of onViewChanged.
         */
        fun changingOption() {
            data.checked = !data.checked
            if (data.checked)
                showJavab(data)
            else
                showSoal(data)
            onViewChanged?.invoke(adapterPosition, data.soal_Text, data.javab_Text, !data.checked)
            if (Settings(context).showAnimation)
                loadAnimation()
        }

        /**
         * The question side is the only place that sets the text size and tbxZaman, so the answer
         * side keeps those values.
         */
        private fun showSoal(data: InfoModel) {
            binding.tbxTitle.text = context.getString(R.string.Question2Dot)
            binding.tbxSoal.text = data.soal_Text
            binding.tbxSoal.textSize = Settings(context).textSize.toFloat()
            binding.tbxZaman.text = data.doe
            // Any side type other than "Text" shows the image view.
            binding.imgSoal.visibility = if (data.soal_Type == "Text") View.GONE else View.VISIBLE
            // The picture is read and decoded off the main thread, and the view is touched only on
            // Main. A null bitmap clears the image; a load of a side no longer shown is cancelled.
            picJob?.cancel()
            picJob = CoroutineScope(Dispatchers.Default).launch {
                val picDb = PicDb(context)
                val pic = picDb.getPic(data.id, true)
                val bitmap = MyClass.getBitmapFromBase64(pic)
                withContext(Dispatchers.Main) {
                    binding.imgSoal.setImageBitmap(bitmap)
                }
            }
            if (!isOnlyView) {
                binding.imgSoal.setOnLongClickListener {
                    onImageLongClicked?.invoke(data.id,1)
                    return@setOnLongClickListener true
                }
            } else {
                binding.tbxHelp.visibility = View.GONE
                binding.clOption.visibility = View.GONE
            }
            // The forget and remember buttons are hidden on every question side and shown only by
            // showJavab.
            binding.btnForget.visibility = View.GONE
            binding.btnRemember.visibility = View.GONE
        }


        private fun showJavab(data: InfoModel) {
            binding.tbxTitle.text = context.getString(R.string.Answer2Dot)
            binding.tbxSoal.text = data.javab_Text
            // The picture is fetched with false, which selects the answer picture instead of the
            // question one.
            binding.imgSoal.visibility = if (data.javab_Type == "Text") View.GONE else View.VISIBLE
            picJob?.cancel()
            picJob = CoroutineScope(Dispatchers.Default).launch {
                val picDb = PicDb(context)
                val pic = picDb.getPic(data.id, false)
                val bitmap = MyClass.getBitmapFromBase64(pic)
                withContext(Dispatchers.Main) {
                    binding.imgSoal.setImageBitmap(bitmap)
                }
            }
            if (!isOnlyView) {
                binding.imgSoal.setOnLongClickListener {
                    onImageLongClicked?.invoke(data.id,0)
                    return@setOnLongClickListener true
                }
                // These buttons appear only on the answer side of a row that is not view-only.
                binding.btnForget.visibility = View.VISIBLE
                binding.btnRemember.visibility = View.VISIBLE
            }
        }

        private fun loadAnimation() {
            // The animation is loaded and started on the card on every flip, so it restarts even
            // if the previous run has not ended.
            val anim = AnimationUtils.loadAnimation(context, R.anim.myan)
            binding.cardView2.startAnimation(anim)
        }

        fun bindData(info_id: Int) {
            data = InfoDb(context).getInfoWithId(info_id)
            // A freshly bound row always opens on the question side, whatever value checked has.
            showSoal(data)
            if (!isOnlyView) {
                binding.tbxSoal.setOnClickListener {
                    changingOption()
                }

                itemView.setOnClickListener {
                    changingOption()
                }
                binding.lscv.setOnClickListener {
                    changingOption()
                }

                binding.tbxSoal.setOnLongClickListener {
                    // The long-press sends the trimmed text of whichever side is showing.
                    onItemLongClick?.invoke(binding.tbxSoal.text.toString().trim())
                    return@setOnLongClickListener true
                }
                binding.imgSoal.setOnClickListener {
                    changingOption()
                }
                binding.tbxHelp.setOnClickListener {
                    changingOption()
                }
                binding.btnForget.setOnClickListener {
                    // adapterPosition is read when the click happens, so the callback gets the
                    // row's current position and not the position it had at bind time.
                    onBtnForgetClick?.invoke(adapterPosition)
                }
                binding.btnRemember.setOnClickListener {
                    onBtnRememberClick?.invoke(adapterPosition)
                }

                binding.btnPlay.setOnClickListener {
                    onPlaytts?.invoke(binding.tbxSoal.text.toString(), !data.checked, data.id)
                }
                binding.btnOption.setOnClickListener {
                    onBtnOptionClicked?.invoke(adapterPosition)
                }
            }
        }

    }
}
