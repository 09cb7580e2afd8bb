/*
 * Shows LevelViewModel entries as level cards and reports taps and long presses by position
 * through two optional callbacks. Each bind sets the card's texts and tints its level strip from a
 * color string resource. It also picks highlighted or plain backgrounds depending on whether
 * amadeYadgiri is above zero.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsara.b15.R
import com.dalsara.b15.databinding.LevelCardBinding
import com.dalsara.b15.models.LevelViewModel

class LevelViewAdapter(val context:Context,val ls:ArrayList<LevelViewModel>):RecyclerView.Adapter<LevelViewAdapter.ViewHolder>() {
    var onItemClick:((Int)->Unit)?=null
    var onItemLongClick:((Int)->Unit)?=null
    inner class ViewHolder(val binding:LevelCardBinding):RecyclerView.ViewHolder(binding.root){
        init {
            itemView.setOnClickListener {
                onItemClick?.invoke(adapterPosition)
            }
            itemView.setOnLongClickListener {
                onItemLongClick?.invoke(adapterPosition)
                // Returning true consumes the long press, so no ordinary click follows it, even
                // when onItemLongClick is null.
                true
            }
        }

        fun bindData(data:LevelViewModel){
            binding.tbxLevelAdad.text = data.levelNo
            binding.tbxLevelName.text = data.levelName

            binding.tbxAllQuestion.text = context.getString(R.string.AllQuestion2Dot) + " " + data.koleSoalat
            binding.tbxReviewCount.text = context.getString(R.string.ReadyToReview2Dot) + " " + data.amadeYadgiri
            // level_color is a string resource id whose text must parse as a color such as
            // "#FF8800", or parseColor throws. mutate() keeps the tint from reaching other views
            // that share the drawable.
            binding.vwLevel.background.mutate().setTint(Color.parseColor(context.getString(data.level_color)))
            // For example, amadeYadgiri 3 highlights the card, while 0 selects the plain
            // backgrounds. Both branches set both views so that recycled cards are reset.
            if (data.amadeYadgiri>0){
                binding.frame.setBackgroundResource(R.drawable.level_list_faal_bg)
                binding.levelStatus.setBackgroundResource(R.drawable.circle_bg_faal)
            } else {
                binding.frame.setBackgroundResource(R.drawable.level_list_bg)
                binding.levelStatus.setBackgroundResource(R.drawable.circle_bg_no_faal)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LevelCardBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun getItemCount(): Int {
        return ls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])
    }
}
