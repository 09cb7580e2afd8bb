/*
 * Shows InterFlashCatModel entries as RecyclerView rows of a name and an image, and reports taps
 * by position through onItemClick. RecyclerView inflates each row in onCreateViewHolder and fills
 * it from ls in onBindViewHolder. Changes to ls need a matching notify call to show.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.R
import com.dalsara.b15.databinding.InterFlashCatItemBinding
import com.dalsara.b15.models.InterFlashCatModel
import com.squareup.picasso.Picasso

class InterFlashCatAdapter(val context:Context,val ls : ArrayList<InterFlashCatModel>):RecyclerView.Adapter<InterFlashCatAdapter.ViewHolder>() {
    var onItemClick:((Int)->Unit)?=null
    inner class ViewHolder(val binding:InterFlashCatItemBinding):RecyclerView.ViewHolder(binding.root){
        init {
            itemView.setOnClickListener {
                onItemClick?.invoke(adapterPosition)
            }
        }

        fun bindData(data:InterFlashCatModel){
            binding.interFlashCatName.text = data.flashName
            // fl_notpic covers both the wait and a failed load, so a recycled row never shows the
            // previous category's image.
            Picasso.get().load(data.flashImageUrl).placeholder(R.mipmap.fl_notpic).error(R.mipmap.fl_notpic).into(binding.interFlashCatImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(InterFlashCatItemBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])
    }

    override fun getItemCount(): Int {
        return ls.size
    }
}
