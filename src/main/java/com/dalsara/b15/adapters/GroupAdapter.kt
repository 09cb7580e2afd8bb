/*
 * Lists groups with their name, total question count and review count. Row taps, long presses and
 * settings-button taps go to the owner through three optional callbacks that carry the row
 * position. The row listeners are set once per holder, while the settings listener is set again on
 * each bind.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalsara.b15.databinding.GroupItemBinding
import com.dalsara.b15.models.GroupViewModel

class GroupAdapter(val context: Context, val ls: ArrayList<GroupViewModel>): RecyclerView.Adapter<GroupAdapter.ViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null
    var onItemLongClick: ((Int) -> Unit)? = null
    var onGroupSettingClick: ((Int) -> Unit)? = null

    inner class ViewHolder(val binding: GroupItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Set once per holder; adapterPosition is read at click time, so the callbacks get the
         * current position after the holder is rebound.
         */
        init {
            itemView.setOnClickListener {
                onItemClick?.invoke(adapterPosition)
            }

            itemView.setOnLongClickListener {
                onItemLongClick?.invoke(adapterPosition)
                // Returning true consumes the long press, so no plain click follows it.
                true
            }
        }

        fun bindData(groupModel: GroupViewModel) {
            with(binding) {
                tbxGroupName.text = groupModel.groupName
                tbxAllSoalCount.text = groupModel.tedadSoal.toString()
                tbxReviewCount.text = groupModel.tedadReview.toString()

                // Replaced on every bind, reading adapterPosition when tapped rather than
                // capturing the bound position.
                btnSettingGroup.setOnClickListener {
                    onGroupSettingClick?.invoke(adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GroupItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            bindData(ls[position])

        }
    }
}
