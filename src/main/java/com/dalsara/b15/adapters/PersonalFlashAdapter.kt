/*
 * Shows personal flash cards in a RecyclerView, one card view per model in ls, and lets the user
 * flip each card and pick cards for a multi-select action. Each bind resets the card to its
 * question side. That side's text comes from the model, and its optional picture comes from the
 * database handle db. Long press, taps and the check mark update the model's checked flag and
 * report the adapter position through onItemChecked.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.dataBase.PFDb
import com.dalsara.b15.databinding.QuestionCardBinding
import com.dalsara.b15.models.PersonalFlashCardModel

class PersonalFlashAdapter(
    val context: Context,
    val ls: ArrayList<PersonalFlashCardModel>,
    var db: SQLiteDatabase
) :
    RecyclerView.Adapter<PersonalFlashAdapter.ViewHolder>() {
    /**
     * Shared by all holders: once a long press sets it, a plain tap on any card also checks that
     * card.
     */
    var selectionMode: Boolean = false
    /**
     * Called with the adapter position after every check or uncheck, so the owner can react to the
     * new selection; null means nobody listens.
     */
    var onItemChecked: ((index: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = QuestionCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])
    }

    override fun getItemCount(): Int {
        return ls.size
    }

    inner class ViewHolder(val binding: QuestionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: PersonalFlashCardModel) {
            // The shared card layout's edit, group, delete and level controls are hidden here,
            // leaving only the text, picture, flip button and check mark.
            binding.btnEdit.visibility = View.GONE
            binding.btnChangeGroup.visibility = View.GONE
            binding.btnDelete.visibility = View.GONE
            binding.tbxLevel.visibility = View.GONE
            binding.view4.visibility = View.GONE
            showSoal(data)
            // Holders are recycled, so the check mark is redrawn from the model's checked flag on
            // every bind rather than kept from the previous item.
            if (data.checked)
                binding.quCheckMark.visibility = View.VISIBLE
            else
                binding.quCheckMark.visibility = View.GONE

            // Toggles the card between its question and answer side
            binding.btnRotateCard.setOnClickListener {
                // The tag records the visible side, and showSoal and showJavab set it; a freshly
                // bound card carries isSoal, so its first flip shows the answer.
                if (itemView.tag == "isSoal")
                    this.showJavab(data)
                else showSoal(data)
            }

            itemView.setOnLongClickListener {
                selectionMode=true
                data.checked = true
                this.binding.quCheckMark.visibility = View.VISIBLE
                // adapterPosition is read when the event fires rather than when the card was
                // bound, since items may have moved in between.
                onItemChecked?.invoke(this.adapterPosition)
                true
            }
            itemView.setOnClickListener{
                if(selectionMode) {
                    this.binding.quCheckMark.visibility = View.VISIBLE
                    data.checked=true
                    onItemChecked?.invoke(this.adapterPosition)
                }
            }
            // Tapping the mark is the only way shown here to uncheck a card, and it leaves
            // selectionMode as it was.
            binding.quCheckMark.setOnClickListener{
                this.binding.quCheckMark.visibility = View.GONE
                data.checked=false
                onItemChecked?.invoke(this.adapterPosition)
            }
        }

        private fun showSoal(data: PersonalFlashCardModel) {
            binding.tbxSoal.setText(data.soal_Text)
            if (data.soal_Type == "Text")
                binding.imgSoal.visibility = View.GONE
            else binding.imgSoal.visibility = View.VISIBLE
            // The true flag asks PFDb for this card id's question picture, whose string
            // MyClass.getBitmapFromBase64 turns into a Bitmap; it is loaded even when the image
            // view is hidden.
            binding.imgSoal.setImageBitmap(MyClass.getBitmapFromBase64(PFDb.getPicFromPF(data.id, true, db)))
            itemView.setTag("isSoal")
        }

        private fun showJavab(data: PersonalFlashCardModel) {
            binding.tbxSoal.setText(data.javab_Text)
            if (data.javab_Type == "Text")
                binding.imgSoal.visibility = View.GONE
            else binding.imgSoal.visibility = View.VISIBLE
            // Same lookup with false, which here fetches the answer picture.
            binding.imgSoal.setImageBitmap(MyClass.getBitmapFromBase64(PFDb.getPicFromPF(data.id, false, db)))
            itemView.setTag("isJavab")
        }
    }
}
