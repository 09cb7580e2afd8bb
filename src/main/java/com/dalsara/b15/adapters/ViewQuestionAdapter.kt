/*
 * Shows a list of InfoModel question cards in a RecyclerView. Each card shows either its question
 * side or its answer side, and loads its optional picture from PicDb on a background coroutine.
 * Selection state lives in two places: the adapter-wide selectionMode flag, which all holders
 * share, and each item's checked field. Holders report selection changes through onItemChecked
 * with the adapter position. Edit, change-group and delete buttons pass the position and the
 * item's id to callbacks the owner assigns; while a callback is null, its button does nothing.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.R
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.PicDb
import com.dalsara.b15.databinding.QuestionCardBinding
import com.dalsara.b15.models.InfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewQuestionAdapter(
    val context: Context,
    var ls: ArrayList<InfoModel>
    ) :
    RecyclerView.Adapter<ViewQuestionAdapter.ViewHolder>() {
    /**
     * Runs with the adapter position after a card is checked or unchecked; the item's checked
     * field is already updated by then.
     */
    var onItemChecked:((Int)->Unit)?=null
    /**
     * Receives the adapter position and the id of the item at that position in ls.
     */
    var onBtnEditClicked:((Int,Int)->Unit)?=null
    var onBtnChangeGroupClick:((Int,Int)->Unit)?=null
    var onBtnDeleteClick:((Int,Int)->Unit)?=null
    /**
     * Shared by every holder; once any long press sets it, plain taps on any card also check that
     * card. The holders only ever set it to true, so clearing it is left to the owner.
     */
    var selectionMode=false

    inner class ViewHolder(val binding: QuestionCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** The picture load of the side last shown; a newer one cancels it. */
        private var picJob: Job? = null

        /**
         * Listeners are reassigned on every bind so each lambda captures the current data, not the
         * item a recycled holder showed before. Every bind starts on the question side and replays
         * the entrance animation.
         */
        fun bindData(data: InfoModel) {
            showSoal(data)
            if(data.checked) {
                binding.quCheckMark.visibility=View.VISIBLE
            } else {
                binding.quCheckMark.visibility=View.GONE
            }
            loadAnimation()


            // Settings is read on each bind, so a changed text size shows once cards are rebound.
            binding.tbxSoal.textSize =Settings(context).textSize.toFloat()

            //region click listeners-----------------------------------
            binding.tbxSoal.setOnLongClickListener{
                selectionMode=true
                data.checked=true
                binding.quCheckMark.visibility = View.VISIBLE
                onItemChecked?.invoke(adapterPosition)
                true
            }
            binding.imgSoal.setOnLongClickListener{
                selectionMode=true
                data.checked=true
                binding.quCheckMark.visibility = View.VISIBLE
                onItemChecked?.invoke(adapterPosition)
                true
            }
            // In selection mode a tap only checks; unchecking happens solely through the check
            // mark's own listener.
            binding.imgSoal.setOnClickListener{
                if(selectionMode) {
                    binding.quCheckMark.visibility = View.VISIBLE
                    data.checked=true
                    onItemChecked?.invoke(adapterPosition)
                }
            }
            itemView.setOnLongClickListener {
                selectionMode=true
                data.checked=true
                binding.quCheckMark.visibility = View.VISIBLE
                onItemChecked?.invoke(adapterPosition)
                true
            }

            itemView.setOnClickListener{
                if(selectionMode) {
                    binding.quCheckMark.visibility = View.VISIBLE
                    data.checked=true
                    onItemChecked?.invoke(adapterPosition)
                }
            }

            binding.tbxSoal.setOnClickListener{
                if(selectionMode) {
                    binding.quCheckMark.visibility = View.VISIBLE
                    data.checked=true
                    onItemChecked?.invoke(adapterPosition)
                }
            }
            //button--------------------------------------
            // flips the card between question and answer sides
            binding.btnRotateCard.setOnClickListener {
                    // The tag written by showSoal or showJavab records the shown side; any other
                    // value, including null, flips to the question side.
                    if(itemView.tag=="isSoal")
                        showJavab(data)
                    else
                        showSoal(data)
            }

            binding.quCheckMark.setOnClickListener{
                binding.quCheckMark.visibility=View.GONE
                data.checked=false
                onItemChecked?.invoke(adapterPosition)
            }

            binding.btnEdit.setOnClickListener{
                // The id is read from ls at the position current at tap time, not from the bound
                // data.
                onBtnEditClicked?.invoke(adapterPosition, ls[adapterPosition].id)
            }
            binding.btnChangeGroup.setOnClickListener{
                onBtnChangeGroupClick?.invoke(adapterPosition, ls[adapterPosition].id)
            }
            binding.btnDelete.setOnClickListener{
                onBtnDeleteClick?.invoke(adapterPosition, ls[adapterPosition].id)
            }
        }

        private fun showSoal(data: InfoModel) {
            binding.tbxSoal.text =data.soal_Text
            // Any type other than the exact string "Text" makes the picture view visible.
            binding.imgSoal.visibility=if (data.soal_Type=="Text")View.GONE else View.VISIBLE
            // The picture is read and decoded off the main thread, and only the setImageBitmap
            // call goes back to Main because views may be touched only there. A load still running
            // for the side or row shown before is cancelled, so it cannot set its picture late.
            picJob?.cancel()
            picJob = CoroutineScope(Dispatchers.Default).launch {
                val bitmap = MyClass.getBitmapFromBase64(
                    PicDb(context).getPic(data.id, true)
                )
                withContext(Dispatchers.Main) {
                    binding.imgSoal.setImageBitmap(bitmap)
                }
            }
            // The level is set only here, so flipping to the answer keeps the level already shown.
            binding.tbxLevel.text =data.levelNo.toString()
            itemView.tag="isSoal"
        }

        private fun showJavab(data:InfoModel) {
            binding.tbxSoal.text =data.javab_Text
            binding.imgSoal.visibility=if (data.javab_Type=="Text")View.GONE else View.VISIBLE
            picJob?.cancel()
            // This load differs from the one in showSoal only in passing false instead of true to
            // getPic.
            picJob = CoroutineScope(Dispatchers.Default).launch {
                val bitmap = MyClass.getBitmapFromBase64(
                    PicDb(context).getPic(data.id, false)
                )
                withContext(Dispatchers.Main) {
                    binding.imgSoal.setImageBitmap(bitmap)
                }
            }
            itemView.tag="isJavab"
        }

        private fun loadAnimation() {
            // Started on each bind, so a card scrolled back into view plays the animation again.
            val animation = AnimationUtils.loadAnimation(context, R.anim.move_from_out)
            itemView.startAnimation(animation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = QuestionCardBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])
    }

    override fun getItemCount(): Int {
        // The count and the bound items both come from ls, so the owner must notify the adapter
        // after changing or replacing the list.
        return ls.size
    }
}
