/*
 * Shows InterFlashBookModel entries as RecyclerView rows, each with a name, a cover image fetched
 * by Picasso and five labelled detail lines. Taps are reported by position through onItemClick.
 * RecyclerView creates rows in onCreateViewHolder and fills them from ls in onBindViewHolder. The
 * adapter reads ls directly, so edits to it appear only after a matching notify call.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.R
import com.dalsara.b15.databinding.InterFlashBookItemBinding
import com.dalsara.b15.models.InterFlashBookModel
import com.squareup.picasso.Picasso

class InterFlashBookAdapter(val context: Context,val ls:ArrayList<InterFlashBookModel>):RecyclerView.Adapter<InterFlashBookAdapter.ViewHolder>() {
    var onItemClick:((Int)->Unit)?=null

    inner class ViewHolder(val binding:InterFlashBookItemBinding):RecyclerView.ViewHolder(binding.root){
        init {
            itemView.setOnClickListener {
                onItemClick?.invoke(adapterPosition)
            }
        }

        fun bindData(data:InterFlashBookModel){
            binding.interFlashCatName.text = data.bookName
            // fl_notpic shows during the load and also replaces a failed load, so a recycled row
            // does not keep the previous book's cover.
            Picasso.get().load(data.bookImageUrl).placeholder(R.mipmap.fl_notpic).error(R.mipmap.fl_notpic).into(binding.interFlashCatImage)

            // Each line is a localized label, then " : ", then the value as it stands. For
            // example, a label "Author" and the value "Smith" read "Author : Smith".
            binding.tbxSath.text = context.getString(R.string.Sath) + " : " + data.bookSath
            binding.tbxAuthor.text = context.getString(R.string.Author) + " : " + data.bookAuthor
            binding.tbxBakhsh.text = context.getString(R.string.NumberOfPart) + " : " + data.bookTedadBakhsh
            binding.tbxTedad.text = context.getString(R.string.NumberOfFlashCard) + " : " + data.bookTedadFlash
            binding.tbxNote.text = context.getString(R.string.Note) + " : " + data.bookNote
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(InterFlashBookItemBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun getItemCount(): Int {
        return ls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])    }
}
