/*
 * Shows a list of multiple-choice questions, one row each: the question text, an optional picture,
 * and four answer choices whose text and type come from InfoDb by id. The items in ls hold the
 * state. selectedJavab stays 0 until the user taps a choice, and after that the row only shows the
 * result. A tap runs goz*Selected, then endAzmoon, then showing, which colors the chosen and right
 * layers. The onItemClicked and onDorostJavab callbacks report the tap and a right answer to the
 * owner.
 */
package com.dalsara.b15.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalsara.b15.ZoomImageActivity
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.classes.Settings
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.dataBase.PicDb
import com.dalsara.b15.databinding.AzmoonItemBinding
import com.dalsara.b15.models.AzmoonModel

/**
 * ls is changed in place: selectedJavab is written on its items, so the caller sees each answer
 * through the same list.
 */
class AzmoonAdapter(val context: Context, val ls: ArrayList<AzmoonModel>): RecyclerView.Adapter<AzmoonAdapter.ViewHolder>() {

    /**
     * Called with the row position after a choice has been stored in ls and drawn.
     */
    var onItemClicked: ((Int) -> Unit)? = null
    /**
     * Called with 0 only when the chosen answer equals rightAnswer; the argument carries no
     * position.
     */
    var onDorostJavab: ((Int) -> Unit)? = null
    /**
     * One instance serves every row for the question and answer lookups.
     */
    val infoDb = InfoDb(context)

    inner class ViewHolder(var binding: AzmoonItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: AzmoonModel) {
            binding.tbxAzSoal.tag = data.soalId

            // show soal
            val (matn, tip) = infoDb.getInfoSoalForAzmoon(data.soalId)
            binding.tbxAzSoal.text = matn
            // Every text view reads the size from Settings on every bind, so a changed setting
            // shows on the next bind.
            binding.tbxAzSoal.textSize = Settings(context).textSize.toFloat()
            binding.tbxAnswer1.textSize = Settings(context).textSize.toFloat()
            binding.tbxAnswer2.textSize = Settings(context).textSize.toFloat()
            binding.tbxAnswer3.textSize = Settings(context).textSize.toFloat()
            binding.tbxAnswer4.textSize = Settings(context).textSize.toFloat()


            // show pic
            val pic = PicDb(context).getPic(data.soalId, true)
            val bm = MyClass.getBitmapFromBase64(pic)
            // A missing picture clears the one a recycled row may still show.
            binding.imgAzPic.setImageBitmap(bm)
            // The picture view is hidden only when the type is exactly "Text"; any other value
            // shows it, even when no bitmap was decoded.
            binding.imgAzPic.visibility = if (tip == "Text") View.GONE else View.VISIBLE

            // show javab - 1
            val (jvabMatn1, jvabTip1) = infoDb.getInfoJavabForAzmoon(data.j1Id)
            // Only the first line of an answer shows in the row; for "a\nb" the row shows "a".
            binding.tbxAnswer1.text = jvabMatn1.split("\n")[0]
            // The answer image view is tapped to open the answer picture, so it is shown only for
            // answers whose type is not "Text".
            binding.imgAnswer1.visibility = if (jvabTip1 == "Text") View.GONE else View.VISIBLE

            // show javab - 2
            val (jvabMatn2, jvabTip2) = infoDb.getInfoJavabForAzmoon(data.j2Id)
            binding.tbxAnswer2.text = jvabMatn2.split("\n")[0]
            binding.imgAnswer2.visibility = if (jvabTip2 == "Text") View.GONE else View.VISIBLE

            // show javab - 3
            val (jvabMatn3, jvabTip3) = infoDb.getInfoJavabForAzmoon(data.j3Id)
            binding.tbxAnswer3.text = jvabMatn3.split("\n")[0]
            binding.imgAnswer3.visibility = if (jvabTip3 == "Text") View.GONE else View.VISIBLE

            // show javab - 4
            val (jvabMatn4, jvabTip4) = infoDb.getInfoJavabForAzmoon(data.j4Id)
            binding.tbxAnswer4.text = jvabMatn4.split("\n")[0]
            binding.imgAnswer4.visibility = if (jvabTip4 == "Text") View.GONE else View.VISIBLE

            // Rows are recycled, so all four layers are hidden first; otherwise colors from an
            // earlier question would stay on this one.
            binding.statusLayer1.visibility = View.GONE
            binding.statusLayer2.visibility = View.GONE
            binding.statusLayer3.visibility = View.GONE
            binding.statusLayer4.visibility = View.GONE

            // Listeners are replaced on each bind so they capture this item's answer ids.
            imgButtonsSet(data)

            // An unanswered item gets tap listeners; an answered item goes straight to the result
            // colors.
            if (data.selectedJavab == 0) { // loading
                loadingTouchBehavior()
                when(data.selectedJavab) {
                    1 -> goz1Selected()
                    2 -> goz2Selected()
                    3 -> goz3Selected()
                    4 -> goz4Selected()
                }
            } else { // showing
                showing()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AzmoonItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(ls[position])
    }

    /**
     * Each answer image opens the zoom screen for that answer's own info id.
     */
    private fun ViewHolder.imgButtonsSet(item: AzmoonModel) {
        binding.imgAnswer1.setOnClickListener {
            showJavabImages(item.j1Id)
        }
        binding.imgAnswer2.setOnClickListener {
            showJavabImages(item.j2Id)
        }
        binding.imgAnswer3.setOnClickListener {
            showJavabImages(item.j3Id)
        }
        binding.imgAnswer4.setOnClickListener {
            showJavabImages(item.j4Id)
        }
    }

    /**
     * The id and isSoal = 0 are the only extras this adapter sends to ZoomImageActivity.
     */
    private fun showJavabImages(infoId: Int) {
        Intent(context, ZoomImageActivity::class.java).also { intent ->
            intent.putExtra("info_id", infoId)
            intent.putExtra("isSoal", 0)
            context.startActivity(intent)
        }
    }

    /**
     * Each card acts only while the item at the holder's current position is still unanswered. A
     * second tap, or a tap on a recycled row now showing an answered item, does nothing. The
     * choice is stored and drawn before onItemClicked runs, so the callback sees selectedJavab
     * already set.
     */
    private fun ViewHolder.loadingTouchBehavior() {
        // set touch listeners on each goz

        binding.azCvGoz1.setOnClickListener {
            if (ls[adapterPosition].selectedJavab == 0) {
                goz1Selected()
                onItemClicked?.invoke(adapterPosition)
            }
        }

        binding.azCvGoz2.setOnClickListener {
            if (ls[adapterPosition].selectedJavab == 0) {
                goz2Selected()
                onItemClicked?.invoke(adapterPosition)
            }
        }

        binding.azCvGoz3.setOnClickListener {
            if (ls[adapterPosition].selectedJavab == 0) {
                goz3Selected()
                onItemClicked?.invoke(adapterPosition)
            }
        }

        binding.azCvGoz4.setOnClickListener {
            if (ls[adapterPosition].selectedJavab == 0) {
                goz4Selected()
                onItemClicked?.invoke(adapterPosition)
            }
        }

    }

    /**
     * Each goz*Selected marks one layer, hides the other three, stores the choice number in ls and
     * ends the question. endAzmoon then recolors the marked layer red or green through showing().
     */
    private fun ViewHolder.goz4Selected() {
        val color = Color.parseColor("#77D2ED") // blue
        binding.statusLayer4.setBackgroundColor(color)
        binding.statusLayer4.visibility = View.VISIBLE
        binding.statusLayer1.visibility = View.GONE
        binding.statusLayer2.visibility = View.GONE
        binding.statusLayer3.visibility = View.GONE
        ls[adapterPosition].selectedJavab = 4
        endAzmoon()
    }

    private fun ViewHolder.goz3Selected() {
        val color = Color.parseColor("#77D2ED")
        binding.statusLayer3.setBackgroundColor(color)
        binding.statusLayer3.visibility = View.VISIBLE
        binding.statusLayer1.visibility = View.GONE
        binding.statusLayer2.visibility = View.GONE
        binding.statusLayer4.visibility = View.GONE
        ls[adapterPosition].selectedJavab = 3
        endAzmoon()

    }

    private fun ViewHolder.goz2Selected() {
        val color = Color.parseColor("#77D2ED")
        binding.statusLayer2.setBackgroundColor(color)
        binding.statusLayer2.visibility = View.VISIBLE
        binding.statusLayer1.visibility = View.GONE
        binding.statusLayer3.visibility = View.GONE
        binding.statusLayer4.visibility = View.GONE
        ls[adapterPosition].selectedJavab = 2
        endAzmoon()

    }

    private fun ViewHolder.goz1Selected() {
        val color = Color.parseColor("#77D2ED")
        binding.statusLayer1.setBackgroundColor(color)
        binding.statusLayer1.visibility = View.VISIBLE
        binding.statusLayer2.visibility = View.GONE
        binding.statusLayer3.visibility = View.GONE
        binding.statusLayer4.visibility = View.GONE
        ls[adapterPosition].selectedJavab = 1
        endAzmoon()

    }

    /**
     * The right-answer callback fires before the colors are drawn. For example, with rightAnswer
     * 3, a tap on choice 3 calls onDorostJavab(0); a tap on choice 2 does not.
     */
    private fun ViewHolder.endAzmoon() {
        with(ls[adapterPosition]) {
            if (selectedJavab == rightAnswer)
                onDorostJavab?.invoke(0)
        }

        showing()
    }

    /**
     * Colors the chosen layer red first and the right layer green after, so when they match, green
     * wins. Chosen 2 with right 3 gives layer 2 red and layer 3 green; chosen 3 with right 3 gives
     * only layer 3, green. Values outside 1..4 leave the layers untouched.
     */
    private fun ViewHolder.showing() {
        when(ls[adapterPosition].selectedJavab) {
            1 -> {
                binding.statusLayer1.setBackgroundColor(Color.parseColor("#E36B6B"))// red
                binding.statusLayer1.visibility = View.VISIBLE
            }
            2 -> {
                binding.statusLayer2.setBackgroundColor(Color.parseColor("#E36B6B"))// red
                binding.statusLayer2.visibility = View.VISIBLE
            }
            3 -> {
                binding.statusLayer3.setBackgroundColor(Color.parseColor("#E36B6B"))// red
                binding.statusLayer3.visibility = View.VISIBLE
            }
            4 -> {
                binding.statusLayer4.setBackgroundColor(Color.parseColor("#E36B6B"))// red
                binding.statusLayer4.visibility = View.VISIBLE
            }
        }

        when(ls[adapterPosition].rightAnswer) {
            1 -> {
                binding.statusLayer1.setBackgroundColor(Color.parseColor("#1EE131"))//Green
                binding.statusLayer1.visibility = View.VISIBLE

            }
            2 -> {
                binding.statusLayer2.setBackgroundColor(Color.parseColor("#1EE131"))//Green
                binding.statusLayer2.visibility = View.VISIBLE
            }
            3 -> {
                binding.statusLayer3.setBackgroundColor(Color.parseColor("#1EE131"))//Green
                binding.statusLayer3.visibility = View.VISIBLE

            }
            4 -> {
                binding.statusLayer4.setBackgroundColor(Color.parseColor("#1EE131"))//Green
                binding.statusLayer4.visibility = View.VISIBLE

            }
        }
    }

    override fun getItemCount(): Int {
        return ls.size
    }


}
