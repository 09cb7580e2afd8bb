/*
 * Shows one row per level name, together with the number at the same position in lsZamanBandi, and
 * reports taps through onItemClick. The row count comes from lsLevelName alone.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.databinding.TimeItemBinding

/**
 * lsZamanBandi must hold at least as many entries as lsLevelName. Otherwise, binding a row past
 * its end throws ArrayIndexOutOfBoundsException.
 */
class LevelTimeAdapter(var context:Context,val lsLevelName:ArrayList<String>,
                       val lsZamanBandi : Array<Int>):RecyclerView.Adapter<LevelTimeAdapter.ViewHolder>() {
    var onItemClick:((Int)->Unit)?=null

    inner class ViewHolder(val binding: TimeItemBinding):RecyclerView.ViewHolder(binding.root){
        fun bindData(position: Int){
            binding.tbxLevelName.text = lsLevelName[position]
            binding.tbxDay.text=lsZamanBandi[position].toString()
            // The listener is set again on every bind rather than once per holder. adapterPosition
            // is still read at tap time.
            itemView.setOnClickListener {
                onItemClick?.invoke(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TimeItemBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return lsLevelName.size
    }
}
