/*
 * Lists FlashCardModel entries as RecyclerView rows and passes the tapped row's position to
 * onItemClick. RecyclerView inflates a row in onCreateViewHolder, then onBindViewHolder fills it
 * from ls at that position.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.R
import com.dalsara.b15.databinding.InterFlashFlashCardBinding
import com.dalsara.b15.models.FlashCardModel

class InterFlashAdapter(val context:Context,val ls :ArrayList<FlashCardModel>):RecyclerView.Adapter<InterFlashAdapter.ViewHolder>() {
    var onItemClick:((pos : Int)->Unit)?=null
    inner class ViewHolder(val binding:InterFlashFlashCardBinding):RecyclerView.ViewHolder(binding.root){
        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, so it follows rows that have shifted
                // since binding. It may be -1 (NO_POSITION) while a row is being removed.
                onItemClick?.invoke(adapterPosition)
            }
        }

        fun bindData(data:FlashCardModel){
            binding.tbxFlashName.text = data.FC_Soal_Text
            binding.tbxFlashName.tag = data.FC_id
            // Both branches set the drawable because rows are recycled. Without the null case, a
            // reused row would keep an earlier card's check mark.
            if (data.checked) {
                binding.tbxFlashName.setCheckMarkDrawable(R.drawable.baseline_done_24)
            } else {
                binding.tbxFlashName.setCheckMarkDrawable(null)
            }

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(InterFlashFlashCardBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])
    }

    override fun getItemCount(): Int {
        return ls.size
    }
}
